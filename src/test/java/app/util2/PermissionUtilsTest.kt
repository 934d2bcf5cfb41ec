/*
 * Exercises the checkPermission extension on a FragmentActivity under Robolectric. A permission
 * already granted runs the block at once with no dialog. Otherwise an explanation dialog stays up
 * while the system request is pending. The block runs once when every answer is granted, and a
 * denial shows a dialog whose button opens the app's settings page. With the number 2, storage
 * goes through all-files access instead, and its settings screen is started for a result. Answers
 * are simulated by granting or denying in the shadow application and echoing the shadow's last
 * request into onRequestPermissionsResult.
 */
package app.util2

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.ExtraParam
import app.dialog.RewardAdListener
import app.dialog.SplashAdLoader
import com.cs.wallpapers.yqsjbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class PermissionUtilsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun grantedPermissionRunsTheBlockAtOnce() {
        // Granted beforehand, so no request is made and no dialog is shown.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var ran = false
        activity.checkPermission(cameraPermissions, 1) { ran = true }
        assertTrue(ran)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun deniedPermissionShowsTheSettingsShortcut() {
        var ran = false
        activity.checkPermission(cameraPermissions, 1) { ran = true }
        // The explanation sits on top while the system asks.
        val top = ShadowDialog.getLatestDialog() as RewardAdListener
        assertEquals("相机权限使用说明", top.findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text.toString())
        // The shadow records the pending request; its code and permissions are passed back to act
        // as the system's answer.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))

        assertFalse(ran)
        // The explanation closes once an answer arrives, whether it is a grant or a denial.
        assertFalse(top.isShowing)
        val denied = ShadowDialog.getLatestDialog() as ExtraParam
        // The text points the user to the camera switch under Settings, Applications, Wallpaper,
        // Permissions.
        assertEquals("在【设置】>【应用程序】>【壁纸】>【权限】>【相机】中启用照相机",
            denied.findViewById<TextView>(R.id.qgnwu_uimtm).text.toString())
        // The yfcri_iwmjjv button opens this package's app details settings and closes the dialog.
        denied.findViewById<TextView>(R.id.yfcri_iwmjjv).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.cs.wallpapers.yqsjbz", settings.dataString)
        assertFalse(denied.isShowing)
    }

    @Test
    fun grantAfterTheRequestRunsTheBlock() {
        var ran = false
        activity.checkPermission(cameraPermissions, 1) { ran = true }
        val request = shadowOf(activity).lastRequestedPermission
        // The grant is recorded in the shadow as well as in the result array, so both report the
        // same state.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(ran)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun twoPermissionsGiveOneAnswer() {
        var runs = 0
        activity.checkPermission(storagePermissions, 4) { runs++ }
        var request = shadowOf(activity).lastRequestedPermission
        // Both storage permissions are granted, and the block runs once for the pair, not once per
        // permission.
        shadowOf(activity.application).grantPermissions(*storagePermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertEquals(1, runs)

        // With one permission denied the second call asks again, and a mixed answer runs nothing
        // and shows the denial dialog.
        shadowOf(activity.application).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.checkPermission(storagePermissions, 4) { runs++ }
        request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals(1, runs)
        assertTrue(ShadowDialog.getLatestDialog() is ExtraParam)
    }

    @Test
    fun storageAtPositionTwoAsksForAllFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard") // isExternalStorageManager reads the first one
        var ran = false
        // With 2 the check uses all-files access, which counts as given here, so the block runs
        // without any request.
        activity.checkPermission(storagePermissions, 2) { ran = true }
        assertTrue(ran) // all-files access already given
        ran = false
        // MODE_ERRORED on the manage-external-storage op withdraws all-files access, so the next
        // call shows the SplashAdLoader tip instead.
        shadowOf(activity.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_ERRORED)
        activity.checkPermission(storagePermissions, 2) { ran = true }
        val dialog = ShadowDialog.getLatestDialog() as SplashAdLoader
        assertEquals("需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限",
            dialog.findViewById<TextView>(R.id.qgnwu_uimtm).text.toString())
        dialog.findViewById<TextView>(R.id.yfcri_iwmjjv).performClick()
        // The all-files settings screen is started for a result with requestCode, and the block
        // has not run while that result is outstanding.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", started.intent.action)
        assertEquals(requestCode, started.requestCode)
        assertFalse(ran)
    }
}
