/*
 * Binds the login layout under a ConstraintLayout root. It holds two sign-in blocks, three
 * indicator views, a row that contains them and a ViewPager. Inflate creates the tree from the
 * layout resource and passes it to bind. Bind resolves all seven children in sequence, and the
 * private constructor stores them in final fields. A caller can therefore drive the pager and
 * indicators from one holder. The first absent child aborts the whole bind with a
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.selrolix.thankyougettopup.R;

public final class ActivityLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSignin;

  @NonNull
  public final LinearLayout btnSigninEmail;

  /**
   * The three indicators are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View indicatorOne;

  @NonNull
  public final View indicatorThree;

  @NonNull
  public final View indicatorTwo;

  @NonNull
  public final LinearLayout lineIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSignin, @NonNull LinearLayout btnSigninEmail,
      @NonNull View indicatorOne, @NonNull View indicatorThree, @NonNull View indicatorTwo,
      @NonNull LinearLayout lineIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.btnSigninEmail = btnSigninEmail;
    this.indicatorOne = indicatorOne;
    this.indicatorThree = indicatorThree;
    this.indicatorTwo = indicatorTwo;
    this.lineIndicator = lineIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach; the returned root is detached and lacks container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines, never to the inflater. A true attachToParent requires
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads share bind's check of all seven children.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.btn_signin;
      LinearLayout btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.btn_signinemail;
      LinearLayout btnSigninEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSigninEmail == null) {
        break missingId;
      }

      // The indicator IDs are checked as one, three, two. If indicatortwo and indicatorthree were
      // both missing, indicatorthree would be named first.
      id = R.id.indicatorone;
      View indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = R.id.indicatorthree;
      View indicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (indicatorThree == null) {
        break missingId;
      }

      id = R.id.indicatortwo;
      View indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }

      id = R.id.lineindicator;
      LinearLayout lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The three View arguments are interchangeable to the compiler, so their order here must
      // follow the constructor's parameters by hand.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnSignin, btnSigninEmail,
          indicatorOne, indicatorThree, indicatorTwo, lineIndicator, viewPager);
    }
    // Resolves the ID that ended the search into a resource name. The exception type is
    // NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
