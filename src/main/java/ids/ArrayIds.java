package ids;

import com.selrolix.thankyougettopup.R;

/**
 * The survey SDK's arrays (answers, the values sent for them, countries, FAQ), as R holds them.
 */
public final class ArrayIds {
    private ArrayIds() {
    }

    public static final int ageValues = R.array.ageValues;
    public static final int autocompleteAnswers = R.array.autocompleteAnswers;
    public static final int checkboxOptions = R.array.checkboxOptions;
    public static final int countries = R.array.countries;
    public static final int dateQuestionAnswers = R.array.dateQuestionAnswers;
    public static final int detailChoiceAnswers = R.array.detailChoiceAnswers;
    public static final int educationValues = R.array.educationValues;
    public static final int employmentValues = R.array.employmentValues;
    public static final int faqAnswers = R.array.faqAnswers;
    public static final int faqQuestions = R.array.faqQuestions;
    public static final int householdValues = R.array.householdValues;
    public static final int incomeValues = R.array.incomeValues;
    public static final int interestValues = R.array.interestValues;
    public static final int listAnswerOptions = R.array.listAnswerOptions;
    public static final int listChoiceAnswers = R.array.listChoiceAnswers;
    public static final int maritalValues = R.array.maritalValues;
    public static final int multiChoiceAnswers = R.array.multiChoiceAnswers;
    public static final int occupationValues = R.array.occupationValues;
    public static final int parentalValues = R.array.parentalValues;
    public static final int questionAnswers = R.array.questionAnswers;
    public static final int raceValues = R.array.raceValues;
    public static final int radioAnswerOptions = R.array.radioAnswerOptions;
    public static final int radioChoiceAnswers = R.array.radioChoiceAnswers;
    public static final int radioOptions = R.array.radioOptions;
    public static final int secondListAnswerOptions = R.array.secondListAnswerOptions;
    public static final int survey_categories = R.array.survey_categories;
    public static final int targetSystemValues = R.array.targetSystemValues;
}
