/*
 * Tests ScratchActivity's three cards against the server, each test with a newly signed-in
 * account. scratch drags synthetic move events across a card, and koin reads the account's balance
 * from aksesuser. A normal round must credit the sum of the card values and then show the limit
 * view. A closed round must show the countdown and leave the cards blank, and a round reloaded
 * through startCountdown must cover its cards again and pay once more.
 */
package com.selrolix.thankyougettopup.games.scratch

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.cooltechworks.views.ScratchTextView
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchActivityTest {
    private val cardIds = listOf(R.id.scratchcardsatu, R.id.scratchcarddua, R.id.scratchcardtiga)

    private fun koin(uid: String) =
        Backend.post("ApiAndroid/aksesuser", "nofirebase" to uid).getJSONArray("data").getJSONObject(0).getString("koin").toInt()

    /** Three strokes of a finger across the card. */
    private fun scratch(card: ScratchTextView) {
        val time = SystemClock.uptimeMillis()
        // The rows lie at one sixth, half and five sixths of the height; a 120 px tall card is
        // stroked at y 20, 60 and 100.
        for (y in listOf(card.height / 6f, card.height / 2f, card.height * 5 / 6f)) {
            var x = 0f
            // Steps a twentieth of the width, so a 200 px card is touched about every 10 px from 0
            // to its right edge.
            while (x <= card.width) {
                card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0))
                x += card.width / 20f
            }
        }
    }

    @Test
    fun scratchingTheRoundOffCreditsItsCoinsAndStartsTheLimit() {
        val uid = Backend.signIn(koin = 5)
        val activity = Robolectric.buildActivity(ScratchActivity::class.java).setup().get()
        val cards = cardIds.map { activity.findViewById<ScratchTextView>(it) }
        Backend.idleUntil { cards.all { it.text.isNotEmpty() } }
        // Each loaded card shows an integer reward; their sum plus the 5 starting coins is the
        // balance expected after the claim.
        val rewards = cards.sumOf { it.text.toString().toInt() }
        cards.forEach { scratch(it) }
        Backend.idleUntil { koin(uid) == 5 + rewards }
        assertEquals(activity.getString(R.string.berhasilclaimkoin), Backend.toastText())
        Backend.idleUntil { activity.findViewById<View>(R.id.limit).visibility == View.VISIBLE }
    }

    @Test
    fun aClosedRoundShowsTheCountdownAndTakesNoScratch() {
        val uid = Backend.signIn()
        // Crediting 15 through updatekoinscratch closes this account's round, so the screen opens
        // on the countdown and the balance must still be 15 after scratching.
        Backend.post("ApiAndroid/updatekoinscratch", "nofirebase" to uid, "koin" to "15")
        val activity = Robolectric.buildActivity(ScratchActivity::class.java).setup().get()
        val limit = activity.findViewById<TextView>(R.id.limit)
        Backend.idleUntil { limit.visibility == View.VISIBLE && limit.text.isNotEmpty() }
        assertTrue(limit.text.startsWith(activity.getString(R.string.gamescratch)))
        val card = activity.findViewById<ScratchTextView>(R.id.scratchcardsatu)
        scratch(card)
        assertFalse(card.isRevealed)
        assertEquals("", card.text.toString())
        assertEquals(15, koin(uid))
    }

    @Test
    fun aRoundReloadedInPlaceIsCoveredAgainAndClaimsWhenScratched() {
        Backend.signIn()
        val activity = Robolectric.buildActivity(ScratchActivity::class.java).setup().get()
        val cards = cardIds.map { activity.findViewById<ScratchTextView>(it) }
        Backend.idleUntil { cards.all { it.text.isNotEmpty() } }
        cards.forEach { scratch(it) }
        Backend.idleUntil { activity.findViewById<View>(R.id.limit).visibility == View.VISIBLE }
        // Another member's round is open; the countdown ends and reloads the screen in place.
        val uid = Backend.signIn(koin = 5)
        // startCountdown is private and is called by reflection with the current time; the test
        // then expects the cards to refill for the second account without a new activity.
        ScratchActivity::class.java.getDeclaredMethod("startCountdown", Long::class.java).apply { isAccessible = true }
            .invoke(activity, System.currentTimeMillis())
        Backend.idleUntil { cards.all { it.text.isNotEmpty() } }
        assertFalse(cards.any { it.isRevealed })
        val rewards = cards.sumOf { it.text.toString().toInt() }
        cards.forEach { scratch(it) }
        Backend.idleUntil { koin(uid) == 5 + rewards }
    }
}
