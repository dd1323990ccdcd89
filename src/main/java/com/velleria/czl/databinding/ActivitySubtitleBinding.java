/*
 * Binds the activity_subtitle layout, exposing its LinearLayout root and ten views found within it
 * as non-null final fields, among them a ChineseNumberEditText and a plain EditText. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the ten views one after
 * another and constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first absent id. Because binding is separate from inflating, a
 * view already inflated elsewhere can be wrapped without inflating it again.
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

public final class ActivitySubtitleBinding implements ViewBinding {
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

  /**
   * Typed as EditText, so the view with id m_result_tv must be an EditText or a subclass, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final EditText mResultTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final TextView resultSizeTv;

  @NonNull
  public final TextView saveTv;

  private ActivitySubtitleBinding(@NonNull LinearLayout rootView, @NonNull TextView mCopyTv,
      @NonNull LinearLayout mCreateLl, @NonNull TextView mCreateTv,
      @NonNull LinearLayout mDeleteLl, @NonNull ChineseNumberEditText mInputEt,
      @NonNull EditText mResultTv, @NonNull TextView mSizeTv, @NonNull LinearLayout photoFetchLl,
      @NonNull TextView resultSizeTv, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.mCopyTv = mCopyTv;
    this.mCreateLl = mCreateLl;
    this.mCreateTv = mCreateTv;
    this.mDeleteLl = mDeleteLl;
    this.mInputEt = mInputEt;
    this.mResultTv = mResultTv;
    this.mSizeTv = mSizeTv;
    this.photoFetchLl = photoFetchLl;
    this.resultSizeTv = resultSizeTv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. When
    // attachToParent is true, the root is attached separately and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubtitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(R.id.m_copy_tv);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout mCreateLl = rootView.findViewById(R.id.m_create_ll);
      if (mCreateLl == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(R.id.m_create_tv);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(R.id.m_delete_ll);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // ChineseNumberEditText is resolved by the same typed findViewById as the platform widgets;
      // only its presence and class are checked here.
      ChineseNumberEditText mInputEt = rootView.findViewById(R.id.m_input_et);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      EditText mResultTv = rootView.findViewById(R.id.m_result_tv);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(R.id.m_size_tv);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(R.id.photo_fetch_ll);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.result_size_tv;
      TextView resultSizeTv = rootView.findViewById(R.id.result_size_tv);
      if (resultSizeTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(R.id.save_tv);
      if (saveTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the cast then requires rootView to be
      // the layout's LinearLayout root.
      return new ActivitySubtitleBinding((LinearLayout) rootView, mCopyTv, mCreateLl, mCreateTv,
          mDeleteLl, mInputEt, mResultTv, mSizeTv, photoFetchLl, resultSizeTv, saveTv);
    }
    // For example, with save_tv absent and the nine earlier views present, id holds R.id.save_tv
    // and the message ends in id/save_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
