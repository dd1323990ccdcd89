/*
 * Wraps the fragment_my_work layout, rooted at a RelativeLayout, in a holder with one public final
 * field per required child. The children include a SmartRefreshLayout, a RecyclerView and the
 * app's DraggableImageView. inflate builds the tree from R.layout.fragment_my_work and passes its
 * root to bind, which looks up seven ids in a fixed order and throws at the first missing one. The
 * private constructor runs only when all seven are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.DraggableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aiVideoTitle;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mWorkTv;

  /**
   * Declared as the app's DraggableImageView, so the view under refresh_iv must be that class or a
   * subclass.
   */
  @NonNull
  public final DraggableImageView refreshIv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RecyclerView workRv;

  /**
   * Called only from bind after every lookup has returned non-null, so no field of a built
   * instance is null.
   */
  private FragmentMyWorkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aiVideoTitle, @NonNull ImageView mBackIv, @NonNull TextView mWorkTv,
      @NonNull DraggableImageView refreshIv, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvTip, @NonNull RecyclerView workRv) {
    this.rootView = rootView;
    this.aiVideoTitle = aiVideoTitle;
    this.mBackIv = mBackIv;
    this.mWorkTv = mWorkTv;
    this.refreshIv = refreshIv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTip = tvTip;
    this.workRv = workRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand below, and attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWorkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // If several views are missing, the exception names the first in this order, which runs from
      // ai_video_title to work_rv.
      id = R.id.ai_video_title;
      LinearLayout aiVideoTitle = rootView.findViewById(id);
      if (aiVideoTitle == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_work_tv;
      TextView mWorkTv = rootView.findViewById(id);
      if (mWorkTv == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      DraggableImageView refreshIv = rootView.findViewById(id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.work_rv;
      RecyclerView workRv = rootView.findViewById(id);
      if (workRv == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a RelativeLayout.
      return new FragmentMyWorkBinding((RelativeLayout) rootView, aiVideoTitle, mBackIv, mWorkTv,
          refreshIv, smartRefreshLayout, tvTip, workRv);
    }
    // Example: if tv_tip is absent, id still holds R.id.tv_tip and the message ends with
    // id/tv_tip, so work_rv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
