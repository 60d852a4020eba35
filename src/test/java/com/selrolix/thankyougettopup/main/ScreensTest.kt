/*
 * Robolectric tests that walk the app's screens from one to the next, the way a user taps through
 * them, against the Backend helper's test server. After each tap the test reads the intent the
 * screen started and checks its target and extras. It then builds that target from the same
 * intent, so the next screen gets exactly what its caller passed. A Backend.idleUntil wait guards
 * each step that loads data, and the Backend helper loads the settings before every test.
 */
package com.selrolix.thankyougettopup.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.diamond.ConfirmDiamond
import com.selrolix.thankyougettopup.diamond.DetailDiamondActivity
import com.selrolix.thankyougettopup.diamond.ProsesDiamondActivity
import com.selrolix.thankyougettopup.games.quiz.QuizActivity
import com.selrolix.thankyougettopup.games.tictactoe.AIGameActivity
import com.selrolix.thankyougettopup.history.DetailHistoryActivity
import com.selrolix.thankyougettopup.login.CreateAccountActivity
import com.selrolix.thankyougettopup.login.LoginActivity
import com.selrolix.thankyougettopup.login.LoginUsernameActivity
import com.selrolix.thankyougettopup.setting.FaqActivity
import com.selrolix.thankyougettopup.setting.InfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** Each screen opens from its caller, with the extras that caller gives. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Before
    fun settings() = Backend.loadSettings()

    /** The next screen of this app that [from] started (the permission prompt is not one). */
    private fun started(from: Activity): Intent {
        var next: Intent? = null
        Backend.idleUntil {
            // started drains the started-activity queue until it finds an intent for this app's
            // package. Intents popped on the way for another package are consumed and dropped.
            // When the queue runs empty, firstOrNull yields null and the wait loop tries again.
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.packageName == from.packageName }
            next != null
        }
        return next!!
    }

    /**
     * open builds the activity class named by the intent's component, with that intent as its
     * launch intent, and runs it through setup. The unchecked cast means a wrong T fails only
     * where the result is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Clicks [id] on [from] and opens the screen it starts. */
    private fun <T : Activity> tap(from: Activity, id: Int): T {
        from.findViewById<View>(id).performClick()
        return open(started(from))
    }

    private fun fragmentView(activity: AppCompatActivity, id: Int): View {
        // Waits until some fragment's view contains id, then takes the last such fragment in the
        // manager's list. When an older fragment also has a view with that id, the later one's
        // view is used.
        Backend.idleUntil { activity.supportFragmentManager.fragments.any { it.view?.findViewById<View>(id) != null } }
        return activity.supportFragmentManager.fragments.last { it.view?.findViewById<View>(id) != null }.requireView().findViewById(id)
    }

    /** Waits for the three packages and confirms the exchange of the first. */
    private fun exchangeFirstPackage(packages: AppCompatActivity) {
        val list = packages.findViewById<RecyclerView>(R.id.gift_recyclerView)
        // Three packages are expected for the game the screen was opened with. The first row is
        // clicked after a layout pass creates the view holders. Its confirm dialog is a fragment,
        // whose yes button is then clicked.
        Backend.idleUntil { list.adapter!!.itemCount == 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.datalist).performClick()
        fragmentView(packages, R.id.btn_ya).performClick()
    }

    private fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The name is the signed-in user's from the Backend helper, so a screen showing it has
        // finished loading the user.
        Backend.idleUntil { main.findViewById<TextView>(R.id.textnama).text == "Budi" }
        return main
    }

    @Test
    fun mainScreenShowsTheUserAndOpensTheQuizInTheChosenLanguage() {
        Backend.signIn(koin = 120)
        val main = main()
        // The balance passed to signIn is shown unchanged.
        assertEquals("120", main.findViewById<TextView>(R.id.text_koin).text)
        val lobby = tap<AppCompatActivity>(main, R.id.btn_quiz)
        lobby.findViewById<View>(R.id.btn_selanjutnya).performClick()
        // The language choice is a dialog. Picking the Indonesian button starts the quiz with the
        // bahasa extra set to indonesia.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.indonesia_btn).performClick()
        val quizIntent = started(lobby)
        assertEquals("indonesia", quizIntent.getStringExtra("bahasa"))
        val quiz = open<QuizActivity>(quizIntent)
        Backend.idleUntil { quiz.findViewById<TextView>(R.id.game_quiz_questionView).text.isNotEmpty() }
        // Once a question has loaded, the lives counter reads 5.
        assertEquals("5", quiz.findViewById<TextView>(R.id.textnyawa).text)
    }

    @Test
    fun ticTacToeOpensWithThePlayersNameSideAndReward() {
        Backend.signIn()
        val symbol = tap<AppCompatActivity>(main(), R.id.btn_scratch)
        // reward is a private field read by reflection. The wait below treats an empty string as
        // not yet loaded.
        val reward = symbol.javaClass.getDeclaredField("reward").apply { isAccessible = true }
        Backend.idleUntil { reward.get(symbol) != "" }
        symbol.findViewById<View>(R.id.ai_pick_side_circle_radio).performClick()
        symbol.findViewById<View>(R.id.ai_pick_side_continue_btn).performClick()
        val gameIntent = started(symbol)
        // Choosing the circle side passes ps as 1, next to the player's name and the reward loaded
        // into the screen.
        assertEquals(listOf("Budi", 1, "30"), listOf(gameIntent.getStringExtra("p1"), gameIntent.getIntExtra("ps", -1), gameIntent.getStringExtra("reward")))
        val game = open<AIGameActivity>(gameIntent)
        assertEquals("Budi", game.findViewById<TextView>(R.id.player_one_name_txt).text)
    }

    @Test
    fun aDiamondPackageGoesThroughTheOrderFormToAPlacedOrderAndItsDetail() {
        val uid = Backend.signIn(koin = 1500)
        val diamonds = tap<AppCompatActivity>(main(), R.id.btn_getlogin)
        val packages = tap<AppCompatActivity>(diamonds, R.id.btn_ff)
        exchangeFirstPackage(packages)
        val form = open<ProsesDiamondActivity>(started(packages).also {
            // The order form gets, as string extras, the package's id, diamond count and price,
            // the user's balance and the game name.
            assertEquals(listOf("11", "70", "1500", "1200", "Free Fire"), listOf("id", "diamond", "koinuser", "koin", "game").map { key -> it.getStringExtra(key) })
        })
        // Remaining coins are the balance minus the price: 1500 − 1200 = 300.
        assertEquals("300", form.findViewById<TextView>(R.id.tekssisakoin).text)
        form.findViewById<EditText>(R.id.et_idakun).setText("987654")
        form.findViewById<EditText>(R.id.et_nickname).setText("Sari")
        form.findViewById<View>(R.id.btnproses).performClick()
        fragmentView(form, R.id.btn_ya).performClick()
        val confirm = open<ConfirmDiamond>(started(form))
        // teksorder becomes visible once the order is placed. The order is then read straight from
        // the server to check that the form's entries reached it.
        Backend.idleUntil { confirm.findViewById<View>(R.id.teksorder).visibility == View.VISIBLE }
        val order = Backend.post("ApiAndroid/aksespesanan", "nofirebase" to uid).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf("987654", "Sari", "70"), listOf(order.getString("idakun"), order.getString("nickname"), order.getString("diamond")))

        // The history button is on the diamond screen built earlier, not on the later screens.
        val history = tap<AppCompatActivity>(diamonds, R.id.btnhistory)
        val orders = history.findViewById<RecyclerView>(R.id.gift_recyclerView)
        Backend.idleUntil { orders.adapter!!.itemCount == 1 }
        orders.measure(0, 0)
        orders.layout(0, 0, 1080, 1920)
        orders.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.datalist).performClick()
        val detail = open<DetailHistoryActivity>(started(history))
        assertEquals("Sari", detail.findViewById<TextView>(R.id.txt_nickname).text)
        assertEquals("# " + order.getString("idpesanan"), detail.findViewById<TextView>(R.id.txt_nopesanan).text)
        // A freshly placed order's detail shows the cancel button.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btn_batalkanpesanan).visibility)
    }

    @Test
    fun settingsOpenTheFaqAndInfoAndSignOutToTheSignInScreen() {
        Backend.signIn()
        val settings = tap<AppCompatActivity>(main(), R.id.btn_setting)
        settings.findViewById<View>(R.id.btn_faq).performClick()
        // Each click is checked only by the class its intent names; those screens are not built.
        assertEquals(FaqActivity::class.java.name, started(settings).component!!.className)
        settings.findViewById<View>(R.id.btn_infoapp).performClick()
        assertEquals(InfoActivity::class.java.name, started(settings).component!!.className)
        settings.findViewById<View>(R.id.settings_logout).performClick()
        val login = started(settings)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Signing out starts the sign-in screen with FLAG_ACTIVITY_CLEAR_TASK and leaves no
        // Firebase user.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun anExchangeForAnAccountTheServerDoesNotKnowIsRefusedWithAMessage() {
        // A Firebase account made here without Backend.signIn has no record on the server. The
        // exchange request therefore fails, and the screen shows the no-connection message as a
        // toast.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("user-" + UUID.randomUUID() + "@mail.example", "rahasia123")
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailDiamondActivity::class.java).putExtra("game", "Free Fire")
        val packages = Robolectric.buildActivity(DetailDiamondActivity::class.java, intent).setup().get()
        exchangeFirstPackage(packages)
        Backend.idleUntil { Backend.toastText() != null }
        assertEquals(packages.getString(R.string.tidak_ada_koneksi_internet_atau_tidak_tersambung_ke_server_coba_lagi_nanti), Backend.toastText())
    }

    @Test
    fun anAcceptedUpdateLeavesTheMainScreenAsItWas() {
        Backend.signIn()
        val main = main()
        // The result arrives with RESULT_OK and no data, and the user's name must still be shown
        // as before.
        shadowOf(main).callOnActivityResult(17326, Activity.RESULT_OK, null)
        assertEquals("Budi", main.findViewById<TextView>(R.id.textnama).text)
    }

    @Test
    fun signInOpensEmailSignInAndItsAccountForm() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val email = tap<LoginUsernameActivity>(login, R.id.btn_signinemail)
        // The create-account button on the email sign-in screen starts the account form.
        assertEquals(CreateAccountActivity::class.java.name, started(email.also { it.findViewById<View>(R.id.btn_createakun).performClick() }).component!!.className)
    }
}
