/*
 * Holds typed references to the views of the activity_ai_paragraph layout so callers avoid
 * repeated lookups. Both inflate methods inflate the layout and hand its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up ten ids under that root and stops
 * at the first one missing. Only after all ten are found does it build the instance through the
 * private constructor. The root must be a LinearLayout, since bind casts it.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class ActivityAiParagraphBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final LinearLayout mCreateLl;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final ChineseNumberEditText mKeyEt;

  @NonNull
  public final EditText mResultTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final TextView resultSizeTv;

  /**
   * Called only from bind once every lookup has succeeded, so none of the final fields is null.
   */
  private ActivityAiParagraphBinding(@NonNull LinearLayout rootView, @NonNull TextView mCopyTv,
      @NonNull LinearLayout mCreateLl, @NonNull TextView mCreateTv,
      @NonNull LinearLayout mDeleteLl, @NonNull ChineseNumberEditText mInputEt,
      @NonNull ChineseNumberEditText mKeyEt, @NonNull EditText mResultTv,
      @NonNull TextView mSizeTv, @NonNull LinearLayout photoFetchLl,
      @NonNull TextView resultSizeTv) {
    this.rootView = rootView;
    this.mCopyTv = mCopyTv;
    this.mCreateLl = mCreateLl;
    this.mCreateTv = mCreateTv;
    this.mDeleteLl = mDeleteLl;
    this.mInputEt = mInputEt;
    this.mKeyEt = mKeyEt;
    this.mResultTv = mResultTv;
    this.mSizeTv = mSizeTv;
    this.photoFetchLl = photoFetchLl;
    this.resultSizeTv = resultSizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ai_paragraph, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiParagraphBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // A break leaves this block with id still set to the id that failed, skipping the constructor;
    // since lookups stop at the first miss, only one missing view is reported.
    missingId: {
      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(id);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout mCreateLl = rootView.findViewById(id);
      if (mCreateLl == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_key_et;
      ChineseNumberEditText mKeyEt = rootView.findViewById(id);
      if (mKeyEt == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      EditText mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.result_size_tv;
      TextView resultSizeTv = rootView.findViewById(id);
      if (resultSizeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every id
      // was found.
      return new ActivityAiParagraphBinding((LinearLayout) rootView, mCopyTv, mCreateLl,
          mCreateTv, mDeleteLl, mInputEt, mKeyEt, mResultTv, mSizeTv, photoFetchLl,
          resultSizeTv);
    }
    // getResourceName gives the full package:type/name form, so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
