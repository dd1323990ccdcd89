/*
 * Binds the activity_mobile_login layout, exposing its LinearLayout root and twelve child views.
 * These include two text inputs, containers, text views, an image view and a GradientView. inflate
 * builds the tree and hands it to bind. bind looks up each child by ID in a fixed order and throws
 * on the first one that is absent. The private constructor only stores the results.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

/**
 * Immutable once built. Each public field is final and non-null, because bind rejects any missing
 * view before construction.
 */
public final class ActivityMobileLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mAccountRl;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final EditText mCodeEt;

  @NonNull
  public final TextView mCodeTv;

  /**
   * Declared as GradientView, so the element with ID m_login_tv must be that class or a subclass.
   * Otherwise the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final GradientView mLoginTv;

  @NonNull
  public final LinearLayout mMobileLl;

  @NonNull
  public final EditText mPhoneEt;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final LinearLayout xiaomi;

  /**
   * Private, so instances come only from bind. Its argument order must match the call at the end
   * of bind.
   */
  private ActivityMobileLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mAccountRl, @NonNull ImageView mChoiceIv, @NonNull EditText mCodeEt,
      @NonNull TextView mCodeTv, @NonNull GradientView mLoginTv, @NonNull LinearLayout mMobileLl,
      @NonNull EditText mPhoneEt, @NonNull TextView privacy, @NonNull LinearLayout qq,
      @NonNull TextView userStatement, @NonNull LinearLayout wx, @NonNull LinearLayout xiaomi) {
    this.rootView = rootView;
    this.mAccountRl = mAccountRl;
    this.mChoiceIv = mChoiceIv;
    this.mCodeEt = mCodeEt;
    this.mCodeTv = mCodeTv;
    this.mLoginTv = mLoginTv;
    this.mMobileLl = mMobileLl;
    this.mPhoneEt = mPhoneEt;
    this.privacy = privacy;
    this.qq = qq;
    this.userStatement = userStatement;
    this.wx = wx;
    this.xiaomi = xiaomi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so that the inflated layout root, not the parent, reaches bind. The
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup first records its ID in id, so a break leaves id pointing at the missing view.
    // Later views are not searched for.
    missingId: {
      id = R.id.m_account_rl;
      RelativeLayout mAccountRl = rootView.findViewById(id);
      if (mAccountRl == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = rootView.findViewById(id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText mCodeEt = rootView.findViewById(id);
      if (mCodeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView mCodeTv = rootView.findViewById(id);
      if (mCodeTv == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      GradientView mLoginTv = rootView.findViewById(id);
      if (mLoginTv == null) {
        break missingId;
      }

      id = R.id.m_mobile_ll;
      LinearLayout mMobileLl = rootView.findViewById(id);
      if (mMobileLl == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = rootView.findViewById(id);
      if (mPhoneEt == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = rootView.findViewById(id);
      if (userStatement == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wx = rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.xiaomi;
      LinearLayout xiaomi = rootView.findViewById(id);
      if (xiaomi == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityMobileLoginBinding((LinearLayout) rootView, mAccountRl, mChoiceIv,
          mCodeEt, mCodeTv, mLoginTv, mMobileLl, mPhoneEt, privacy, qq, userStatement, wx, xiaomi);
    }
    // The resource name, such as package:id/privacy when privacy is missing, is easier to match
    // against the layout than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
