package survey;

/**
 * The host of the survey list: the user has no surveys until the profile is filled in.
 */
public interface SurveyListListener {
    /**
     * Called in place of a list; the host decides what to show instead.
     */
    void onSurveysUnavailable();
}
