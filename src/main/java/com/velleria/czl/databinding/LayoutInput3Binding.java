/*
 * Binds the layout_input3 resource to a holder for an input row: an EditText, two TextViews, an
 * ImageView and a plain View child, all under a LinearLayout root. The inflate overloads inflate
 * the resource and then call bind. bind looks up the five children by ID in order and either
 * returns the holder or throws naming the first ID it could not find.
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

public final class LayoutInput3Binding implements ViewBinding {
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

  @NonNull
  public final View mView;

  private LayoutInput3Binding(@NonNull LinearLayout rootView, @NonNull EditText mInputEt,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull ImageView mStarIv,
      @NonNull View mView) {
    this.rootView = rootView;
    this.mInputEt = mInputEt;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.mStarIv = mStarIv;
    this.mView = mView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInput3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInput3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding it to the hierarchy is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.layout_input3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInput3Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block separates success from failure. The return inside it runs only when every
    // lookup passed, and any break falls through to the error code with id set to the failing
    // lookup.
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

      id = R.id.m_view;
      // mView is typed as plain View, so any widget carrying R.id.m_view satisfies this check;
      // only its absence fails.
      View mView = rootView.findViewById(id);
      if (mView == null) {
        break missingId;
      }

      return new LayoutInput3Binding((LinearLayout) rootView, mInputEt, mNameTv, mSizeTv, mStarIv,
          mView);
    }
    // For example, a layout with no m_view child gets through the first four checks, breaks here,
    // and the message ends with the resource name of m_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
