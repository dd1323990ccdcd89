/*
 * Binds the single content_fl view of the chat screen layout, where the root is itself a
 * FrameLayout. Because only one view is required, bind checks it directly instead of through a
 * labeled block.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  private ActivityChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, so content_fl could match the root FrameLayout if
    // the layout gave it that id.
    FrameLayout contentFl = rootView.findViewById(R.id.content_fl);
    if (contentFl == null) {
      String missingId = rootView.getResources().getResourceName(R.id.content_fl);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs a FrameLayout root; otherwise ClassCastException, even though content_fl was
    // found.
    return new ActivityChatBinding((FrameLayout) rootView, contentFl);
  }
}
