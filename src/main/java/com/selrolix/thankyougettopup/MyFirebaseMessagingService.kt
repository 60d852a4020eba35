/*
 * Handles Firebase Cloud Messaging pushes: a message with a data payload schedules a one-time
 * MyWorker through WorkManager, and a notification payload with a body becomes a system
 * notification that opens MainActivity when tapped. The two payload checks are independent, so a
 * message carrying both does both. Known status words in the body are swapped for string resources
 * before display. New registration tokens are logged through sendTokenToServer.
 */
package com.selrolix.thankyougettopup

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selrolix.thankyougettopup.main.MainActivity

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class MyFirebaseMessagingService : FirebaseMessagingService() {

    @SuppressLint("LongLogTag")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            // Enqueue WorkManager to handle the background task
            enqueueWorker()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
            // A notification payload whose body is null is logged but shows nothing.
            it.body?.let { body -> showNotification(body) }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        sendTokenToServer(token)
    }

    private fun enqueueWorker() {
        // Enqueue MyWorker as a one-time work request
        val workRequest = OneTimeWorkRequest.Builder(MyWorker::class.java).build()

        // Each data message enqueues a fresh request with no unique name, so several messages run
        // MyWorker several times.
        WorkManager.getInstance(this).beginWith(workRequest).enqueue()
    }

    private fun showNotification(messageBody: String) {
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are finished and it is
        // brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Android 12 and later require a mutability flag. Every notification uses request code 0
        // and the same intent, so they share one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
            PendingIntent.FLAG_IMMUTABLE)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The match is exact and case-sensitive. "Proses" shows the pesananproses text, while
        // "proses" falls through to else and is shown unchanged.
        val localizedBody = when (messageBody) {
                        "Request" -> {
                            resources.getString(R.string.pesananrequest)
                        }
                        "Proses" -> {
                            resources.getString(R.string.pesananproses)
                        }
                        "Berhasil" -> {
                            resources.getString(R.string.pesananberhasil)
                        }
                        "Batalkan" -> {
                            resources.getString(R.string.pesananbatal)
                        }
                        else -> {
                            messageBody
                        }

        }
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.logosplash)
            .setContentTitle("Notification")
            .setContentText(localizedBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change that channel's
            // importance, so this can run before every notification.
            val channel = NotificationChannel(channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // A fixed id means each new notification replaces the one still showing.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
    @SuppressLint("LongLogTag")
    private fun sendTokenToServer(token: String?) {
        Log.d(TAG, "sendRegistrationTokenToServer($token)")
    }

    companion object {
        private const val TAG = "MyFirebaseMessagingService"
    }
}
