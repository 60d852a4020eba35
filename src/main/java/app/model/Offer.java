/*
 * Gson-mapped offer that implements OfferItem, with its snake_case JSON keys bound through
 * @SerializedName. The public fields are filled by parsing, and the getters only read them.
 * setWatch is the one method that changes state after parsing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Offer implements OfferItem{
    @SerializedName("offer_id")
    public String offerId;
    public String title;
    public String subtitle;
    @SerializedName("currency_count")
    public String currencyCount;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("click_url")
    public String clickUrl;
    @SerializedName("videoAssociatedOffer")
    public boolean videoAssociatedOffer;
    @SerializedName("is_watch")
    public boolean watch;
    @SerializedName("hidden")
    public boolean hidden;


    public String getCurrencyCount() {
        return currencyCount;
    }

    public String getOfferId() {
        return offerId;
    }

    /**
     * Always returns null, so callers must handle an offer with no Reward.
     */
    public Reward getReward() {
        return null;
    }

    public boolean isVideoAssociatedOffer() {
        return videoAssociatedOffer;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setWatch(boolean watch) {
        this.watch = watch;
    }
}
