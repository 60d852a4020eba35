/*
 * Binds the darah_lose_dialog layout, which has a LinearLayout root holding a Lottie animation
 * view, a quit button and a text view. inflate builds the tree and bind looks the three ids up in
 * order. bind returns the holder only when all are present, and otherwise throws a
 * NullPointerException naming the first absent id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class DarahLoseDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Lottie animation widget, so the layout must declare that class (or a subclass)
   * under heart_animationView or binding fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView heartAnimation;

  @NonNull
  public final AppCompatButton quitButton;

  @NonNull
  public final TextView winText;

  private DarahLoseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView heartAnimation, @NonNull AppCompatButton quitButton,
      @NonNull TextView winText) {
    this.rootView = rootView;
    this.heartAnimation = heartAnimation;
    this.quitButton = quitButton;
    this.winText = winText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false a null parent is allowed. With it true, the parent must be non-null,
   * because attaching is done by addView after an inflation that never attaches.
   */
  @NonNull
  public static DarahLoseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.darah_lose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only under rootView, in the order heart_animationView, quit_btn, tekswin. For a root
   * lacking quit_btn, the message names quit_btn and tekswin is never looked up.
   */
  @NonNull
  public static DarahLoseDialogBinding bind(@NonNull View rootView) {
    // The id of each view is kept before its lookup so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.heart_animationView;
      LottieAnimationView heartAnimation = ViewBindings.findChildViewById(rootView, id);
      if (heartAnimation == null) {
        break missingId;
      }

      id = R.id.quit_btn;
      AppCompatButton quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.tekswin;
      TextView winText = ViewBindings.findChildViewById(rootView, id);
      if (winText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new DarahLoseDialogBinding((LinearLayout) rootView, heartAnimation, quitButton,
          winText);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
