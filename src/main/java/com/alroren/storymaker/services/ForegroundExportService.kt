package com.alroren.storymaker.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import com.alroren.epicreel.storymaker.R
import z.o_2

/**
 * This service is similar to [BaseExportService], but runs as a foreground service and displays an ongoing notification.
 */
abstract class ForegroundExportService : BaseExportService() {
    final override fun startForegroundNotification() {
        val sdk = android.os.Build.VERSION.SDK_INT

        val builder: o_2
        if (sdk >= android.os.Build.VERSION_CODES.O) {
            // On O and above the builder is tied to a channel, using logTag as its id. That
            // channel is created below before posting.
            builder = o_2(applicationContext, logTag)
        } else {
            builder = o_2(applicationContext, null)
        }
        builder.s.icon = R.drawable.ic_app_df
        builder.s.flags = builder.s.flags or Notification.FLAG_ONGOING_EVENT
        builder.d(getString(R.string.msg_dont_exit_or_lock))
        // Indeterminate progress bar with a maximum of 100.
        builder.k = 0x64
        builder.l = 0
        builder.m = true
        val currentTimeMillis = System.currentTimeMillis()
        builder.s.`when` = currentTimeMillis
        if (sdk >= android.os.Build.VERSION_CODES.S) {
            // Applied only on S and above.
            builder.q = 1
        }

        if (sdk >= android.os.Build.VERSION_CODES.O) {
            builder.p = logTag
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
                // If the channel cannot be created, the service does not enter the foreground and
                // the export continues without a notification.
                return
            }
        }
        val notification = builder.a()
        startForeground(notificationId, notification)
    }
}
