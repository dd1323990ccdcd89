/*
 * Binds the activity_local_music layout, rooted in a LinearLayout, to six views: a progress bar,
 * an EditText, a ListView and three LinearLayouts. Callers get an instance from inflate or bind.
 * bind looks up the ids in a fixed order and reaches the private constructor only when all six
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityLocalMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar checkProgressBar;

  @NonNull
  public final LinearLayout mEmptyLl;

  /**
   * A plain EditText here, so the view under R.id.m_input_et may be an EditText or any subclass of
   * it.
   */
  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final LinearLayout mLoadingLl;

  @NonNull
  public final ListView mLocalLv;

  @NonNull
  public final LinearLayout mSearchLl;

  private ActivityLocalMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar checkProgressBar, @NonNull LinearLayout mEmptyLl,
      @NonNull EditText mInputEt, @NonNull LinearLayout mLoadingLl, @NonNull ListView mLocalLv,
      @NonNull LinearLayout mSearchLl) {
    this.rootView = rootView;
    this.checkProgressBar = checkProgressBar;
    this.mEmptyLl = mEmptyLl;
    this.mInputEt = mInputEt;
    this.mLoadingLl = mLoadingLl;
    this.mLocalLv = mLocalLv;
    this.mSearchLl = mSearchLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the view is attached by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicBinding bind(@NonNull View rootView) {
    int id;
    // For example, if R.id.m_loading_ll were absent, the first three lookups succeed and the
    // fourth sets id to that constant and breaks out. The message then names m_loading_ll rather
    // than any later id.
    missingId: {
      id = R.id.checkProgressBar;
      ProgressBar checkProgressBar = rootView.findViewById(id);
      if (checkProgressBar == null) {
        break missingId;
      }

      id = R.id.m_empty_ll;
      LinearLayout mEmptyLl = rootView.findViewById(id);
      if (mEmptyLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_loading_ll;
      LinearLayout mLoadingLl = rootView.findViewById(id);
      if (mLoadingLl == null) {
        break missingId;
      }

      id = R.id.m_local_lv;
      ListView mLocalLv = rootView.findViewById(id);
      if (mLocalLv == null) {
        break missingId;
      }

      id = R.id.m_search_ll;
      LinearLayout mSearchLl = rootView.findViewById(id);
      if (mSearchLl == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout to match getRoot's return type; a root of another class
      // throws ClassCastException here.
      return new ActivityLocalMusicBinding((LinearLayout) rootView, checkProgressBar, mEmptyLl,
          mInputEt, mLoadingLl, mLocalLv, mSearchLl);
    }
    // The resource name, for example com.velleria.czl:id/m_local_lv, is easier to match to the
    // layout file than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
