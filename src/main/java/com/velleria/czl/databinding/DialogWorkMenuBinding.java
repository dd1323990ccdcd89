/*
 * Binds the dialog_work_menu layout: a LinearLayout root, a cancel TextView, and four LinearLayout
 * and TextView pairs whose IDs end in _ll and _tv. bind looks up all nine views in a fixed order,
 * and the constructor stores them as public final fields, so callers reach each container and its
 * label directly. Binding is all or nothing: the first view not found aborts with a
 * NullPointerException naming it, and no partial binding is returned.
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

public final class DialogWorkMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCancelTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  @NonNull
  public final TextView mDeleteTv;

  @NonNull
  public final LinearLayout mDoSpeechLl;

  @NonNull
  public final TextView mDoSpeechTv;

  @NonNull
  public final LinearLayout mDownloadLl;

  @NonNull
  public final TextView mDownloadTv;

  @NonNull
  public final LinearLayout mRenameLl;

  @NonNull
  public final TextView mRenameTv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the argument order
   * must match the fields it assigns.
   */
  private DialogWorkMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancelTv,
      @NonNull LinearLayout mDeleteLl, @NonNull TextView mDeleteTv,
      @NonNull LinearLayout mDoSpeechLl, @NonNull TextView mDoSpeechTv,
      @NonNull LinearLayout mDownloadLl, @NonNull TextView mDownloadTv,
      @NonNull LinearLayout mRenameLl, @NonNull TextView mRenameTv) {
    this.rootView = rootView;
    this.mCancelTv = mCancelTv;
    this.mDeleteLl = mDeleteLl;
    this.mDeleteTv = mDeleteTv;
    this.mDoSpeechLl = mDoSpeechLl;
    this.mDoSpeechTv = mDoSpeechTv;
    this.mDownloadLl = mDownloadLl;
    this.mDownloadTv = mDownloadTv;
    this.mRenameLl = mRenameLl;
    this.mRenameTv = mRenameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to add getRoot()
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater size the root for that parent. The
    // explicit addView then attaches it only when asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_work_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With m_cancel_tv and m_delete_ll present but m_delete_tv absent, the break leaves id at
      // m_delete_tv and the later views are never searched.
      id = R.id.m_cancel_tv;
      TextView mCancelTv = rootView.findViewById(id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_delete_tv;
      TextView mDeleteTv = rootView.findViewById(id);
      if (mDeleteTv == null) {
        break missingId;
      }

      id = R.id.m_do_speech_ll;
      LinearLayout mDoSpeechLl = rootView.findViewById(id);
      if (mDoSpeechLl == null) {
        break missingId;
      }

      id = R.id.m_do_speech_tv;
      TextView mDoSpeechTv = rootView.findViewById(id);
      if (mDoSpeechTv == null) {
        break missingId;
      }

      id = R.id.m_download_ll;
      LinearLayout mDownloadLl = rootView.findViewById(id);
      if (mDownloadLl == null) {
        break missingId;
      }

      id = R.id.m_download_tv;
      TextView mDownloadTv = rootView.findViewById(id);
      if (mDownloadTv == null) {
        break missingId;
      }

      id = R.id.m_rename_ll;
      LinearLayout mRenameLl = rootView.findViewById(id);
      if (mRenameLl == null) {
        break missingId;
      }

      id = R.id.m_rename_tv;
      TextView mRenameTv = rootView.findViewById(id);
      if (mRenameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the XML must keep that root type or this line throws
      // ClassCastException.
      return new DialogWorkMenuBinding((LinearLayout) rootView, mCancelTv, mDeleteLl, mDeleteTv,
          mDoSpeechLl, mDoSpeechTv, mDownloadLl, mDownloadTv, mRenameLl, mRenameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
