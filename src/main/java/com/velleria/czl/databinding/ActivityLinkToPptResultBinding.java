/*
 * Binds the activity_link_to_ppt_result layout: a ConstraintLayout root, an included title wrapped
 * in CommonTitleBinding, and five further views, among them the custom StreamEditText under
 * R.id.m_result_tv. inflate loads the layout and delegates to bind. bind checks the six ids in
 * order and either returns a fully populated instance through the private constructor or throws a
 * NullPointerException naming the first absent id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;

public final class ActivityLinkToPptResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final LinearLayout mResultLl;

  /**
   * Typed as StreamEditText; if the layout holds another widget class under R.id.m_result_tv, the
   * assignment in bind fails with a ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final StreamEditText mResultTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final LinearLayout mTipLl;

  private ActivityLinkToPptResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull LinearLayout mResultLl,
      @NonNull StreamEditText mResultTv, @NonNull TextView mSizeTv, @NonNull TextView mSubmitTv,
      @NonNull LinearLayout mTipLl) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mResultLl = mResultLl;
    this.mResultTv = mResultTv;
    this.mSizeTv = mSizeTv;
    this.mSubmitTv = mSubmitTv;
    this.mTipLl = mTipLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkToPptResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkToPptResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, then attaches with
    // parent.addView; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_link_to_ppt_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkToPptResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included view is passed to CommonTitleBinding.bind before the remaining ids are
      // checked; if a later id is missing, the exception is thrown and this wrapper is discarded.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_result_ll;
      LinearLayout mResultLl = rootView.findViewById(id);
      if (mResultLl == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      StreamEditText mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout mTipLl = rootView.findViewById(id);
      if (mTipLl == null) {
        break missingId;
      }

      return new ActivityLinkToPptResultBinding((ConstraintLayout) rootView, binding_includeTitle,
          mResultLl, mResultTv, mSizeTv, mSubmitTv, mTipLl);
    }
    // Converts the last id tried into its package:type/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
