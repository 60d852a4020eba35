package ids;

import com.selrolix.thankyougettopup.R;

/**
 * The survey SDK's styles, as R holds them.
 */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int datePickerTheme = R.style.datePickerTheme;
    public static final int date_picker_theme = R.style.datePickerTheme;
}
