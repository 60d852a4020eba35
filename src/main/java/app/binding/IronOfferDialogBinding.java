/*
 * Wraps the ironoffer_dialog layout: an image view, a button and a text view, kept with the
 * LinearLayout root. inflate builds the tree, and bind finds the three views by ID in order,
 * returning the binding when all three exist and otherwise throwing a NullPointerException that
 * names the first missing ID.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class IronOfferDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatImageView under R.id.btn_cancel, not a button type; the layout must declare a view
   * of this class there, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView textNoInternet;

  private IronOfferDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatButton btnContinue,
      @NonNull TextView textNoInternet) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.textNoInternet = textNoInternet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IronOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ironoffer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IronOfferDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.teksnointernet;
      TextView textNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (textNoInternet == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type fails here even after all
      // three views were found.
      return new IronOfferDialogBinding((LinearLayout) rootView, btnCancel, btnContinue,
          textNoInternet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
