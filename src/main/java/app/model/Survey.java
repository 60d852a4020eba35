/*
 * Gson-mapped survey implementing OfferItem, binding currency_count and click_url to camelCase
 * fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Survey implements OfferItem {
    public String title;
    public String subtitle;
    @SerializedName("currency_count")
    public String currencyCount;
    @SerializedName("click_url")
    public String clickUrl;
}
