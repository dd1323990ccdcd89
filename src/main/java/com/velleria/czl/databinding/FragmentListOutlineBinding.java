/*
 * Binds fragment_list_outline to typed references for its LinearLayout root and nine child views.
 * The inflate overloads build the tree and hand the root to bind. bind finds each child by ID and
 * stops at the first missing one; otherwise it passes all nine to the private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class FragmentListOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mBodyTv;

  @NonNull
  public final TextView mClearTv;

  @NonNull
  public final TextView mExampleTv;

  @NonNull
  public final TextView mNobodyTv;

  /**
   * The view with this ID is assigned as a ChineseNumberEditText, so the layout must use that
   * class or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText mOutlinePptEdit;

  @NonNull
  public final TextView mPasteTv;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final LinearLayout mTipLl;

  @NonNull
  public final TextView mTv;

  private FragmentListOutlineBinding(@NonNull LinearLayout rootView, @NonNull TextView mBodyTv,
      @NonNull TextView mClearTv, @NonNull TextView mExampleTv, @NonNull TextView mNobodyTv,
      @NonNull ChineseNumberEditText mOutlinePptEdit, @NonNull TextView mPasteTv,
      @NonNull TextView mSubmitTv, @NonNull LinearLayout mTipLl, @NonNull TextView mTv) {
    this.rootView = rootView;
    this.mBodyTv = mBodyTv;
    this.mClearTv = mClearTv;
    this.mExampleTv = mExampleTv;
    this.mNobodyTv = mNobodyTv;
    this.mOutlinePptEdit = mOutlinePptEdit;
    this.mPasteTv = mPasteTv;
    this.mSubmitTv = mSubmitTv;
    this.mTipLl = mTipLl;
    this.mTv = mTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout parameters; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, while a
    // given parent still supplies layout parameters. The explicit attach below then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOutlineBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path after the block can report which ID was missing.
    int id;
    // Any null lookup breaks out of this block and skips the return at its end, so the code after
    // the block runs only when a view is missing.
    missingId: {
      id = R.id.m_body_tv;
      TextView mBodyTv = rootView.findViewById(id);
      if (mBodyTv == null) {
        break missingId;
      }

      id = R.id.m_clear_tv;
      TextView mClearTv = rootView.findViewById(id);
      if (mClearTv == null) {
        break missingId;
      }

      id = R.id.m_example_tv;
      TextView mExampleTv = rootView.findViewById(id);
      if (mExampleTv == null) {
        break missingId;
      }

      id = R.id.m_nobody_tv;
      TextView mNobodyTv = rootView.findViewById(id);
      if (mNobodyTv == null) {
        break missingId;
      }

      id = R.id.m_outline_ppt_edit;
      ChineseNumberEditText mOutlinePptEdit = rootView.findViewById(id);
      if (mOutlinePptEdit == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView mPasteTv = rootView.findViewById(id);
      if (mPasteTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout mTipLl = rootView.findViewById(id);
      if (mTipLl == null) {
        break missingId;
      }

      // Lookups follow the constructor's argument order. Because mTv is looked up last, its
      // absence is reported only if all eight earlier views were found.
      id = R.id.m_tv;
      TextView mTv = rootView.findViewById(id);
      if (mTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentListOutlineBinding((LinearLayout) rootView, mBodyTv, mClearTv, mExampleTv,
          mNobodyTv, mOutlinePptEdit, mPasteTv, mSubmitTv, mTipLl, mTv);
    }
    // Reached only through a break. The exception message carries the missing ID's resource name,
    // for example one ending in id/m_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
