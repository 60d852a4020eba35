/*
 * Wraps the history_list layout: a RelativeLayout, a LinearLayout, an image and four text views,
 * all held with the LinearLayout root. inflate builds the tree and passes it to bind, which looks
 * up the seven views by ID in order. It returns a binding when all seven are present and otherwise
 * throws a NullPointerException naming the first missing ID.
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

public final class HistoryListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dataList;

  @NonNull
  public final LinearLayout giftListDummy;

  @NonNull
  public final ImageView giftListMark;

  @NonNull
  public final TextView textDiamond;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textDate;

  private HistoryListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout dataList,
      @NonNull LinearLayout giftListDummy, @NonNull ImageView giftListMark,
      @NonNull TextView textDiamond, @NonNull TextView textNickname, @NonNull TextView textStatus,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.giftListDummy = giftListDummy;
    this.giftListMark = giftListMark;
    this.textDiamond = textDiamond;
    this.textNickname = textNickname;
    this.textStatus = textStatus;
    this.textDate = textDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so a parent argument is always required, though it may
   * be null when attachToParent is false.
   */
  @NonNull
  public static HistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when a parent is given, the root still gets layout parameters
    // built for that parent, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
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
      ImageView giftListMark = ViewBindings.findChildViewById(rootView, id);
      if (giftListMark == null) {
        break missingId;
      }

      id = R.id.textdiamond;
      TextView textDiamond = ViewBindings.findChildViewById(rootView, id);
      if (textDiamond == null) {
        break missingId;
      }

      id = R.id.textnickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.textstatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // R.id.texttanggal is also used by the historykoin_list binding; the search is confined to
      // this rootView, so each layout resolves its own view.
      id = R.id.texttanggal;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      return new HistoryListBinding((LinearLayout) rootView, dataList, giftListDummy, giftListMark,
          textDiamond, textNickname, textStatus, textDate);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null; for example, a
    // layout lacking textstatus yields a message naming that resource entry, and texttanggal is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
