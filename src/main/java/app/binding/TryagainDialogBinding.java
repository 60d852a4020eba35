/*
 * Binds the try-again dialog layout: a continue button and a text view under a LinearLayout root,
 * with the same two IDs as the maintenance and no-internet holders. Inflate creates the tree from
 * the layout resource and passes it to bind. Bind resolves continue_btn and then teksnointernet.
 * It returns the holder or throws a NullPointerException naming the first one absent.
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

public final class TryagainDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView textNoInternet;

  private TryagainDialogBinding(@NonNull LinearLayout rootView,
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
  public static TryagainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching, if requested, happens on the next lines.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tryagain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both children are checked in bind, which is the only path to an instance.
    return bind(root);
  }

  @NonNull
  public static TryagainDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // Looked up only after continue_btn was found, so a missing button is always the one
      // reported first.
      id = R.id.teksnointernet;
      TextView textNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (textNoInternet == null) {
        break missingId;
      }

      return new TryagainDialogBinding((LinearLayout) rootView, continueBtn, textNoInternet);
    }
    // Resolves the ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
