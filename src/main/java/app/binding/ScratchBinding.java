/*
 * Wraps the view tree of the activity_scratch layout and gives callers typed fields for its close
 * image, header, limit text, the linepnjelasan container and three ScratchTextView cards. The
 * one-argument inflate builds a detached tree. The three-argument form can also attach it to a
 * parent. Both end in bind, which looks up all seven children in a fixed order and throws, with
 * the first missing id, if any of them is absent. The top view of the layout must be a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cooltechworks.views.ScratchTextView;
import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class ScratchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView limit;

  @NonNull
  public final LinearLayout linepnjelasan;

  @NonNull
  public final ScratchTextView scratchcarddua;

  @NonNull
  public final ScratchTextView scratchcardsatu;

  @NonNull
  public final ScratchTextView scratchcardtiga;

  private ScratchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout header, @NonNull TextView limit,
      @NonNull LinearLayout linepnjelasan, @NonNull ScratchTextView scratchcarddua,
      @NonNull ScratchTextView scratchcardsatu, @NonNull ScratchTextView scratchcardtiga) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.header = header;
    this.limit = limit;
    this.linepnjelasan = linepnjelasan;
    this.scratchcarddua = scratchcarddua;
    this.scratchcardsatu = scratchcardsatu;
    this.scratchcardtiga = scratchcardtiga;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScratchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root without parent-specific layout
    // params. The caller is expected to attach it, for example by passing getRoot() to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScratchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here stops the inflater from attaching the view, so the root is added to parent at
    // most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_scratch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScratchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in a fixed order: btn_close, header, limit, linepnjelasan, then the cards
    // dua, satu and tiga. If both header and scratchcardsatu are missing, header is reported
    // because it is checked first.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.linepnjelasan;
      LinearLayout linepnjelasan = ViewBindings.findChildViewById(rootView, id);
      if (linepnjelasan == null) {
        break missingId;
      }

      id = R.id.scratchcarddua;
      ScratchTextView scratchcarddua = ViewBindings.findChildViewById(rootView, id);
      if (scratchcarddua == null) {
        break missingId;
      }

      id = R.id.scratchcardsatu;
      ScratchTextView scratchcardsatu = ViewBindings.findChildViewById(rootView, id);
      if (scratchcardsatu == null) {
        break missingId;
      }

      id = R.id.scratchcardtiga;
      ScratchTextView scratchcardtiga = ViewBindings.findChildViewById(rootView, id);
      if (scratchcardtiga == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeed. The cast requires the root passed to
      // bind to be a LinearLayout.
      return new ScratchBinding((LinearLayout) rootView, btnClose, header, limit, linepnjelasan,
          scratchcarddua, scratchcardsatu, scratchcardtiga);
    }
    // id holds the id that failed, and getResourceName expands it to package:id/name, such as
    // package:id/scratchcardtiga.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
