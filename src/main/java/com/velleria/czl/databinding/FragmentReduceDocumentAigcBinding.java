/*
 * Binds fragment_reduce_document_aigc, a ConstraintLayout root whose four required children are
 * all TextViews. bind looks them up by id in field order and throws NullPointerException naming
 * the first id that returns null. Otherwise it wraps them with the root in a holder, which inflate
 * also returns.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class FragmentReduceDocumentAigcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView updateRemarkTv;

  @NonNull
  public final TextView updateTv;

  /**
   * All four view parameters share the TextView type, so swapping two of them in a call would
   * compile but bind the wrong views.
   */
  private FragmentReduceDocumentAigcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvApply, @NonNull TextView tvRemark, @NonNull TextView updateRemarkTv,
      @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.tvApply = tvApply;
    this.tvRemark = tvRemark;
    this.updateRemarkTv = updateRemarkTv;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReduceDocumentAigcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReduceDocumentAigcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. addView below does the attaching, so bind gets
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_reduce_document_aigc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReduceDocumentAigcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // fragment_reduce_text_aigc uses the same tv_apply and tv_remark ids. This search covers
      // only this rootView and its descendants.
      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.update_remark_tv;
      TextView updateRemarkTv = rootView.findViewById(id);
      if (updateRemarkTv == null) {
        break missingId;
      }

      // update_tv appears in the history layout too. For a tree missing both update_remark_tv and
      // update_tv, the earlier check wins and only update_remark_tv is named.
      id = R.id.update_tv;
      TextView updateTv = rootView.findViewById(id);
      if (updateTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentReduceDocumentAigcBinding((ConstraintLayout) rootView, tvApply, tvRemark,
          updateRemarkTv, updateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
