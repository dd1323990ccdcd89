/*
 * Inflates or wraps the dialog_option_number layout and exposes its nine required child views as
 * typed final fields beside the RelativeLayout root. Both inflate overloads end in bind, which
 * does every lookup once, so callers read the fields instead of calling findViewById again. A
 * binding is built whole or not at all: if a view is absent, a NullPointerException naming the
 * first missing id is thrown.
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

public final class DialogOptionNumberBinding implements ViewBinding {
  /**
   * Returned through getRoot; bind casts the given view to RelativeLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final EditText mCustomEt;

  @NonNull
  public final LinearLayout mDefaultLl;

  @NonNull
  public final TextView mDefaultTv;

  @NonNull
  public final TextView mS1500Tv;

  @NonNull
  public final TextView mS3000Tv;

  @NonNull
  public final TextView mS500Tv;

  @NonNull
  public final TextView mS800Tv;

  @NonNull
  public final TextView mSureTv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogOptionNumberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull EditText mCustomEt, @NonNull LinearLayout mDefaultLl, @NonNull TextView mDefaultTv,
      @NonNull TextView mS1500Tv, @NonNull TextView mS3000Tv, @NonNull TextView mS500Tv,
      @NonNull TextView mS800Tv, @NonNull TextView mSureTv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mCustomEt = mCustomEt;
    this.mDefaultLl = mDefaultLl;
    this.mDefaultTv = mDefaultTv;
    this.mS1500Tv = mS1500Tv;
    this.mS3000Tv = mS3000Tv;
    this.mS500Tv = mS500Tv;
    this.mS800Tv = mS800Tv;
    this.mSureTv = mSureTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the layout's root are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_option_number, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this fixed order, so if both m_close_iv and m_sure_tv are absent the error
      // names m_close_iv.
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_custom_et;
      EditText mCustomEt = rootView.findViewById(id);
      if (mCustomEt == null) {
        break missingId;
      }

      id = R.id.m_default_ll;
      LinearLayout mDefaultLl = rootView.findViewById(id);
      if (mDefaultLl == null) {
        break missingId;
      }

      id = R.id.m_default_tv;
      TextView mDefaultTv = rootView.findViewById(id);
      if (mDefaultTv == null) {
        break missingId;
      }

      id = R.id.m_s1500_tv;
      TextView mS1500Tv = rootView.findViewById(id);
      if (mS1500Tv == null) {
        break missingId;
      }

      id = R.id.m_s3000_tv;
      TextView mS3000Tv = rootView.findViewById(id);
      if (mS3000Tv == null) {
        break missingId;
      }

      id = R.id.m_s500_tv;
      TextView mS500Tv = rootView.findViewById(id);
      if (mS500Tv == null) {
        break missingId;
      }

      id = R.id.m_s800_tv;
      TextView mS800Tv = rootView.findViewById(id);
      if (mS800Tv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      return new DialogOptionNumberBinding((RelativeLayout) rootView, mCloseIv, mCustomEt,
          mDefaultLl, mDefaultTv, mS1500Tv, mS3000Tv, mS500Tv, mS800Tv, mSureTv);
    }
    // id still holds the value set before the failed lookup, so the message names exactly that
    // resource in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
