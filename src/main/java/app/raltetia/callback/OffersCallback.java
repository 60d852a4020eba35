package app.raltetia.callback;

import app.model.Offer;

import java.util.List;

/**
 * The offers a request returned (hidden ones left out) and how many the server sent.
 */
public interface OffersCallback {
    /**
     * totalOffers can be larger than offers.size(), since hidden offers are dropped.
     */
    void onSuccess(int statusCode, List<Offer> offers, int totalOffers);

    void onFailure(int statusCode, String message);
}
