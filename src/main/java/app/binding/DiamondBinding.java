/*
 * Wraps the activity_diamond layout: three LinearLayout containers, a Button and a close image,
 * held with the LinearLayout root. inflate builds the tree and hands it to bind, which resolves
 * the five views by ID in order. It returns a binding only when all five are present and otherwise
 * throws a NullPointerException that names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class DiamondBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout despite its name, so only View and ViewGroup methods are available on
   * it, not those of Button.
   */
  @NonNull
  public final LinearLayout btnFreeFire;

  @NonNull
  public final LinearLayout btnMobileLegends;

  @NonNull
  public final LinearLayout btnPubg;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final ImageView closeButton;

  private DiamondBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnFreeFire,
      @NonNull LinearLayout btnMobileLegends, @NonNull LinearLayout btnPubg,
      @NonNull Button btnHistory, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.btnFreeFire = btnFreeFire;
    this.btnMobileLegends = btnMobileLegends;
    this.btnPubg = btnPubg;
    this.btnHistory = btnHistory;
    this.closeButton = closeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondBinding bind(@NonNull View rootView) {
    int id;
    // The ID assigned just before a failed lookup is what remains in id when control leaves this
    // block, and the message below reports it; for example, if btn_pubg is absent, id still holds
    // R.id.btn_pubg and btnhistory is never checked.
    missingId: {
      id = R.id.btn_ff;
      LinearLayout btnFreeFire = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeFire == null) {
        break missingId;
      }

      id = R.id.btn_ml;
      LinearLayout btnMobileLegends = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileLegends == null) {
        break missingId;
      }

      id = R.id.btn_pubg;
      LinearLayout btnPubg = ViewBindings.findChildViewById(rootView, id);
      if (btnPubg == null) {
        break missingId;
      }

      id = R.id.btnhistory;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.settings_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DiamondBinding((LinearLayout) rootView, btnFreeFire, btnMobileLegends, btnPubg,
          btnHistory, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
