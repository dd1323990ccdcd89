/*
 * Binds the crop screen's layout. inflate builds the tree from activity_crop, bind finds five
 * required views by ID (an ImageView, a CropImageView and three LinearLayouts), and the private
 * constructor stores them with the LinearLayout root. Because bind throws if any view is absent, a
 * returned binding has every field set.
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

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mConfirmIv;

  /**
   * CropImageView comes from the me.pqpo.smartcropperlib library. A view with this ID but of
   * another type fails in bind with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final CropImageView mCropIv;

  @NonNull
  public final LinearLayout mLeftRotateLl;

  @NonNull
  public final LinearLayout mResetLl;

  @NonNull
  public final LinearLayout mRightRotateLl;

  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView mConfirmIv,
      @NonNull CropImageView mCropIv, @NonNull LinearLayout mLeftRotateLl,
      @NonNull LinearLayout mResetLl, @NonNull LinearLayout mRightRotateLl) {
    this.rootView = rootView;
    this.mConfirmIv = mConfirmIv;
    this.mCropIv = mCropIv;
    this.mLeftRotateLl = mLeftRotateLl;
    this.mResetLl = mResetLl;
    this.mRightRotateLl = mRightRotateLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned. parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, if m_confirm_iv is found but m_crop_iv is absent, id is R.id.m_crop_iv at the
    // break, and the three LinearLayout lookups after it never run.
    missingId: {
      id = R.id.m_confirm_iv;
      ImageView mConfirmIv = rootView.findViewById(R.id.m_confirm_iv);
      if (mConfirmIv == null) {
        break missingId;
      }

      id = R.id.m_crop_iv;
      CropImageView mCropIv = rootView.findViewById(R.id.m_crop_iv);
      if (mCropIv == null) {
        break missingId;
      }

      id = R.id.m_left_rotate_ll;
      LinearLayout mLeftRotateLl = rootView.findViewById(R.id.m_left_rotate_ll);
      if (mLeftRotateLl == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      LinearLayout mResetLl = rootView.findViewById(R.id.m_reset_ll);
      if (mResetLl == null) {
        break missingId;
      }

      id = R.id.m_right_rotate_ll;
      LinearLayout mRightRotateLl = rootView.findViewById(R.id.m_right_rotate_ll);
      if (mRightRotateLl == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityCropBinding((LinearLayout) rootView, mConfirmIv, mCropIv, mLeftRotateLl,
          mResetLl, mRightRotateLl);
    }
    // Turns the failed ID into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
