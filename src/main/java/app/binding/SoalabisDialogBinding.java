/*
 * Binds the dialog layout with a quit button and a text view under a LinearLayout root. The
 * three-argument inflate creates the tree from the layout resource and passes it to bind. Bind
 * resolves quit_btn and then teksabis. It returns the holder only if both exist and otherwise
 * throws a NullPointerException naming the first one missing.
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

public final class SoalabisDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnQuit;

  @NonNull
  public final TextView textAbis;

  private SoalabisDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnQuit,
      @NonNull TextView textAbis) {
    this.rootView = rootView;
    this.btnQuit = btnQuit;
    this.textAbis = textAbis;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoalabisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; that is done separately below. A null parent combined with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.soalabis_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Child validation happens in bind, shared with callers who bind an already inflated tree.
    return bind(root);
  }

  @NonNull
  public static SoalabisDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.quit_btn;
      AppCompatButton btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      // Reached only if quit_btn was found, so teksabis is reported only when the button exists.
      id = R.id.teksabis;
      TextView textAbis = ViewBindings.findChildViewById(rootView, id);
      if (textAbis == null) {
        break missingId;
      }

      return new SoalabisDialogBinding((LinearLayout) rootView, btnQuit, textAbis);
    }
    // id holds whichever of the two IDs failed, and its resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
