package app.util2

import android.view.View

/** Binds a click listener to a view. */
object ClickBinder {

    fun interface Listener {
        fun onClick()
    }

    fun bind(view: View, listener: Listener) = view.setOnClickListener { listener.onClick() }
}

fun <T : View> T.bindClick(block: (v: T) -> Unit) = setOnClick(block)
