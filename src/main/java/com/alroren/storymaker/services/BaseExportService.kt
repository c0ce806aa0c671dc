/*
 * Provides the base Android service for exports, driven by started intents and reachable by
 * binding. onStartCommand sends "com.action.ExportVideo" through a free-space check, then
 * startForegroundNotification, then the subclass's handleIntent. "com.action.StopExportVideo"
 * leaves the foreground and calls the subclass's cancelExport. A bound client gets the instance
 * through LocalBinder and sets progressCallback to receive progress and the result.
 */
package com.alroren.storymaker.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.StatFs
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseExportService : Service() {
    val logTag = "ExportServiceClz"
    /**
     * Id under which ForegroundExportService posts its foreground notification.
     */
    val notificationId = 0x5005

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Final, so no subclass can skip removing the foreground notification when the service is
     * destroyed.
     */
    final override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * Each bind returns a fresh LocalBinder, whose getService hands out this instance so the
     * client can assign progressCallback.
     */
    final override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    inner class LocalBinder : Binder() {
        fun getService(): BaseExportService = this@BaseExportService
    }

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.action) {
                "com.action.ExportVideo" -> {
                    val fs = StatFs(Environment.getDataDirectory().path)
                    // Blocks times block size gives bytes, and dividing by 1024*1024 gives whole
                    // MiB. For example, 2,000,000 blocks of 4096 bytes is 8,192,000,000 bytes,
                    // which becomes 7812.
                    val megs = fs.availableBlocksLong * fs.blockSizeLong
                    val availableBytes = megs / (1024 * 1024)
                    // An export starts only with more than 512 MiB free in the data directory.
                    // Otherwise listeners receive "storage.space.not.enough", nothing is
                    // exported and the service stops.
                    if (availableBytes > 512) {
                        startForegroundNotification()
                        handleIntent(intent)
                    } else {
                        stopForeground(true)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("storage.space.not.enough"))
                        stopSelf()
                    }
                }
                "com.action.ExportVideo.execute" -> {

                }
                "com.action.StopExportVideo" -> {
                    stopForeground(true)
                    cancelExport()
                }
            }
        }
        // The system does not recreate the service by itself after killing it.
        return START_NOT_STICKY
    }

    open fun startForegroundNotification() {

    }

    /**
     * Called on the main thread from onStartCommand, after startForegroundNotification.
     */
    abstract fun handleIntent(intent: Intent)
    abstract fun cancelExport()

    companion object {
        val active = AtomicBoolean(true)
    }

    // -- Listener -------------------------------------------------------
    var progressCallback: ExportProgressCallback? = null

    /**
     * StoryMakerExportService reports progress as a percentage. Rendering covers 0 to 92, and
     * ExportProgressForwarder adds 92 to values from the audio stage.
     */
    interface ExportProgressCallback {
        fun onProgress(progress: Float)

        fun onFinish(isSuccess: Boolean, isCancelled: Boolean)
    }
}
