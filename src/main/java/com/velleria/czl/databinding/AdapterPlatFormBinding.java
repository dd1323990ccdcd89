/*
 * Maps the adapter_plat_form layout onto six typed fields under a LinearLayout root: three text
 * views, two images and an inner LinearLayout. inflate creates the tree and always delegates to
 * bind. bind looks up hotTv, m_name_tv, m_pic_iv, m_root_ll, m_select_pic and m_text_tv in that
 * order. It throws at the first missing one, so a returned binding holds every view. The fields
 * are final, so one binding can be kept with its row and reused.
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

public final class AdapterPlatFormBinding implements ViewBinding {
  /**
   * The same view object bind received, handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ImageView mSelectPic;

  @NonNull
  public final TextView mTextTv;

  /**
   * Private, so instances come only from bind once all six views have been found.
   */
  private AdapterPlatFormBinding(@NonNull LinearLayout rootView, @NonNull TextView hotTv,
      @NonNull TextView mNameTv, @NonNull ImageView mPicIv, @NonNull LinearLayout mRootLl,
      @NonNull ImageView mSelectPic, @NonNull TextView mTextTv) {
    this.rootView = rootView;
    this.hotTv = hotTv;
    this.mNameTv = mNameTv;
    this.mPicIv = mPicIv;
    this.mRootLl = mRootLl;
    this.mSelectPic = mSelectPic;
    this.mTextTv = mTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlatFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlatFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below, so attachToParent true with a null
    // parent cannot work.
    View root = inflater.inflate(R.layout.adapter_plat_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlatFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id set to the ID that failed.
    missingId: {
      // Because lookups run in this order, a layout missing both hotTv and m_text_tv reports only
      // hotTv. The last ID is never searched for once an earlier one fails.
      id = R.id.hotTv;
      TextView hotTv = rootView.findViewById(id);
      if (hotTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_select_pic;
      ImageView mSelectPic = rootView.findViewById(id);
      if (mSelectPic == null) {
        break missingId;
      }

      id = R.id.m_text_tv;
      TextView mTextTv = rootView.findViewById(id);
      if (mTextTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new AdapterPlatFormBinding((LinearLayout) rootView, hotTv, mNameTv, mPicIv, mRootLl,
          mSelectPic, mTextTv);
    }
    // getResourceName turns the failing ID into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
