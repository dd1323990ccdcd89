/*
 * Binds activity_ppt_preview. inflate creates the tree and bind walks sixteen IDs in a fixed
 * order, one of which is an included title that becomes a CommonTitle2Binding; the rest are stored
 * as typed views. All fields are final and set only through the private constructor, so a binding
 * exists only after every lookup succeeded. Otherwise bind throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Bindings for activity_ppt_preview.xml.
 */
public final class ActivityPptPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This uses CommonTitle2Binding, unlike the outline stream binding's CommonTitleBinding, so the
   * included layout here must match that binding's expectations.
   */
  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final LinearLayout mBottomLl;

  @NonNull
  public final LinearLayout mBottomLl2;

  @NonNull
  public final TextView mCollectTv;

  /**
   * This is a ConstraintLayout nested inside the ConstraintLayout root; it is looked up by its own
   * ID, not reached through rootView.
   */
  @NonNull
  public final ConstraintLayout mDoSpeechCl;

  @NonNull
  public final TextView mDoSpeechTv;

  @NonNull
  public final TextView mDownloadTv;

  @NonNull
  public final TextView mExportTv;

  @NonNull
  public final LinearLayout mLoadingLl;

  @NonNull
  public final TextView mLoadingTv;

  @NonNull
  public final LinearLayout mResultLl;

  @NonNull
  public final ImageView mSpeechNewIv;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final TextView mSwitchTv;

  private ActivityPptPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull CommonTitle2Binding includeTitle,
      @NonNull LinearLayout mBottomLl, @NonNull LinearLayout mBottomLl2,
      @NonNull TextView mCollectTv, @NonNull ConstraintLayout mDoSpeechCl,
      @NonNull TextView mDoSpeechTv, @NonNull TextView mDownloadTv, @NonNull TextView mExportTv,
      @NonNull LinearLayout mLoadingLl, @NonNull TextView mLoadingTv,
      @NonNull LinearLayout mResultLl, @NonNull ImageView mSpeechNewIv, @NonNull TextView mSubmitTv,
      @NonNull TextView mSwitchTv) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.includeTitle = includeTitle;
    this.mBottomLl = mBottomLl;
    this.mBottomLl2 = mBottomLl2;
    this.mCollectTv = mCollectTv;
    this.mDoSpeechCl = mDoSpeechCl;
    this.mDoSpeechTv = mDoSpeechTv;
    this.mDownloadTv = mDownloadTv;
    this.mExportTv = mExportTv;
    this.mLoadingLl = mLoadingLl;
    this.mLoadingTv = mLoadingTv;
    this.mResultLl = mResultLl;
    this.mSpeechNewIv = mSpeechNewIv;
    this.mSubmitTv = mSubmitTv;
    this.mSwitchTv = mSwitchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater only borrows the parent's layout params; the manual addView below
    // attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ppt_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptPreviewBinding bind(@NonNull View rootView) {
    // The order of the checks decides which ID is reported: if both fl_container and m_switch_tv
    // are missing, only fl_container appears in the message.
    int id;
    missingId: {
      // fl_container is checked first, ahead of the include, so a missing container is reported
      // before the title binding is ever built.
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include is fetched as a plain View because CommonTitle2Binding.bind takes the included
      // root, not a typed widget.
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = rootView.findViewById(R.id.m_bottom_ll);
      if (mBottomLl == null) {
        break missingId;
      }

      // m_bottom_ll2 is a separate ID from m_bottom_ll, and both must be present.
      id = R.id.m_bottom_ll2;
      LinearLayout mBottomLl2 = rootView.findViewById(R.id.m_bottom_ll2);
      if (mBottomLl2 == null) {
        break missingId;
      }

      id = R.id.m_collect_tv;
      TextView mCollectTv = rootView.findViewById(R.id.m_collect_tv);
      if (mCollectTv == null) {
        break missingId;
      }

      id = R.id.m_do_speech_cl;
      ConstraintLayout mDoSpeechCl = rootView.findViewById(R.id.m_do_speech_cl);
      if (mDoSpeechCl == null) {
        break missingId;
      }

      id = R.id.m_do_speech_tv;
      TextView mDoSpeechTv = rootView.findViewById(R.id.m_do_speech_tv);
      if (mDoSpeechTv == null) {
        break missingId;
      }

      id = R.id.m_download_tv;
      TextView mDownloadTv = rootView.findViewById(R.id.m_download_tv);
      if (mDownloadTv == null) {
        break missingId;
      }

      id = R.id.m_export_tv;
      TextView mExportTv = rootView.findViewById(R.id.m_export_tv);
      if (mExportTv == null) {
        break missingId;
      }

      id = R.id.m_loading_ll;
      LinearLayout mLoadingLl = rootView.findViewById(R.id.m_loading_ll);
      if (mLoadingLl == null) {
        break missingId;
      }

      id = R.id.m_loading_tv;
      TextView mLoadingTv = rootView.findViewById(R.id.m_loading_tv);
      if (mLoadingTv == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout mResultLl = rootView.findViewById(R.id.m_result_ll);
      if (mResultLl == null) {
        break missingId;
      }

      // Unlike its TextView neighbours, this lookup expects an ImageView, and a view of another
      // class under this ID fails with ClassCastException.
      id = R.id.m_speech_new_iv;
      ImageView mSpeechNewIv = rootView.findViewById(R.id.m_speech_new_iv);
      if (mSpeechNewIv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(R.id.m_submit_tv);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_switch_tv;
      TextView mSwitchTv = rootView.findViewById(R.id.m_switch_tv);
      if (mSwitchTv == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. Many adjacent parameters are TextViews, so a
      // reordering would still compile but swap which view each field refers to.
      return new ActivityPptPreviewBinding((ConstraintLayout) rootView, flContainer,
          binding_includeTitle, mBottomLl, mBottomLl2, mCollectTv, mDoSpeechCl, mDoSpeechTv,
          mDownloadTv, mExportTv, mLoadingLl, mLoadingTv, mResultLl, mSpeechNewIv, mSubmitTv,
          mSwitchTv);
    }
    // The numeric ID left in id is turned into its resource name, so the message names the layout
    // entry that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
