/*
 * Binds the fifteen views of the activity_ai_game layout under a LinearLayout root. These are nine
 * cell images, a back button, a circular player-one image and four text views for the player names
 * and win figures. inflate produces the view tree, and bind resolves each view by id in a fixed
 * sequence, building the holder only when all fifteen exist. The first missing id aborts binding
 * with a NullPointerException that names it. The resulting object is immutable; callers reach
 * views through its public fields and the root through getRoot.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAiGameBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cellImage1 to cellImage9 correspond one to one with the ids img_1 to img_9, in that order.
   */
  @NonNull
  public final ImageView cellImage1;

  @NonNull
  public final ImageView cellImage2;

  @NonNull
  public final ImageView cellImage3;

  @NonNull
  public final ImageView cellImage4;

  @NonNull
  public final ImageView cellImage5;

  @NonNull
  public final ImageView cellImage6;

  @NonNull
  public final ImageView cellImage7;

  @NonNull
  public final ImageView cellImage8;

  @NonNull
  public final ImageView cellImage9;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as the CircularImageView library widget, so the layout must declare that exact class (or
   * a subclass) under player_one_img.
   */
  @NonNull
  public final CircularImageView playerOneImage;

  @NonNull
  public final TextView playerOneName;

  @NonNull
  public final TextView playerOneWinCount;

  @NonNull
  public final TextView playerTwoName;

  @NonNull
  public final TextView playerTwoWon;

  /**
   * Private; bind is the only caller, and its argument order must line up with these parameters.
   * Ten of them are ImageView and four are TextView, so swapping two of the same type, such as
   * cellImage3 and cellImage4, still compiles but silently binds the wrong view.
   */
  private ActivityAiGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView cellImage1,
      @NonNull ImageView cellImage2, @NonNull ImageView cellImage3, @NonNull ImageView cellImage4,
      @NonNull ImageView cellImage5, @NonNull ImageView cellImage6, @NonNull ImageView cellImage7,
      @NonNull ImageView cellImage8, @NonNull ImageView cellImage9, @NonNull ImageView backButton,
      @NonNull CircularImageView playerOneImage, @NonNull TextView playerOneName,
      @NonNull TextView playerOneWinCount, @NonNull TextView playerTwoName,
      @NonNull TextView playerTwoWon) {
    this.rootView = rootView;
    this.cellImage1 = cellImage1;
    this.cellImage2 = cellImage2;
    this.cellImage3 = cellImage3;
    this.cellImage4 = cellImage4;
    this.cellImage5 = cellImage5;
    this.cellImage6 = cellImage6;
    this.cellImage7 = cellImage7;
    this.cellImage8 = cellImage8;
    this.cellImage9 = cellImage9;
    this.backButton = backButton;
    this.playerOneImage = playerOneImage;
    this.playerOneName = playerOneName;
    this.playerOneWinCount = playerOneWinCount;
    this.playerTwoName = playerTwoName;
    this.playerTwoWon = playerTwoWon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done
    // separately by addView so that the returned view is the layout root rather than the parent. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ai_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each assignment casts to the declared type. A view that
   * exists under the right id but has a different class fails with ClassCastException rather than
   * the missing-view message. For a root whose img_1 to img_4 exist but img_5 does not, the
   * message names img_5, and img_6 onward are never searched.
   */
  @NonNull
  public static ActivityAiGameBinding bind(@NonNull View rootView) {
    // The id of each view is kept before its lookup so that a missing one can be reported.
    int id;
    // A failed lookup leaves id holding that view's id and jumps past the return to the error
    // path.
    missingId: {
      id = R.id.img_1;
      ImageView cellImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView cellImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView cellImage3 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView cellImage4 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage4 == null) {
        break missingId;
      }

      id = R.id.img_5;
      ImageView cellImage5 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage5 == null) {
        break missingId;
      }

      id = R.id.img_6;
      ImageView cellImage6 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage6 == null) {
        break missingId;
      }

      id = R.id.img_7;
      ImageView cellImage7 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage7 == null) {
        break missingId;
      }

      id = R.id.img_8;
      ImageView cellImage8 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage8 == null) {
        break missingId;
      }

      id = R.id.img_9;
      ImageView cellImage9 = ViewBindings.findChildViewById(rootView, id);
      if (cellImage9 == null) {
        break missingId;
      }

      // The back button comes after all nine cells in lookup order, so a layout missing both a
      // cell and the back button reports the cell.
      id = R.id.offline_game_back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.player_one_img;
      CircularImageView playerOneImage = ViewBindings.findChildViewById(rootView, id);
      if (playerOneImage == null) {
        break missingId;
      }

      id = R.id.player_one_name_txt;
      TextView playerOneName = ViewBindings.findChildViewById(rootView, id);
      if (playerOneName == null) {
        break missingId;
      }

      id = R.id.player_one_win_count_txt;
      TextView playerOneWinCount = ViewBindings.findChildViewById(rootView, id);
      if (playerOneWinCount == null) {
        break missingId;
      }

      id = R.id.player_two_name_txt;
      TextView playerTwoName = ViewBindings.findChildViewById(rootView, id);
      if (playerTwoName == null) {
        break missingId;
      }

      id = R.id.player_two_won_txt;
      TextView playerTwoWon = ViewBindings.findChildViewById(rootView, id);
      if (playerTwoWon == null) {
        break missingId;
      }

      // The cast succeeds only if the root passed in is a LinearLayout; every field is set here,
      // since each lookup above has already returned non-null.
      return new ActivityAiGameBinding((LinearLayout) rootView, cellImage1, cellImage2, cellImage3,
          cellImage4, cellImage5, cellImage6, cellImage7, cellImage8, cellImage9, backButton,
          playerOneImage, playerOneName, playerOneWinCount, playerTwoName, playerTwoWon);
    }
    // Reached only by a break, with id still holding the view that could not be found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
