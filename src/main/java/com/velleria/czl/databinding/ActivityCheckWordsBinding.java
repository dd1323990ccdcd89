/*
 * Binds the four named views of the word-check screen layout to final fields under a LinearLayout
 * root. Either inflate form inflates without attaching, optionally adds the root to a parent, then
 * calls bind. bind searches the tree in a fixed order and returns a full holder, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivityCheckWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCheckTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mSizeTv;

  /**
   * Only bind calls this, so all four views have already been found.
   */
  private ActivityCheckWordsBinding(@NonNull LinearLayout rootView, @NonNull TextView mCheckTv,
      @NonNull LinearLayout mDeleteLl, @NonNull EditText mInputEt, @NonNull TextView mSizeTv) {
    this.rootView = rootView;
    this.mCheckTv = mCheckTv;
    this.mDeleteLl = mDeleteLl;
    this.mInputEt = mInputEt;
    this.mSizeTv = mSizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes cannot be turned into layout params, and the
    // root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_check_words, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckWordsBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    missingId: {
      // The order sets which id is reported: if both m_check_tv and m_size_tv are absent, id still
      // equals m_check_tv when the block is left.
      id = R.id.m_check_tv;
      TextView mCheckTv = rootView.findViewById(id);
      if (mCheckTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws after every lookup succeeded.
      return new ActivityCheckWordsBinding((LinearLayout) rootView, mCheckTv, mDeleteLl, mInputEt,
          mSizeTv);
    }
    // Only a break reaches this line, and id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
