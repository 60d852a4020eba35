/*
 * Robolectric tests of how the splash screen handles the server's system settings, and of the
 * sign-in screen's hand-off. The splash copies settings into AdConfig and then starts sign-in.
 * onSettings is also called directly with edited copies of the fetched settings to reach the
 * maintenance, update and no-connection branches. Unlike the screens tests, nextActivity takes the
 * first started intent of any package.
 */
package com.selrolix.thankyougettopup.splash

import android.content.Intent
import android.view.View
import app.dialog.AdConfig
import app.dialog.MaintenanceDialog
import app.dialog.SingleActionWithListenerDialog
import app.util.ApiClient
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.help.ApiService
import com.selrolix.thankyougettopup.login.LoginActivity
import com.selrolix.thankyougettopup.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun nextActivity(from: android.app.Activity): Intent {
        var next: Intent? = null
        Backend.idleUntil {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    @Test
    fun theSettingsReachAdConfigThenSignInFollows() {
        // AdConfig is blanked first so the values asserted below can only come from the fetched
        // settings.
        AdConfig.primaryNetwork = ""
        AdConfig.maxItems = "0"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextActivity(splash).component!!.className)
        assertEquals("ADMOB", AdConfig.primaryNetwork)
        assertEquals("10", AdConfig.maxItems)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSignedInUserGoesOnFromSignInToTheMainScreen() {
        // With a signed-in user, the sign-in screen goes straight on to the main screen.
        Backend.signIn()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextActivity(login).component!!.className)
    }

    @Test
    fun theSettingsCallForTheMaintenanceUpdateAndNoConnectionNotices() {
        // The real settings are fetched once through the app's Retrofit service, so each branch
        // below changes only one field of a valid copy.
        val system = runBlocking { ApiClient.instance.createRetrofit().create(ApiService::class.java).getdatasistem().body()!! }

        val closed = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A maintenance value of 1 shows MaintenanceDialog, whose continue button finishes the
        // splash.
        closed.onSettings(system.copy(maintenance = "1"))
        Backend.idleUntil { closed.supportFragmentManager.fragments.any { it is MaintenanceDialog } }
        closed.supportFragmentManager.fragments.first { it is MaintenanceDialog }.requireView().findViewById<View>(R.id.continue_btn).performClick()
        assertTrue(closed.isFinishing)

        val old = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A versionCode of 2 brings up the update dialog. Its button opens the app's store page
        // with ACTION_VIEW, found after skipping any other started intents.
        old.onSettings(system.copy(versionCode = "2"))
        Backend.idleUntil { old.supportFragmentManager.fragments.any { it is SingleActionWithListenerDialog } }
        old.supportFragmentManager.fragments.first { it is SingleActionWithListenerDialog }.requireView().findViewById<View>(R.id.continue_btn).performClick()
        val store = generateSequence { shadowOf(old).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("https://play.google.com/store/apps/details?id=com.selrolix.thankyougettopup", store.dataString)

        val offline = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Null settings show the no-connection notice as a plain dialog, and its continue button
        // still goes on to sign-in.
        offline.onSettings(null)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.continue_btn).performClick()
        assertEquals(LoginActivity::class.java.name, nextActivity(offline).component!!.className)
    }
}
