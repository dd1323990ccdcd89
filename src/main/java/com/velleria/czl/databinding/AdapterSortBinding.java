/*
 * Maps the adapter_sort layout onto five final fields, two images and three text views, below a
 * LinearLayout root. inflate produces the view tree and passes it to bind, which checks the five
 * ids in order and returns the binding only when every one resolves; later callers just read the
 * fields.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final TextView mSortTv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final TextView picTv;

  private AdapterSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView collectIv,
      @NonNull ImageView mPicIv, @NonNull TextView mSortTv, @NonNull TextView mTipTv,
      @NonNull TextView picTv) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.mPicIv = mPicIv;
    this.mSortTv = mSortTv;
    this.mTipTv = mTipTv;
    this.picTv = picTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout params here; attaching is left to addView, so both
    // paths end in the same bind call.
    View root = inflater.inflate(R.layout.adapter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSortBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one exit: the first null breaks out with id unchanged, so if only
    // pic_tv is missing, the first four lookups succeed and the message names pic_tv.
    missingId: {
      id = R.id.collect_iv;
      ImageView collectIv = rootView.findViewById(id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.m_sort_tv;
      TextView mSortTv = rootView.findViewById(id);
      if (mSortTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.pic_tv;
      TextView picTv = rootView.findViewById(id);
      if (picTv == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the type that getRoot returns.
      return new AdapterSortBinding((LinearLayout) rootView, collectIv, mPicIv, mSortTv, mTipTv,
          picTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
