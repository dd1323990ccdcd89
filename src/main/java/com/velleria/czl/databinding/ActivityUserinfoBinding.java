/*
 * Keeps typed references to the views of the activity_userinfo layout: three labels, two EditText
 * inputs, a GradientView and one more text view. inflate builds the layout and passes its root to
 * bind, and bind can also be called on a tree that already exists. bind resolves seven IDs in
 * order, throws naming the first one not found, and otherwise wraps the LinearLayout root and the
 * views in a new instance.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lable1;

  @NonNull
  public final TextView lable2;

  @NonNull
  public final TextView lable3;

  @NonNull
  public final EditText mPhoneEt;

  /**
   * Typed as GradientView, so the view under R.id.m_save_tv must be that class or a subclass, or
   * the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final GradientView mSaveTv;

  @NonNull
  public final EditText mUsernameEt;

  @NonNull
  public final TextView mWxTv;

  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView lable1,
      @NonNull TextView lable2, @NonNull TextView lable3, @NonNull EditText mPhoneEt,
      @NonNull GradientView mSaveTv, @NonNull EditText mUsernameEt, @NonNull TextView mWxTv) {
    this.rootView = rootView;
    this.lable1 = lable1;
    this.lable2 = lable2;
    this.lable3 = lable3;
    this.mPhoneEt = mPhoneEt;
    this.mSaveTv = mSaveTv;
    this.mUsernameEt = mUsernameEt;
    this.mWxTv = mWxTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent. parent only lends
    // layout params, and the manual addView below does the attaching, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.lable1;
      TextView lable1 = rootView.findViewById(R.id.lable1);
      if (lable1 == null) {
        break missingId;
      }

      id = R.id.lable2;
      TextView lable2 = rootView.findViewById(R.id.lable2);
      if (lable2 == null) {
        break missingId;
      }

      id = R.id.lable3;
      TextView lable3 = rootView.findViewById(R.id.lable3);
      if (lable3 == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = rootView.findViewById(R.id.m_phone_et);
      if (mPhoneEt == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      GradientView mSaveTv = rootView.findViewById(R.id.m_save_tv);
      if (mSaveTv == null) {
        break missingId;
      }

      id = R.id.m_username_et;
      EditText mUsernameEt = rootView.findViewById(R.id.m_username_et);
      if (mUsernameEt == null) {
        break missingId;
      }

      id = R.id.m_wx_tv;
      TextView mWxTv = rootView.findViewById(R.id.m_wx_tv);
      if (mWxTv == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new ActivityUserinfoBinding((LinearLayout) rootView, lable1, lable2, lable3, mPhoneEt,
          mSaveTv, mUsernameEt, mWxTv);
    }
    // Only reached via break, with id set to the first missing view; the views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
