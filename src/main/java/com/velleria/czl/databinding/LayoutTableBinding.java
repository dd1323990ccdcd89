/*
 * Gives typed access to the views of the layout_table layout so callers skip repeated lookups.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds seven views by
 * id in a fixed order and builds the binding. Calling bind directly works on a view tree inflated
 * elsewhere. All fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.quarolin.baseutils.widget.GridViewForScrollView;

public final class LayoutTableBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout customCl;

  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final ImageView mStarIv;

  @NonNull
  public final GridViewForScrollView mTableGv;

  @NonNull
  public final View space;

  private LayoutTableBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout customCl,
      @NonNull ChineseNumberEditText mInputEt, @NonNull TextView mNameTv,
      @NonNull TextView mSizeTv, @NonNull ImageView mStarIv,
      @NonNull GridViewForScrollView mTableGv, @NonNull View space) {
    this.rootView = rootView;
    this.customCl = customCl;
    this.mInputEt = mInputEt;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.mStarIv = mStarIv;
    this.mTableGv = mTableGv;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not applied. They take effect
    // only once a container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done separately by addView, so bind receives
    // the layout's own root rather than the parent. Passing the parent still lets its layout
    // params be generated. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed lookup jumps to the shared error code after the block. For example, if
    // m_name_tv is absent, the first two lookups succeed, id equals R.id.m_name_tv at the break,
    // and the message names that resource.
    missingId: {
      id = R.id.custom_cl;
      ConstraintLayout customCl = rootView.findViewById(id);
      if (customCl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = rootView.findViewById(id);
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

      id = R.id.m_table_gv;
      GridViewForScrollView mTableGv = rootView.findViewById(id);
      if (mTableGv == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutTableBinding((LinearLayout) rootView, customCl, mInputEt, mNameTv, mSizeTv,
          mStarIv, mTableGv, space);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
