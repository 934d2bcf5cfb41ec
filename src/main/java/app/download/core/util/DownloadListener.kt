package app.download.core.util

import app.download.storage.db.task.DownloadTask

/** A download's progress, as AdMaterialHelper reports it (from its worker thread, except onPrepare/onAlreadyDownload). */
interface DownloadListener {
    fun onAlreadyDownload()
    fun onPause(task: DownloadTask?)
    fun onStart(task: DownloadTask?)
    fun onPrepare(task: DownloadTask?)
    fun onCancel(task: DownloadTask?)
    fun onError(task: DownloadTask?, errorCode: Int)
    fun onDownloading(task: DownloadTask?)
    fun onCompleted(task: DownloadTask?)
}
