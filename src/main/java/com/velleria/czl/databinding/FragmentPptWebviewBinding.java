/*
 * Binds the fragment_ppt_webview layout: a ConstraintLayout root holding a RelativeLayout, a
 * ProgressWheel, a TextView and a WebView. inflate builds the tree and hands its root to bind.
 * bind resolves the four ids in order and fails fast on the first one missing, so a returned
 * object never has a null field. A tree inflated by other means can take the same path by calling
 * bind directly.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ProgressWheel;

public final class FragmentPptWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout mLoadingRl;

  @NonNull
  public final ProgressWheel mProgressWheel;

  @NonNull
  public final TextView mToastTv;

  @NonNull
  public final WebView mWv;

  /**
   * Only reached from bind, with every argument already checked against null.
   */
  private FragmentPptWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout mLoadingRl, @NonNull ProgressWheel mProgressWheel,
      @NonNull TextView mToastTv, @NonNull WebView mWv) {
    this.rootView = rootView;
    this.mLoadingRl = mLoadingRl;
    this.mProgressWheel = mProgressWheel;
    this.mToastTv = mToastTv;
    this.mWv = mWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPptWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params. Attaching is done by hand below so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_ppt_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.m_loading_rl;
      RelativeLayout mLoadingRl = rootView.findViewById(id);
      if (mLoadingRl == null) {
        break missingId;
      }

      id = R.id.m_progress_wheel;
      // The view under m_progress_wheel must be a ProgressWheel or a subclass. The generic
      // findViewById casts on assignment, so any other class throws ClassCastException instead of
      // taking the missing-id path.
      ProgressWheel mProgressWheel = rootView.findViewById(id);
      if (mProgressWheel == null) {
        break missingId;
      }

      id = R.id.m_toast_tv;
      TextView mToastTv = rootView.findViewById(id);
      if (mToastTv == null) {
        break missingId;
      }

      id = R.id.m_wv;
      WebView mWv = rootView.findViewById(id);
      if (mWv == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout, so it must be the layout's root and not one
      // of its children.
      return new FragmentPptWebviewBinding((ConstraintLayout) rootView, mLoadingRl, mProgressWheel,
          mToastTv, mWv);
    }
    // id still holds the value assigned just before the break, which is the lookup that returned
    // null. For example, if m_toast_tv is missing, mLoadingRl and mProgressWheel were found and
    // the message names m_toast_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
