package app.util2

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.prisanex.app.main.MainApplication

/** Short toasts on the app context, posted to the main thread so any thread may call. */
object ToastUtils {

    private val handler = Handler(Looper.getMainLooper())

    fun show(text: CharSequence?) {
        handler.post { Toast.makeText(MainApplication.CONTEXT, text, Toast.LENGTH_SHORT).show() }
    }

    fun showToast(text: CharSequence?) = show(text)
}
