/*
 * Tests the Toasts helpers against the custom toast layout. A success toast shows its text in
 * ToastColors.textColor with its icon visible, and a toast without an icon hides that icon. Asking
 * for a custom-icon toast with a null icon and the last flag true must throw
 * IllegalArgumentException.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.selrolix.thankyougettopup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToastsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void successToastShowsItsTextAndIconInTheToastLayout() {
        Toast toast = Toasts.showSuccess(context, R.string.notifpesanan, Toast.LENGTH_SHORT);
        // Views are found through ToastIds, so the test follows whatever ids the toast layout
        // uses.
        TextView text = toast.getView().findViewById(ToastIds.messageView);
        assertEquals(context.getString(R.string.notifpesanan), text.getText().toString());
        assertEquals(context.getColor(ToastColors.textColor), text.getCurrentTextColor());
        assertEquals(View.VISIBLE, toast.getView().findViewById(ToastIds.iconView).getVisibility());
    }

    @Test
    public void toastWithoutIconHidesTheIconAndAnIconlessIconToastIsRefused() {
        Toast toast = Toasts.showNoIcon(context, R.string.notifpesanan, Toast.LENGTH_LONG);
        // GONE rather than INVISIBLE, so the hidden icon takes no room beside the text.
        assertEquals(View.GONE, toast.getView().findViewById(ToastIds.iconView).getVisibility());
        assertThrows(IllegalArgumentException.class,
                () -> Toasts.showCustomIcon(context, "x", Toast.LENGTH_SHORT, null, true));
    }
}
