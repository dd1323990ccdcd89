/*
 * Binds fragment_reduce_text_aigc: a ConstraintLayout root holding a ChineseNumberEditText, a
 * LinearLayout and five TextViews. bind walks seven ids in a fixed order and breaks out on the
 * first null, so the exception names exactly one missing id. Otherwise it passes all seven views
 * with the root to the private constructor. Both inflate overloads return the same kind of holder
 * through bind.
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
import com.velleria.czl.widget.ChineseNumberEditText;

public final class FragmentReduceTextAigcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final ChineseNumberEditText et;

  @NonNull
  public final LinearLayout rlIntputMenu;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Five parameters are TextViews, so the call in bind must keep the field order. A swapped pair
   * would still compile.
   */
  private FragmentReduceTextAigcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView copyTv, @NonNull TextView delTv, @NonNull ChineseNumberEditText et,
      @NonNull LinearLayout rlIntputMenu, @NonNull TextView tvApply, @NonNull TextView tvRemark,
      @NonNull TextView tvTextNum) {
    this.rootView = rootView;
    this.copyTv = copyTv;
    this.delTv = delTv;
    this.et = et;
    this.rlIntputMenu = rlIntputMenu;
    this.tvApply = tvApply;
    this.tvRemark = tvRemark;
    this.tvTextNum = tvTextNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReduceTextAigcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReduceTextAigcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching is done with addView so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_reduce_text_aigc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReduceTextAigcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.copy_tv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.et;
      // The element under et must be a ChineseNumberEditText or a subclass. A plain EditText would
      // throw ClassCastException on this assignment, not the missing-id exception.
      ChineseNumberEditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.rl_intput_menu;
      // Looked up fourth, so a missing rl_intput_menu is only reported when copy_tv, del_tv and et
      // were all found.
      LinearLayout rlIntputMenu = rootView.findViewById(id);
      if (rlIntputMenu == null) {
        break missingId;
      }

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

      id = R.id.tv_text_num;
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new FragmentReduceTextAigcBinding((ConstraintLayout) rootView, copyTv, delTv, et,
          rlIntputMenu, tvApply, tvRemark, tvTextNum);
    }
    // Example: a layout lacking tv_text_num passes the first six checks and leaves with id =
    // R.id.tv_text_num. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
