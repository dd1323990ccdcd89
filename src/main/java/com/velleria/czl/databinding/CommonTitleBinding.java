/*
 * Holds typed references to the child views of the common_title layout, so callers reach them
 * without repeated lookups. Both inflate methods build the view tree and then call bind, which
 * finds each required child by id and builds the object only when all are found. The root
 * LinearLayout is kept privately for getRoot and is also exposed as mRootLl, so both refer to the
 * same view. A missing child stops binding with a NullPointerException that names its id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final ImageView mRightIv;

  @NonNull
  public final TextView mRightTv;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ImageView mShareIv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final View partline;

  @NonNull
  public final RelativeLayout titleLayout;

  private CommonTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
      @NonNull ImageView mRightIv, @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl,
      @NonNull ImageView mShareIv, @NonNull TextView mTitleTv, @NonNull View partline,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mRightIv = mRightIv;
    this.mRightTv = mRightTv;
    this.mRootLl = mRootLl;
    this.mShareIv = mShareIv;
    this.mTitleTv = mTitleTv;
    this.partline = partline;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, leaving the root detached and without parent-specific
   * layout params.
   */
  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that suit it. Attaching is
   * done separately afterwards, so when attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and each step records its id before searching, so the first
    // absent view decides the message. For example, if m_right_tv is missing, the block exits with
    // id set to R.id.m_right_tv, and m_share_iv and the later views are never searched.
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(R.id.m_back_iv);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_right_iv;
      ImageView mRightIv = rootView.findViewById(R.id.m_right_iv);
      if (mRightIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = rootView.findViewById(R.id.m_right_tv);
      if (mRightTv == null) {
        break missingId;
      }

      // Cast rather than searched; if the root is not a LinearLayout, a ClassCastException is
      // thrown here, before the remaining lookups run.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_share_iv;
      ImageView mShareIv = rootView.findViewById(R.id.m_share_iv);
      if (mShareIv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(R.id.m_title_tv);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.partline;
      View partline = rootView.findViewById(R.id.partline);
      if (partline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      return new CommonTitleBinding((LinearLayout) rootView, mBackIv, mRightIv, mRightTv, mRootLl,
          mShareIv, mTitleTv, partline, titleLayout);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // identify the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
