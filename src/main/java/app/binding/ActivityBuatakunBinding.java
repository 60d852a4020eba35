/*
 * Binds the activity_buatakun layout: a LinearLayout root with a close image, an AppCompat button,
 * a show-password check box and three AppCompat edit texts. inflate produces the tree and bind
 * resolves each view in a fixed order. Binding succeeds only when all six ids are present, and
 * otherwise throws on the first id it cannot find. The holder is immutable and simply exposes the
 * views as public fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBuatakunBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatCheckBox showPassCheck;

  @NonNull
  public final AppCompatEditText emailEdit;

  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final AppCompatEditText passwordEdit;

  /**
   * emailEdit, nameEdit and passwordEdit share one type, so the call in bind must keep them in
   * this order; transposing two would still compile but bind the wrong field.
   */
  private ActivityBuatakunBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatCheckBox showPassCheck,
      @NonNull AppCompatEditText emailEdit, @NonNull AppCompatEditText nameEdit,
      @NonNull AppCompatEditText passwordEdit) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loginButton = loginButton;
    this.showPassCheck = showPassCheck;
    this.emailEdit = emailEdit;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuatakunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuatakunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches (attachToRoot false), so the parent only supplies layout params.
    // The addView below attaches the root when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_buatakun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run close button, login button, check box, email, name, password. If, say, et_email is
   * absent, the message names et_email and the name and password fields are never searched. A view
   * present under the right id but of another class fails with ClassCastException at the generic
   * assignment.
   */
  @NonNull
  public static ActivityBuatakunBinding bind(@NonNull View rootView) {
    // The id of each view is kept before its lookup so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Declared as AppCompatCheckBox, so the layout must place that class or a subclass under
      // checkshowpass for the assignment to succeed.
      id = R.id.checkshowpass;
      AppCompatCheckBox showPassCheck = ViewBindings.findChildViewById(rootView, id);
      if (showPassCheck == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.et_nama;
      AppCompatEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null; the root must be a LinearLayout
      // for the cast to succeed.
      return new ActivityBuatakunBinding((LinearLayout) rootView, closeButton, loginButton,
          showPassCheck, emailEdit, nameEdit, passwordEdit);
    }
    // Only a break arrives here, with id still holding the failed lookup's id; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
