package app.model;

/**
 * Something the offerwall lists: an offer or a survey.
 */
public interface OfferItem {
}
