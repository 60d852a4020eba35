/*
 * Exercises QuizActivity against the server with freshly signed-in accounts. Before each test,
 * system settings are loaded into AdConfig; open starts the quiz in Indonesian and waits for a
 * question, and hearts reads the account's hearts back from aksesquisnew. One test routes the
 * reward video to the backup network and expects a sixth heart, and the other leaves mid-question
 * and expects none lost.
 */
package com.selrolix.thankyougettopup.games.quiz

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.AdConfig
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {
    @Before
    fun settings() = Backend.loadSettings()

    /**
     * The heart count is the value of the first limits entry, kept as a string, so tests compare
     * against "5" and "6".
     */
    private fun hearts(uid: String) = Backend.post("ApiAndroid/aksesquisnew", "nofirebase" to uid, "bahasa" to "indonesia")
        .getJSONArray("limits").getJSONObject(0).getString("value")

    private fun open(): ActivityController<QuizActivity> {
        val quiz = Robolectric.buildActivity(QuizActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java).putExtra("bahasa", "indonesia")).setup()
        Backend.idleUntil { quiz.get().findViewById<TextView>(R.id.game_quiz_questionView).text.isNotEmpty() }
        return quiz
    }

    @Test
    fun withNoAdMobAdTheBackupNetworksVideoGivesAHeart() {
        val uid = Backend.signIn()
        AdConfig.primaryNetwork = "ADMOB"
        AdConfig.secondaryNetwork = "FAN"
        AdConfig.interstitialAdUnit = ""
        AdConfig.backupRewardUnit = "fan-placement"
        val quiz = open().get()
        quiz.findViewById<View>(R.id.plusnyawa).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watchads).performClick()
        // A new account starts at five hearts, so one watched video gives six, first on screen and
        // then on the server.
        Backend.idleUntil { quiz.findViewById<TextView>(R.id.textnyawa).text == "6" }
        Backend.idleUntil { hearts(uid) == "6" }
    }

    @Test
    fun leavingTheQuizMidQuestionCostsNoHeart() {
        val uid = Backend.signIn()
        open().pause().stop().destroy()
        // Twenty seconds of looper time let anything the destroyed quiz scheduled run before the
        // server is asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals("5", hearts(uid))
    }
}
