/*
 * Robolectric tests of the offer-wall screens. The web-view walls are checked by the address their
 * WebView last loaded. The BitLabs screen is checked by the coins the server holds after its
 * reward dialog is accepted, or by its notice when no survey is offered. The ironSource screen is
 * checked by the dialog it shows for the placement set in AdConfig, and by finishing when that
 * dialog goes away.
 */
package com.selrolix.thankyougettopup.offerwall

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import app.dialog.AdConfig
import app.ui.ToastIds
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OfferwallsTest {
    @Test
    fun adscendOpensTheWallItIsGivenAndCloses() {
        val url = "https://www.adscendmedia.com/raltetia/publisher/1/profile/2/preview?subid1=abc"
        val intent = Intent(RuntimeEnvironment.getApplication(), AdscendActivity::class.java).putExtra("OfferWallWebViewUrl", url)
        val activity = Robolectric.buildActivity(AdscendActivity::class.java, intent).setup().get()
        // The wall loads the exact address passed in the extra, and the close button finishes the
        // activity.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        activity.findViewById<android.view.View>(R.id.settings_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cpxWallIsOpenedForTheSignedInUser() {
        val uid = Backend.signIn()
        val activity = Robolectric.buildActivity(CpxActivity::class.java).setup().get()
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The CPX address must end with the signed-in user's id as ext_user_id; the address itself
        // is the failure message.
        assertTrue(url, url.startsWith("https://offers.cpx-research.com/") && url.endsWith("&ext_user_id=$uid"))
    }

    @Test
    fun aBitLabsRewardReachesTheUsersCoins() {
        val uid = Backend.signIn(koin = 10)
        Robolectric.buildActivity(BitlabActivity::class.java).setup()
        Backend.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Accepting the reward dialog credits the user on the server, from 10 to 35, a reward of
        // 25.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Backend.idleUntil { Backend.post("ApiAndroid/aksesuser", "nofirebase" to uid).getJSONArray("data").getJSONObject(0).getString("koin") == "35" }
    }

    @Test
    fun withoutSurveysBitLabsShowsTheNotice() {
        // Without a sign-in the test expects the no-survey path: a notice in the toast's custom
        // view and no alert dialog.
        Robolectric.buildActivity(BitlabActivity::class.java).setup()
        Backend.idleUntil { ShadowToast.getLatestToast() != null }
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(ToastIds.messageView).text
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pollfishnotavailable), text.toString())
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun ironSourceShowsTheConfiguredPlacementUntilClosed() {
        AdConfig.sdkKey = "app-key"
        AdConfig.productKey = "DefaultOfferWall"
        val activity = Robolectric.buildActivity(IronSourceActivity::class.java).setup().get()
        // Progress dialogs are skipped, so the wait ends only on the wall's own dialog, whose text
        // ends with the placement name.
        Backend.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !is android.app.ProgressDialog }
        val wall = ShadowDialog.getLatestDialog()
        val text = (wall.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text
        assertTrue(text.toString(), text.endsWith("DefaultOfferWall"))
        // The SDK saying it is there once more does not open a second wall.
        activity.onOfferwallAvailable(true)
        // Idling the main looper gives any second dialog the chance to appear before the count is
        // taken.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it !is android.app.ProgressDialog })
        // Dismissing the wall must finish the activity.
        wall.dismiss()
        Backend.idleUntil { activity.isFinishing }
    }
}
