package ids;

import com.selrolix.thankyougettopup.R;

/**
 * The survey SDK's layouts, as R holds them.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int birthdateFragment = R.layout.birthdate_fragment;
    public static final int checkboxQuestionFragment = R.layout.checkbox_question_fragment;
    public static final int emailFragment = R.layout.email_fragment;
    public static final int faqItem = R.layout.faq_item;
    public static final int fragmentAutocomplete = R.layout.fragment_autocomplete;
    public static final int fragmentContactInfo = R.layout.fragment_contact_info;
    public static final int fragmentContinue = R.layout.fragment_continue;
    public static final int fragmentDateQuestion = R.layout.fragment_date_question;
    public static final int fragmentDetailChoice = R.layout.fragment_detail_choice;
    public static final int fragmentFaq = R.layout.fragment_faq;
    public static final int fragmentHistory = R.layout.fragment_history;
    public static final int fragmentIntro = R.layout.fragment_intro;
    public static final int fragmentListChoice = R.layout.fragment_list_choice;
    public static final int fragmentMultiChoice = R.layout.fragment_multi_choice;
    public static final int fragmentQuestion = R.layout.fragment_question;
    public static final int fragmentRadioChoice = R.layout.fragment_radio_choice;
    public static final int fragment_email_verification = R.layout.fragment_email_verification;
    public static final int fragment_survey_form = R.layout.fragment_survey_form;
    public static final int fragment_survey_list = R.layout.fragment_survey_list;
    public static final int genderFragment = R.layout.gender_fragment;
    public static final int itemOpenOffer = R.layout.item_open_offer;
    public static final int itemTransaction = R.layout.item_transaction;
    public static final int listAnswerFragment = R.layout.list_answer_fragment;
    public static final int nameFragment = R.layout.name_fragment;
    public static final int radioAnswerFragment = R.layout.radio_answer_fragment;
    public static final int radioQuestionFragment = R.layout.radio_question_fragment;
    public static final int secondListAnswerFragment = R.layout.second_list_answer_fragment;
    public static final int submitAnswersFragment = R.layout.submit_answers_fragment;
    public static final int survey_view = R.layout.survey_view;
}
