/*
 * Holds typed references to the views of the activity_ai_portrait_create layout, which bind
 * requires to have a ConstraintLayout root. Inflation and binding both go through bind, which
 * finds five ids in order. It wraps the view at include_title in a CommonTitleBinding and throws,
 * naming the first id it cannot find.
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
import com.quarolin.baseutils.widget.RoundImageView;

public final class ActivityAiPortraitCreateBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final RoundImageView mPortraitIv;

  @NonNull
  public final RecyclerView mPortraitRv;

  @NonNull
  public final TextView mSubmitTv;

  /**
   * Only bind calls this, after all lookups succeed.
   */
  private ActivityAiPortraitCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull TextView mNameTv,
      @NonNull RoundImageView mPortraitIv, @NonNull RecyclerView mPortraitRv,
      @NonNull TextView mSubmitTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mNameTv = mNameTv;
    this.mPortraitIv = mPortraitIv;
    this.mPortraitRv = mPortraitRv;
    this.mSubmitTv = mSubmitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPortraitCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPortraitCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own top view and can be cast
    // in bind.
    View root = inflater.inflate(R.layout.activity_ai_portrait_create, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPortraitCreateBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // Every failed lookup breaks to the error path below with id naming the first missing view;
    // later ids are not checked.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title view is turned into its own binding immediately, before the remaining lookups.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_portrait_iv;
      RoundImageView mPortraitIv = rootView.findViewById(id);
      if (mPortraitIv == null) {
        break missingId;
      }

      id = R.id.m_portrait_rv;
      RecyclerView mPortraitRv = rootView.findViewById(id);
      if (mPortraitRv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(id);
      if (mSubmitTv == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other root throws ClassCastException.
      return new ActivityAiPortraitCreateBinding((ConstraintLayout) rootView,
          binding_includeTitle, mNameTv, mPortraitIv, mPortraitRv, mSubmitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
