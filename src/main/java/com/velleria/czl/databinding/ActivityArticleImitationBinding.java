/*
 * Wraps the activity_article_imitation layout, exposing two text inputs, a delete icon, a size
 * label, a create button text and three history/top labels. Both inflate overloads end in bind,
 * which checks each of the eight children in a fixed order. It returns a holder only when all are
 * found. The first missing id is converted to its resource name and thrown in a
 * NullPointerException, so no caller ever sees a partly filled binding.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Root and the eight child references are final and assigned once by the private constructor.
 */
public final class ActivityArticleImitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final ImageView mDeleteIv;

  @NonNull
  public final TextView mHistoryTv;

  @NonNull
  public final TextView mImitationHistory;

  @NonNull
  public final TextView mImitationTop;

  @NonNull
  public final EditText mInput1;

  @NonNull
  public final EditText mInput2;

  @NonNull
  public final TextView mSizeTv;

  /**
   * Only bind calls this; mInput1 and mInput2 share a type, as do the TextViews, so swapping
   * arguments would compile but bind the wrong views.
   */
  private ActivityArticleImitationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mCreateTv, @NonNull ImageView mDeleteIv, @NonNull TextView mHistoryTv,
      @NonNull TextView mImitationHistory, @NonNull TextView mImitationTop,
      @NonNull EditText mInput1, @NonNull EditText mInput2, @NonNull TextView mSizeTv) {
    this.rootView = rootView;
    this.mCreateTv = mCreateTv;
    this.mDeleteIv = mDeleteIv;
    this.mHistoryTv = mHistoryTv;
    this.mImitationHistory = mImitationHistory;
    this.mImitationTop = mImitationTop;
    this.mInput1 = mInput1;
    this.mInput2 = mInput2;
    this.mSizeTv = mSizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleImitationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root keeps no container-resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleImitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params at this step; it is attached below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_article_imitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleImitationBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // Checks go from m_create_tv through m_size_tv, and the first null ends the block. If
    // m_input_1 and m_input_2 are both missing, only m_input_1 is named.
    missingId: {
      TextView mCreateTv = rootView.findViewById(R.id.m_create_tv);
      if (mCreateTv == null) {
        id = R.id.m_create_tv;
        break missingId;
      }
      ImageView mDeleteIv = rootView.findViewById(R.id.m_delete_iv);
      if (mDeleteIv == null) {
        id = R.id.m_delete_iv;
        break missingId;
      }
      TextView mHistoryTv = rootView.findViewById(R.id.m_history_tv);
      if (mHistoryTv == null) {
        id = R.id.m_history_tv;
        break missingId;
      }
      TextView mImitationHistory = rootView.findViewById(R.id.m_imitation_history);
      if (mImitationHistory == null) {
        id = R.id.m_imitation_history;
        break missingId;
      }
      TextView mImitationTop = rootView.findViewById(R.id.m_imitation_top);
      if (mImitationTop == null) {
        id = R.id.m_imitation_top;
        break missingId;
      }
      // m_input_1 and m_input_2 are separate ids, so each input is looked up and checked on its
      // own.
      EditText mInput1 = rootView.findViewById(R.id.m_input_1);
      if (mInput1 == null) {
        id = R.id.m_input_1;
        break missingId;
      }
      EditText mInput2 = rootView.findViewById(R.id.m_input_2);
      if (mInput2 == null) {
        id = R.id.m_input_2;
        break missingId;
      }
      TextView mSizeTv = rootView.findViewById(R.id.m_size_tv);
      if (mSizeTv == null) {
        id = R.id.m_size_tv;
        break missingId;
      }
      // Reached only after every lookup succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActivityArticleImitationBinding((LinearLayout) rootView, mCreateTv, mDeleteIv,
          mHistoryTv, mImitationHistory, mImitationTop, mInput1, mInput2, mSizeTv);
    }
    // Only a break reaches this point, so id always names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
