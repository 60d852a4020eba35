/*
 * Binds the seven views of the activity_ai_choose_symbol layout to typed final fields under a
 * LinearLayout root. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each child by id in a fixed order and returns a holder only when every view was found;
 * otherwise it throws on the first absent id. Callers read the public fields and pass getRoot to
 * the screen as its content view; the holder keeps no other state.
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

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAiChooseSymbolBinding {
  /**
   * Only reachable through getRoot; bind fills it by casting the view it was given, so that view
   * must really be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final ImageView circleRadio;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ImageView crossImage;

  @NonNull
  public final ImageView crossRadio;

  @NonNull
  public final TextView limitText;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked to be non-null.
   */
  private ActivityAiChooseSymbolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView circleImage, @NonNull ImageView circleRadio,
      @NonNull AppCompatButton continueButton, @NonNull ImageView crossImage,
      @NonNull ImageView crossRadio, @NonNull TextView limitText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.circleImage = circleImage;
    this.circleRadio = circleRadio;
    this.continueButton = continueButton;
    this.crossImage = crossImage;
    this.crossRadio = crossRadio;
    this.limitText = limitText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params declared on the XML root are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAiChooseSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChooseSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view stays the layout root. Attaching happens below by addView instead; when
    // attachToParent is true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ai_choose_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root holding all seven ids. The lookups run back button, circle image,
   * circle radio, continue button, cross image, cross radio, limit text; the first one absent is
   * reported, and later ones are never searched. A root of another type fails at the cast with
   * ClassCastException.
   */
  @NonNull
  public static ActivityAiChooseSymbolBinding bind(@NonNull View rootView) {
    // The id of each view is kept before its lookup so that a missing one can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; the block ends
    // in a return, so the error path runs only after a break.
    missingId: {
      id = R.id.ai_pick_side_back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ai_pick_side_circle_img;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.ai_pick_side_circle_radio;
      ImageView circleRadio = ViewBindings.findChildViewById(rootView, id);
      if (circleRadio == null) {
        break missingId;
      }

      id = R.id.ai_pick_side_continue_btn;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ai_pick_side_cross_img;
      ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.ai_pick_side_cross_radio;
      ImageView crossRadio = ViewBindings.findChildViewById(rootView, id);
      if (crossRadio == null) {
        break missingId;
      }

      id = R.id.tekslimit;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      return new ActivityAiChooseSymbolBinding((LinearLayout) rootView, backButton, circleImage,
          circleRadio, continueButton, crossImage, crossRadio, limitText);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
