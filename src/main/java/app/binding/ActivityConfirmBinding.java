/*
 * Wraps the activity_confirm layout in typed view references: inflate builds the view tree and
 * passes its root to bind, which fetches an animation view, a button and a text view by ID and
 * stores them with the ConstraintLayout root. Both inflate overloads end in bind, and the private
 * constructor is reached only from bind. A view that cannot be found stops construction with a
 * NullPointerException naming its resource, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityConfirmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animasiconfirm;

  /**
   * Looked up under R.id.btn_lanjuttt, not under an ID that matches the field name.
   */
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView teksorder;

  private ActivityConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationConfirm, @NonNull AppCompatButton btnContinue,
      @NonNull TextView textOrder) {
    this.rootView = rootView;
    this.animasiconfirm = animationConfirm;
    this.btnContinue = btnContinue;
    this.teksorder = textOrder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters come from it; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this block leaves it holding the first ID that
    // was not found, which the exception after the block reports.
    missingId: {
      id = R.id.animasiconfirm;
      LottieAnimationView animationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (animationConfirm == null) {
        break missingId;
      }

      id = R.id.btn_lanjuttt;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.teksorder;
      TextView textOrder = ViewBindings.findChildViewById(rootView, id);
      if (textOrder == null) {
        break missingId;
      }

      return new ActivityConfirmBinding((ConstraintLayout) rootView, animationConfirm, btnContinue,
          textOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
