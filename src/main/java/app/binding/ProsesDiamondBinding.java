/*
 * Binds the views of the activity_prosesdiamond layout, whose root is a LinearLayout, into final
 * typed fields. inflate always ends in bind. bind checks ten child ids in order and either returns
 * a fully populated instance or throws a NullPointerException naming the first absent id.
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

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so every public field is non-null once an instance exists.
 */
public final class ProsesDiamondBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btncontoh and btnproses must be AppCompatButton at runtime; any other class makes the cast in
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton btncontoh;

  @NonNull
  public final AppCompatButton btnproses;

  @NonNull
  public final AppCompatCheckBox checksavedata;

  /**
   * The three AppCompatEditText fields follow the same rule, and so does the AppCompatCheckBox
   * above: the exact runtime type is required by the casts in bind.
   */
  @NonNull
  public final AppCompatEditText etIdakun;

  @NonNull
  public final AppCompatEditText etIdserver;

  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final ImageView settingsClose;

  @NonNull
  public final TextView tekssisakoin;

  @NonNull
  public final TextView textkoinkamu;

  @NonNull
  public final TextView txtBiayakoin;

  /**
   * Arguments are matched by position from the call at the end of bind. The three EditTexts and
   * the three TextViews share types, so swapping any two would compile yet bind the wrong widgets.
   */
  private ProsesDiamondBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btncontoh,
      @NonNull AppCompatButton btnproses, @NonNull AppCompatCheckBox checksavedata,
      @NonNull AppCompatEditText etIdakun, @NonNull AppCompatEditText etIdserver,
      @NonNull AppCompatEditText etNickname, @NonNull ImageView settingsClose,
      @NonNull TextView tekssisakoin, @NonNull TextView textkoinkamu,
      @NonNull TextView txtBiayakoin) {
    this.rootView = rootView;
    this.btncontoh = btncontoh;
    this.btnproses = btnproses;
    this.checksavedata = checksavedata;
    this.etIdakun = etIdakun;
    this.etIdserver = etIdserver;
    this.etNickname = etNickname;
    this.settingsClose = settingsClose;
    this.tekssisakoin = tekssisakoin;
    this.textkoinkamu = textkoinkamu;
    this.txtBiayakoin = txtBiayakoin;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProsesDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML are not applied as layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProsesDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, though it still uses the parent, when given, to
    // build the root's layout parameters. addView then attaches only on request and needs a
    // non-null parent. Both paths bind the inflated root.
    View root = inflater.inflate(R.layout.activity_prosesdiamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProsesDiamondBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id, skipping
    // the constructor.
    missingId: {
      id = R.id.btncontoh;
      AppCompatButton btncontoh = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btncontoh == null) {
        break missingId;
      }

      id = R.id.btnproses;
      AppCompatButton btnproses = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnproses == null) {
        break missingId;
      }

      id = R.id.checksavedata;
      AppCompatCheckBox checksavedata = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checksavedata == null) {
        break missingId;
      }

      id = R.id.et_idakun;
      AppCompatEditText etIdakun = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etIdakun == null) {
        break missingId;
      }

      id = R.id.et_idserver;
      AppCompatEditText etIdserver = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etIdserver == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      AppCompatEditText etNickname = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.settings_close;
      ImageView settingsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      id = R.id.tekssisakoin;
      TextView tekssisakoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tekssisakoin == null) {
        break missingId;
      }

      id = R.id.textkoinkamu;
      TextView textkoinkamu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textkoinkamu == null) {
        break missingId;
      }

      id = R.id.txt_biayakoin;
      TextView txtBiayakoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBiayakoin == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all ten children were found.
      return new ProsesDiamondBinding((LinearLayout) rootView, btncontoh, btnproses, checksavedata,
          etIdakun, etIdserver, etNickname, settingsClose, tekssisakoin, textkoinkamu, txtBiayakoin);
    }
    // Resolves the failing id to its resource name, so an absent et_idserver, for example, is
    // reported by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
