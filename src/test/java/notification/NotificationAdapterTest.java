/*
 * Robolectric tests of NotificationAdapter's row binding. Each test builds an adapter over
 * Notification records, creates and binds a holder for one position, and reads the row's TextViews
 * and background. They check that order notifications get fixed title and status texts while other
 * types keep their stored message. They also check that dates are rewritten when they parse, and
 * that the last field picks the unread or read background.
 */
package notification;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.selrolix.thankyougettopup.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private NotificationAdapter.NotificationViewHolder bind(NotificationAdapter adapter, int position) {
        // A bare FrameLayout serves as the parent, and view type 0 is passed.
        NotificationAdapter.NotificationViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowMapsOrderStatusReformatsDateAndMarksUnread() {
        NotificationAdapter adapter = new NotificationAdapter(Arrays.asList(
                new Notification("1", "uid", "Order", "Proses", "2024-03-05 14:07:9", "0"),
                new Notification("2", "uid", "Promo", "Koin bonus", "2024-12-31 08:00:00", "1")));
        // An Order row maps its status to a string resource. Its year-month-day date, even with a
        // one-digit seconds field, is parsed and shown as day-month-year, hour:minute. A last
        // field of 0 gives the green background.
        NotificationAdapter.NotificationViewHolder order = bind(adapter, 0);
        assertEquals(context.getString(R.string.notifpesanan), text(order, R.id.texttitle));
        assertEquals(context.getString(R.string.pesananproses), text(order, R.id.textmessage));
        assertEquals("05-03-2024, 14:07", text(order, R.id.textdate));
        assertEquals(context.getColor(R.color.green_1),
                ((ColorDrawable) order.itemView.getBackground()).getColor());

        // A type other than Order gets the generic title and its stored message, and a last field
        // of 1 gives a white background.
        NotificationAdapter.NotificationViewHolder other = bind(adapter, 1);
        assertEquals("Notification", text(other, R.id.texttitle));
        assertEquals("Koin bonus", text(other, R.id.textmessage));
        assertEquals(context.getColor(R.color.white),
                ((ColorDrawable) other.itemView.getBackground()).getColor());
    }

    @Test
    public void everyOrderStatusHasItsText() {
        String[] statuses = {"Request", "Berhasil", "Batalkan"};
        int[] texts = {R.string.pesananrequest, R.string.pesananberhasil, R.string.pesananbatal};
        // Each status is bound in its own one-row adapter and must show its own string resource.
        for (int i = 0; i < statuses.length; i++) {
            NotificationAdapter adapter = new NotificationAdapter(Arrays.asList(
                    new Notification("1", "uid", "Order", statuses[i], "2024-03-05 14:07:09", "1")));
            assertEquals(context.getString(texts[i]), text(bind(adapter, 0), R.id.textmessage));
        }
    }

    @Test
    public void aDateInAnotherFormatIsShownAsStored() {
        // A date that does not parse in the expected form is shown unchanged.
        NotificationAdapter adapter = new NotificationAdapter(Arrays.asList(
                new Notification("1", "uid", "Order", "Berhasil", "05/03/2024 14:07", "1")));
        assertEquals("05/03/2024 14:07", text(bind(adapter, 0), R.id.textdate));
    }

    private static String text(NotificationAdapter.NotificationViewHolder holder, int id) {
        return ((android.widget.TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
