/*
 * Wraps the view tree of the second history layout in a holder with typed fields for its list,
 * empty-state block and close icon. The inflate overloads build the tree from the layout resource
 * and always finish in bind. Bind checks each required child in turn and, once all are found,
 * calls the private constructor with them. The first absent ID is turned into a
 * NullPointerException message. Fields are final, so one instance stays tied to the one tree it
 * was built from.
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

public final class ActivityHistorykoinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView settingsClose;

  private ActivityHistorykoinBinding(@NonNull LinearLayout rootView,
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
  public static ActivityHistorykoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root is returned detached and
    // carries no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorykoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment, if requested, happens on the next lines. A
    // true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_historykoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation of required children happens only in bind, so both inflate paths share the same
    // failure behaviour.
    return bind(root);
  }

  @NonNull
  public static ActivityHistorykoinBinding bind(@NonNull View rootView) {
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

      return new ActivityHistorykoinBinding((LinearLayout) rootView, giftRecyclerView, noDataLayout,
          settingsClose);
    }
    // id still holds the last ID tried, which is the one that came back null. Its resource name is
    // resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
