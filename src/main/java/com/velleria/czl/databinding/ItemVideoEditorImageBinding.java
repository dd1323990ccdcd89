/*
 * Inflates the item_video_editor_image layout, or wraps an existing root, and keeps typed
 * references to its ConstraintLayout root, a RoundImageView, an ImageView and a TextView. Both
 * inflate overloads pass the created root to bind, and bind alone calls the private constructor.
 * So an instance exists only when all three child views were found.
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
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemVideoEditorImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final TextView tv;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ItemVideoEditorImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView iv, @NonNull ImageView selectedIv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.selectedIv = selectedIv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEditorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEditorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than parent.
    // Parent only provides layout params. Attaching is done by hand below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_video_editor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEditorImageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in the order iv, selected_iv, tv. If both iv and tv are missing, only iv
      // is named in the exception.
      RoundImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        id = R.id.iv;
        break missingId;
      }
      ImageView selectedIv = rootView.findViewById(R.id.selected_iv);
      if (selectedIv == null) {
        id = R.id.selected_iv;
        break missingId;
      }
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemVideoEditorImageBinding((ConstraintLayout) rootView, iv, selectedIv, tv);
    }
    // getResourceName returns the full "package:type/entry" name, so a missing selected_iv
    // produces a message ending in "id/selected_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
