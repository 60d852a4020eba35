/*
 * Wraps the view tree of the bukatutupoffer_dialog layout and gives callers typed fields for its
 * continue button and the teksnointernet text view. inflate builds the tree from the layout and
 * then calls bind. bind checks both ids in order and throws, with the first absent id, rather than
 * return a partial binding. The root must be a LinearLayout.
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

public final class OfferToggleDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView teksnointernet;

  private OfferToggleDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueBtn, @NonNull TextView teksnointernet) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.teksnointernet = teksnointernet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferToggleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. Attaching happens just below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bukatutupoffer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferToggleDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // This is reached only if continue_btn was found, so a failure here always reports
      // teksnointernet.
      id = R.id.teksnointernet;
      TextView teksnointernet = ViewBindings.findChildViewById(rootView, id);
      if (teksnointernet == null) {
        break missingId;
      }

      return new OfferToggleDialogBinding((LinearLayout) rootView, continueBtn, teksnointernet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
