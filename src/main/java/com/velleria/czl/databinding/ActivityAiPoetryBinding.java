/*
 * Holds typed references to the views of the activity_ai_poetry layout. The inflate overloads
 * inflate that layout and pass its root to bind, which may also be given a root inflated by the
 * caller. bind resolves nine ids in a fixed order and abandons at the first absent one. Otherwise
 * it builds the instance, casting the root to LinearLayout.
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

public final class ActivityAiPoetryBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, as the ViewBinding contract expects.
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

  /**
   * Reached only from bind after all nine lookups found a view, so every field is non-null.
   */
  private ActivityAiPoetryBinding(@NonNull LinearLayout rootView, @NonNull TextView mCopyTv,
      @NonNull LinearLayout mCreateLl, @NonNull TextView mCreateTv,
      @NonNull LinearLayout mDeleteLl, @NonNull ChineseNumberEditText mInputEt,
      @NonNull ChineseNumberEditText mKeyEt, @NonNull EditText mResultTv,
      @NonNull TextView mSizeTv, @NonNull LinearLayout photoFetchLl) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPoetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPoetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_ai_poetry, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPoetryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // Each break jumps past the constructor to the error path; id then holds the last id tried,
    // which is the first one missing in lookup order.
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

      // Because of this cast, a layout whose root is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityAiPoetryBinding((LinearLayout) rootView, mCopyTv, mCreateLl, mCreateTv,
          mDeleteLl, mInputEt, mKeyEt, mResultTv, mSizeTv, photoFetchLl);
    }
    // The resource name, not the raw integer, goes into the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
