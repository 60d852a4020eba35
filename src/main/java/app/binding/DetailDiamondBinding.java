/*
 * Wraps the activity_detail_diamond layout: a RecyclerView and a close image, held with the
 * LinearLayout root. Inflation goes through the three-argument inflate into bind, which resolves
 * both views by ID in that order and builds the binding only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class DetailDiamondBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final ImageView closeButton;

  private DetailDiamondBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView giftRecyclerView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.giftRecyclerView = giftRecyclerView;
    this.closeButton = closeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDiamondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_recyclerView;
      RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      // settings_close is also looked up by other bindings here; the search runs only within this
      // rootView, so the same ID in another layout does not interfere.
      id = R.id.settings_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other view type fails this cast with
      // a ClassCastException instead of the missing-view error.
      return new DetailDiamondBinding((LinearLayout) rootView, giftRecyclerView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
