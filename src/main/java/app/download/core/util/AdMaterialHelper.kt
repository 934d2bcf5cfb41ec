/*
 * Downloads one file per URL into Pictures/<app name>/, records each task as a row of
 * table_download, and reports progress to a DownloadListener. download first checks the stored
 * row, then builds a task whose id is the URL's MD5, calls onPrepare and starts a plain thread
 * running fetch. fetch saves the task at each status change (downloading, completed, failed) and
 * forwards its events through Events to the listener.
 */
package app.download.core.util

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import app.download.storage.db.task.AdDataWrapper
import app.download.storage.db.task.DownloadDbHelper
import app.download.storage.db.task.DownloadTask
import app.network.api.BackendUrl
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.MainApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest

/**
 * The download manager: one task per URL, kept in table_download of file_download.db, fetched over
 * OkHttp (through the app.backend setting) on a worker thread into Pictures/<app name>/. The task's
 * store events (AdDataWrapper) are passed on to the caller's DownloadListener.
 */
object AdMaterialHelper {

    private const val TABLE = "table_download"
    /**
     * Opens a fresh DownloadDbHelper for each call and closes it through use once block returns,
     * so the database must not be kept beyond block.
     */
    private inline fun <T> db(block: (SQLiteDatabase) -> T): T =
        DownloadDbHelper(MainApplication.CONTEXT).use { block(it.writableDatabase) }
    /**
     * One client, created on the first fetch and shared by every download.
     */
    private val client by lazy { OkHttpClient() }

    private fun saveDir() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        MainApplication.CONTEXT.getString(R.string.app_name))

    /** <category>_<file>, from the URL's last two path segments. */
    private fun nameOf(url: String) = url.split("/").takeLast(2).joinToString("_")

    /**
     * The hex MD5 of the URL serves as DOWNLOAD_ID, so the same URL always maps to the same id.
     */
    private fun idOf(url: String) = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Depends only on the URL, whether or not the file was downloaded: for example, .../cats/a.jpg
     * gives Pictures/<app name>/cats_a.jpg.
     */
    fun getLocalPath(url: String): String = File(saveDir(), nameOf(url)).path

    /** A completed task whose file is still there. */
    fun isDownloaded(url: String): Boolean {
        val task = find(url) ?: return false
        // A completed row whose file was deleted counts as not downloaded, so download fetches the
        // file again.
        return task.downloadStatus == DownloadTask.STATUS_COMPLETED && File(task.saveDirPath, task.fileName).exists()
    }

    fun download(url: String, listener: DownloadListener) {
        // Returns at once through onAlreadyDownload; no task is built and no thread is started.
        if (isDownloaded(url)) return listener.onAlreadyDownload()
        val task = DownloadTask().apply {
            downloadId = idOf(url)
            this.url = url
            saveDirPath = saveDir().path
            fileName = nameOf(url)
        }
        listener.onPrepare(task)
        // onPrepare ran on the caller's thread; every listener call after this comes from the new
        // thread.
        Thread { fetch(task, Events(listener)) }.start()
    }

    private fun fetch(task: DownloadTask, events: AdDataWrapper) {
        task.downloadStatus = DownloadTask.STATUS_DOWNLOADING
        // The row is written as downloading before any network work, so isDownloaded stays false
        // until completion.
        save(task)
        events.onTaskStarted(task)
        try {
            // The URL goes through BackendUrl.of, so the app.backend property can redirect it; use
            // closes the response.
            client.newCall(Request.Builder().url(BackendUrl.of(task.url)).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body!!
                // contentLength is -1 when the server gives no length; progress then stays 0,
                // since getProgress needs a positive total.
                task.totalSize = body.contentLength()
                File(task.saveDirPath).mkdirs()
                body.byteStream().use { input ->
                    FileOutputStream(File(task.saveDirPath, task.fileName)).use { output ->
                        val buffer = ByteArray(8192)
                        var n: Int
                        while (input.read(buffer).also { n = it } != -1) {
                            output.write(buffer, 0, n)
                            task.completedSize += n
                            // Reported after every read. For example, if each read fills the
                            // 8192-byte buffer, a 20000-byte file gives progress 40, 81 and 100.
                            events.onTaskProgress(task, task.progress.toInt())
                        }
                    }
                }
            }
            // Marked completed only after both streams are closed.
            task.downloadStatus = DownloadTask.STATUS_COMPLETED
            save(task)
            events.onTaskCompleted(task)
        } catch (e: IOException) {
            task.downloadStatus = DownloadTask.STATUS_FAILED
            save(task)
            events.onTaskFailed(task)
        }
    }

    private fun save(task: DownloadTask) {
        val row = ContentValues().apply {
            put("DOWNLOAD_ID", task.downloadId)
            put("TOTAL_SIZE", task.totalSize)
            put("COMPLETED_SIZE", task.completedSize)
            put("URL", task.url)
            put("SAVE_DIR_PATH", task.saveDirPath)
            put("FILE_NAME", task.fileName)
            put("DOWNLOAD_STATUS", task.downloadStatus)
        }
        // Writes all seven columns through SQLite replace.
        db { it.replace(TABLE, null, row) }
    }

    /**
     * Fills only the directory, file name and status, which are the fields isDownloaded needs; the
     * sizes and URL stay unset.
     */
    private fun find(url: String): DownloadTask? = db { database ->
        database.query(TABLE, null, "DOWNLOAD_ID=?", arrayOf(idOf(url)), null, null, null).use { c ->
            if (!c.moveToFirst()) null else DownloadTask().apply {
                saveDirPath = c.getString(c.getColumnIndexOrThrow("SAVE_DIR_PATH"))
                fileName = c.getString(c.getColumnIndexOrThrow("FILE_NAME"))
                downloadStatus = c.getInt(c.getColumnIndexOrThrow("DOWNLOAD_STATUS"))
            }
        }
    }

    /** Passes a task's store events on to a DownloadListener; the failure carries no code (-1). */
    private class Events(val listener: DownloadListener) : AdDataWrapper {
        /**
         * Store-level events have no DownloadListener counterpart and are dropped.
         */
        override fun onDatabaseReset() {}
        override fun onTaskInserted(task: DownloadTask) {}
        override fun onTaskUpdated(task: DownloadTask) {}
        override fun onTaskRemoved(task: DownloadTask) {}
        override fun onTaskStarted(task: DownloadTask) = listener.onStart(task)
        /**
         * The progress value is not passed on; listeners read it from task.progress.
         */
        override fun onTaskProgress(task: DownloadTask, progress: Int) = listener.onDownloading(task)
        override fun onTaskCompleted(task: DownloadTask) = listener.onCompleted(task)
        override fun onTaskFailed(task: DownloadTask) = listener.onError(task, -1)
    }
}
