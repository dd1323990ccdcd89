/*
 * Binds fragment_reduce_aigc_history: a ConstraintLayout root with a SlideRecyclerView, a
 * LinearLayout, a second ConstraintLayout and a TextView. bind resolves the four ids in field
 * order and throws on the first null, so the holder is built only when the whole set is present.
 * Both inflate overloads pass the new root to bind. Holding the result spares repeated tree
 * searches.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.SlideRecyclerView;

public final class FragmentReduceAigcHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlideRecyclerView advancedOriginalRecordsList;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final ConstraintLayout remarkUpdateLl;

  @NonNull
  public final TextView updateTv;

  /**
   * Private, so the only way to get an instance is through bind, with all four views non-null.
   */
  private FragmentReduceAigcHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideRecyclerView advancedOriginalRecordsList, @NonNull LinearLayout remarkLl,
      @NonNull ConstraintLayout remarkUpdateLl, @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.advancedOriginalRecordsList = advancedOriginalRecordsList;
    this.remarkLl = remarkLl;
    this.remarkUpdateLl = remarkUpdateLl;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReduceAigcHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReduceAigcHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is manual so that bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_reduce_aigc_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReduceAigcHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advanced_original_records_list;
      // The view under advanced_original_records_list must be a SlideRecyclerView or a subclass,
      // or this assignment throws ClassCastException.
      SlideRecyclerView advancedOriginalRecordsList = rootView.findViewById(id);
      if (advancedOriginalRecordsList == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = rootView.findViewById(id);
      if (remarkLl == null) {
        break missingId;
      }

      id = R.id.remark_update_ll;
      // Must be a ConstraintLayout in the layout file, unlike remark_ll, or the assignment throws
      // ClassCastException.
      ConstraintLayout remarkUpdateLl = rootView.findViewById(id);
      if (remarkUpdateLl == null) {
        break missingId;
      }

      id = R.id.update_tv;
      // The document binding reads update_tv too. Each search is scoped to its own root, so the
      // lookups do not interfere.
      TextView updateTv = rootView.findViewById(id);
      if (updateTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new FragmentReduceAigcHistoryBinding((ConstraintLayout) rootView,
          advancedOriginalRecordsList, remarkLl, remarkUpdateLl, updateTv);
    }
    // For example, a tree lacking remark_update_ll passes the first two checks and leaves with id
    // = R.id.remark_update_ll. update_tv is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
