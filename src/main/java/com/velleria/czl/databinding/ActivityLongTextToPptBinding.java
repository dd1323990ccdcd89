/*
 * Gives typed access to the fourteen required views of the activity_long_text_to_ppt layout, whose
 * root is a ConstraintLayout. The inflate overloads turn R.layout.activity_long_text_to_ppt into a
 * view tree and pass it to bind. bind fills local variables one id at a time and leaves the
 * labelled block at the first view it cannot find. Reaching the constructor call therefore means
 * every field is non-null; any gap ends in a NullPointerException naming the id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.flyco.tablayout.SegmentTabLayout;
import com.quarolin.baseutils.widget.GradientView;
import com.suke.widget.SwitchButton;

public final class ActivityLongTextToPptBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ConstraintLayout return type narrows the
   * plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mClearTv;

  @NonNull
  public final SwitchButton mInputBtn;

  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final LinearLayout mInputLl;

  @NonNull
  public final TextView mIntroduceTv;

  @NonNull
  public final TextView mPasteTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final GradientView mSubmitGv;

  @NonNull
  public final LinearLayout mTipLl;

  @NonNull
  public final ConstraintLayout mTitleLayout;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final SegmentTabLayout mUploadSl;

  @NonNull
  public final LinearLayout txtPptEditLayout;

  private ActivityLongTextToPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mBackIv, @NonNull TextView mClearTv, @NonNull SwitchButton mInputBtn,
      @NonNull ChineseNumberEditText mInputEt, @NonNull LinearLayout mInputLl,
      @NonNull TextView mIntroduceTv, @NonNull TextView mPasteTv, @NonNull TextView mSizeTv,
      @NonNull GradientView mSubmitGv, @NonNull LinearLayout mTipLl,
      @NonNull ConstraintLayout mTitleLayout, @NonNull TextView mTitleTv,
      @NonNull SegmentTabLayout mUploadSl, @NonNull LinearLayout txtPptEditLayout) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mClearTv = mClearTv;
    this.mInputBtn = mInputBtn;
    this.mInputEt = mInputEt;
    this.mInputLl = mInputLl;
    this.mIntroduceTv = mIntroduceTv;
    this.mPasteTv = mPasteTv;
    this.mSizeTv = mSizeTv;
    this.mSubmitGv = mSubmitGv;
    this.mTipLl = mTipLl;
    this.mTitleLayout = mTitleLayout;
    this.mTitleTv = mTitleTv;
    this.mUploadSl = mUploadSl;
    this.txtPptEditLayout = txtPptEditLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongTextToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongTextToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_long_text_to_ppt, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongTextToPptBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read the last id
    // tried.
    int id;
    missingId: {
      id = R.id.m_back_iv;
      // findViewById searches rootView itself and all of its descendants, so a matching id at any
      // depth satisfies the check.
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_clear_tv;
      TextView mClearTv = rootView.findViewById(id);
      if (mClearTv == null) {
        break missingId;
      }

      id = R.id.m_input_btn;
      SwitchButton mInputBtn = rootView.findViewById(id);
      if (mInputBtn == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // findViewById's generic return type is taken from this variable. A view with this id but an
      // incompatible class therefore throws ClassCastException at this assignment instead of
      // yielding null.
      ChineseNumberEditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_input_ll;
      LinearLayout mInputLl = rootView.findViewById(id);
      if (mInputLl == null) {
        break missingId;
      }

      id = R.id.m_introduce_tv;
      TextView mIntroduceTv = rootView.findViewById(id);
      if (mIntroduceTv == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView mPasteTv = rootView.findViewById(id);
      if (mPasteTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView mSubmitGv = rootView.findViewById(id);
      if (mSubmitGv == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout mTipLl = rootView.findViewById(id);
      if (mTipLl == null) {
        break missingId;
      }

      id = R.id.m_title_layout;
      ConstraintLayout mTitleLayout = rootView.findViewById(id);
      if (mTitleLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.m_upload_sl;
      SegmentTabLayout mUploadSl = rootView.findViewById(id);
      if (mUploadSl == null) {
        break missingId;
      }

      id = R.id.txt_ppt_edit_layout;
      LinearLayout txtPptEditLayout = rootView.findViewById(id);
      if (txtPptEditLayout == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child lookup succeeded.
      return new ActivityLongTextToPptBinding((ConstraintLayout) rootView, mBackIv, mClearTv,
          mInputBtn, mInputEt, mInputLl, mIntroduceTv, mPasteTv, mSizeTv, mSubmitGv, mTipLl,
          mTitleLayout, mTitleTv, mUploadSl, txtPptEditLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
