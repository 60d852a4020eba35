/*
 * Binds the quiz-category layout: a next button, an image, an explanation block, a close icon and
 * two text views under a LinearLayout root. The inflate overloads create the tree from the layout
 * resource and pass its root to bind. Bind looks up the six children one after another, in the
 * order of its assignments to id, and stops at the first that is absent. If all are present, it
 * passes them to the private constructor, which stores them in final fields. Callers then read
 * those fields and get the top view from getRoot.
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
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import com.selrolix.thankyougettopup.R;

public final class ActivityKategoriquizBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout explanationLayout;

  @NonNull
  public final ImageView settingsClose;

  @NonNull
  public final TextView statusQuiz;

  @NonNull
  public final TextView quizText;

  private ActivityKategoriquizBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatImageView image,
      @NonNull LinearLayout explanationLayout, @NonNull ImageView settingsClose,
      @NonNull TextView statusQuiz, @NonNull TextView quizText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.image = image;
    this.explanationLayout = explanationLayout;
    this.settingsClose = settingsClose;
    this.statusQuiz = statusQuiz;
    this.quizText = quizText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKategoriquizBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form supplies a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKategoriquizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only shapes the root's layout parameters.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_kategoriquiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms funnel into bind, which is where a missing child is detected.
    return bind(root);
  }

  @NonNull
  public static ActivityKategoriquizBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both img and teksquiz were missing, img
      // would be named, because it is checked second and the search stops there.
      id = R.id.btn_selanjutnya;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linepnjelasan;
      LinearLayout explanationLayout = ViewBindings.findChildViewById(rootView, id);
      if (explanationLayout == null) {
        break missingId;
      }

      id = R.id.settings_close;
      ImageView settingsClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsClose == null) {
        break missingId;
      }

      id = R.id.statusquiz;
      TextView statusQuiz = ViewBindings.findChildViewById(rootView, id);
      if (statusQuiz == null) {
        break missingId;
      }

      id = R.id.teksquiz;
      TextView quizText = ViewBindings.findChildViewById(rootView, id);
      if (quizText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Four of them share view types with
      // a neighbour, so a swap here would still compile.
      return new ActivityKategoriquizBinding((LinearLayout) rootView, btnNext, image,
          explanationLayout, settingsClose, statusQuiz, quizText);
    }
    // The name comes from the ID left in id at the point of the break. If every child was found,
    // this is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
