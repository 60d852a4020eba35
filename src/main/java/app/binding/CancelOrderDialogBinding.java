/*
 * Wraps the view tree of the batalpesanan_dialog layout and gives callers typed fields for its
 * close button, continue button and text view. inflate builds the tree from the layout and passes
 * it to bind. bind requires all three children and otherwise throws with the first missing id; the
 * order of the checks decides which id is reported. The top view of the layout must be a
 * LinearLayout.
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

public final class CancelOrderDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton closeBtn;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView teksnointernet;

  private CancelOrderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton closeBtn, @NonNull AppCompatButton continueBtn,
      @NonNull TextView teksnointernet) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.continueBtn = continueBtn;
    this.teksnointernet = teksnointernet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. parent only supplies layout params, and attaching
    // happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.batalpesanan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.close_btn;
      AppCompatButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.teksnointernet;
      TextView teksnointernet = ViewBindings.findChildViewById(rootView, id);
      if (teksnointernet == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. It throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new CancelOrderDialogBinding((LinearLayout) rootView, closeBtn, continueBtn,
          teksnointernet);
    }
    // id still holds the last id that was tried. For example, a missing continue_btn gives
    // "Missing required view with ID: package:id/continue_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
