/*
 * Wraps the view tree of the activity_setting layout and gives callers typed fields for the
 * contact, FAQ and app-info rows, the version text, the close image and the logout button.
 * inflate, with or without a parent, builds the tree from the layout and passes it to bind. bind
 * requires all six children and otherwise throws with the first id it could not find. The top view
 * must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class SettingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final LinearLayout btnFaq;

  @NonNull
  public final LinearLayout btnInfoapp;

  @NonNull
  public final TextView settingsAppVer;

  @NonNull
  public final ImageView settingsClose;

  @NonNull
  public final Button settingsLogout;

  private SettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnContact,
      @NonNull LinearLayout btnFaq, @NonNull LinearLayout btnInfoapp,
      @NonNull TextView settingsAppVer, @NonNull ImageView settingsClose,
      @NonNull Button settingsLogout) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnFaq = btnFaq;
    this.btnInfoapp = btnInfoapp;
    this.settingsAppVer = settingsAppVer;
    this.settingsClose = settingsClose;
    this.settingsLogout = settingsLogout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a detached root. With a null parent and false, nothing is attached
    // and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so the addView below is the only place the
    // root joins parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The six lookups run in this order, so when several views are missing, the earliest one here
    // is named. For example, with both btn_faq and settings_logout absent, the error names
    // btn_faq.
    missingId: {
      id = R.id.btn_contact;
      LinearLayout btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      LinearLayout btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_infoapp;
      LinearLayout btnInfoapp = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoapp == null) {
        break missingId;
      }

      id = R.id.settings_app_ver;
      TextView settingsAppVer = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppVer == null) {
        break missingId;
      }

      id = R.id.settings_close;
      ImageView settingsClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      // The lookup assigns the result to Button, so the view with settings_logout must be a Button
      // or a subclass of it.
      id = R.id.settings_logout;
      Button settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      // All six references are non-null here. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new SettingBinding((LinearLayout) rootView, btnContact, btnFaq, btnInfoapp,
          settingsAppVer, settingsClose, settingsLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
