/*
 * Delivers a message carrying an order field and a notification titled Proses straight to the
 * service's onMessageReceived. It then waits for the work tagged with MyWorker's class name to
 * finish, and checks that exactly one notification was posted with the pesananproses string as its
 * text.
 */
package com.selrolix.thankyougettopup

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun aMessageWithDataRunsTheWorkerAndShowsItsNotification() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // What FCM does with a message for this app.
        service.onMessageReceived(RemoteMessage("sender", mapOf("order" to "12"), RemoteMessage.Notification("Proses")))
        val work = WorkManager.getInstance(service)
        // singleOrNull keeps the wait going while no such work, or more than one, exists.
        Backend.idleUntil { work.getWorkInfosByTag(MyWorker::class.java.name).get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        val shown = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(service.getString(R.string.pesananproses), shown.extras.getString(Notification.EXTRA_TEXT))
    }
}
