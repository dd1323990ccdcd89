/*
 * Gives typed access to the activity_material_templater_info layout, including a nested binding
 * for an included title section. bind resolves the included root first and wraps it with
 * CommonTitleBinding.bind, then finds four more required views. It builds the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivityMaterialTemplaterInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the title's own views are reached through this
   * object's fields.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final RecyclerView mInfoRv;

  @NonNull
  public final GradientView mSubmitGv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mTitleTv;

  private ActivityMaterialTemplaterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull RecyclerView mInfoRv,
      @NonNull GradientView mSubmitGv, @NonNull TextView mTimeTv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mInfoRv = mInfoRv;
    this.mSubmitGv = mSubmitGv;
    this.mTimeTv = mTimeTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialTemplaterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialTemplaterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_material_templater_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialTemplaterInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // Looked up as a plain View because it is only handed to CommonTitleBinding.bind and is not
      // stored itself.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If a later id is missing, it is
      // discarded along with the exception path. How gaps inside the included layout are handled
      // depends on CommonTitleBinding.bind.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_info_rv;
      RecyclerView mInfoRv = rootView.findViewById(id);
      if (mInfoRv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView mSubmitGv = rootView.findViewById(id);
      if (mSubmitGv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView mTimeTv = rootView.findViewById(id);
      if (mTimeTv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new ActivityMaterialTemplaterInfoBinding((ConstraintLayout) rootView,
          binding_includeTitle, mInfoRv, mSubmitGv, mTimeTv, mTitleTv);
    }
    // id still holds the failing lookup, for example R.id.m_time_tv when only that view is absent,
    // and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
