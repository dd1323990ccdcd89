/*
 * Binds the layout_input2 resource to a holder for an input row: an EditText, two TextViews and an
 * ImageView under a LinearLayout root. Callers inflate or pass an existing root to bind. bind
 * checks the four IDs in a fixed order and returns a filled holder only when all are found.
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

public final class LayoutInput2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final ImageView mStarIv;

  private LayoutInput2Binding(@NonNull LinearLayout rootView, @NonNull EditText mInputEt,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull ImageView mStarIv) {
    this.rootView = rootView;
    this.mInputEt = mInputEt;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.mStarIv = mStarIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInput2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInput2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach false, and attaching is done separately, so bind always
    // receives the inflated layout's own root. With attach true, the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.layout_input2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInput2Binding bind(@NonNull View rootView) {
    int id;
    // The order of the checks sets which ID the error reports. For example, if m_size_tv and
    // m_star_iv are both missing, the break happens at m_size_tv and the star icon is never looked
    // up.
    missingId: {
      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_star_iv;
      ImageView mStarIv = rootView.findViewById(id);
      if (mStarIv == null) {
        break missingId;
      }

      // All four children are known non-null here. The cast still requires the root to be a
      // LinearLayout.
      return new LayoutInput2Binding((LinearLayout) rootView, mInputEt, mNameTv, mSizeTv, mStarIv);
    }
    // Control gets here only after a break, with id holding the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
