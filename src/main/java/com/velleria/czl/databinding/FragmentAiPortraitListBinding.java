/*
 * Binds the fragment_ai_portrait_list layout, whose root is a LinearLayout holding a RecyclerView.
 * bind looks up one child by id and reuses the root for mSrl, so the holder carries two references
 * to the root and one to the list.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class FragmentAiPortraitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mAiPortraitRv;

  /**
   * The same object as the root returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout mSrl;

  private FragmentAiPortraitListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mAiPortraitRv, @NonNull LinearLayout mSrl) {
    this.rootView = rootView;
    this.mAiPortraitRv = mAiPortraitRv;
    this.mSrl = mSrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPortraitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiPortraitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent while attaching stays
    // under the flag below; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ai_portrait_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPortraitListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_ai_portrait_rv;
      RecyclerView mAiPortraitRv = (RecyclerView) rootView.findViewById(id);
      if (mAiPortraitRv == null) {
        break missingId;
      }

      // No lookup here, so no id is recorded and this step cannot raise the missing-view error; a
      // root that is not a LinearLayout fails the cast instead.
      LinearLayout mSrl = (LinearLayout) rootView;

      return new FragmentAiPortraitListBinding((LinearLayout) rootView, mAiPortraitRv, mSrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
