/*
 * Robolectric tests of the lucky-wheel screen against the Backend helper's test server, which
 * holds each user's coins and spin chances. A spin uses a chance and pays the coins of the slice
 * the wheel stops on. With no chance left, a dialog offers an ad that adds chances while the event
 * window is open. A failed load leaves the spin button disabled. The helpers read chances and
 * coins straight from the server, so the asserts check what was stored.
 */
package com.selrolix.thankyougettopup.spin

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.SingleActionDialog
import app.dialog.SpinDialogFragment
import com.bluehomestudio.luckywheel.LuckyWheel
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpinActivityTest {
    @Before
    fun settings() = Backend.loadSettings()

    /**
     * The first row of the limits array holds the chance count as a string.
     */
    private fun chances(uid: String) =
        Backend.post("ApiAndroid/aksesspinwheel", "nofirebase" to uid).getJSONArray("limits").getJSONObject(0).getString("chance")

    private fun koin(uid: String) =
        Backend.post("ApiAndroid/aksesuser", "nofirebase" to uid).getJSONArray("data").getJSONObject(0).getString("koin").toInt()

    private fun open(): SpinActivity {
        val activity = Robolectric.buildActivity(SpinActivity::class.java).setup().get()
        // The chance label is filled once the screen has loaded the user's data, so open waits for
        // it.
        Backend.idleUntil { activity.findViewById<TextView>(R.id.nomorchance).text.isNotBlank() }
        return activity
    }

    @Test
    fun theWheelStopsOnASliceAndPaysItsCoins() {
        val uid = Backend.signIn()
        val activity = open()
        // A new user starts with three chances, and the label carries a leading space.
        assertEquals(" 3", activity.findViewById<TextView>(R.id.nomorchance).text)
        activity.findViewById<View>(R.id.btn_start).performClick()
        // Four seconds of main-looper time let the wheel's spin finish before the payout is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        Backend.idleUntil { koin(uid) > 0 }
        val wheel = activity.findViewById<LuckyWheel>(R.id.lwv)
        // The slice under the pointer is the one paid: its label is its coins, 10 per slice.
        val slice = (((360f - wheel.rotation % 360f) % 360f) / 36f).toInt()
        // Rotation 0 gives (360 − 0) % 360 = 0, slice 0, 10 coins. Rotation −90 gives −90 % 360 =
        // −90, then 450 % 360 = 90, and 90 / 36 = 2.5, so slice 2 and 30 coins. The outer % 360
        // keeps a full turn from becoming slice 10.
        assertEquals((slice + 1) * 10, koin(uid))
        // The spin used one of the three chances.
        assertEquals("2", chances(uid))
        assertEquals(activity.getString(R.string.berhasilclaimkoin), Backend.toastText())
    }

    @Test
    fun withNoChanceLeftAWatchedAdAddsChancesWhileTheEventIsOpen() {
        val uid = Backend.signIn()
        // Zero coins and zero chances are written on the server so that the start button opens the
        // ad dialog.
        Backend.post("ApiAndroid/updatekoinspin", "nofirebase" to uid, "koin" to "0", "chance_spin" to "0")
        val activity = open()
        activity.findViewById<View>(R.id.btn_start).performClick()
        Backend.idleUntil { activity.supportFragmentManager.fragments.any { it is SpinDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SpinDialogFragment>().single()
        // The countdown is shown while the event window is open.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.textcountdown).visibility)
        dialog.requireView().findViewById<View>(R.id.btn_watchads).performClick()
        // Watching the ad gives two chances, first stored on the server and then shown on the
        // screen.
        Backend.idleUntil { chances(uid) == "2" }
        Backend.idleUntil { activity.findViewById<TextView>(R.id.nomorchance).text == " 2" }
        assertEquals(activity.getString(R.string.berhasilwatchspin), Backend.toastText())
    }

    @Test
    fun aClosedEventWindowSaysNotAvailable() {
        val uid = Backend.signIn()
        val activity = open()
        // The dialog is shown directly with a fixed start and end that the test expects to be
        // closed. The countdown is hidden, and the watch button only shows the not-available
        // toast, leaving three chances.
        SpinDialogFragment("01-01-2020,10:00", "12-12-2026,10:00").show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SpinDialogFragment>().single()
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.textcountdown).visibility)
        dialog.requireView().findViewById<View>(R.id.btn_watchads).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.tidaktersedia), Backend.toastText())
        assertEquals("3", chances(uid))
    }

    @Test
    fun aFailedLoadShowsTheErrorDialog() {
        com.google.firebase.auth.FirebaseAuth.getInstance().createUserWithEmailAndPassword("unknown@mail.example", "rahasia123")
        val activity = Robolectric.buildActivity(SpinActivity::class.java).setup().get()
        // A Firebase user the server does not know makes the load fail, and the screen shows its
        // single-action error dialog.
        Backend.idleUntil { activity.supportFragmentManager.fragments.any { it is SingleActionDialog } }
        // With no wheel there is nothing to spin.
        assertFalse(activity.findViewById<View>(R.id.btn_start).isEnabled)
    }
}
