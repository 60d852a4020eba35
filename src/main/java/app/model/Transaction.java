/*
 * Gson-mapped transaction record whose fields bind to snake_case JSON keys; it implements
 * Serializable. Three getters read the currency adjustment, description and offer name, and the
 * other fields are read directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {
    @SerializedName("currency_adjustment")
    public String currencyAdjustment;
    @SerializedName("description")
    public String description;
    /**
     * hours, notification and minSdk are ints, so a key absent from the JSON leaves them at 0.
     */
    @SerializedName("hours")
    public int hours;
    @SerializedName("offer_name")
    public String offerName;
    @SerializedName("notification")
    public int notification;
    @SerializedName("offer_id")
    public String offerId;
    @SerializedName("click_id")
    public String clickId;
    @SerializedName("transaction_id")
    public String transactionId;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("min_sdk")
    public int minSdk;

    public String getCurrencyAdjustment() {
        return currencyAdjustment;
    }

    public String getDescription() {
        return description;
    }

    public String getOfferName() {
        return offerName;
    }
}
