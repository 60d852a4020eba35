/*
 * Shows a list of Notification objects in a RecyclerView. onCreateViewHolder inflates one row
 * binding per holder, and onBindViewHolder hands the item at each position to that holder's bind,
 * which fills the row. bind picks the background from the status and the heading from the title,
 * reformats the stored date for display, and maps four known text codes to string resources,
 * showing any other text as it is. The adapter keeps no state besides the list it was given.
 */
package notification;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrolix.thankyougettopup.R;

import app.binding.NotifListBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * Holds the caller's list itself, so getItemCount and onBindViewHolder always read its current
     * contents.
     */
    private List<Notification> notifications;

    public NotificationAdapter(List<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, which places it itself.
        NotifListBinding binding = NotifListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder, int position) {
        holder.bind(notifications.get(position), position);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Keeps the inflated binding so a recycled row can be refilled without looking its views up
     * again.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final NotifListBinding binding;

        public NotificationViewHolder(NotifListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
        public final void bind(Notification notification, int position) {
            // Items with status "0" get the green background
            if (Objects.equals(notification.getStatus(), "0")) {
                // Both branches set a background because holders are reused; without the else, a
                // row that once showed a status-"0" item would stay green for later items.
                this.binding.getRoot().setBackgroundResource(R.color.green_1);
            } else {
                this.binding.getRoot().setBackgroundResource(R.color.white);
            }
            // As with the background, both branches set the title so a reused row never keeps the
            // previous item's heading.
            if (Objects.equals(notification.getTitle(),"Order")) {
                this.binding.textTitle.setText(this.binding.textTitle.getContext().getResources().getString(R.string.notifpesanan));
            } else {
                this.binding.textTitle.setText("Notification");
            }

            Date date;
            try {
                // Parsing uses the default locale and time zone. A date not matching this pattern
                // is shown as it is stored.
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:s").parse(notification.getDate());
            } catch (ParseException e) {
                date = null;
            }

            // Drops the seconds and reorders the fields to day, month, year; when parsing fails,
            // shownDate keeps the stored string.
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy, HH:mm");
            String shownDate = notification.getDate();
            if (date != null) {
                shownDate = displayFormat.format(date);
            }

            this.binding.textDate.setText(shownDate);
            // A switch on a String throws NullPointerException for a null value, so the text must
            // be non-null here; codes are matched exactly and case-sensitively.
            switch (notification.getText()) {
                case "Proses": {
                    this.binding.textMessage.setText( binding.textMessage.getResources().getString(R.string.pesananproses));
                } break;
                case "Request": {
                    this.binding.textMessage.setText( binding.textMessage.getResources().getString(R.string.pesananrequest));
                } break;
                case "Berhasil": {
                    this.binding.textMessage.setText(binding.textMessage.getResources().getString(R.string.pesananberhasil));
                } break;
                case "Batalkan": {
                    this.binding.textMessage.setText(binding.textMessage.getResources().getString(R.string.pesananbatal));
                } break;
                // Any text other than the four codes is shown unchanged, so free-form messages
                // still appear.
                default:
                    this.binding.textMessage.setText(notification.getText());
                    break;
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
