/*
 * Asks RaltetiaClient for the member's completed offers and turns each Transaction, in list order,
 * into a one-entry map of its offer name to its currency adjustment, which goes to the
 * SurveyCallback. On failure only the data goes on and the status code is dropped.
 */
package survey;

import android.content.Context;

import app.model.Transaction;
import app.raltetia.RaltetiaClient;

import callbacks.AnswerCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import util.SurveyCallback;

/**
 * The surveys the user completed since the last look, as survey name to the currency it paid.
 */
public final class CompletedSurveys {
    private CompletedSurveys() {
    }

    public static void load(Context context, String publisherId, String profileId, String subId, SurveyCallback callback) {
        RaltetiaClient.getInstance().getCompletedOffers(context, publisherId, profileId, subId, new AnswerCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(int statusCode, Object data) {
                ArrayList<Map<String, String>> completed = new ArrayList<>();
                for (Transaction transaction : (List<Transaction>) data) {
                    // Each survey gets its own map, so two transactions with the same name stay
                    // two entries and neither overwrites the other.
                    completed.add(new java.util.HashMap<>(Collections.singletonMap(transaction.getOfferName(), transaction.getCurrencyAdjustment())));
                }
                callback.onSuccess(completed);
            }

            @Override
            public void onFailure(int statusCode, Object data) {
                callback.onFailure(data);
            }
        });
    }
}
