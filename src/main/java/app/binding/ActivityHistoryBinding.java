/*
 * Holds typed references to the views of the history layout so callers can use them without their
 * own lookups. Instances come only from bind. Inflate turns the layout resource into a view tree
 * and passes its root to bind. Bind resolves three required children by ID and either builds the
 * holder or throws, naming the first ID it could not find. All fields are final and point into
 * that one tree, whose top view getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.selrolix.thankyougettopup.R;

public final class ActivityHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView settingsClose;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView giftRecyclerView, @NonNull LinearLayout noDataLayout,
      @NonNull ImageView settingsClose) {
    this.rootView = rootView;
    this.giftRecyclerView = giftRecyclerView;
    this.noDataLayout = noDataLayout;
    this.settingsClose = settingsClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and no attach, so the inflated root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given; the parent still
    // supplies the root's layout parameters. When asked, the root is then attached by hand.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so a layout missing a required child fails the same way
    // whichever entry point was used.
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.gift_recyclerView;
      RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      id = R.id.linenodata;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.settings_close;
      ImageView settingsClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((LinearLayout) rootView, giftRecyclerView, noDataLayout,
          settingsClose);
    }
    // getResourceName turns the numeric ID still held in id into its readable resource name for
    // the message. The exception is thrown for whichever child was absent, after the first one
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
