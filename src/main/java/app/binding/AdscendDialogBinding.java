/*
 * Wraps the view tree of the adscend_dialog layout and gives callers typed fields for its cancel
 * image, continue button and text view. inflate builds the tree from the layout and hands it to
 * bind. bind looks up each required child by id and creates the binding only when all three are
 * found; otherwise it throws and names the first id it could not find. Because the root is cast to
 * LinearLayout, the layout's top view must be a LinearLayout.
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

public final class AdscendDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView teksnointernet;

  private AdscendDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatButton continueBtn,
      @NonNull TextView teksnointernet) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.continueBtn = continueBtn;
    this.teksnointernet = teksnointernet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdscendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that parent. Passing false
    // keeps the inflater from attaching the view, so the addView below is the only place it gets
    // attached.
    View root = inflater.inflate(R.layout.adscend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdscendDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break jumps past the return while id still holds the view that was not found. For
    // example, if both btn_cancel and continue_btn are absent, the error names btn_cancel, because
    // it is checked first.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      return new AdscendDialogBinding((LinearLayout) rootView, btnCancel, continueBtn,
          teksnointernet);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
