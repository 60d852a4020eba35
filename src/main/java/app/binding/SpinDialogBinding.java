/*
 * Binds the spin dialog layout: a watch-ads block, a close image, and two text views under a
 * LinearLayout root. Inflate builds the tree from the layout resource and passes it to bind. Bind
 * resolves btn_watchads, btnclose, teksplus and textcountdown in that order. It passes them to the
 * private constructor when all are present and otherwise throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.selrolix.thankyougettopup.R;

public final class SpinDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnWatchAds;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView textPlus;

  @NonNull
  public final TextView textCountdown;

  private SpinDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnWatchAds,
      @NonNull AppCompatImageView btnClose, @NonNull TextView textPlus,
      @NonNull TextView textCountdown) {
    this.rootView = rootView;
    this.btnWatchAds = btnWatchAds;
    this.btnClose = btnClose;
    this.textPlus = textPlus;
    this.textCountdown = textCountdown;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout parameters; attaching, if asked, is done below.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.spin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every instance is checked in bind, whichever way the tree was created.
    return bind(root);
  }

  @NonNull
  public static SpinDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.btn_watchads;
      LinearLayout btnWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAds == null) {
        break missingId;
      }

      // The close control uses ID btnclose, distinct from btn_close in other holders of this
      // package; the two are not interchangeable.
      id = R.id.btnclose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.teksplus;
      TextView textPlus = ViewBindings.findChildViewById(rootView, id);
      if (textPlus == null) {
        break missingId;
      }

      // If teksplus and textcountdown were both missing, teksplus would be named, since it is
      // checked first.
      id = R.id.textcountdown;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      // textPlus and textCountdown are both TextView, so their argument order must follow the
      // constructor's parameters by hand.
      return new SpinDialogBinding((LinearLayout) rootView, btnWatchAds, btnClose, textPlus,
          textCountdown);
    }
    // The name reported is that of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
