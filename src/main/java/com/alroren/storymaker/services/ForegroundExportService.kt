/*
 * Moves the export service into the foreground before handleIntent runs, using an ongoing
 * notification with an indeterminate progress bar. On Android O and later it first creates a
 * low-importance channel whose id and name are both logTag. Subclasses then supply only
 * handleIntent and cancelExport.
 */
package com.alroren.storymaker.services

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Builder
import com.alroren.epicreel.storymaker.R

/**
 * This service is similar to [BaseExportService], but runs as a foreground service and displays an ongoing notification.
 */
abstract class ForegroundExportService : BaseExportService() {
    /**
     * Final, so every subclass shows the same notification. BaseExportService calls it only after
     * the free-space check passes.
     */
    final override fun startForegroundNotification() {
        val sdk = android.os.Build.VERSION.SDK_INT

        val builder: Builder
        if (sdk >= android.os.Build.VERSION_CODES.O) {
            // From Android O a builder needs a channel id, and logTag serves as the id.
            builder = Builder(applicationContext, logTag)
        } else {
            builder = Builder(applicationContext)
        }
        builder.setSmallIcon(R.drawable.ic_app_df)
        builder.setOngoing(true)
        builder.setContentTitle(getString(R.string.msg_dont_exit_or_lock))
        // Indeterminate progress bar with a maximum of 100.
        builder.setProgress(0x64, 0, true)
        val currentTimeMillis = System.currentTimeMillis()
        builder.setWhen(currentTimeMillis)
        if (sdk >= android.os.Build.VERSION_CODES.S) {
            // Asks Android 12 and later to show the notification at once instead of deferring it.
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }

        if (sdk >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(logTag)
        }
        if (sdk >= android.os.Build.VERSION_CODES.O) {
            try {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                val channelId = logTag
                val channelName = channelId

                val importance = NotificationManager.IMPORTANCE_LOW
                notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        val notification = builder.build()
        // Uses notificationId, so a repeated start replaces the same notification.
        startForeground(notificationId, notification)
    }
}
