/*
 * Binds the two child views of the updateapp_dialog layout, rooted at a LinearLayout, through
 * bind, which inflate also calls. An absent child stops binding with a NullPointerException naming
 * its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class UpdateAppDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  /**
   * Filled from the id teksnointernet, whose spelling differs from the field name.
   */
  @NonNull
  public final TextView textNoInternet;

  private UpdateAppDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueBtn, @NonNull TextView textNoInternet) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.textNoInternet = textNoInternet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate in this class, so callers always pass a parent and an attach flag. The
   * inflater never attaches; the root is added by hand when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.updateapp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.teksnointernet;
      TextView textNoInternet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoInternet == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of another type fails with
      // ClassCastException rather than the missing-id error.
      return new UpdateAppDialogBinding((LinearLayout) rootView, continueBtn, textNoInternet);
    }
    // Names the failing id by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
