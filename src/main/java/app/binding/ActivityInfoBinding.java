/*
 * Binds the info layout, which has a single required child, a close icon, under a LinearLayout
 * root. Inflate builds the tree from the layout resource and hands the root to bind. Bind either
 * returns a holder with both references or throws, naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.selrolix.thankyougettopup.R;

public final class ActivityInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingsClose;

  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView settingsClose) {
    this.rootView = rootView;
    this.settingsClose = settingsClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below rather than by the inflater. attachToParent true with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, its ID is reported.
    int id;
    missingId: {
      id = R.id.settings_close;
      ImageView settingsClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      // Reached only when the single lookup succeeded, so the constructor never receives null.
      return new ActivityInfoBinding((LinearLayout) rootView, settingsClose);
    }
    // With one lookup, the only ID this can name is settings_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
