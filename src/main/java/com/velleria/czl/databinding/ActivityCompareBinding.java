/*
 * Binds the compare screen's layout to typed view references. inflate builds the view tree from
 * activity_compare, bind looks up twelve required child views by ID, and the private constructor
 * stores them with the LinearLayout root. Callers reach the two inputs, the text views, the delete
 * rows and the RecyclerView through the public final fields, and getRoot returns the root for
 * display. If any of the twelve views is absent, bind throws instead of returning a partial
 * binding.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

/**
 * Instances come only from bind, because the constructor is private, and each field is assigned
 * once.
 */
public final class ActivityCompareBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mCompareLl;

  @NonNull
  public final TextView mCompareTv;

  @NonNull
  public final LinearLayout mDelete1Ll;

  @NonNull
  public final LinearLayout mDelete2Ll;

  @NonNull
  public final RecyclerView mExampleRv;

  @NonNull
  public final ChineseNumberEditText mInput1Et;

  @NonNull
  public final ChineseNumberEditText mInput2Et;

  @NonNull
  public final TextView mRetryTv;

  @NonNull
  public final TextView mSimilarityTv;

  @NonNull
  public final TextView mSize1Tv;

  @NonNull
  public final TextView mSize2Tv;

  @NonNull
  public final TextView mTxtTv;

  /**
   * Receives views that bind has already found and checked for null, so it makes no checks of its
   * own.
   */
  private ActivityCompareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mCompareLl,
      @NonNull TextView mCompareTv, @NonNull LinearLayout mDelete1Ll,
      @NonNull LinearLayout mDelete2Ll, @NonNull RecyclerView mExampleRv,
      @NonNull ChineseNumberEditText mInput1Et, @NonNull ChineseNumberEditText mInput2Et,
      @NonNull TextView mRetryTv, @NonNull TextView mSimilarityTv, @NonNull TextView mSize1Tv,
      @NonNull TextView mSize2Tv, @NonNull TextView mTxtTv) {
    this.rootView = rootView;
    this.mCompareLl = mCompareLl;
    this.mCompareTv = mCompareTv;
    this.mDelete1Ll = mDelete1Ll;
    this.mDelete2Ll = mDelete2Ll;
    this.mExampleRv = mExampleRv;
    this.mInput1Et = mInput1Et;
    this.mInput2Et = mInput2Et;
    this.mRetryTv = mRetryTv;
    this.mSimilarityTv = mSimilarityTv;
    this.mSize1Tv = mSize1Tv;
    this.mSize2Tv = mSize2Tv;
    this.mTxtTv = mTxtTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no parent to build layout params from, so
    // the caller supplies them when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching. The inflater still uses parent to
    // build the root's layout params, but it returns the layout's own root rather than parent, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_compare, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCompareBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that failed, and the
    // checks run in the order written. For example, if m_compare_ll is found but m_compare_tv is
    // not, the block breaks with id equal to R.id.m_compare_tv, and the ten lookups after it never
    // run.
    missingId: {
      id = R.id.m_compare_ll;
      LinearLayout mCompareLl = rootView.findViewById(R.id.m_compare_ll);
      if (mCompareLl == null) {
        break missingId;
      }

      id = R.id.m_compare_tv;
      TextView mCompareTv = rootView.findViewById(R.id.m_compare_tv);
      if (mCompareTv == null) {
        break missingId;
      }

      id = R.id.m_delete1_ll;
      LinearLayout mDelete1Ll = rootView.findViewById(R.id.m_delete1_ll);
      if (mDelete1Ll == null) {
        break missingId;
      }

      id = R.id.m_delete2_ll;
      LinearLayout mDelete2Ll = rootView.findViewById(R.id.m_delete2_ll);
      if (mDelete2Ll == null) {
        break missingId;
      }

      id = R.id.m_example_rv;
      RecyclerView mExampleRv = rootView.findViewById(R.id.m_example_rv);
      if (mExampleRv == null) {
        break missingId;
      }

      id = R.id.m_input1_et;
      ChineseNumberEditText mInput1Et = rootView.findViewById(R.id.m_input1_et);
      if (mInput1Et == null) {
        break missingId;
      }

      id = R.id.m_input2_et;
      ChineseNumberEditText mInput2Et = rootView.findViewById(R.id.m_input2_et);
      if (mInput2Et == null) {
        break missingId;
      }

      id = R.id.m_retry_tv;
      TextView mRetryTv = rootView.findViewById(R.id.m_retry_tv);
      if (mRetryTv == null) {
        break missingId;
      }

      id = R.id.m_similarity_tv;
      TextView mSimilarityTv = rootView.findViewById(R.id.m_similarity_tv);
      if (mSimilarityTv == null) {
        break missingId;
      }

      id = R.id.m_size1_tv;
      TextView mSize1Tv = rootView.findViewById(R.id.m_size1_tv);
      if (mSize1Tv == null) {
        break missingId;
      }

      id = R.id.m_size2_tv;
      TextView mSize2Tv = rootView.findViewById(R.id.m_size2_tv);
      if (mSize2Tv == null) {
        break missingId;
      }

      id = R.id.m_txt_tv;
      TextView mTxtTv = rootView.findViewById(R.id.m_txt_tv);
      if (mTxtTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the root passed in to be a
      // LinearLayout, and any other root throws ClassCastException here.
      return new ActivityCompareBinding((LinearLayout) rootView, mCompareLl, mCompareTv, mDelete1Ll,
          mDelete2Ll, mExampleRv, mInput1Et, mInput2Et, mRetryTv, mSimilarityTv, mSize1Tv,
          mSize2Tv, mTxtTv);
    }
    // getResourceName turns the int into the full resource name in package:type/entry form, so the
    // message ends in something like id/m_compare_tv instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
