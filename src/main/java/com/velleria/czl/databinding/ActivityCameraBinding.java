/*
 * Holds references to the seven views of the camera screen layout, found once so callers can reach
 * them as fields instead of repeated lookups. Both inflate overloads end in bind, which checks
 * every required id under the root and either builds the holder or throws, naming the first view
 * it could not find. The fields are final and set once, so a binding only ever describes the view
 * tree it was built from.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final RelativeLayout llPhotoLayout;

  @NonNull
  public final ImageView mCancleIv;

  @NonNull
  public final ImageView mSureIv;

  @NonNull
  public final ImageView takePhotoButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumButton,
      @NonNull FrameLayout cameraPreviewLayout, @NonNull ImageView lightButton,
      @NonNull RelativeLayout llPhotoLayout, @NonNull ImageView mCancleIv,
      @NonNull ImageView mSureIv, @NonNull ImageView takePhotoButton) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.lightButton = lightButton;
    this.llPhotoLayout = llPhotoLayout;
    this.mCancleIv = mCancleIv;
    this.mSureIv = mSureIv;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the root cannot be turned into layout params
    // and the root stays detached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params, and inflate
    // returns the layout root rather than the parent that bind needs.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so callers
      // that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first miss wins: if both album_button and
      // light_button were absent, id still holds album_button when the block is left, so only that
      // name is reported.
      id = R.id.album_button;
      ImageView albumButton = rootView.findViewById(id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.camera_preview_layout;
      FrameLayout cameraPreviewLayout = rootView.findViewById(id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = rootView.findViewById(id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.ll_photo_layout;
      RelativeLayout llPhotoLayout = rootView.findViewById(id);
      if (llPhotoLayout == null) {
        break missingId;
      }

      id = R.id.m_cancle_iv;
      ImageView mCancleIv = rootView.findViewById(id);
      if (mCancleIv == null) {
        break missingId;
      }

      id = R.id.m_sure_iv;
      ImageView mSureIv = rootView.findViewById(id);
      if (mSureIv == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root passed to bind
      // throws ClassCastException even when every id is present.
      return new ActivityCameraBinding((RelativeLayout) rootView, albumButton, cameraPreviewLayout,
          lightButton, llPhotoLayout, mCancleIv, mSureIv, takePhotoButton);
    }
    // Reached only through a break, with id holding the view that was not found; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
