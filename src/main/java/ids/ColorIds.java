package ids;

import com.selrolix.thankyougettopup.R;

/**
 * The survey SDK's colours, as R holds them.
 */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int errorColor = R.color.errorColor;
    public static final int hint = R.color.hint;
    public static final int unansweredText = R.color.unansweredText;
    public static final int unselectedText = R.color.unselectedText;
}
