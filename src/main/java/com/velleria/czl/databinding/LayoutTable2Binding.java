/*
 * Binds the layout_table2 resource to a holder for a table row: a name TextView, an ImageView, a
 * View with ID space and a value TextView, all under a LinearLayout root. Both inflate overloads
 * go through bind, which checks the four IDs in order and throws on the first one absent.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class LayoutTable2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ImageView mStarIv;

  @NonNull
  public final View space;

  @NonNull
  public final TextView valueTv;

  private LayoutTable2Binding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull ImageView mStarIv, @NonNull View space, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mStarIv = mStarIv;
    this.space = space;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTable2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no container-derived layout params on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that bind receives the inflated root rather than the parent; the
    // flag decides separately whether to add it.
    View root = inflater.inflate(R.layout.layout_table2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTable2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup exit with a single break, and id, set just before
    // each search, records which child caused the exit.
    missingId: {
      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_star_iv;
      ImageView mStarIv = rootView.findViewById(id);
      if (mStarIv == null) {
        break missingId;
      }

      id = R.id.space;
      // space is typed as plain View, so any widget with this ID passes; only its absence stops
      // binding.
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // Reached only with all four children non-null; the cast requires the root to be a
      // LinearLayout.
      return new LayoutTable2Binding((LinearLayout) rootView, mNameTv, mStarIv, space, valueTv);
    }
    // Entered only after a break, so id names the first missing child; getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
