/*
 * Binds the coin_win_dialog layout: a LinearLayout root with continue and quit buttons, a text
 * view and an AppCompat image view. The only factories are the three-argument inflate and bind.
 * inflate builds the tree and bind resolves the four ids in order. Binding succeeds only when
 * every id exists, and otherwise throws a NullPointerException naming the first missing one.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class CoinWinDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatButton quitButton;

  @NonNull
  public final TextView winnerText;

  @NonNull
  public final AppCompatImageView winnerImage;

  /**
   * Private; continueButton and quitButton share a type, so the order of arguments in bind decides
   * which button lands in which field.
   */
  private CoinWinDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton continueButton,
      @NonNull AppCompatButton quitButton, @NonNull TextView winnerText,
      @NonNull AppCompatImageView winnerImage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.quitButton = quitButton;
    this.winnerText = winnerText;
    this.winnerImage = winnerImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinWinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted as long as attachToParent is false; the root's XML layout params
    // are then not resolved against any container.
    View root = inflater.inflate(R.layout.coin_win_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups are confined to the subtree of rootView, so ids such as continue_btn or quit_btn can
   * be reused across layouts without one binding finding another layout's view. The order is
   * continue button, quit button, tekswin, then winnerimage, and the first one absent is reported.
   */
  @NonNull
  public static CoinWinDialogBinding bind(@NonNull View rootView) {
    // The id of each view is kept before its lookup so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.quit_btn;
      AppCompatButton quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.tekswin;
      TextView winnerText = ViewBindings.findChildViewById(rootView, id);
      if (winnerText == null) {
        break missingId;
      }

      id = R.id.winnerimage;
      AppCompatImageView winnerImage = ViewBindings.findChildViewById(rootView, id);
      if (winnerImage == null) {
        break missingId;
      }

      // Built only when all four views were found; the cast requires a LinearLayout root.
      return new CoinWinDialogBinding((LinearLayout) rootView, continueButton, quitButton,
          winnerText, winnerImage);
    }
    // Only a break reaches this line, with id still set to the lookup that failed; getResourceName
    // supplies its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
