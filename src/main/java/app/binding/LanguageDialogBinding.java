/*
 * Wraps the language_dialog layout: a close image and two buttons, held with the LinearLayout
 * root. inflate builds the tree and passes it to bind, which resolves the close image and then the
 * two buttons by ID. It returns the binding only when all three exist and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class LanguageDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnEnglish;

  @NonNull
  public final AppCompatButton btnIndonesia;

  private LanguageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnEnglish,
      @NonNull AppCompatButton btnIndonesia) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEnglish = btnEnglish;
    this.btnIndonesia = btnIndonesia;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does that below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still set to the ID just tried.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.english_btn;
      AppCompatButton btnEnglish = ViewBindings.findChildViewById(rootView, id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.indonesia_btn;
      AppCompatButton btnIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (btnIndonesia == null) {
        break missingId;
      }

      return new LanguageDialogBinding((LinearLayout) rootView, btnClose, btnEnglish,
          btnIndonesia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
