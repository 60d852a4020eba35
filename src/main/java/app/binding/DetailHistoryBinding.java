/*
 * Wraps the activity_detailhistory layout: a button, an image, a LinearLayout row, a close image
 * and ten text views, all kept with the LinearLayout root. inflate creates the tree, and bind
 * resolves every view by ID in a fixed sequence, stopping at the first absent one with a
 * NullPointerException that names it. Only bind calls the private constructor, so a returned
 * binding has all fourteen views set and callers can read the public fields without null checks.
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

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

public final class DetailHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelOrder;

  @NonNull
  public final AppCompatImageView transactionImage;

  /**
   * A LinearLayout container rather than a single widget, so a change to its visibility applies to
   * all of its children together.
   */
  @NonNull
  public final LinearLayout statusCancelLine;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView textDiamond;

  @NonNull
  public final TextView textServerId;

  @NonNull
  public final TextView textRefundCoin;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textCoin;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textOrderNumber;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textOrderDate;

  @NonNull
  public final TextView textOrderTime;

  /**
   * Parameters arrive in the same order that bind looks the views up, and each is stored in the
   * public field of the same name.
   */
  private DetailHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancelOrder, @NonNull AppCompatImageView transactionImage,
      @NonNull LinearLayout statusCancelLine, @NonNull ImageView closeButton,
      @NonNull TextView textDiamond, @NonNull TextView textServerId,
      @NonNull TextView textRefundCoin, @NonNull TextView textDescription,
      @NonNull TextView textCoin, @NonNull TextView textNickname,
      @NonNull TextView textOrderNumber, @NonNull TextView textStatus,
      @NonNull TextView textOrderDate, @NonNull TextView textOrderTime) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.transactionImage = transactionImage;
    this.statusCancelLine = statusCancelLine;
    this.closeButton = closeButton;
    this.textDiamond = textDiamond;
    this.textServerId = textServerId;
    this.textRefundCoin = textRefundCoin;
    this.textDescription = textDescription;
    this.textCoin = textCoin;
    this.textNickname = textNickname;
    this.textOrderNumber = textOrderNumber;
    this.textStatus = textStatus;
    this.textOrderDate = textOrderDate;
    this.textOrderTime = textOrderTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true; the parent only supplies
    // layout parameters, and addView below does the attaching, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_detailhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups follow the same pattern: store the ID, find the view, break out on null.
    // They run in the order of the constructor's parameters, so a layout missing several views
    // reports only the earliest one in this list.
    missingId: {
      id = R.id.btn_batalkanpesanan;
      AppCompatButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.gambartransaksi;
      AppCompatImageView transactionImage = ViewBindings.findChildViewById(rootView, id);
      if (transactionImage == null) {
        break missingId;
      }

      id = R.id.linestatusbatalkan;
      LinearLayout statusCancelLine = ViewBindings.findChildViewById(rootView, id);
      if (statusCancelLine == null) {
        break missingId;
      }

      // The close image is typed as a plain ImageView here, so an AppCompatImageView declared in
      // the layout still binds.
      id = R.id.settings_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.txt_diamond;
      TextView textDiamond = ViewBindings.findChildViewById(rootView, id);
      if (textDiamond == null) {
        break missingId;
      }

      id = R.id.txt_idserver;
      TextView textServerId = ViewBindings.findChildViewById(rootView, id);
      if (textServerId == null) {
        break missingId;
      }

      id = R.id.txt_kembalikankoin;
      TextView textRefundCoin = ViewBindings.findChildViewById(rootView, id);
      if (textRefundCoin == null) {
        break missingId;
      }

      id = R.id.txt_keterangan;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.txt_koin;
      TextView textCoin = ViewBindings.findChildViewById(rootView, id);
      if (textCoin == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.txt_nopesanan;
      TextView textOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNumber == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.txt_tglpesanan;
      TextView textOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (textOrderDate == null) {
        break missingId;
      }

      id = R.id.txt_waktupesanan;
      TextView textOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (textOrderTime == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type fails with a
      // ClassCastException, not with the missing-view error.
      return new DetailHistoryBinding((LinearLayout) rootView, btnCancelOrder, transactionImage,
          statusCancelLine, closeButton, textDiamond, textServerId, textRefundCoin, textDescription,
          textCoin, textNickname, textOrderNumber, textStatus, textOrderDate, textOrderTime);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
