/*
 * Wraps the game_wheel layout: a start button, a LuckyWheel view, two text views and a close
 * image, kept with the ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * resolves the five views by ID in a fixed order. It returns a binding only when all five exist
 * and otherwise raises a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class GameWheelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStart;

  /**
   * The wheel is a custom view from an external library; the layout must declare it with this
   * exact class, because bind assigns the lookup result to a LuckyWheel variable.
   */
  @NonNull
  public final LuckyWheel luckyWheel;

  @NonNull
  public final TextView textNoChance;

  /**
   * Typed as AppCompatImageView here, while other bindings type their settings_close view as
   * ImageView; the view in this layout must be an AppCompatImageView, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView textChance;

  private GameWheelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnStart,
      @NonNull LuckyWheel luckyWheel, @NonNull TextView textNoChance,
      @NonNull AppCompatImageView closeButton, @NonNull TextView textChance) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.luckyWheel = luckyWheel;
    this.textNoChance = textNoChance;
    this.closeButton = closeButton;
    this.textChance = textChance;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.lwv;
      LuckyWheel luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.nomorchance;
      TextView textNoChance = ViewBindings.findChildViewById(rootView, id);
      if (textNoChance == null) {
        break missingId;
      }

      id = R.id.settings_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.teks_chance;
      TextView textChance = ViewBindings.findChildViewById(rootView, id);
      if (textChance == null) {
        break missingId;
      }

      // The ConstraintLayout cast ties bind to this layout's root type.
      return new GameWheelBinding((ConstraintLayout) rootView, btnStart, luckyWheel, textNoChance,
          closeButton, textChance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
