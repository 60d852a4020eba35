/*
 * Binds the views of the activity_quiz layout, rooted at a CoordinatorLayout, into final typed
 * fields. bind looks up twenty-five child ids in order and either builds the instance or throws a
 * NullPointerException naming the first absent id. inflate feeds into bind. Many fields are named
 * differently from their ids and from the constructor parameters that carry them, so the pairing
 * is fixed purely by argument position in the constructor call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind through the private constructor, so all twenty-six public fields are non-null
 * once an instance exists.
 */
public final class QuizActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * checklistPilihanA to checklistPilihanD receive the views with ids ceklisPilihanA to
   * ceklisPilihanD; the field names do not match those ids.
   */
  @NonNull
  public final ImageView checklistPilihanA;

  @NonNull
  public final ImageView checklistPilihanB;

  @NonNull
  public final ImageView checklistPilihanC;

  @NonNull
  public final ImageView checklistPilihanD;

  @NonNull
  public final ImageView gameQuizBack;

  /**
   * gameQuizCategory, gameQuizQuestionText and gameQuizTimeText come from game_quiz_categoryView,
   * game_quiz_questionView and game_quiz_timeView, not from ids matching their names.
   */
  @NonNull
  public final TextView gameQuizCategory;

  /**
   * Holds the same object as the private root. It is not looked up by id, so this field and
   * getRoot return the same view.
   */
  @NonNull
  public final CoordinatorLayout gameQuizLayout;

  @NonNull
  public final ImageView gameQuizLastpage;

  @NonNull
  public final ImageView gameQuizQuestionImage;

  @NonNull
  public final TextView gameQuizQuestionText;

  @NonNull
  public final ProgressBar gameQuizTimeProgress;

  @NonNull
  public final TextView gameQuizTimeText;

  @NonNull
  public final LinearLayout linePilihanA;

  @NonNull
  public final LinearLayout linePilihanB;

  @NonNull
  public final LinearLayout linePilihanC;

  @NonNull
  public final LinearLayout linePilihanD;

  /**
   * pilihanA to pilihanD and textOptionA to textOptionD are distinct views, each found under its
   * own id.
   */
  @NonNull
  public final TextView pilihanA;

  @NonNull
  public final TextView pilihanB;

  @NonNull
  public final TextView pilihanC;

  @NonNull
  public final TextView pilihanD;

  @NonNull
  public final LinearLayout plusnyawa;

  /**
   * Filled from the id textnyawa.
   */
  @NonNull
  public final TextView textNyawa;

  /**
   * textOptionA to textOptionD are filled from the ids textpilihanA to textpilihanD.
   */
  @NonNull
  public final TextView textOptionA;

  @NonNull
  public final TextView textOptionB;

  @NonNull
  public final TextView textOptionC;

  @NonNull
  public final TextView textOptionD;

  /**
   * Parameter names follow the layout ids, while the fields they fill use other names; for
   * example, ceklisPilihanA goes to checklistPilihanA and textpilihanA goes to textOptionA.
   * Assignment is positional only. With runs of four ImageViews, four LinearLayouts and many
   * TextViews, reordering the arguments would still compile but would bind the wrong views.
   */
  private QuizActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ceklisPilihanA, @NonNull ImageView ceklisPilihanB,
      @NonNull ImageView ceklisPilihanC, @NonNull ImageView ceklisPilihanD,
      @NonNull ImageView gameQuizBack, @NonNull TextView gameQuizCategory,
      @NonNull CoordinatorLayout gameQuizLayout, @NonNull ImageView gameQuizLastpage,
      @NonNull ImageView gameQuizQuestionImage, @NonNull TextView gameQuizQuestionText,
      @NonNull ProgressBar gameQuizTimeProgress, @NonNull TextView gameQuizTimeText,
      @NonNull LinearLayout linePilihanA, @NonNull LinearLayout linePilihanB,
      @NonNull LinearLayout linePilihanC, @NonNull LinearLayout linePilihanD,
      @NonNull TextView pilihanA, @NonNull TextView pilihanB, @NonNull TextView pilihanC,
      @NonNull TextView pilihanD, @NonNull LinearLayout plusnyawa, @NonNull TextView textnyawa,
      @NonNull TextView textpilihanA, @NonNull TextView textpilihanB, @NonNull TextView textpilihanC,
      @NonNull TextView textpilihanD) {
    this.rootView = rootView;
    this.checklistPilihanA = ceklisPilihanA;
    this.checklistPilihanB = ceklisPilihanB;
    this.checklistPilihanC = ceklisPilihanC;
    this.checklistPilihanD = ceklisPilihanD;
    this.gameQuizBack = gameQuizBack;
    this.gameQuizCategory = gameQuizCategory;
    this.gameQuizLayout = gameQuizLayout;
    this.gameQuizLastpage = gameQuizLastpage;
    this.gameQuizQuestionImage = gameQuizQuestionImage;
    this.gameQuizQuestionText = gameQuizQuestionText;
    this.gameQuizTimeProgress = gameQuizTimeProgress;
    this.gameQuizTimeText = gameQuizTimeText;
    this.linePilihanA = linePilihanA;
    this.linePilihanB = linePilihanB;
    this.linePilihanC = linePilihanC;
    this.linePilihanD = linePilihanD;
    this.pilihanA = pilihanA;
    this.pilihanB = pilihanB;
    this.pilihanC = pilihanC;
    this.pilihanD = pilihanD;
    this.plusnyawa = plusnyawa;
    this.textNyawa = textnyawa;
    this.textOptionA = textpilihanA;
    this.textOptionB = textpilihanB;
    this.textOptionC = textpilihanC;
    this.textOptionD = textpilihanD;
  }

  /**
   * Returns the root, which is the same instance stored in gameQuizLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added by hand only when requested, which then
    // requires a non-null parent. Either way the inflated root is the one bound.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to the id that failed, skipping the
    // constructor and reaching the error path below.
    missingId: {
      // findChildViewById searches only the root's children and their subtrees, so an id on the
      // root element itself would never be found this way.
      id = R.id.ceklisPilihanA;
      ImageView ceklisPilihanA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ceklisPilihanA == null) {
        break missingId;
      }

      id = R.id.ceklisPilihanB;
      ImageView ceklisPilihanB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ceklisPilihanB == null) {
        break missingId;
      }

      id = R.id.ceklisPilihanC;
      ImageView ceklisPilihanC = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ceklisPilihanC == null) {
        break missingId;
      }

      id = R.id.ceklisPilihanD;
      ImageView ceklisPilihanD = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ceklisPilihanD == null) {
        break missingId;
      }

      id = R.id.game_quiz_back;
      ImageView gameQuizBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameQuizBack == null) {
        break missingId;
      }

      id = R.id.game_quiz_categoryView;
      TextView gameQuizCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameQuizCategory == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, because the child search would
      // not see the root's own id. This step sets no id and cannot break out. A root that is not a
      // CoordinatorLayout throws ClassCastException here, before the remaining lookups run, unlike
      // the other bindings, which cast the root last.
      CoordinatorLayout gameQuizLayout = (CoordinatorLayout) rootView;

      id = R.id.game_quiz_lastpage;
      ImageView gameQuizLastpage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameQuizLastpage == null) {
        break missingId;
      }

      id = R.id.game_quiz_questionImage;
      ImageView gameQuizQuestionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameQuizQuestionImage == null) {
        break missingId;
      }

      id = R.id.game_quiz_questionView;
      TextView gameQuizQuestionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameQuizQuestionText == null) {
        break missingId;
      }

      id = R.id.game_quiz_timeProgress;
      ProgressBar gameQuizTimeProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (gameQuizTimeProgress == null) {
        break missingId;
      }

      id = R.id.game_quiz_timeView;
      TextView gameQuizTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameQuizTimeText == null) {
        break missingId;
      }

      id = R.id.line_pilihanA;
      LinearLayout linePilihanA = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linePilihanA == null) {
        break missingId;
      }

      id = R.id.line_pilihanB;
      LinearLayout linePilihanB = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linePilihanB == null) {
        break missingId;
      }

      id = R.id.line_pilihanC;
      LinearLayout linePilihanC = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linePilihanC == null) {
        break missingId;
      }

      id = R.id.line_pilihanD;
      LinearLayout linePilihanD = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linePilihanD == null) {
        break missingId;
      }

      id = R.id.pilihanA;
      TextView pilihanA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pilihanA == null) {
        break missingId;
      }

      id = R.id.pilihanB;
      TextView pilihanB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pilihanB == null) {
        break missingId;
      }

      id = R.id.pilihanC;
      TextView pilihanC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pilihanC == null) {
        break missingId;
      }

      id = R.id.pilihanD;
      TextView pilihanD = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pilihanD == null) {
        break missingId;
      }

      id = R.id.plusnyawa;
      LinearLayout plusnyawa = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (plusnyawa == null) {
        break missingId;
      }

      id = R.id.textnyawa;
      TextView textnyawa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textnyawa == null) {
        break missingId;
      }

      id = R.id.textpilihanA;
      TextView textpilihanA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textpilihanA == null) {
        break missingId;
      }

      id = R.id.textpilihanB;
      TextView textpilihanB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textpilihanB == null) {
        break missingId;
      }

      id = R.id.textpilihanC;
      TextView textpilihanC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textpilihanC == null) {
        break missingId;
      }

      id = R.id.textpilihanD;
      TextView textpilihanD = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textpilihanD == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter; that cast and the earlier one give the same
      // object, which is also passed as gameQuizLayout.
      return new QuizActivityBinding((CoordinatorLayout) rootView, ceklisPilihanA, ceklisPilihanB,
          ceklisPilihanC, ceklisPilihanD, gameQuizBack, gameQuizCategory, gameQuizLayout,
          gameQuizLastpage, gameQuizQuestionImage, gameQuizQuestionText, gameQuizTimeProgress,
          gameQuizTimeText, linePilihanA, linePilihanB, linePilihanC, linePilihanD, pilihanA,
          pilihanB, pilihanC, pilihanD, plusnyawa, textnyawa, textpilihanA, textpilihanB,
          textpilihanC, textpilihanD);
    }
    // Turns the failing id into its resource name, so an absent line_pilihanC, for example, is
    // reported by that name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
