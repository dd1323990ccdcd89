/*
 * Binds the activity_ai_draw_info layout, whose ConstraintLayout root holds an included title
 * section, a LinearLayout, three TextViews and a RoundImageView. bind first finds the include by
 * its id and hands that view to CommonTitleBinding.bind, nesting the title's binding inside this
 * one. It then resolves the remaining ids in turn. A missing view stops the process with a
 * NullPointerException naming it.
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
import com.quarolin.baseutils.widget.RoundImageView;

public final class ActivityAiDrawInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included title section. It is built from the view found under include_title,
   * not stored as a plain view reference.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView mDownloadTv;

  @NonNull
  public final TextView mPromptTv;

  @NonNull
  public final RoundImageView mResultIv;

  @NonNull
  public final TextView mSubmitTv;

  private ActivityAiDrawInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull LinearLayout linearLayout3,
      @NonNull TextView mDownloadTv, @NonNull TextView mPromptTv,
      @NonNull RoundImageView mResultIv, @NonNull TextView mSubmitTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.linearLayout3 = linearLayout3;
    this.mDownloadTv = mDownloadTv;
    this.mPromptTv = mPromptTv;
    this.mResultIv = mResultIv;
    this.mSubmitTv = mSubmitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDrawInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_draw_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDrawInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is fetched as a plain View because only its id is checked here. Its own
      // children are resolved by CommonTitleBinding.bind.
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // Called as soon as the include is found, so the nested binding is built before any of this
      // layout's remaining views are checked.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The three TextViews are looked up one by one. If m_download_tv is missing, id already
      // holds R.id.m_download_tv when the break happens, so m_prompt_tv and m_submit_tv are never
      // searched.
      id = R.id.m_download_tv;
      TextView mDownloadTv = rootView.findViewById(R.id.m_download_tv);
      if (mDownloadTv == null) {
        break missingId;
      }

      id = R.id.m_prompt_tv;
      TextView mPromptTv = rootView.findViewById(R.id.m_prompt_tv);
      if (mPromptTv == null) {
        break missingId;
      }

      id = R.id.m_result_iv;
      RoundImageView mResultIv = rootView.findViewById(R.id.m_result_iv);
      if (mResultIv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(R.id.m_submit_tv);
      if (mSubmitTv == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new ActivityAiDrawInfoBinding((ConstraintLayout) rootView, binding_includeTitle,
          linearLayout3, mDownloadTv, mPromptTv, mResultIv, mSubmitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id recorded at the failed step is turned into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
