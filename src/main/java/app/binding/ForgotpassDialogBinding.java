/*
 * Binds the forgotpass_dialog layout: a LinearLayout root with continue and quit buttons, an
 * AppCompat edit text and a text view. inflate builds the tree and bind resolves the four ids in a
 * fixed order. The holder is built only when all are found, and otherwise a NullPointerException
 * names the first absent id.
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
import androidx.appcompat.widget.AppCompatEditText;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class ForgotpassDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatEditText emailEdit;

  @NonNull
  public final AppCompatButton quitButton;

  @NonNull
  public final TextView emailText;

  /**
   * continueButton and quitButton are both AppCompatButton, so the argument order in bind alone
   * decides which one each field holds.
   */
  private ForgotpassDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull AppCompatEditText emailEdit,
      @NonNull AppCompatButton quitButton, @NonNull TextView emailText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emailEdit = emailEdit;
    this.quitButton = quitButton;
    this.emailText = emailText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotpassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed when attachToParent is false; when it is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.forgotpass_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * et_email also occurs in another layout, but the lookup only searches under rootView, so it
   * binds this dialog's field. The order is continue_btn, et_email, quit_btn, teksemail; with
   * et_email absent the message names et_email and the last two are not searched.
   */
  @NonNull
  public static ForgotpassDialogBinding bind(@NonNull View rootView) {
    // The id of each view is kept before its lookup so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.quit_btn;
      AppCompatButton quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.teksemail;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // Built only when all four lookups returned non-null; the root must be a LinearLayout for
      // the cast.
      return new ForgotpassDialogBinding((LinearLayout) rootView, continueButton, emailEdit,
          quitButton, emailText);
    }
    // Only a break arrives here; id names the failed lookup through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
