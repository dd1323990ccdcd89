/*
 * Holds typed references to the two bound views of the activity_ai_smart_idcard layout, under a
 * root that bind casts to ConstraintLayout. bind is reached directly or through the inflate
 * overloads. It finds the view at include_title and wraps it in a CommonTitleBinding, then finds
 * the RecyclerView. If an id cannot be found, it throws with the resource name of the first
 * missing one.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityAiSmartIdcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final RecyclerView mSmartCardRv;

  private ActivityAiSmartIdcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull RecyclerView mSmartCardRv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mSmartCardRv = mSmartCardRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSmartIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSmartIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; a non-null parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.activity_ai_smart_idcard, parent, false);
    // Must have a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSmartIdcardBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // A break sends control past the constructor with id on the failed lookup, and the title
    // binding is made before the second lookup runs.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_smart_card_rv;
      RecyclerView mSmartCardRv = rootView.findViewById(id);
      if (mSmartCardRv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another type throws ClassCastException.
      return new ActivityAiSmartIdcardBinding((ConstraintLayout) rootView, binding_includeTitle,
          mSmartCardRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
