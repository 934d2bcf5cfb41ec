/*
 * Tests AdMaterialHelper's already-downloaded rule against the local test backend. A first
 * download of a URL must end in completed. A second call for the same URL must report nothing but
 * already. Deleting the local file must make isDownloaded false again, even though the stored task
 * remains.
 */
package app.download.core.util

import app.download.storage.db.task.DownloadTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AdMaterialHelperTest {

    @get:Rule val backend = Backend.Server()

    /** Records the callbacks by name. */
    private class Recorder : DownloadListener {
        // Callbacks may come from a worker thread while the test thread reads the list in
        // Backend.await, hence a CopyOnWriteArrayList.
        val events = CopyOnWriteArrayList<String>()
        override fun onAlreadyDownload() { events += "already" }
        override fun onPause(task: DownloadTask?) { events += "pause" }
        override fun onStart(task: DownloadTask?) { events += "start" }
        override fun onPrepare(task: DownloadTask?) { events += "prepare" }
        override fun onCancel(task: DownloadTask?) { events += "cancel" }
        override fun onError(task: DownloadTask?, errorCode: Int) { events += "error" }
        override fun onDownloading(task: DownloadTask?) { events += "downloading" }
        override fun onCompleted(task: DownloadTask?) { events += "completed" }
    }

    private fun download(url: String): Recorder {
        val recorder = Recorder()
        AdMaterialHelper.download(url, recorder)
        // Waits for any terminal event; the recorder may also hold earlier events such as start
        // and downloading.
        Backend.await { recorder.events.any { it == "completed" || it == "error" || it == "already" } }
        return recorder
    }

    /** The wallpaper screens cover a download and a failure; this is the already-downloaded rule. */
    @Test
    fun aCompletedTaskIsNotFetchedAgainUntilItsFileIsGone() {
        val url = "https://images.example/wallpapers/dwbz/106.jpg"
        // last() is used because a fresh download reports other events before completed.
        assertEquals("completed", download(url).events.last())
        // The whole list is compared, so a known task must skip every other callback.
        assertEquals(listOf("already"), download(url).events)

        // delete() returning true also proves the file existed at the path getLocalPath gives.
        assertTrue(File(AdMaterialHelper.getLocalPath(url)).delete())
        assertFalse(AdMaterialHelper.isDownloaded(url)) // the row alone does not count
    }
}
