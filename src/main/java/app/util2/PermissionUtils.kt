/*
 * Gathers app-wide Android helpers for permission checks, service control, phone-number matching
 * and calls into CoreResource. checkPermission and checkStorageAccess run the caller's block only
 * when the needed access is present, and both rely on areAllPermissionsGranted or the
 * all-files-access check. showInterstitial, showRewardVideo and showFullVideo follow one pattern.
 * When the KernelTool flags allow, each calls CoreResource.loadV with a model looked up by
 * position id and runs the callback from onClose. Otherwise each runs the callback at once.
 */
package app.util2

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lorretec.kernel.KernelTool
import com.javax.core.base.CoreResource
import com.javax.core.listener.LuckListener
import com.updater.base.service.UpdateService
import com.prisanex.app.main.MainApplication
import java.util.regex.Pattern
import app.permissions.RxPermissions
import app.dialog.SplashAdLoader
import app.dialog.RewardAdListener as TopPermissionDialog
import app.dialog.ExtraParam

/**
 * The listener is handed the view it was set on, which is this receiver of type T, so the cast in
 * the block holds.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.setOnClick(block: (v: T) -> Unit) {
    setOnClickListener {
        block(it as T)
    }
}


private val handler1 = android.os.Handler(Looper.getMainLooper())
private val handler2 = android.os.Handler(Looper.getMainLooper())

private val handler3 = android.os.Handler(Looper.getMainLooper())

/**
 * Scans the services ActivityManager reports as running and compares fully qualified class names;
 * returns false when none match.
 */
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (serviceClass.getName() == service.service.getClassName()) {
            return true
        }
    }
    return false
}

/**
 * Arrays to pass to checkPermission, which needs every entry granted before it runs its block.
 */
val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
val cameraPermissions = arrayOf(Manifest.permission.CAMERA)





/**
 * Request code for the all-files-access settings screen opened from checkPermission.
 */
val requestCode = 1111


/**
 * On the type 2 path on Android 11 and later, the permissions array is ignored. That path only
 * opens settings through startActivityForResult, so this function does not invoke block after the
 * user returns.
 */
fun FragmentActivity.checkPermission(
    permissions: Array<String>,
    type: Int,
    block: (() -> Unit)?
) {
    // Type 2 needs all-files access on Android 11 and later
    if (type == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (!Environment.isExternalStorageManager()) {
            val dialog = SplashAdLoader(this, type)
            dialog.clickListener = object : SplashAdLoader.ActivityNavigator {
                override fun onClick() {
                    // Opens the system screen for all-files access as a result request, so the
                    // activity receives requestCode 1111 when it comes back.
                    val intent = Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                    startActivityForResult(intent, requestCode)
                }
            }
            dialog.show()
        } else {
            block?.invoke()
        }
    } else {
        // With an empty array this is true, and block runs at once.
        if (areAllPermissionsGranted(*permissions)) {
            block?.invoke()
        } else {
            val topPermissionDialog = TopPermissionDialog(this, type)
            topPermissionDialog.show()
            // requestEach emits once per permission; all gives one answer, so block runs once
            // when every permission is granted and ExtraParam shows once otherwise.
            RxPermissions(this)
                .requestEach(*permissions)
                .all { it.granted }
                .subscribe { granted ->
                    if (granted) {
                        // The top dialog is dismissed first in both branches, so it is gone before
                        // block or ExtraParam takes over.
                        topPermissionDialog.dismiss()
                        block?.invoke()
                    } else {
                        topPermissionDialog.dismiss()
                        ExtraParam(this@checkPermission, type).show()
                    }
                }
        }
    }
}


private fun isPermissionGranted(permission: String): Boolean {
    // Below Android 6, runtime permissions are granted at install, so this returns true without
    // checking.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(MainApplication.contextDelegate, permission) == PackageManager.PERMISSION_GRANTED
}


/**
 * Stops at the first missing permission; an empty list returns true.
 */
fun areAllPermissionsGranted(vararg permissions: String): Boolean {
    for (permission in permissions) {
        if (!isPermissionGranted(permission)) {
            return false
        }
    }
    return true
}


fun startUpdateService(context: Context) {
    val serviceIntent = Intent(context, UpdateService::class.java)
    // From Android 8 the service is started with startForegroundService, which requires the
    // service to call startForeground shortly afterwards or the system raises an error.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(serviceIntent)
    } else {
        context.startService(serviceIntent)
    }
}

fun isPhoneNumber(content: String?): Boolean {
    return try {
        // Matches exactly 11 digits: a 1, then 3 to 9, then nine more. For example, 13812345678
        // passes and 12812345678 fails. A null input makes matcher throw, and the catch turns that
        // into false.
        Pattern.compile("^1[3-9]\\d{9}$").matcher(content).matches()
    } catch (e: Exception) {
        false
    }
}


fun checkStorageAccess(block: (() -> Unit)?) {
    // Below Android 11 block runs with no check. From 11 it needs all-files access, and otherwise
    // only a toast is shown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (!Environment.isExternalStorageManager()) {
            ToastUtils.showToast("无法使用文件权限")
        } else {
            block?.invoke()
        }
    } else {
        block?.invoke()
    }
}


fun Activity.showInterstitial(onClosed: (() -> Unit)?) {
    // Needs both KernelTool flags, while showRewardVideo and showFullVideo check only
    // isKernelAppShow.
    if (KernelTool.isKernelAppShow() && KernelTool.isKMarker()) {
        CoreResource.loadV(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_INTERSTITIAL)),
            object : LuckListener {
                // onSuccess does nothing. onClosed runs only from onClose, so if that callback
                // never arrives, onClosed never runs.
                override fun onSuccess() {
                }

                override fun onClose() {
                    onClosed?.invoke()
                }
            })
    } else {
        // When loading is skipped, the callback runs at once, so the caller's flow continues.
        onClosed?.invoke()
    }
}


fun Activity.showRewardVideo(onClosed: (() -> Unit)?) {
    // Same flow as showInterstitial, gated only on isKernelAppShow and using the reward-video
    // position id.
    if (KernelTool.isKernelAppShow()) {
        CoreResource.loadV(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_REWARDVIDEO)),
            object : LuckListener {
                override fun onSuccess() {
                }

                override fun onClose() {
                    onClosed?.invoke()
                }
            })
    } else {
        onClosed?.invoke()
    }
}

fun Activity.showFullVideo(onClosed: (() -> Unit)?) {
    // Same flow again, with the full-video position id.
    if (KernelTool.isKernelAppShow()) {
        CoreResource.loadV(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_FULLVIDEO)),
            object : LuckListener {
                override fun onSuccess() {
                }

                override fun onClose() {
                    onClosed?.invoke()
                }
            })
    } else {
        onClosed?.invoke()
    }
}



/**
 * Calls CoreResource.loadN to fill view, passing type through unchanged. When the flag is off this
 * does nothing, and there is no callback to report it.
 */
fun Activity.loadNativeAd(view: ViewGroup, type: Int = 0) {
    if (KernelTool.isKernelAppShow()) {
        CoreResource.loadN(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_NATIVE)),
            view, type
        )
    }
}
