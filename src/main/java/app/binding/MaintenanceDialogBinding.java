/*
 * Binds the maintenance dialog layout: a continue button and a text view under a LinearLayout
 * root. The three-argument inflate builds the tree from the layout resource and passes it to bind.
 * Bind resolves continue_btn and then teksnointernet. It either returns the holder or throws a
 * NullPointerException naming whichever of the two was missing first.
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

import androidx.viewbinding.ViewBindings;

import com.selrolix.thankyougettopup.R;

public final class MaintenanceDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView textNoInternet;

  private MaintenanceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueBtn, @NonNull TextView textNoInternet) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.textNoInternet = textNoInternet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below if asked.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.maintenance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Failure for a missing child surfaces from bind, not from inflation.
    return bind(root);
  }

  @NonNull
  public static MaintenanceDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // Same ID as the no-internet and try-again holders in this package. Each resolves it in its
      // own tree, so the IDs do not clash.
      id = R.id.teksnointernet;
      TextView textNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (textNoInternet == null) {
        break missingId;
      }

      return new MaintenanceDialogBinding((LinearLayout) rootView, continueBtn, textNoInternet);
    }
    // Names the ID from the lookup that failed, either continue_btn or teksnointernet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
