/*
 * Binds one notification row layout: a LinearLayout root and three text views for date, message
 * and title. Inflate, which needs an explicit parent argument, creates the tree from the layout
 * resource and passes it to bind. Bind uses the root itself as the content block and then looks up
 * the three text children in order. Either the holder is built or a NullPointerException names the
 * first text child that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.selrolix.thankyougettopup.R;

public final class NotifListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private NotifListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView textDate, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.content = content;
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below, never by the inflater, so the parent only sets layout
    // parameters. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.notif_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every instance passes through bind's checks of the three text children.
    return bind(root);
  }

  @NonNull
  public static NotifListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      // The content block is the root, with no lookup, so it can never be the ID reported as
      // missing. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.textdate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // Order is textdate, textmessage, texttitle. With textmessage and texttitle both absent,
      // textmessage is named.
      id = R.id.textmessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.texttitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Three same-typed TextView arguments follow content. Their order must match the
      // constructor's parameters, since the compiler cannot catch a swap.
      return new NotifListBinding((LinearLayout) rootView, content, textDate, textMessage,
          textTitle);
    }
    // The message is built from the ID that ended the lookups, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
