/*
 * Each start request runs one download. The service posts a low-importance channel and a
 * foreground notification, then reads the URL stored under KEY_URL. On a background thread it
 * copies the HTTP response body to one fixed file, so each download overwrites the last. Any
 * failure inside runCatching is dropped, and the service stops for that start id either way.
 */
package com.updater.base.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import app.network.api.BackendUrl
import app.util2.SpUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

/**
 * The app's update download, started by app.util2.startUpdateService: in the foreground, it saves
 * the APK at the URL stored under [KEY_URL] to the app's download folder as [FILE_NAME], then stops.
 */
class UpdateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists does not add a second one, so repeated starts
        // reuse it.
        manager.createNotificationChannel(NotificationChannel("update", "版本更新", NotificationManager.IMPORTANCE_LOW))
        // Going foreground before the network work keeps the service running for the whole
        // download.
        startForeground(1, Notification.Builder(this, "update")
            .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("正在下载新版本").build())
        val url = SpUtils.getString(KEY_URL)
        // execute() blocks, so the call runs on its own thread rather than the main thread that
        // calls onStartCommand.
        thread {
            runCatching {
                // BackendUrl.of maps the stored URL first; use closes the response however the
                // block ends.
                OkHttpClient().newCall(Request.Builder().url(BackendUrl.of(url)).build()).execute().use { resp ->
                    check(resp.isSuccessful)
                    // check throws on a non-2xx response, so no file is written for it; the app's
                    // own external files folder needs no storage permission.
                    File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME).outputStream()
                        .use { resp.body!!.byteStream().copyTo(it) }
                }
            }
            // stopSelf(startId) stops only if no later start arrived meanwhile, so a newer
            // download is not cut short.
            stopSelf(startId)
        }
        // If the process is killed, the system does not restart the service to retry.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * UpdateDialog writes the URL under this key before starting the service.
         */
        const val KEY_URL = "downloadUrl"
        const val FILE_NAME = "update.apk"
    }
}
