/*
 * Holds typed references to the views of the activity_main layout, whose root is a ScrollView, so
 * callers reach each widget without their own lookups. Both inflate methods end in bind, and bind
 * can also be called directly on a view tree that already exists. bind looks up every required
 * child by its resource id in a fixed order and builds the instance only when all of them are
 * present. The first absent id aborts the whole binding with a NullPointerException naming that
 * id. Once built, every field is final and points into that one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrolix.thankyougettopup.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through the private constructor, so a binding never exists with
 * any child reference left null.
 */
public final class MainActivityBinding {
  /**
   * Root of the tree, cast to ScrollView in bind; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Most fields are LinearLayout containers, and bind casts each lookup to the exact field type.
   * Changing a widget's type in the layout therefore also needs the field and its cast changed, or
   * binding fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnAdscend;

  @NonNull
  public final LinearLayout btnBitlab;

  @NonNull
  public final LinearLayout btnCpx;

  /**
   * Filled from the id btn_followig, not btn_following, so search the layout for that spelling
   * when editing this view.
   */
  @NonNull
  public final LinearLayout btnFollowing;

  @NonNull
  public final LinearLayout btnGetlogin;

  @NonNull
  public final LinearLayout btnHistorykoin;

  @NonNull
  public final LinearLayout btnIrons;

  /**
   * The image fields are typed AppCompatImageView, so the view with this id must be that class or
   * a subclass at runtime for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView btnNotif;

  @NonNull
  public final LinearLayout btnQuiz;

  @NonNull
  public final LinearLayout btnRateus;

  @NonNull
  public final LinearLayout btnScratch;

  @NonNull
  public final AppCompatImageView btnSetting;

  @NonNull
  public final LinearLayout btnSpin;

  @NonNull
  public final LinearLayout btnTictactoe;

  @NonNull
  public final LinearLayout btnTukarkoin;

  @NonNull
  public final LinearLayout btnVoucher;

  @NonNull
  public final LinearLayout btnWatchads;

  @NonNull
  public final AppCompatImageView btnaktif;

  /**
   * Found among the root's descendants like the other fields; it is a ConstraintLayout inside the
   * tree, not the ScrollView root.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ConstraintLayout linekoin;

  @NonNull
  public final LinearLayout linelogout;

  @NonNull
  public final LinearLayout linenama;

  @NonNull
  public final LinearLayout linenotif;

  /**
   * The CardView fields are looked up and cast in the same way as the layouts.
   */
  @NonNull
  public final CardView offerwalline;

  @NonNull
  public final CardView playgameline;

  @NonNull
  public final AppCompatImageView refreshCoin;

  @NonNull
  public final TextView textKoin;

  @NonNull
  public final TextView textRewardvideo;

  @NonNull
  public final TextView textnama;

  /**
   * Only assigns and does no checks, relying on bind to have rejected any absent view. Arguments
   * are matched by position. Because long runs of parameters share the LinearLayout type, swapping
   * two in the call would still compile but would bind the wrong views.
   */
  private MainActivityBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnAdscend,
      @NonNull LinearLayout btnBitlab, @NonNull LinearLayout btnCpx,
      @NonNull LinearLayout btnFollowing, @NonNull LinearLayout btnGetlogin,
      @NonNull LinearLayout btnHistorykoin, @NonNull LinearLayout btnIrons,
      @NonNull AppCompatImageView btnNotif, @NonNull LinearLayout btnQuiz,
      @NonNull LinearLayout btnRateus, @NonNull LinearLayout btnScratch,
      @NonNull AppCompatImageView btnSetting, @NonNull LinearLayout btnSpin,
      @NonNull LinearLayout btnTictactoe, @NonNull LinearLayout btnTukarkoin,
      @NonNull LinearLayout btnVoucher, @NonNull LinearLayout btnWatchads,
      @NonNull AppCompatImageView btnaktif, @NonNull ConstraintLayout coordinator,
      @NonNull ConstraintLayout linekoin, @NonNull LinearLayout linelogout,
      @NonNull LinearLayout linenama, @NonNull LinearLayout linenotif,
      @NonNull CardView offerwalline, @NonNull CardView playgameline,
      @NonNull AppCompatImageView refreshCoin, @NonNull TextView textKoin,
      @NonNull TextView textRewardvideo, @NonNull TextView textnama) {
    this.rootView = rootView;
    this.btnAdscend = btnAdscend;
    this.btnBitlab = btnBitlab;
    this.btnCpx = btnCpx;
    this.btnFollowing = btnFollowing;
    this.btnGetlogin = btnGetlogin;
    this.btnHistorykoin = btnHistorykoin;
    this.btnIrons = btnIrons;
    this.btnNotif = btnNotif;
    this.btnQuiz = btnQuiz;
    this.btnRateus = btnRateus;
    this.btnScratch = btnScratch;
    this.btnSetting = btnSetting;
    this.btnSpin = btnSpin;
    this.btnTictactoe = btnTictactoe;
    this.btnTukarkoin = btnTukarkoin;
    this.btnVoucher = btnVoucher;
    this.btnWatchads = btnWatchads;
    this.btnaktif = btnaktif;
    this.coordinator = coordinator;
    this.linekoin = linekoin;
    this.linelogout = linelogout;
    this.linenama = linenama;
    this.linenotif = linenotif;
    this.offerwalline = offerwalline;
    this.playgameline = playgameline;
    this.refreshCoin = refreshCoin;
    this.textKoin = textKoin;
    this.textRewardvideo = textRewardvideo;
    this.textnama = textnama;
  }

  /**
   * Returns the view that was passed to bind, which is the top of the tree rather than a separate
   * container.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not turned into layout
   * parameters.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only on request. The
   * parent, when given, still supplies the root's layout parameters, and the method binds the
   * inflated root rather than the parent in both cases. When attachToParent is true the parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id first and then searches the descendants of rootView for it. The
   * labelled block lets any failed lookup skip straight past the constructor call to the error
   * path, with id still holding the id that failed. For example, if btn_cpx is absent, id equals
   * R.id.btn_cpx when the block exits, and the exception names that id even if later ids are also
   * absent.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_adscend;
      // findChildViewById searches only the children of rootView and their subtrees, never
      // rootView itself. If rootView is not a ViewGroup, every lookup returns null, so the first
      // id is reported as absent.
      LinearLayout btnAdscend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAdscend == null) {
        break missingId;
      }

      id = R.id.btn_bitlab;
      LinearLayout btnBitlab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBitlab == null) {
        break missingId;
      }

      id = R.id.btn_cpx;
      LinearLayout btnCpx = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCpx == null) {
        break missingId;
      }

      id = R.id.btn_followig;
      LinearLayout btnFollowing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFollowing == null) {
        break missingId;
      }

      id = R.id.btn_getlogin;
      LinearLayout btnGetlogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnGetlogin == null) {
        break missingId;
      }

      id = R.id.btn_historykoin;
      LinearLayout btnHistorykoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnHistorykoin == null) {
        break missingId;
      }

      id = R.id.btn_irons;
      LinearLayout btnIrons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnIrons == null) {
        break missingId;
      }

      id = R.id.btn_notif;
      AppCompatImageView btnNotif = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnNotif == null) {
        break missingId;
      }

      id = R.id.btn_quiz;
      LinearLayout btnQuiz = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnQuiz == null) {
        break missingId;
      }

      id = R.id.btn_rateus;
      LinearLayout btnRateus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRateus == null) {
        break missingId;
      }

      id = R.id.btn_scratch;
      LinearLayout btnScratch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnScratch == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatImageView btnSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_spin;
      LinearLayout btnSpin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSpin == null) {
        break missingId;
      }

      id = R.id.btn_tictactoe;
      LinearLayout btnTictactoe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTictactoe == null) {
        break missingId;
      }

      id = R.id.btn_tukarkoin;
      LinearLayout btnTukarkoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTukarkoin == null) {
        break missingId;
      }

      id = R.id.btn_voucher;
      LinearLayout btnVoucher = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnVoucher == null) {
        break missingId;
      }

      id = R.id.btn_watchads;
      LinearLayout btnWatchads = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnWatchads == null) {
        break missingId;
      }

      id = R.id.btnaktif;
      AppCompatImageView btnaktif = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnaktif == null) {
        break missingId;
      }

      id = R.id.coordinator;
      ConstraintLayout coordinator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.linekoin;
      ConstraintLayout linekoin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linekoin == null) {
        break missingId;
      }

      id = R.id.linelogout;
      LinearLayout linelogout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linelogout == null) {
        break missingId;
      }

      id = R.id.linenama;
      LinearLayout linenama = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linenama == null) {
        break missingId;
      }

      id = R.id.linenotif;
      LinearLayout linenotif = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linenotif == null) {
        break missingId;
      }

      id = R.id.offerwalline;
      CardView offerwalline = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (offerwalline == null) {
        break missingId;
      }

      id = R.id.playgameline;
      CardView playgameline = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (playgameline == null) {
        break missingId;
      }

      id = R.id.refresh_coin;
      AppCompatImageView refreshCoin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshCoin == null) {
        break missingId;
      }

      id = R.id.text_koin;
      TextView textKoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textKoin == null) {
        break missingId;
      }

      id = R.id.text_rewardvideo;
      TextView textRewardvideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRewardvideo == null) {
        break missingId;
      }

      id = R.id.textnama;
      TextView textnama = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textnama == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type fails
      // here with a ClassCastException instead of the missing-id error.
      return new MainActivityBinding((ScrollView) rootView, btnAdscend, btnBitlab, btnCpx,
          btnFollowing, btnGetlogin, btnHistorykoin, btnIrons, btnNotif, btnQuiz, btnRateus,
          btnScratch, btnSetting, btnSpin, btnTictactoe, btnTukarkoin, btnVoucher, btnWatchads,
          btnaktif, coordinator, linekoin, linelogout, linenama, linenotif, offerwalline,
          playgameline, refreshCoin, textKoin, textRewardvideo, textnama);
    }
    // Reached only through a break. It turns the numeric id into its resource name, in
    // package:type/entry form, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
