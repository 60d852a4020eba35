/*
 * Binds the diamond_list layout: a LinearLayout root holding a RelativeLayout, a nested
 * LinearLayout, an image view and three text views. inflate creates the tree and bind resolves six
 * ids in a fixed sequence. It returns an immutable holder only when every id exists under the
 * root. Otherwise it throws a NullPointerException naming the first id not found.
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

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class DiamondListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RelativeLayout, so the view under datalist must be of that class or binding fails
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout dataList;

  /**
   * A LinearLayout nested inside the root; being distinct from the root, it is looked up by id
   * like any other child.
   */
  @NonNull
  public final LinearLayout giftListDummy;

  @NonNull
  public final ImageView markImage;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView widText;

  /**
   * pointsText, titleText and widText are all TextView, so their order here and in the call in
   * bind must agree, or values will be written into the wrong view without a compile error.
   */
  private DiamondListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout dataList,
      @NonNull LinearLayout giftListDummy, @NonNull ImageView markImage,
      @NonNull TextView pointsText, @NonNull TextView titleText, @NonNull TextView widText) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.giftListDummy = giftListDummy;
    this.markImage = markImage;
    this.pointsText = pointsText;
    this.titleText = titleText;
    this.widText = widText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attaching is a separate addView
    // step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.diamond_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is datalist, gift_list_dummy, gift_list_markView, gift_list_pointsView,
   * gift_list_titleView, gift_list_wid. For example, if only gift_list_wid is missing, all five
   * earlier views are found and the message names gift_list_wid.
   */
  @NonNull
  public static DiamondListBinding bind(@NonNull View rootView) {
    // The id of each view is kept before its lookup so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.datalist;
      RelativeLayout dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.gift_list_dummy;
      LinearLayout giftListDummy = ViewBindings.findChildViewById(rootView, id);
      if (giftListDummy == null) {
        break missingId;
      }

      id = R.id.gift_list_markView;
      ImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.gift_list_pointsView;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.gift_list_titleView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gift_list_wid;
      TextView widText = ViewBindings.findChildViewById(rootView, id);
      if (widText == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the root must be a LinearLayout for the cast.
      return new DiamondListBinding((LinearLayout) rootView, dataList, giftListDummy, markImage,
          pointsText, titleText, widText);
    }
    // Reached only through a break; id identifies the lookup that failed and is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
