/*
 * Wraps the dialog_share layout: a RelativeLayout root holding one ImageView, m_close_iv, and
 * three LinearLayouts, m_link_ll, m_poster_ll and m_wx_ll. Both inflate overloads produce the tree
 * and pass it to bind, which checks every ID before the private constructor runs. The binding
 * attaches no listeners; callers use the public fields to wire behaviour to the four child views.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final LinearLayout mLinkLl;

  @NonNull
  public final LinearLayout mPosterLl;

  @NonNull
  public final LinearLayout mWxLl;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mLinkLl, @NonNull LinearLayout mPosterLl,
      @NonNull LinearLayout mWxLl) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mLinkLl = mLinkLl;
    this.mPosterLl = mPosterLl;
    this.mWxLl = mWxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would hand back the parent instead of the new root. So the
    // root is inflated detached and added by hand, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The four lookups run in field order, so a layout lacking both m_poster_ll and m_wx_ll
    // reports m_poster_ll.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = (ImageView) rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_link_ll;
      LinearLayout mLinkLl = (LinearLayout) rootView.findViewById(id);
      if (mLinkLl == null) {
        break missingId;
      }

      id = R.id.m_poster_ll;
      LinearLayout mPosterLl = (LinearLayout) rootView.findViewById(id);
      if (mPosterLl == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = (LinearLayout) rootView.findViewById(id);
      if (mWxLl == null) {
        break missingId;
      }

      // All four children have been found at this point; only the RelativeLayout cast of the root
      // can still fail.
      return new DialogShareBinding((RelativeLayout) rootView, mCloseIv, mLinkLl, mPosterLl,
          mWxLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
