/*
 * Wraps the activity_all_creater layout, a form with input fields, several label and container
 * rows, two RecyclerViews and a scroll container. Each of the eighteen child views gets a typed
 * final field. Both inflate overloads end in bind. bind checks the children one by one in a fixed
 * order and builds the holder only when every lookup succeeds. The first id it cannot find is
 * turned into its resource name and thrown in a NullPointerException, so callers get either a
 * complete binding or an exception.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

/**
 * Holds the root plus eighteen child references, all set once in the private constructor and never
 * reassigned.
 */
public final class ActivityAllCreaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView exampleRv;

  @NonNull
  public final EditText mContentEt;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  /**
   * findViewById returns whatever type the caller asks for, so m_input_et in the layout must
   * really be a ChineseNumberEditText (or subclass), or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final LinearLayout mMarkLl;

  @NonNull
  public final TextView mMarkTv;

  @NonNull
  public final LinearLayout mNumberLl;

  @NonNull
  public final TextView mNumberTv;

  @NonNull
  public final ImageView mPlatIv;

  @NonNull
  public final LinearLayout mPlatLl;

  @NonNull
  public final RecyclerView mPlatRv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final LinearLayout mTargetLl;

  @NonNull
  public final TextView mTargetTv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final LinearLayout photoFetchLl;

  /**
   * Reached only from bind; the argument order must match what bind passes, since many parameters
   * share the same type and a swap would not be caught at compile time.
   */
  private ActivityAllCreaterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView exampleRv, @NonNull EditText mContentEt, @NonNull TextView mCopyTv,
      @NonNull TextView mCreateTv, @NonNull LinearLayout mDeleteLl,
      @NonNull ChineseNumberEditText mInputEt, @NonNull LinearLayout mMarkLl,
      @NonNull TextView mMarkTv, @NonNull LinearLayout mNumberLl, @NonNull TextView mNumberTv,
      @NonNull ImageView mPlatIv, @NonNull LinearLayout mPlatLl, @NonNull RecyclerView mPlatRv,
      @NonNull TextView mSizeTv, @NonNull LinearLayout mTargetLl, @NonNull TextView mTargetTv,
      @NonNull NestedScrollView nestedScrollview, @NonNull LinearLayout photoFetchLl) {
    this.rootView = rootView;
    this.exampleRv = exampleRv;
    this.mContentEt = mContentEt;
    this.mCopyTv = mCopyTv;
    this.mCreateTv = mCreateTv;
    this.mDeleteLl = mDeleteLl;
    this.mInputEt = mInputEt;
    this.mMarkLl = mMarkLl;
    this.mMarkTv = mMarkTv;
    this.mNumberLl = mNumberLl;
    this.mNumberTv = mNumberTv;
    this.mPlatIv = mPlatIv;
    this.mPlatLl = mPlatLl;
    this.mPlatRv = mPlatRv;
    this.mSizeTv = mSizeTv;
    this.mTargetLl = mTargetLl;
    this.mTargetTv = mTargetTv;
    this.nestedScrollview = nestedScrollview;
    this.photoFetchLl = photoFetchLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCreaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCreaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but false, so the parent only shapes layout params; attaching
    // is done below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_all_creater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCreaterBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // The checks run from example_rv to photo_fetch_ll, and the first null breaks out of this
    // block, so only one missing id is reported. For example, if both m_copy_tv and m_size_tv are
    // absent, the message names m_copy_tv only.
    missingId: {
      RecyclerView exampleRv = rootView.findViewById(R.id.example_rv);
      if (exampleRv == null) {
        id = R.id.example_rv;
        break missingId;
      }
      EditText mContentEt = rootView.findViewById(R.id.m_content_et);
      if (mContentEt == null) {
        id = R.id.m_content_et;
        break missingId;
      }
      TextView mCopyTv = rootView.findViewById(R.id.m_copy_tv);
      if (mCopyTv == null) {
        id = R.id.m_copy_tv;
        break missingId;
      }
      TextView mCreateTv = rootView.findViewById(R.id.m_create_tv);
      if (mCreateTv == null) {
        id = R.id.m_create_tv;
        break missingId;
      }
      LinearLayout mDeleteLl = rootView.findViewById(R.id.m_delete_ll);
      if (mDeleteLl == null) {
        id = R.id.m_delete_ll;
        break missingId;
      }
      // This lookup assigns to the ChineseNumberEditText type, so a plain EditText at this id
      // would fail here, not return null.
      ChineseNumberEditText mInputEt = rootView.findViewById(R.id.m_input_et);
      if (mInputEt == null) {
        id = R.id.m_input_et;
        break missingId;
      }
      LinearLayout mMarkLl = rootView.findViewById(R.id.m_mark_ll);
      if (mMarkLl == null) {
        id = R.id.m_mark_ll;
        break missingId;
      }
      TextView mMarkTv = rootView.findViewById(R.id.m_mark_tv);
      if (mMarkTv == null) {
        id = R.id.m_mark_tv;
        break missingId;
      }
      LinearLayout mNumberLl = rootView.findViewById(R.id.m_number_ll);
      if (mNumberLl == null) {
        id = R.id.m_number_ll;
        break missingId;
      }
      TextView mNumberTv = rootView.findViewById(R.id.m_number_tv);
      if (mNumberTv == null) {
        id = R.id.m_number_tv;
        break missingId;
      }
      ImageView mPlatIv = rootView.findViewById(R.id.m_plat_iv);
      if (mPlatIv == null) {
        id = R.id.m_plat_iv;
        break missingId;
      }
      LinearLayout mPlatLl = rootView.findViewById(R.id.m_plat_ll);
      if (mPlatLl == null) {
        id = R.id.m_plat_ll;
        break missingId;
      }
      RecyclerView mPlatRv = rootView.findViewById(R.id.m_plat_rv);
      if (mPlatRv == null) {
        id = R.id.m_plat_rv;
        break missingId;
      }
      TextView mSizeTv = rootView.findViewById(R.id.m_size_tv);
      if (mSizeTv == null) {
        id = R.id.m_size_tv;
        break missingId;
      }
      LinearLayout mTargetLl = rootView.findViewById(R.id.m_target_ll);
      if (mTargetLl == null) {
        id = R.id.m_target_ll;
        break missingId;
      }
      TextView mTargetTv = rootView.findViewById(R.id.m_target_tv);
      if (mTargetTv == null) {
        id = R.id.m_target_tv;
        break missingId;
      }
      NestedScrollView nestedScrollview = rootView.findViewById(R.id.nested_scrollview);
      if (nestedScrollview == null) {
        id = R.id.nested_scrollview;
        break missingId;
      }
      LinearLayout photoFetchLl = rootView.findViewById(R.id.photo_fetch_ll);
      if (photoFetchLl == null) {
        id = R.id.photo_fetch_ll;
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ActivityAllCreaterBinding((LinearLayout) rootView, exampleRv, mContentEt, mCopyTv,
          mCreateTv, mDeleteLl, mInputEt, mMarkLl, mMarkTv, mNumberLl, mNumberTv, mPlatIv, mPlatLl,
          mPlatRv, mSizeTv, mTargetLl, mTargetTv, nestedScrollview, photoFetchLl);
    }
    // Only a break reaches this point, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
