/*
 * Loads a URL into this view with Glide, passing the url through BackendUrl.of first. Each
 * loadImage call builds its RequestOptions from the current fields, so the default, error and
 * transformation settings take effect only on the next load.
 */
package com.mivalio.app.main.pet

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.network.api.BackendUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/** An image view that loads a URL with Glide at a size, with default/error images and a transformation. */
class ImageLoadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var defaultRes = 0
    private var errorRes = 0
    private var transformation: Transformation<Bitmap>? = null

    fun setDefaultImageResource(res: Int) { defaultRes = res }

    fun setErrorImageResource(res: Int) { errorRes = res }

    fun setTransformation(t: Transformation<Bitmap>) { transformation = t }

    fun loadImage(url: String?, size: Int) {
        // override(size) asks Glide for a square of size by size pixels.
        var options = RequestOptions().placeholder(defaultRes).error(errorRes).override(size)
        transformation?.let { options = options.transform(it) }
        Glide.with(this).load(BackendUrl.of(url)).apply(options).into(this)
    }
}
