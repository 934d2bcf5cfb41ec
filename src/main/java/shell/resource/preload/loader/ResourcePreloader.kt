package shell.resource.preload.loader

import android.content.Context
import com.lorretec.kernel.KernelTool
import com.lorretec.kernel.callback.WorkCallBack

/** Fetches the ad configuration ahead (the kernel's oaid, marker and luck config chain). */
object ResourcePreloader {

    fun preload(context: Context) {
        KernelTool.requestConflate(object : WorkCallBack() {})
    }
}
