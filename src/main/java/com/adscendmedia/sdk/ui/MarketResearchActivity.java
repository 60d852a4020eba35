/*
 * Sets RaltetiaClient's static keys and user from the launching Intent, then swaps fragments
 * inside one FrameLayout: either the survey list (page -1) or a single profile page chosen by
 * index. The page field records what is shown and is saved across recreation. showNext and
 * showPrevious act only when the calling page matches it, so callbacks from a fragment that has
 * already been replaced are ignored. After the last page, showNext returns to the surveys. Back
 * steps one page back, goes from page 20 to the surveys, and otherwise closes the screen.
 */
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.offers.AutocompleteAnswerFragment;
import app.offers.BirthdateFragment;
import app.offers.CheckboxQuestionFragment;
import app.offers.ContactInfoFragment;
import app.offers.ContinueFragment;
import app.offers.EmailFragment;
import app.offers.EmailVerificationFragment;
import app.offers.GenderFragment;
import app.offers.IntroFragment;
import app.offers.ListAnswerFragment;
import app.offers.ListAnswerNoNextFragment;
import app.offers.MultiChoiceFragment;
import app.offers.NameFragment;
import app.offers.QuestionFragment;
import app.offers.RadioAnswerFragment;
import app.offers.RadioChoiceFragment;
import app.offers.RadioQuestionFragment;
import app.offers.SingleChoiceDetailFragment;
import app.offers.SingleChoiceListFragment;
import app.offers.SubmitAnswersFragment;
import app.offers.SurveyListFragment;
import app.offers.SurveyQuestionFragment;
import app.raltetia.RaltetiaClient;

import com.selrolix.thankyougettopup.R;

import java.util.ArrayList;
import java.util.Arrays;

import listeners.QuestionInteractionListener;
import survey.SurveyListListener;

/**
 * The survey SDK's screen: the user's surveys, or, while the user has no profile, the profile
 * questions (pages 0 to 20: intro, gender, birth date, ten profile questions, devices, address,
 * country, name, e-mail, sending, e-mail check), then the surveys again.
 */
public class MarketResearchActivity extends AppCompatActivity implements QuestionInteractionListener, SurveyListListener {
    private static final String PUBLISHER_ID = "publisher_id";
    private static final String PROFILE_ID = "profile_id";
    private static final String SUB_ID = "sub_id";
    /**
     * This extra is read in showSurveys, but getIntentForMarketResearch does not set it; when it
     * is absent, getStringExtra passes null to setLaunchMode.
     */
    private static final String LAUNCH_MODE = "launch_mode";
    /**
     * The index of the last profile page; the array in showPage holds 21 pages, numbered 0 to 20.
     */
    private static final int LAST_PAGE = 20;
    private FrameLayout container;
    /**
     * -1 stands for the survey list, and 0 to 20 for the profile page on show.
     */
    private int page = -1;

    /** The SDK for one user (subId) of a publisher's profile. */
    public static Intent getIntentForMarketResearch(Activity activity, String publisherId, String profileId, String subId) {
        return new Intent(activity, MarketResearchActivity.class)
                .putExtra(PUBLISHER_ID, publisherId).putExtra(PROFILE_ID, profileId).putExtra(SUB_ID, subId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is built in code but given a fixed id, so fragment transactions, and
        // fragments restored after recreation, find it by that id.
        container = new FrameLayout(this);
        container.setId(R.id.market_research_container);
        setContentView(container);
        RaltetiaClient.appKey = getIntent().getStringExtra(PUBLISHER_ID);
        RaltetiaClient.clientName = getIntent().getStringExtra(PROFILE_ID);
        // The client secret takes the same value as the profile id.
        RaltetiaClient.clientSecret = RaltetiaClient.clientName;
        // This comparison must run before userId is overwritten below; Objects.equals also handles
        // a null on either side.
        if (!java.util.Objects.equals(RaltetiaClient.userId, getIntent().getStringExtra(SUB_ID))) {
            // Another member: the profile answers start empty.
            RaltetiaClient.resetProfileJson();
        }
        RaltetiaClient.userId = getIntent().getStringExtra(SUB_ID);
        RaltetiaClient.userType = "4";
        // After recreation the FragmentManager restores the fragment that was shown, so only page
        // is read back; calling showSurveys here would replace the restored page.
        if (savedInstanceState == null) {
            showSurveys();
        } else {
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that the showNext and showPrevious checks still match the restored fragment.
        outState.putInt("page", page);
    }

    private void showSurveys() {
        page = -1;
        SurveyListFragment surveys = new SurveyListFragment();
        surveys.setLaunchMode(getIntent().getStringExtra(LAUNCH_MODE));
        getSupportFragmentManager().beginTransaction().replace(container.getId(), surveys).commit();
    }

    private void showPage(int index) {
        // All 21 pages are constructed on each call, but only pages[index] is used; an index
        // outside 0 to 20 throws ArrayIndexOutOfBoundsException.
        Fragment[] pages = {new IntroFragment(), new ContinueFragment(), new GenderFragment(), new BirthdateFragment(),
            new RadioQuestionFragment(), new QuestionFragment(), new ListAnswerFragment(), new RadioAnswerFragment(),
            new CheckboxQuestionFragment(), new SingleChoiceListFragment(), new RadioChoiceFragment(),
            new SurveyQuestionFragment(), new SingleChoiceDetailFragment(), new ListAnswerNoNextFragment(),
            new MultiChoiceFragment(), new ContactInfoFragment(), new AutocompleteAnswerFragment(), new NameFragment(),
            new EmailFragment(), new SubmitAnswersFragment(), new EmailVerificationFragment()};
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        // Every page receives the same profile_questions array along with its own index.
        arguments.putStringArrayList("questions_list", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.profile_questions))));
        pages[index].setArguments(arguments);
        // page is updated before the commit, so callbacks from the new fragment already match it.
        page = index;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), pages[index]).commit();
    }

    /** Launch mode "1": straight to the profile questions, without loading the surveys. */
    public void Y() {
        showPage(0);
    }

    @Override
    public void onSurveysUnavailable() {
        // When the survey list reports that no surveys are available, the profile questions start
        // from the intro page.
        showPage(0);
    }

    @Override
    public void showNext(int questionIndex) {
        // Returns when the activity is finishing, when its state is already saved (a commit then
        // would throw IllegalStateException), or when the caller is not the current page. For
        // example, two quick showNext(3) calls: the first shows page 4, and the second sees page 4
        // and returns.
        if (isFinishing() || getSupportFragmentManager().isStateSaved() || questionIndex != page) {
            return;
        }
        // From page 20 the flow returns to the survey list, which also resets page to -1.
        if (questionIndex >= LAST_PAGE) {
            showSurveys();
        } else {
            showPage(questionIndex + 1);
        }
    }

    @Override
    public void showPrevious(int questionIndex) {
        // Page 0 has no previous page, and a stale index is ignored.
        if (questionIndex > 0 && questionIndex == page) {
            showPage(questionIndex - 1);
        }
    }

    @Override
    public void navigateToQuestion(int questionIndex) {
        // This skips the current-page check and jumps to any index; an index outside 0 to 20
        // throws.
        showPage(questionIndex);
    }

    @Override
    public void onBackPressed() {
        // Back on the last page works like going forward: showNext(20) returns to the surveys.
        if (page == LAST_PAGE) {
            showNext(LAST_PAGE);
        } else if (page > 0) {
            showPrevious(page);
        } else {
            // Reached on the survey list (page -1) or on page 0, where back closes the activity.
            super.onBackPressed();
        }
    }
}
