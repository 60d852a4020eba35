/*
 * Binds the email login layout: a close icon, text-view actions to create an account and recover a
 * password, a login button, a show-password checkbox, and email and password fields. Inflate
 * creates the tree from the layout resource and always passes its root to bind. Bind checks all
 * seven children in the order it assigns id and builds the holder only when every one is present.
 * Otherwise it throws, naming the first ID that was absent. The final fields let a caller wire
 * clicks and read both text fields through one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.viewbinding.ViewBindings;

import com.selrolix.thankyougettopup.R;

public final class ActivityLoginemailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as TextView, not a button, so click handling attaches through View methods.
   */
  @NonNull
  public final TextView btnCreateAccount;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final AppCompatCheckBox showPassCheckBox;

  /**
   * etEmail and etPassword have the same type, so nothing but their IDs in bind tells them apart.
   */
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  private ActivityLoginemailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnCreateAccount, @NonNull AppCompatButton btnLogin,
      @NonNull TextView btnForgotPassword, @NonNull AppCompatCheckBox showPassCheckBox,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPassword) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.btnForgotPassword = btnForgotPassword;
    this.showPassCheckBox = showPassCheckBox;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginemailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form supplies no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if asked, the root is added below. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_loginemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every construction path ends in bind's checks, whichever overload was called.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginemailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The lookups run in the order btn_close, btn_createakun, btn_loginn, btn_lupapassword,
      // checkshowpass, et_email, et_password. A layout lacking both checkshowpass and et_password
      // reports checkshowpass.
      id = R.id.btn_createakun;
      TextView btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_loginn;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_lupapassword;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.checkshowpass;
      AppCompatCheckBox showPassCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (showPassCheckBox == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The two TextView and two AppCompatEditText arguments could be swapped without a compile
      // error, so their order must follow the constructor's parameters.
      return new ActivityLoginemailBinding((LinearLayout) rootView, btnClose, btnCreateAccount,
          btnLogin, btnForgotPassword, showPassCheckBox, etEmail, etPassword);
    }
    // Reached after any failed lookup. The message carries the resource name of the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
