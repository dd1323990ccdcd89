/*
 * Wraps the fragment_home layout, whose root is a ScrollView, in an object with ten typed,
 * non-null child view fields. Both inflate methods end in bind, and bind can also be called on an
 * existing view tree. bind looks up each child by ID in a fixed order, stops at the first one
 * missing, and only builds the binding once all ten are found. The references are final and set
 * once in the private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.quarolin.baseutils.widget.GridViewForScrollView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Held as a ScrollView, so getRoot returns that type; bind casts the root to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout aiCreateLl;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final ImageView mHomeFunctionAipptIv;

  @NonNull
  public final ImageView mHomeFunctionAivideoIv;

  @NonNull
  public final ImageView mHomeFunctionTitleIv;

  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final LinearLayout mRootLl;

  /**
   * mWriteGv and mWriteGv2 share one type, so only their IDs tell them apart; exchanging the IDs
   * in the layout would swap the fields without any error.
   */
  @NonNull
  public final GridViewForScrollView mWriteGv;

  @NonNull
  public final GridViewForScrollView mWriteGv2;

  @NonNull
  public final ImageView nNavTopIc;

  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout aiCreateLl,
      @NonNull TextView mCopyTv, @NonNull ImageView mHomeFunctionAipptIv,
      @NonNull ImageView mHomeFunctionAivideoIv, @NonNull ImageView mHomeFunctionTitleIv,
      @NonNull ChineseNumberEditText mInputEt, @NonNull LinearLayout mRootLl,
      @NonNull GridViewForScrollView mWriteGv, @NonNull GridViewForScrollView mWriteGv2,
      @NonNull ImageView nNavTopIc) {
    this.rootView = rootView;
    this.aiCreateLl = aiCreateLl;
    this.mCopyTv = mCopyTv;
    this.mHomeFunctionAipptIv = mHomeFunctionAipptIv;
    this.mHomeFunctionAivideoIv = mHomeFunctionAivideoIv;
    this.mHomeFunctionTitleIv = mHomeFunctionTitleIv;
    this.mInputEt = mInputEt;
    this.mRootLl = mRootLl;
    this.mWriteGv = mWriteGv;
    this.mWriteGv2 = mWriteGv2;
    this.nNavTopIc = nNavTopIc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Calling with attachToParent true and a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Leaving this block by a break skips the return, so the lines after it only run when a view
    // is missing.
    missingId: {
      id = R.id.ai_create_ll;
      ConstraintLayout aiCreateLl = rootView.findViewById(R.id.ai_create_ll);
      if (aiCreateLl == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(R.id.m_copy_tv);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_home_function_aippt_iv;
      ImageView mHomeFunctionAipptIv = rootView.findViewById(R.id.m_home_function_aippt_iv);
      if (mHomeFunctionAipptIv == null) {
        break missingId;
      }

      id = R.id.m_home_function_aivideo_iv;
      ImageView mHomeFunctionAivideoIv = rootView.findViewById(R.id.m_home_function_aivideo_iv);
      if (mHomeFunctionAivideoIv == null) {
        break missingId;
      }

      id = R.id.m_home_function_title_iv;
      ImageView mHomeFunctionTitleIv = rootView.findViewById(R.id.m_home_function_title_iv);
      if (mHomeFunctionTitleIv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // The assignment casts to ChineseNumberEditText, so another class under m_input_et throws a
      // ClassCastException instead of reaching the null check.
      ChineseNumberEditText mInputEt = rootView.findViewById(R.id.m_input_et);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(R.id.m_root_ll);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_write_gv;
      GridViewForScrollView mWriteGv = rootView.findViewById(R.id.m_write_gv);
      if (mWriteGv == null) {
        break missingId;
      }

      id = R.id.m_write_gv2;
      GridViewForScrollView mWriteGv2 = rootView.findViewById(R.id.m_write_gv2);
      if (mWriteGv2 == null) {
        break missingId;
      }

      id = R.id.n_nav_top_ic;
      ImageView nNavTopIc = rootView.findViewById(R.id.n_nav_top_ic);
      if (nNavTopIc == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a ScrollView, even though
      // all ten children were found.
      return new FragmentHomeBinding((ScrollView) rootView, aiCreateLl, mCopyTv, mHomeFunctionAipptIv,
          mHomeFunctionAivideoIv, mHomeFunctionTitleIv, mInputEt, mRootLl, mWriteGv, mWriteGv2,
          nNavTopIc);
    }
    // id still holds the last ID tried; if m_copy_tv is absent, the message ends with
    // id/m_copy_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
