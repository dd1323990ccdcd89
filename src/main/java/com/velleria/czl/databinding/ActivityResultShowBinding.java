/*
 * Binds the views of the activity_result_show layout to typed final fields, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds thirteen views by id in a fixed order, then passes them and the root, cast
 * to LinearLayout, to the private constructor. If any lookup returns null, bind stops at that id
 * and throws a NullPointerException naming it, so a binding object exists only when all thirteen
 * views were found. Every field is set once and never changes, and getRoot returns the view that
 * was bound.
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
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

public final class ActivityResultShowBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, stored as-is and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final LinearLayout mPlatLl;

  @NonNull
  public final LinearLayout mPlate1;

  @NonNull
  public final LinearLayout mPlate2;

  @NonNull
  public final TextView mPlateName1;

  @NonNull
  public final TextView mPlateName2;

  @NonNull
  public final ImageView mPlatePic1;

  @NonNull
  public final ImageView mPlatePic2;

  @NonNull
  public final TextView mRightTv;

  /**
   * findViewById also tests the root itself, so if the root carries this id, this field and
   * rootView are the same object; nothing here requires them to differ.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Declared as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View partline;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityResultShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
      @NonNull LinearLayout mPlatLl, @NonNull LinearLayout mPlate1, @NonNull LinearLayout mPlate2,
      @NonNull TextView mPlateName1, @NonNull TextView mPlateName2, @NonNull ImageView mPlatePic1,
      @NonNull ImageView mPlatePic2, @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl,
      @NonNull TextView mTitleTv, @NonNull View partline, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mPlatLl = mPlatLl;
    this.mPlate1 = mPlate1;
    this.mPlate2 = mPlate2;
    this.mPlateName1 = mPlateName1;
    this.mPlateName2 = mPlateName2;
    this.mPlatePic1 = mPlatePic1;
    this.mPlatePic2 = mPlatePic2;
    this.mRightTv = mRightTv;
    this.mRootLl = mRootLl;
    this.mTitleTv = mTitleTv;
    this.partline = partline;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate with true would return the parent
    // instead of the layout root, and bind needs the layout root; the parent still supplies
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_result_show, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so if an id is missing the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityResultShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to the single error path below, with id still
    // holding the id that failed; only a full run reaches the return inside it.
    missingId: {
      // Lookups run in this order, so only the first missing id is reported: if both m_plat_ll and
      // viewpager are absent, the message names m_plat_ll.
      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_plat_ll;
      LinearLayout mPlatLl = rootView.findViewById(id);
      if (mPlatLl == null) {
        break missingId;
      }

      id = R.id.m_plate_1;
      LinearLayout mPlate1 = rootView.findViewById(id);
      if (mPlate1 == null) {
        break missingId;
      }

      id = R.id.m_plate_2;
      LinearLayout mPlate2 = rootView.findViewById(id);
      if (mPlate2 == null) {
        break missingId;
      }

      id = R.id.m_plate_name_1;
      TextView mPlateName1 = rootView.findViewById(id);
      if (mPlateName1 == null) {
        break missingId;
      }

      id = R.id.m_plate_name_2;
      TextView mPlateName2 = rootView.findViewById(id);
      if (mPlateName2 == null) {
        break missingId;
      }

      id = R.id.m_plate_pic_1;
      ImageView mPlatePic1 = rootView.findViewById(id);
      if (mPlatePic1 == null) {
        break missingId;
      }

      id = R.id.m_plate_pic_2;
      ImageView mPlatePic2 = rootView.findViewById(id);
      if (mPlatePic2 == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = rootView.findViewById(id);
      if (mRightTv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.partline;
      View partline = rootView.findViewById(id);
      if (partline == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, which can only happen after
      // all thirteen lookups have succeeded.
      return new ActivityResultShowBinding((LinearLayout) rootView, mBackIv, mPlatLl, mPlate1,
          mPlate2, mPlateName1, mPlateName2, mPlatePic1, mPlatePic2, mRightTv, mRootLl, mTitleTv,
          partline, viewpager);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception means callers need no try block, and a layout that lacks a view fails
    // here rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
