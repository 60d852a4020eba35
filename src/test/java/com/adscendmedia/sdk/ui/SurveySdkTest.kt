/*
 * Runs the survey SDK end to end against Backend. It covers the profile questionnaire from the
 * intro to e-mail verification, and the JSON that goes out. It also covers the questionnaire's
 * state across members, across re-creation, and with missing or refused answers. Further tests
 * cover the survey grid opening a survey and announcing its credit, the history list and its
 * ticket form, the support form, replies that arrive after their screen is gone, and the FAQ. Each
 * test gets a fresh random member id, since JUnit builds a new instance per test, so one test's
 * completions never show in another's.
 */
package com.adscendmedia.sdk.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.model.ProfileJson
import app.offers.EmailVerificationFragment
import app.offers.FaqFragment
import app.offers.HistoryFragment
import app.offers.SurveyFormFragment
import app.raltetia.RaltetiaClient
import com.selrolix.thankyougettopup.Backend
import com.selrolix.thankyougettopup.R
import java.net.URL
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SurveySdkTest {
    private val user = "member-" + UUID.randomUUID()

    /**
     * The profile JSON lives in RaltetiaClient for the whole process, so it is cleared before each
     * test. Without this, answers from an earlier test would come back pre-filled.
     */
    @Before
    fun freshProfile() = RaltetiaClient.resetProfileJson()

    /** Started as the README shows. */
    private fun sdk(member: String = user) = start(member).get()

    /**
     * A plain activity is set up first only to provide the Context for building the intent. It
     * passes the same two ids that host() puts into RaltetiaClient.appKey and clientName.
     */
    private fun start(member: String): ActivityController<MarketResearchActivity> {
        val app = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return Robolectric.buildActivity(MarketResearchActivity::class.java,
            MarketResearchActivity.getIntentForMarketResearch(app, "1001", "2002", member)).setup()
    }

    /** Hosts one of the SDK's public fragments in an app's own screen, as the README shows. */
    private fun host(fragment: Fragment): AppCompatActivity {
        // A hosted fragment gets no start intent, so the keys and the member are set on
        // RaltetiaClient before the fragment is added.
        RaltetiaClient.appKey = "1001"
        RaltetiaClient.clientName = "2002"
        RaltetiaClient.userId = user
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its views can be looked up as soon as host
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * The current page is the last fragment added. The wait covers pages whose view is only
     * created on a later pass of the looper.
     */
    private fun page(host: AppCompatActivity): View {
        Backend.idleUntil { host.supportFragmentManager.fragments.lastOrNull()?.view != null }
        return host.supportFragmentManager.fragments.last().requireView()
    }

    private fun tap(host: AppCompatActivity, id: Int) {
        val button = page(host).findViewById<View>(id)
        // Next buttons stay disabled until the page accepts the answer, so the tap waits for that.
        // The looper is then idled so the following page is in place.
        Backend.idleUntil { button.isEnabled }
        button.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun radio(host: AppCompatActivity, group: Int, choice: Int, next: Int) {
        page(host).findViewById<RadioGroup>(group).getChildAt(choice).performClick()
        tap(host, next)
    }

    /** Picks answer [choice] in the answer list the page opens. */
    private fun choose(host: AppCompatActivity, open: Int, choice: Int, next: Int) {
        // The open button starts AnswersListActivity for a result. The test builds that activity
        // from the recorded intent, clicks the row, and hands the picker's result intent back to
        // the host as RESULT_OK.
        tap(host, open)
        val asked = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AnswersListActivity::class.java, asked.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.answersList)
        list.performItemClick(null, choice, choice.toLong())
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        tap(host, next)
    }

    private fun type(host: AppCompatActivity, vararg fields: Pair<Int, String>) =
        fields.forEach { page(host).findViewById<EditText>(it.first).setText(it.second) }

    /**
     * Fills every answer directly on the shared ProfileJson and skips the screens. Indexes are
     * positions in each question's answer list, and the tests below set -1 where an answer is
     * missing.
     */
    private fun fill(): ProfileJson = RaltetiaClient.getProfileJson().apply {
            gender = "f"; birthDate = java.util.Date(0); ageIndex = 2; educationIndex = 1; employmentIndex = 0; maritalIndex = 0
            checkboxes[0] = true; incomeIndex = 1; householdIndex = 1; childrenIndex = 2; raceIndex = 0; occupationIndex = 0
            targetFlags[0] = 0; address1 = "Jl. Merdeka 1"; city = "Bandung"; zip = "40111"; countryIndex = 0
            firstName = "Sari"; lastName = "Dewi"; email = "$user@mail.example"
        }

    /**
     * Sends the filled profile as user type 4 and waits until the server accepts it. It then
     * clears the local JSON, so later screens cannot lean on answers still held in memory.
     */
    private fun createProfile() {
        fill()
        var done = false
        RaltetiaClient.userId = user
        RaltetiaClient.userType = "4"
        RaltetiaClient.getInstance().createUserProfile(org.robolectric.RuntimeEnvironment.getApplication(), "1001", "2002", user,
            object : callbacks.AnswerCallback {
                override fun onSuccess(statusCode: Int, data: Any?) { done = true }
                // A refusal throws inside the callback, which fails the test with the server's
                // data in the message.
                override fun onFailure(statusCode: Int, data: Any?) = throw AssertionError("profile refused: $data")
            })
        Backend.idleUntil { done }
        RaltetiaClient.resetProfileJson()
    }

    /** What a browser does with a survey's link: opens it, and with complete=1 finishes it. */
    private fun visit(url: String) = (URL(url).openConnection() as HttpsURLConnection).run { responseCode.also { disconnect() } }

    @Test
    fun aNewMemberAnswersTheProfileQuestionsWhichAreSentThenVerifiesTheEmail() {
        val host = sdk()
        Backend.idleUntil { page(host).findViewById<View>(R.id.introStart) != null }
        tap(host, R.id.introStart)
        tap(host, R.id.continueButton)
        page(host).findViewById<View>(R.id.femaleButton).performClick()
        tap(host, R.id.genderNextButton)
        page(host).findViewById<View>(R.id.birthdateDateButton).performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month in updateDate counts from zero, so 4 is sent as month 05 in the dob checked
        // below.
        date.updateDate(1995, 4, 17)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tap(host, R.id.birthdateNextButton)
        // Each step answers one question and taps its next button. The positions chosen here are
        // what the answers JSON is checked against further down.
        radio(host, R.id.radioGroup, 2, R.id.radioNextButton)
        choose(host, R.id.questionChoose, 3, R.id.questionNext)
        choose(host, R.id.listAnswerButton, 0, R.id.listNextButton)
        radio(host, R.id.radioAnswerGroup, 1, R.id.radioNextButton)
        // Two options are ticked on this page, so this checkbox answer must carry both values.
        page(host).findViewById<View>(R.id.optionOne).performClick()
        page(host).findViewById<View>(R.id.optionSix).performClick()
        tap(host, R.id.checkboxNextButton)
        choose(host, R.id.listChoiceChoose, 2, R.id.listChoiceNext)
        radio(host, R.id.radioChoiceGroup, 3, R.id.radioChoiceNext)
        choose(host, R.id.dateAnswerButton, 2, R.id.dateNextButton)
        choose(host, R.id.detailChoiceChoose, 0, R.id.detailChoiceNext)
        choose(host, R.id.secondListAnswerButton, 4, R.id.secondListNextButton)
        page(host).findViewById<View>(R.id.multiChoiceFirstOption).performClick()
        tap(host, R.id.multiChoiceNext)
        type(host, R.id.firstNameInput to "Sari", R.id.lastNameInput to "Dewi", R.id.addressInput to "Jl. Merdeka 1",
            R.id.cityInput to "Bandung", R.id.zipCodeInput to "40111")
        tap(host, R.id.contactNextButton)
        // The country is typed in words, but the sent JSON must hold it as the two-letter value
        // checked below.
        type(host, R.id.autocompleteInput to "Indonesia")
        tap(host, R.id.autocompleteNext)
        tap(host, R.id.nameNextButton)
        type(host, R.id.emailField to "$user@mail.example")
        tap(host, R.id.emailNextButton)

        // Waits until the verification page is the last fragment and attached, so the masked
        // address has been drawn.
        Backend.idleUntil { host.supportFragmentManager.fragments.lastOrNull() is EmailVerificationFragment && page(host).isAttachedToWindow }
        // Half of the e-mail's name is masked.
        assertEquals(user.take(user.length / 2) + "*".repeat(user.length - user.length / 2) + "@mail.example",
            page(host).findViewById<TextView>(R.id.email_text).text.toString())
        // toJson builds the body from the shared ProfileJson, so it reflects every answer given on
        // the screens above.
        val sent = RaltetiaClient.getProfileJson().toJson(host)
        assertEquals(listOf("f", "1995-05-17", "ID", "Jl. Merdeka 1", "40111"), listOf("gender", "dob", "country", "address1", "zip").map { sent.getString(it) })
        val answers = sent.getJSONObject("answers")
        // Age 25 to 34, a bachelor's degree, two interests, no children, technology.
        assertEquals(listOf("[3]", "[14]", "[41,46]", "[73]", "[95]"), listOf("1", "9", "8", "3", "6").map { answers.getJSONArray(it).toString() })
        assertEquals("[\"10\"]", sent.getJSONArray("target_system_selected").toString())

        // Resending the verification e-mail must end in an AlertDialog whose message reports
        // success.
        tap(host, R.id.resend_email_button)
        Backend.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.contains("sent successfully"))
    }

    /** Goes from the intro to the gender page. */
    private fun toGender(host: AppCompatActivity) {
        Backend.idleUntil { page(host).findViewById<View>(R.id.introStart) != null }
        tap(host, R.id.introStart)
        tap(host, R.id.continueButton)
    }

    @Test
    fun aSecondMemberStartsWithAnEmptyQuestionnaire() {
        val first = sdk()
        toGender(first)
        page(first).findViewById<View>(R.id.femaleButton).performClick()
        // A second member opens the SDK while the first is part way through. The answers shared in
        // RaltetiaClient must be cleared, so the gender page comes up unchecked, with next
        // disabled and no gender stored.
        val second = sdk("member-" + UUID.randomUUID())
        toGender(second)
        assertFalse(page(second).findViewById<RadioButton>(R.id.femaleButton).isChecked)
        assertFalse(page(second).findViewById<View>(R.id.genderNextButton).isEnabled)
        assertNull(RaltetiaClient.getProfileJson().gender)
    }

    @Test
    fun afterReCreationNextGoesOnToTheFollowingQuestion() {
        val sdk = start(user)
        Backend.idleUntil { page(sdk.get()).findViewById<View>(R.id.introStart) != null }
        tap(sdk.get(), R.id.introStart)
        // The activity is rebuilt on the continue page, and continue must still lead to the gender
        // page, so the question position survives re-creation.
        sdk.recreate()
        tap(sdk.get(), R.id.continueButton)
        Backend.idleUntil { page(sdk.get()).findViewById<View>(R.id.genderNextButton) != null }
    }

    @Test
    fun aRefusedProfileShowsWhyAndLetsTheMemberGoBack() {
        val host = sdk()
        // A first name with a digit in it, so the submit page must show the complaint about the
        // profile.
        fill().firstName = "B4di"
        Backend.idleUntil { page(host).findViewById<View>(R.id.introStart) != null }
        // Index 19 is the submit page, reached directly without going through the questions before
        // it.
        host.navigateToQuestion(19)
        val message = page(host).findViewById<TextView>(R.id.submitMessage)
        Backend.idleUntil { message.visibility == View.VISIBLE }
        assertTrue(message.text.toString(), message.text.contains("problem with the profile information"))
        // After a refusal the action button reads goBack and returns to the e-mail page, so the
        // member can correct the details.
        page(host).findViewById<TextView>(R.id.submitActionButton).also { assertEquals(host.getString(R.string.goBack), it.text) }.performClick()
        Backend.idleUntil { page(host).findViewById<View>(R.id.emailField) != null }
    }

    @Test
    fun anUnansweredOccupationKeepsTheOtherAnswersButAnIncompleteProfileIsNotSent() {
        val host = sdk()
        // With only the occupation missing, toJson still builds, and the other answers such as key
        // 1 are kept.
        fill().occupationIndex = -1
        assertEquals("[3]", RaltetiaClient.getProfileJson().toJson(host).getJSONObject("answers").getJSONArray("1").toString())
        // With the age missing as well the profile is incomplete, so submitting shows submitFailed
        // and nothing is sent.
        fill().ageIndex = -1
        Backend.idleUntil { page(host).findViewById<View>(R.id.introStart) != null }
        host.navigateToQuestion(19)
        val message = page(host).findViewById<TextView>(R.id.submitMessage)
        Backend.idleUntil { message.visibility == View.VISIBLE }
        assertEquals(host.getString(R.string.submitFailed), message.text.toString())
    }

    @Test
    fun aRestoredChildrenAnswerThatNeedsADateKeepsNextOff() {
        val host = sdk()
        Backend.idleUntil { page(host).findViewById<View>(R.id.introStart) != null }
        // Children answer 0 is set before index 11 opens. On that page this answer needs a date,
        // none is given, so next must stay disabled.
        RaltetiaClient.getProfileJson().childrenIndex = 0
        host.navigateToQuestion(11)
        Backend.idleUntil { page(host).findViewById<View>(R.id.dateNextButton) != null }
        assertFalse(page(host).findViewById<View>(R.id.dateNextButton).isEnabled)
    }

    @Test
    fun surveysAreListedOpenedAndTheirCreditAnnounced() {
        // A profile is created first, because the survey list is shown only once the profile is
        // filled in.
        createProfile()
        val host = sdk()
        val grid = page(host).findViewById<GridView>(R.id.survey_grid)
        Backend.idleUntil { grid.adapter.count == 3 }
        val card = grid.adapter.getView(0, null, grid) as SurveyView
        card.e.performClick()
        val opened = shadowOf(host).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, opened.intent.action)
        // visit() completes the survey as a browser would. The return comes back as
        // RESULT_CANCELED, and the host must still drop the finished survey from the grid and
        // toast its name and currency.
        assertEquals(200, visit(opened.intent.dataString + "&complete=1"))
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_CANCELED, null)
        Backend.idleUntil { ShadowToast.getTextOfLatestToast() != null && grid.adapter.count == 2 }
        assertEquals("Kebiasaan Belanja Online has been completed with currency 120", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withEverySurveyTakenTheListSaysSo() {
        createProfile()
        // All three surveys are completed for this member before the SDK opens, so the grid must
        // be empty and show the no-surveys text.
        listOf("101", "102", "103").forEach { visit("https://raltetia.example/raltetia/survey/$it?subid=$user&complete=1") }
        val host = sdk()
        val none = page(host).findViewById<View>(R.id.no_surveys_text)
        Backend.idleUntil { none.visibility == View.VISIBLE }
    }

    @Test
    fun theHistoryListsCreditsAndOpenOffersAndReportsAMissingCredit() {
        // One survey is completed and one is only opened, so the history holds a credit row
        // followed by an open-offer row.
        visit("https://raltetia.example/raltetia/survey/101?subid=$user&complete=1")
        visit("https://raltetia.example/raltetia/survey/102?subid=$user")
        val activity = host(HistoryFragment.newInstance())
        val list = activity.findViewById<ListView>(R.id.historyList)
        Backend.idleUntil { list.adapter?.count == 2 }
        val credited = list.adapter.getView(0, null, list) as TransactionView
        assertEquals("+120", credited.findViewById<TextView>(R.id.transactionCredit).text)
        val open = list.adapter.getView(1, null, list) as OpenOfferView
        // After the click the ticket form must be visible and titled with the open offer's name.
        open.h.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ticketFormContainer).visibility)
        assertEquals("Game Favorit Kamu", activity.findViewById<TextView>(R.id.transactionTitle).text)
        activity.findViewById<EditText>(R.id.nameEditText).setText("Sari")
        activity.findViewById<EditText>(R.id.emailEditText).setText("sari@mail.example")
        // Only the name and e-mail are typed, and the offer's details come from the row, yet the
        // ticket must be accepted with the noticeSubmitted message.
        activity.findViewById<View>(R.id.submitTicketButton).performClick()
        Backend.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(activity.getString(R.string.noticeSubmitted), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
    }

    @Test
    fun theSupportFormSendsATicketAndClears() {
        val activity = host(SurveyFormFragment.newInstance())
        // Selection 2 picks a category. The looper is idled so the spinner's listener runs before
        // the fields are filled.
        activity.findViewById<android.widget.Spinner>(R.id.category_spinner).setSelection(2)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.name_input).setText("Sari")
        activity.findViewById<EditText>(R.id.email_input).setText("sari@mail.example")
        activity.findViewById<EditText>(R.id.phone_input).setText("The app closes when I open a survey")
        activity.findViewById<View>(R.id.submit_button).performClick()
        Backend.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(activity.getString(R.string.submit_success_title), ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        // After a successful send the form clears its fields, as the empty name shows.
        assertEquals("", activity.findViewById<EditText>(R.id.name_input).text.toString())
    }

    @Test
    fun aTicketAnsweredAfterItsScreenIsLeftChangesNothing() {
        // An opened but unfinished survey gives the history one open-offer row to file a ticket
        // against.
        visit("https://raltetia.example/raltetia/survey/102?subid=$user")
        val history = HistoryFragment.newInstance()
        val activity = host(history)
        val list = activity.findViewById<ListView>(R.id.historyList)
        Backend.idleUntil { list.adapter?.count == 1 }
        (list.adapter.getView(0, null, list) as OpenOfferView).h.performClick()
        activity.findViewById<EditText>(R.id.nameEditText).setText("Sari")
        activity.findViewById<EditText>(R.id.emailEditText).setText("sari@mail.example")
        activity.findViewById<View>(R.id.submitTicketButton).performClick()
        // The history is replaced right after its ticket is sent, and the form is removed right
        // after its own send, so both replies reach screens that are gone.
        val form = SurveyFormFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, form).commitNow()
        activity.findViewById<android.widget.Spinner>(R.id.category_spinner).setSelection(2)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        type(activity, R.id.name_input to "Sari", R.id.email_input to "sari@mail.example", R.id.phone_input to "Koin belum masuk")
        activity.findViewById<View>(R.id.submit_button).performClick()
        activity.supportFragmentManager.beginTransaction().remove(form).commitNow()
        // Both replies arrive while neither screen is there.
        val end = System.currentTimeMillis() + 1500
        Backend.idleUntil { System.currentTimeMillis() > end }
        // No dialog may appear, because a reply must show nothing once its screen has left.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theFaqOpensAnAnswer() {
        val activity = host(FaqFragment.newInstance())
        val list = activity.findViewById<ListView>(R.id.faqList)
        assertEquals(4, list.adapter.count)
        val row = list.adapter.getView(2, null, list) as FAQView
        assertEquals(View.GONE, row.findViewById<View>(R.id.faqAnswer).visibility)
        // The click goes through the list's item listener with the row view itself, so the row
        // that expands is the same one checked next.
        list.onItemClickListener.onItemClick(list, row, 2, 2)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.faqAnswer).visibility)
    }
}
