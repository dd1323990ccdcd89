/*
 * Wraps the dialog_select_image layout: a FrameLayout root holding iv_close, tv_album_addition and
 * tv_photo_add. Either inflate overload builds the tree and calls bind. bind finds each child by
 * ID and only then constructs the binding, so its public fields are never null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogSelectImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAlbumAddition;

  @NonNull
  public final TextView tvPhotoAdd;

  private DialogSelectImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAlbumAddition, @NonNull TextView tvPhotoAdd) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAlbumAddition = tvAlbumAddition;
    this.tvPhotoAdd = tvPhotoAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent rather than the new root, which
    // bind needs. So the root is inflated detached and added below only when asked.
    View root = inflater.inflate(R.layout.dialog_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run iv_close, tv_album_addition, tv_photo_add. A layout missing only tv_photo_add
    // passes two checks, then throws naming tv_photo_add.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_album_addition;
      TextView tvAlbumAddition = (TextView) rootView.findViewById(id);
      if (tvAlbumAddition == null) {
        break missingId;
      }

      id = R.id.tv_photo_add;
      TextView tvPhotoAdd = (TextView) rootView.findViewById(id);
      if (tvPhotoAdd == null) {
        break missingId;
      }

      // The FrameLayout cast means bind accepts only views whose root is a FrameLayout.
      return new DialogSelectImageBinding((FrameLayout) rootView, ivClose, tvAlbumAddition,
          tvPhotoAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
