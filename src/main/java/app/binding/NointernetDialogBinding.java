/*
 * Binds the no-internet dialog layout, a continue button and a message text view under a
 * LinearLayout root. Inflate builds the tree from the layout resource and hands the root to bind.
 * Bind looks up continue_btn, then teksnointernet, and returns the holder only if both exist. If
 * either is absent, the first one missing is named in a thrown NullPointerException.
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

public final class NointernetDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView textNoInternet;

  private NointernetDialogBinding(@NonNull LinearLayout rootView,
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
  public static NointernetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent affects only layout parameters. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.nointernet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Required children are checked in bind, which is the only way to obtain an instance.
    return bind(root);
  }

  @NonNull
  public static NointernetDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // If both children were missing, continue_btn would be reported, since the search stops at
      // the first null.
      id = R.id.teksnointernet;
      TextView textNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (textNoInternet == null) {
        break missingId;
      }

      return new NointernetDialogBinding((LinearLayout) rootView, continueBtn, textNoInternet);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
