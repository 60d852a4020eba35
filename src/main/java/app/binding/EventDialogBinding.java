/*
 * Binds the event_dialog layout, which has a LinearLayout root containing a continue button and an
 * AppCompat image view. inflate builds the tree and bind resolves the two ids in order. bind
 * returns the holder when both are present, and otherwise throws a NullPointerException naming
 * whichever was absent first.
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

public final class EventDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatImageView eventImage;

  /**
   * Private; only bind constructs it, after both lookups succeed.
   */
  private EventDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull AppCompatImageView eventImage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.eventImage = eventImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only provides layout params; addView below attaches
    // when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.event_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search is limited to rootView's subtree, so the shared id continue_btn resolves to this
   * layout's button only. If both ids are absent, only continue_btn is reported, because the
   * search stops there.
   */
  @NonNull
  public static EventDialogBinding bind(@NonNull View rootView) {
    // The id of each view is kept before its lookup so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.continue_btn;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.img_event;
      AppCompatImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new EventDialogBinding((LinearLayout) rootView, continueButton, eventImage);
    }
    // id still holds the lookup that failed; its resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
