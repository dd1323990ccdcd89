/*
 * Binds the activity_duration_record layout to its LinearLayout root, a ListView, four TextViews
 * and a SmartRefreshLayout. inflate inflates without attaching, optionally adds the root to a
 * parent, and always finishes in bind. bind resolves the six views in declaration order and builds
 * the instance from them. The instance holds references only; it sets no text, adapter or listener
 * on any of them.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDurationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mRecordLv;

  @NonNull
  public final TextView mTodayImgTv;

  @NonNull
  public final TextView mTodayTimeTv;

  @NonNull
  public final TextView mTotalImgTv;

  @NonNull
  public final TextView mTotalTimeTv;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  private ActivityDurationRecordBinding(@NonNull LinearLayout rootView, @NonNull ListView mRecordLv,
      @NonNull TextView mTodayImgTv, @NonNull TextView mTodayTimeTv,
      @NonNull TextView mTotalImgTv, @NonNull TextView mTotalTimeTv,
      @NonNull SmartRefreshLayout refreshlayout) {
    this.rootView = rootView;
    this.mRecordLv = mRecordLv;
    this.mTodayImgTv = mTodayImgTv;
    this.mTodayTimeTv = mTodayTimeTv;
    this.mTotalImgTv = mTotalImgTv;
    this.mTotalTimeTv = mTotalTimeTv;
    this.refreshlayout = refreshlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDurationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDurationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_duration_record, parent, false);
    // Adding the root after inflation, rather than inflating with attachToRoot true, keeps the
    // return value of inflate as the layout root, so bind always receives the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDurationRecordBinding bind(@NonNull View rootView) {
    // Example: if the layout had m_record_lv through m_total_time_tv but no refreshlayout, the
    // first five lookups pass, id ends as R.id.refreshlayout, and the exception names that id.
    int id;
    missingId: {
      id = R.id.m_record_lv;
      ListView mRecordLv = rootView.findViewById(R.id.m_record_lv);
      if (mRecordLv == null) {
        break missingId;
      }

      id = R.id.m_today_img_tv;
      TextView mTodayImgTv = rootView.findViewById(R.id.m_today_img_tv);
      if (mTodayImgTv == null) {
        break missingId;
      }

      id = R.id.m_today_time_tv;
      TextView mTodayTimeTv = rootView.findViewById(R.id.m_today_time_tv);
      if (mTodayTimeTv == null) {
        break missingId;
      }

      id = R.id.m_total_img_tv;
      TextView mTotalImgTv = rootView.findViewById(R.id.m_total_img_tv);
      if (mTotalImgTv == null) {
        break missingId;
      }

      id = R.id.m_total_time_tv;
      TextView mTotalTimeTv = rootView.findViewById(R.id.m_total_time_tv);
      if (mTotalTimeTv == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = rootView.findViewById(R.id.refreshlayout);
      if (refreshlayout == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a LinearLayout.
      return new ActivityDurationRecordBinding((LinearLayout) rootView, mRecordLv, mTodayImgTv,
          mTodayTimeTv, mTotalImgTv, mTotalTimeTv, refreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
