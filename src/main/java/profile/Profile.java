package profile;

import com.google.gson.annotations.SerializedName;

/**
 * A publisher profile's settings: its currency's name and whether it shows, whether profile
 * surveys are on, and its brand colours.
 */
public class Profile {
    public String name;
    public boolean visible;
    public boolean profileSurveys;
    public BrandColors brandColors;

    public static class BrandColors {
        /**
         * Gson matches the other fields by their Java names; only these two use snake_case keys.
         */
        @SerializedName("primary_color")
        public String primaryColor;
        @SerializedName("pressed_color")
        public String pressedColor;
    }
}
