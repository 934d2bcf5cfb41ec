package app.download.core.util

import app.download.storage.db.task.DownloadDbHelper
import app.download.storage.db.task.DownloadTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import testing.Backend
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AdMaterialHelperTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() = Backend.stop(server)

    /** Records the callbacks by name, and the last error code. */
    private class Recorder : DownloadListener {
        val events = CopyOnWriteArrayList<String>()
        var code = 0
        override fun onAlreadyDownload() { events += "already" }
        override fun onPause(task: DownloadTask?) { events += "pause" }
        override fun onStart(task: DownloadTask?) { events += "start" }
        override fun onPrepare(task: DownloadTask?) { events += "prepare" }
        override fun onCancel(task: DownloadTask?) { events += "cancel" }
        override fun onError(task: DownloadTask?, errorCode: Int) { code = errorCode; events += "error" }
        override fun onDownloading(task: DownloadTask?) { events += "downloading" }
        override fun onCompleted(task: DownloadTask?) { events += "completed" }
    }

    private fun download(url: String): Recorder {
        val recorder = Recorder()
        AdMaterialHelper.download(url, recorder)
        Backend.await { recorder.events.any { it == "completed" || it == "error" || it == "already" } }
        return recorder
    }

    private fun status(url: String) = DownloadDbHelper(RuntimeEnvironment.getApplication()).readableDatabase
        .rawQuery("SELECT DOWNLOAD_STATUS FROM table_download WHERE URL=?", arrayOf(url)).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun aFailedFetchIsRecordedAsFailedAndLeavesNoFile() {
        val url = "https://images.example/wallpapers/zrfg/1.jpg" // not served: 404
        val recorder = download(url)
        assertEquals(listOf("prepare", "start", "error"), recorder.events)
        assertEquals(-1, recorder.code)
        assertEquals(DownloadTask.STATUS_FAILED, status(url))
        assertFalse(AdMaterialHelper.isDownloaded(url))
        assertFalse(File(AdMaterialHelper.getLocalPath(url)).exists())
    }

    @Test
    fun aCompletedTaskIsNotFetchedAgainUntilItsFileIsGone() {
        val url = "https://images.example/wallpapers/dwbz/106.jpg"
        assertEquals(listOf("prepare", "start", "downloading", "completed"), download(url).events.distinct())
        assertEquals(listOf("already"), download(url).events)

        assertTrue(File(AdMaterialHelper.getLocalPath(url)).delete())
        assertFalse(AdMaterialHelper.isDownloaded(url)) // the row alone does not count
        assertEquals("completed", download(url).events.last())
        assertTrue(AdMaterialHelper.isDownloaded(url))
    }
}
