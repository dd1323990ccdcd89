/*
 * Binds the layout_input resource to a holder for an input row: an EditText, two TextViews, an
 * ImageView and a View with ID space, under a LinearLayout root. Its children match those of
 * LayoutInput3Binding, except that the fifth is space rather than m_view. Both inflate overloads
 * hand the inflated root to bind, which validates all five IDs before building the holder.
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

public final class LayoutInputBinding implements ViewBinding {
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
  public final View space;

  private LayoutInputBinding(@NonNull LinearLayout rootView, @NonNull EditText mInputEt,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull ImageView mStarIv,
      @NonNull View space) {
    this.rootView = rootView;
    this.mInputEt = mInputEt;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.mStarIv = mStarIv;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is a detached view tree whose root carries no params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the call; when attachToParent is true the view is added after
    // inflation by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup so the failure path knows which child was
    // missing. Reordering these steps changes only which ID a multi-miss error reports.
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

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, so every public field of the
      // new holder is set.
      return new LayoutInputBinding((LinearLayout) rootView, mInputEt, mNameTv, mSizeTv, mStarIv,
          space);
    }
    // getResourceName works from the root's Resources, which turns the numeric ID back into the
    // entry name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
