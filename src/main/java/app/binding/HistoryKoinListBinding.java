/*
 * Wraps the historykoin_list layout, with three text views held beside the LinearLayout root. Only
 * the three-argument inflate exists, so callers always pass a parent argument. bind then finds the
 * three views by ID in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class HistoryKoinListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textEvent;

  @NonNull
  public final TextView textAddition;

  @NonNull
  public final TextView textDate;

  private HistoryKoinListBinding(@NonNull LinearLayout rootView, @NonNull TextView textEvent,
      @NonNull TextView textAddition, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.textEvent = textEvent;
    this.textAddition = textAddition;
    this.textDate = textDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryKoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout parameters, while passing false leaves
    // attaching to the caller or to addView below; parent may be null, but not when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.historykoin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryKoinListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before each lookup so that the failure path can name the view that was
      // not found.
      id = R.id.textevent;
      TextView textEvent = ViewBindings.findChildViewById(rootView, id);
      if (textEvent == null) {
        break missingId;
      }

      id = R.id.textpenambahan;
      TextView textAddition = ViewBindings.findChildViewById(rootView, id);
      if (textAddition == null) {
        break missingId;
      }

      id = R.id.texttanggal;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      return new HistoryKoinListBinding((LinearLayout) rootView, textEvent, textAddition, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
