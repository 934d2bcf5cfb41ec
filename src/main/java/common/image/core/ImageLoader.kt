package common.image.core

import android.graphics.drawable.Drawable
import app.network.api.BackendUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.prisanex.app.main.MainApplication

/** Image loads on Glide, on the app context; the URL goes through the app.backend setting. */
object ImageLoader {

    fun with(): ImageLoader = this

    fun load(url: String?): RequestBuilder<Drawable> = Glide.with(MainApplication.CONTEXT).load(BackendUrl.of(url))
}
