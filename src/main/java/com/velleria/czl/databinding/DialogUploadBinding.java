/*
 * Binds the dialog_upload layout, whose LinearLayout root holds a close image and two LinearLayout
 * rows, mLocalUploadLl and mWxUploadLl. bind finds the three in order and throws for the first
 * missing one. inflate builds the tree and binds it.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Class for accessing views defined in `dialog_upload`.
 */
public final class DialogUploadBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * view名称:m_close_iv。
   */
  @NonNull
  public final ImageView mCloseIv;

  /**
   * view名称:m_local_upload_ll。
   */
  @NonNull
  public final LinearLayout mLocalUploadLl;

  /**
   * view名称:m_wx_upload_ll。
   */
  @NonNull
  public final LinearLayout mWxUploadLl;

  private DialogUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mLocalUploadLl, @NonNull LinearLayout mWxUploadLl) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mLocalUploadLl = mLocalUploadLl;
    this.mWxUploadLl = mWxUploadLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree that is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the value returned here is the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.dialog_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBinding bind(@NonNull View rootView) {
    int id;
    // If m_local_upload_ll is missing, the block breaks with id equal to R.id.m_local_upload_ll,
    // and mWxUploadLl is never looked up.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_local_upload_ll;
      LinearLayout mLocalUploadLl = rootView.findViewById(id);
      if (mLocalUploadLl == null) {
        break missingId;
      }

      id = R.id.m_wx_upload_ll;
      LinearLayout mWxUploadLl = rootView.findViewById(id);
      if (mWxUploadLl == null) {
        break missingId;
      }

      return new DialogUploadBinding((LinearLayout) rootView, mCloseIv, mLocalUploadLl,
          mWxUploadLl);
    }
    // Turns the numeric ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
