/*
 * Plays tic-tac-toe against AIGameActivity's computer, reaching its private binding and board
 * through reflection to tap cells and read the grid. The intent gives the player's name, side ps
 * and a reward of 30. play taps the cells, then advances the looper three seconds so the
 * computer's replies and the end-of-round dialog appear. The tests check that a fork wins and that
 * three won rounds pay the reward, that the computer completes its own line before blocking, and
 * that AISymbolActivity starts no game until the server has sent a limit.
 */
package com.selrolix.thankyougettopup.games.tictactoe

import android.content.Intent
import android.os.Looper
import android.view.View
import app.binding.ActivityAiGameBinding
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AIGameActivityTest {
    @Before
    fun setUp() {
        Backend.loadSettings()
        // An empty MediaInfo for every source lets the game's sounds prepare, since
        // ShadowMediaPlayer fails on a source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    private fun open(side: Int): AIGameActivity = Robolectric.buildActivity(AIGameActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AIGameActivity::class.java).putExtra("p1", "Budi").putExtra("ps", side).putExtra("reward", "30")).setup().get()

    /** The board as the game keeps it: -1 free, 0 and 1 the two sides. */
    private fun board(game: AIGameActivity) =
        (AIGameActivity::class.java.getDeclaredField("board").apply { isAccessible = true }.get(game) as IntArray).toList()

    /** Taps the 0-based [cells] in turn, then lets the end-of-round dialog come up. */
    private fun play(game: AIGameActivity, vararg cells: Int) {
        val binding = AIGameActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(game) as ActivityAiGameBinding
        val views = listOf(binding.cellImage1, binding.cellImage2, binding.cellImage3, binding.cellImage4, binding.cellImage5,
            binding.cellImage6, binding.cellImage7, binding.cellImage8, binding.cellImage9)
        cells.forEach { views[it].performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    private fun tapInDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun aForkBeatsTheComputerAndThreeWinsPayTheReward() {
        val uid = Backend.signIn(koin = 10)
        val game = open(0)
        play(game, 0, 2, 4)
        // Two open lines (0-4-8, 2-4-6): the computer blocks one and the other wins.
        assertEquals(listOf(0, 1, 0, 1, 0, -1, -1, -1, 1), board(game))
        // Cell 6 finishes 2-4-6, the line the computer left open after taking 8.
        play(game, 6)
        tapInDialog(R.id.offline_game_continue_btn)
        // The computer opens the next rounds.
        repeat(2) {
            assertEquals(1, board(game)[0])
            // Cells 1, 4 and 7 form the middle column, so each of these rounds is another win for
            // the player.
            play(game, 1, 6, 7, 4)
            tapInDialog(R.id.offline_game_continue_btn)
        }
        // The 10 starting coins plus the intent's reward of 30 make the 40 checked next.
        Backend.idleUntil { Backend.toastText() == game.getString(R.string.berhasilclaimreward) }
        assertEquals("40", Backend.post("ApiAndroid/aksesuser", "nofirebase" to uid).getJSONArray("data").getJSONObject(0).getString("koin"))
    }

    @Test
    fun startOpensNoGameUntilTheServerHasGivenTheLimit() {
        // An account the server does not know gets no limit back.
        com.google.firebase.auth.FirebaseAuth.getInstance().createUserWithEmailAndPassword("unknown-" + java.util.UUID.randomUUID() + "@mail.example", "rahasia123")
        val symbol = Robolectric.buildActivity(AISymbolActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AISymbolActivity::class.java).putExtra("nama", "Budi")).setup().get()
        val end = System.currentTimeMillis() + 1000
        // Idles the looper for a second of wall time so the limit request can come back before the
        // tap.
        Backend.idleUntil { System.currentTimeMillis() > end }
        symbol.findViewById<View>(R.id.ai_pick_side_continue_btn).performClick()
        assertEquals(null, shadowOf(symbol).nextStartedActivity)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tunggulimit), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theComputerTakesItsOwnWinBeforeBlockingAlsoWhenItOpens() {
        Backend.signIn()
        val game = open(1)
        play(game, 0, 2, 4, 6)
        tapInDialog(R.id.offline_game_continue_btn)
        // The computer (x, side 0) opens at 0 and goes on at 1; the player threatens 3-4-5.
        play(game, 3, 4)
        // With 3 and 4 threatening 5, the computer, holding 0 and 1, takes 2 and completes 0-1-2
        // instead of blocking.
        assertEquals(listOf(0, 0, 0, 1, 1, -1, -1, -1, -1), board(game))
    }
}
