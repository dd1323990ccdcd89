/*
 * Binds the dialog_choice_upload layout to two TextViews and an ImageView under a LinearLayout
 * root. inflate produces the view tree and delegates to bind, which can also bind an existing
 * tree. bind either returns a binding with all fields set or throws naming the first child id it
 * could not find.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogChoiceUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mAlbumTv;

  @NonNull
  public final ImageView mCancelIv;

  @NonNull
  public final TextView mTakePhotoTv;

  private DialogChoiceUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView mAlbumTv,
      @NonNull ImageView mCancelIv, @NonNull TextView mTakePhotoTv) {
    this.rootView = rootView;
    this.mAlbumTv = mAlbumTv;
    this.mCancelIv = mCancelIv;
    this.mTakePhotoTv = mTakePhotoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; attaching is a separate
   * addView call, made only when attachToParent is true and needing a non-null parent then.
   */
  @NonNull
  public static DialogChoiceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choice_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceUploadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so if m_cancel_iv is absent the message names it and
    // m_take_photo_tv is skipped.
    missingId: {
      id = R.id.m_album_tv;
      TextView mAlbumTv = rootView.findViewById(R.id.m_album_tv);
      if (mAlbumTv == null) {
        break missingId;
      }

      id = R.id.m_cancel_iv;
      ImageView mCancelIv = rootView.findViewById(R.id.m_cancel_iv);
      if (mCancelIv == null) {
        break missingId;
      }

      id = R.id.m_take_photo_tv;
      TextView mTakePhotoTv = rootView.findViewById(R.id.m_take_photo_tv);
      if (mTakePhotoTv == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookups, so a wrong root type shows up as a
      // ClassCastException only once all children are found.
      return new DialogChoiceUploadBinding((LinearLayout) rootView, mAlbumTv, mCancelIv,
          mTakePhotoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
