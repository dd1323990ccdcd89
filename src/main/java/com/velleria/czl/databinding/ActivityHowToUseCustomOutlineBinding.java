/*
 * Wraps a view tree of activity_how_to_use_custom_outline. inflate builds the tree and hands it to
 * bind, which looks up the include_title view, wraps it in a CommonTitleBinding and stores both.
 * The fields are set once in the private constructor, so an instance exists only when that lookup
 * succeeded.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Typed references to the views of R.layout.activity_how_to_use_custom_outline.
 * The included title is exposed as its own CommonTitleBinding, not as a bare View.
 */
public final class ActivityHowToUseCustomOutlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding includeTitle;

  private ActivityHowToUseCustomOutlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToUseCustomOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUseCustomOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached on purpose; attaching is done separately by addView, which
    // throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_how_to_use_custom_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and throws for the first one absent.
   */
  @NonNull
  public static ActivityHowToUseCustomOutlineBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the absent view, so every case
    // ends at the single throw after it.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      // This assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHowToUseCustomOutlineBinding((ConstraintLayout) rootView,
          binding_includeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
