/*
 * Gives typed access to the adapter_original_extra_function layout, whose root is a
 * ConstraintLayout. The layout holds an inner ConstraintLayout, a TextView used as a button, and a
 * title image. The inflate overloads create the tree and pass it to bind. bind looks up item_cl,
 * original_function_btn and title_iv in that order and returns a binding only when all three
 * exist. Otherwise it throws with the first missing ID.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterOriginalExtraFunctionBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same view object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView originalFunctionBtn;

  @NonNull
  public final ImageView titleIv;

  /**
   * Private, so instances only come out of bind after every lookup has succeeded.
   */
  private AdapterOriginalExtraFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCl, @NonNull TextView originalFunctionBtn,
      @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.originalFunctionBtn = originalFunctionBtn;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOriginalExtraFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOriginalExtraFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params to the root. Attaching
    // waits until after inflation and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_original_extra_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOriginalExtraFunctionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the error path, and id still holds the ID that
    // failed.
    missingId: {
      id = R.id.item_cl;
      ConstraintLayout itemCl = rootView.findViewById(id);
      if (itemCl == null) {
        break missingId;
      }

      id = R.id.original_function_btn;
      TextView originalFunctionBtn = rootView.findViewById(id);
      if (originalFunctionBtn == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new AdapterOriginalExtraFunctionBinding((ConstraintLayout) rootView, itemCl,
          originalFunctionBtn, titleIv);
    }
    // For example, if item_cl and original_function_btn are found but title_iv is not, the message
    // names title_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
