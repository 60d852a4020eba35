/*
 * Wraps the view tree of the claimlogin_dialog layout and gives callers typed fields for its
 * continue button and the teksclaim text view. inflate creates the tree from the layout and
 * delegates to bind. bind requires both children and otherwise throws, naming the first id it
 * could not find. The top view of the layout must be a LinearLayout, or the cast in bind fails.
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

public final class ClaimLoginDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView teksclaim;

  private ClaimLoginDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueBtn, @NonNull TextView teksclaim) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.teksclaim = teksclaim;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.claimlogin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimLoginDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // continue_btn is checked before teksclaim, so when both are missing the error names
    // continue_btn.
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.teksclaim;
      TextView teksclaim = ViewBindings.findChildViewById(rootView, id);
      if (teksclaim == null) {
        break missingId;
      }

      // This point is reached only when both lookups returned views, so both fields stay non-null
      // for the life of the binding.
      return new ClaimLoginDialogBinding((LinearLayout) rootView, continueBtn, teksclaim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
