package util;

import java.util.ArrayList;
import java.util.Map;

/**
 * The surveys completed since the last look: one map per survey, its name to its currency.
 */
public interface SurveyCallback {
    void onSuccess(ArrayList<Map<String, String>> response);

    /**
     * Gets only the failure's payload, without its status code.
     */
    void onFailure(Object response);
}
