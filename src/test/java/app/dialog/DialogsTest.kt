/*
 * Opens four dialogs (the diamond exchange, spin, daily reward and quiz timeout) and re-creates
 * the activity under each one. The rebuilt dialog must still show the same values, and its buttons
 * must still act. Backend supplies the settings, the signed-in user and the text of the last
 * toast.
 */
package app.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import com.selrolix.thankyougettopup.diamond.ConfirmDiamond
import com.selrolix.thankyougettopup.diamond.ProsesDiamondActivity
import com.selrolix.thankyougettopup.games.quiz.QuizActivity
import com.selrolix.thankyougettopup.main.MainActivity
import com.selrolix.thankyougettopup.spin.SpinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A dialog on screen when its screen is re-created (a rotation) comes back with its values. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    @Before
    fun settings() = Backend.loadSettings()

    /**
     * recreate() destroys and rebuilds the activity. The main looper is idled so the restored
     * fragment gets its view, and single() fails if the dialog is missing or present twice after
     * restoring.
     */
    private inline fun <reified T : DialogFragment> rebuilt(screen: ActivityController<out AppCompatActivity>): View {
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.get().supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    @Test
    fun eachDialogComesBackWithItsValuesAfterRotation() {
        // The user signs in with 1500 coins, the same amount the order passes as its koinuser
        // extra.
        Backend.signIn(koin = 1500)
        val order = Intent(RuntimeEnvironment.getApplication(), ProsesDiamondActivity::class.java).putExtra("id", "11")
            .putExtra("diamond", "70").putExtra("koinuser", "1500").putExtra("koin", "1200").putExtra("game", "Free Fire")
        val form = Robolectric.buildActivity(ProsesDiamondActivity::class.java, order).setup()
        form.get().findViewById<EditText>(R.id.et_idakun).setText("987654")
        form.get().findViewById<EditText>(R.id.et_nickname).setText("Sari")
        form.get().findViewById<View>(R.id.btnproses).performClick()
        val exchange = rebuilt<DiamondExchangeDialog>(form)
        // The text must end with the 70 diamonds from the intent, the localized word and the typed
        // nickname, so both the extras and the typed text survived re-creation.
        assertTrue(exchange.findViewById<TextView>(R.id.text_desc).text.endsWith(" 70 " + form.get().getString(R.string.diamondke) + " Sari"))
        exchange.findViewById<View>(R.id.btn_ya).performClick()
        // Confirming must start ConfirmDiamond and carry on the order id 11 from the original
        // intent.
        val confirm = shadowOf(form.get()).nextStartedActivity
        assertEquals(listOf(ConfirmDiamond::class.java.name, "11"), listOf(confirm.component!!.className, confirm.getStringExtra("id")))

        val spin = Robolectric.buildActivity(SpinActivity::class.java).setup()
        SpinDialogFragment("01-01-2020,10:00", "12-12-2026,10:00").show(spin.get().supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The watch-ads button of the rebuilt dialog must still respond, and the not-available
        // text must be the toast Backend reports.
        rebuilt<SpinDialogFragment>(spin).findViewById<View>(R.id.btn_watchads).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(spin.get().getString(R.string.tidaktersedia), Backend.toastText())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen loads its user asynchronously, so the test waits for the name before it
        // opens the reward dialog.
        Backend.idleUntil { main.get().findViewById<TextView>(R.id.textnama).text == "Budi" }
        main.get().findViewById<View>(R.id.btn_tukarkoin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reward = rebuilt<RewardDialog>(main).findViewById<TextView>(R.id.teksclaim).text.toString()
        // The reward text must keep its localized prefix and contain no "null", which would mean a
        // value was lost on rebuild.
        assertTrue(reward, reward.startsWith(main.get().getString(R.string.rewardhariini) + " ") && !reward.contains("null"))

        val quiz = Robolectric.buildActivity(QuizActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java).putExtra("bahasa", "indonesia")).setup()
        // The dialog is built with the argument 3, and after the rebuild its title must still be
        // the time-up string.
        TimeoutDialog(3).show(quiz.get().supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(quiz.get().getString(R.string.waktuhabis), rebuilt<TimeoutDialog>(quiz).findViewById<TextView>(R.id.tekswin).text)
    }
}
