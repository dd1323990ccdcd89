/*
 * Inflates or binds the actviity_quit_subscribe layout and exposes its FrameLayout root with five
 * TextViews, an ImageView and a GradientView as final fields. Both inflate overloads end in bind,
 * which looks up each of the seven ids in a fixed order and builds the object only if all are
 * found. The first missing view stops the bind with a NullPointerException that carries its
 * resource name.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class ActviityQuitSubscribeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout, so getRoot hands back that same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mCloseTipTv;

  @NonNull
  public final TextView mOpenTipTv;

  @NonNull
  public final ImageView mStatusIv;

  @NonNull
  public final TextView mStatusTv;

  /**
   * Typed as GradientView; the view with id m_subscribe_tv must be of that type, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final GradientView mSubscribeTv;

  @NonNull
  public final TextView mVipDayTv;

  @NonNull
  public final TextView mVipEndtimeTv;

  /**
   * Private, so every instance comes from bind with all seven views already checked non-null. The
   * argument order must match the call in bind, because five of the arguments are TextViews and a
   * swap would compile silently.
   */
  private ActviityQuitSubscribeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mCloseTipTv, @NonNull TextView mOpenTipTv, @NonNull ImageView mStatusIv,
      @NonNull TextView mStatusTv, @NonNull GradientView mSubscribeTv,
      @NonNull TextView mVipDayTv, @NonNull TextView mVipEndtimeTv) {
    this.rootView = rootView;
    this.mCloseTipTv = mCloseTipTv;
    this.mOpenTipTv = mOpenTipTv;
    this.mStatusIv = mStatusIv;
    this.mStatusTv = mStatusTv;
    this.mSubscribeTv = mSubscribeTv;
    this.mVipDayTv = mVipDayTv;
    this.mVipEndtimeTv = mVipEndtimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActviityQuitSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActviityQuitSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the root detached, so attaching happens only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.actviity_quit_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActviityQuitSubscribeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if m_close_tip_tv and m_open_tip_tv are found but m_status_iv is not, the break
    // fires with id equal to R.id.m_status_iv, and the remaining four lookups are skipped.
    missingId: {
      id = R.id.m_close_tip_tv;
      TextView mCloseTipTv = rootView.findViewById(R.id.m_close_tip_tv);
      if (mCloseTipTv == null) {
        break missingId;
      }

      id = R.id.m_open_tip_tv;
      TextView mOpenTipTv = rootView.findViewById(R.id.m_open_tip_tv);
      if (mOpenTipTv == null) {
        break missingId;
      }

      id = R.id.m_status_iv;
      ImageView mStatusIv = rootView.findViewById(R.id.m_status_iv);
      if (mStatusIv == null) {
        break missingId;
      }

      id = R.id.m_status_tv;
      TextView mStatusTv = rootView.findViewById(R.id.m_status_tv);
      if (mStatusTv == null) {
        break missingId;
      }

      id = R.id.m_subscribe_tv;
      GradientView mSubscribeTv = rootView.findViewById(R.id.m_subscribe_tv);
      if (mSubscribeTv == null) {
        break missingId;
      }

      id = R.id.m_vip_day_tv;
      TextView mVipDayTv = rootView.findViewById(R.id.m_vip_day_tv);
      if (mVipDayTv == null) {
        break missingId;
      }

      id = R.id.m_vip_endtime_tv;
      TextView mVipEndtimeTv = rootView.findViewById(R.id.m_vip_endtime_tv);
      if (mVipEndtimeTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout and is checked only after all
      // lookups succeed.
      return new ActviityQuitSubscribeBinding((FrameLayout) rootView, mCloseTipTv, mOpenTipTv,
          mStatusIv, mStatusTv, mSubscribeTv, mVipDayTv, mVipEndtimeTv);
    }
    // getResourceName yields a name of the form package:id/entry for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
