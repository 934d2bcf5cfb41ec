package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * The app's base dialog: a centred content of getLayoutId() on a transparent window,
 * getWidthRatio() of the screen wide; initView and bindViews hook up the views. A non-null enter
 * or exit animator runs on the content when the dialog shows or closes.
 */
abstract class AdMaterialHelper(context: Context) : Dialog(context) {

    abstract fun getLayoutId(): Int

    open fun getEnterAnimator(): AnimatorSet? = null

    open fun getExitAnimator(): AnimatorSet? = null

    open fun getWidthRatio(): Float = 0.8f

    /** Extra content and footer views (the DrabeTix dialogs have none). */
    open fun getCustomView(): Void? = null

    open fun getFooterView(): Void? = null

    /** The window's dim behind the dialog; null keeps the theme's. */
    open fun dimAmount(): Float? = null

    open fun initView() {}

    open fun bindViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((context.resources.displayMetrics.widthPixels * getWidthRatio()).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dimAmount()?.let { window?.setDimAmount(it) }
        initView()
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        getEnterAnimator()?.apply { setTarget(window?.decorView); start() }
    }

    override fun dismiss() {
        val exit = getExitAnimator() ?: return super.dismiss()
        exit.setTarget(window?.decorView)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = super@AdMaterialHelper.dismiss()
        })
        exit.start()
    }
}
