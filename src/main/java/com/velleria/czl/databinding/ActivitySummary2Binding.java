/*
 * Holds typed references to the views of the activity_summary2 layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up fourteen child views by id and stops at the first one that is absent. Only
 * when all fourteen are found does it call the private constructor, whose fields then stay fixed
 * for the binding's lifetime. getRoot returns the LinearLayout that the lookups searched.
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

public final class ActivitySummary2Binding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCopySummaryTv;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  /**
   * Typed as the app's ChineseNumberEditText, so the view at m_input_et must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final ImageView mPlatIv;

  @NonNull
  public final LinearLayout mPlatLl;

  @NonNull
  public final RecyclerView mPlatRv;

  @NonNull
  public final EditText mSizeEt;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final LinearLayout mSummaryLl;

  @NonNull
  public final TextView mSummaryTv;

  @NonNull
  public final TextView mSummaryTxtTv;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field really
   * is non-null as its annotation says.
   */
  private ActivitySummary2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView mCopySummaryTv, @NonNull TextView mCopyTv,
      @NonNull LinearLayout mDeleteLl, @NonNull ChineseNumberEditText mInputEt,
      @NonNull ImageView mPlatIv, @NonNull LinearLayout mPlatLl, @NonNull RecyclerView mPlatRv,
      @NonNull EditText mSizeEt, @NonNull TextView mSizeTv, @NonNull LinearLayout mSummaryLl,
      @NonNull TextView mSummaryTv, @NonNull TextView mSummaryTxtTv,
      @NonNull LinearLayout photoFetchLl, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.mCopySummaryTv = mCopySummaryTv;
    this.mCopyTv = mCopyTv;
    this.mDeleteLl = mDeleteLl;
    this.mInputEt = mInputEt;
    this.mPlatIv = mPlatIv;
    this.mPlatLl = mPlatLl;
    this.mPlatRv = mPlatRv;
    this.mSizeEt = mSizeEt;
    this.mSizeTv = mSizeTv;
    this.mSummaryLl = mSummaryLl;
    this.mSummaryTv = mSummaryTv;
    this.mSummaryTxtTv = mSummaryTxtTv;
    this.photoFetchLl = photoFetchLl;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummary2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because inflate with attach true
    // returns the parent rather than the new root, and bind needs the root. The parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_summary2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummary2Binding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The return at
    // its end is reached only when all fourteen views were found, checked in field order.
    missingId: {
      id = R.id.m_copy_summary_tv;
      TextView mCopySummaryTv = rootView.findViewById(id);
      if (mCopySummaryTv == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(id);
      if (mCopyTv == null) {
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

      id = R.id.m_plat_iv;
      ImageView mPlatIv = rootView.findViewById(id);
      if (mPlatIv == null) {
        break missingId;
      }

      id = R.id.m_plat_ll;
      LinearLayout mPlatLl = rootView.findViewById(id);
      if (mPlatLl == null) {
        break missingId;
      }

      id = R.id.m_plat_rv;
      RecyclerView mPlatRv = rootView.findViewById(id);
      if (mPlatRv == null) {
        break missingId;
      }

      id = R.id.m_size_et;
      EditText mSizeEt = rootView.findViewById(id);
      if (mSizeEt == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_summary_ll;
      LinearLayout mSummaryLl = rootView.findViewById(id);
      if (mSummaryLl == null) {
        break missingId;
      }

      id = R.id.m_summary_tv;
      TextView mSummaryTv = rootView.findViewById(id);
      if (mSummaryTv == null) {
        break missingId;
      }

      id = R.id.m_summary_txt_tv;
      TextView mSummaryTxtTv = rootView.findViewById(id);
      if (mSummaryTxtTv == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivitySummary2Binding((LinearLayout) rootView, mCopySummaryTv, mCopyTv,
          mDeleteLl, mInputEt, mPlatIv, mPlatLl, mPlatRv, mSizeEt, mSizeTv, mSummaryLl, mSummaryTv,
          mSummaryTxtTv, photoFetchLl, scrollView);
    }
    // getResourceName gives the full package:type/entry form, so a failed m_copy_tv lookup reads
    // as package:id/m_copy_tv in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method fails here instead of returning a binding with a null field, and only the first
    // missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
