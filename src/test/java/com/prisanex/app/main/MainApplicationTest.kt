/*
 * Robolectric tests for how the application starts up. Without the MainProcess shadow the run
 * counts as a secondary process; with it, the kernel's self data is stored before any consent.
 * Activity tracking is expected only after consent and a second onCreate.
 */
package com.prisanex.app.main

import DrabeTix.feature.common.common.web.AdDataWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.util2.SpUtils
import com.lorretec.kernel.entr.KernelSelfData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import testing.ShadowMainApplication
import shell.activity.stack.manager.ActivityStack

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    /** A secondary process stops after CONTEXT and MMKV: no channel stored, no kernel. */
    @Test
    fun aSecondaryProcessStartsNothingMore() {
        // A secondary process never stores the channel, so the read returns the empty default.
        assertEquals("", SpUtils.getString("cpt_chl"))
    }

    @Test
    @Config(shadows = [ShadowMainApplication.MainProcess::class])
    fun theMainProcessStartsTheKernelAndTracksActivitiesOnlyAfterConsent() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The kernel's self data is stored before any consent.
        assertEquals("xxlgg", KernelSelfData().getApkChannel())
        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Before consent, started activities are not tracked.
        assertNull(ActivityStack.currentActivity)

        // A returning user who agreed before: the next start registers analytics and the callbacks.
        AdDataWrapper.oaid.setAgree(true)
        // Running onCreate again after setting consent acts like a later start by a user who had
        // already agreed.
        app.onCreate()
        // Setting up the androidx startup provider initialises the process lifecycle owner that is
        // checked below.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cs.wallpapers.yqsjbz.androidx-startup")
        val second = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertSame(second.get(), ActivityStack.currentActivity)
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        second.destroy()
        // Destroying the tracked activity removes it from the stack.
        assertNull(ActivityStack.currentActivity)
        // The first activity was never tracked and is finished here only to end the test.
        first.finish()
    }
}
