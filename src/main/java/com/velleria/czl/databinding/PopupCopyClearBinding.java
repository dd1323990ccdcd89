/*
 * Gives typed access to four text views in the popup_copy_clear layout. The inflate overloads
 * inflate the layout, optionally attach it, and pass its root to bind. bind looks up collect_tv,
 * copy_tv, del_all_tv and del_tv in that order. It builds the binding only if all four are
 * present, and otherwise throws naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class PopupCopyClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView delAllTv;

  @NonNull
  public final TextView delTv;

  private PopupCopyClearBinding(@NonNull LinearLayout rootView, @NonNull TextView collectTv,
      @NonNull TextView copyTv, @NonNull TextView delAllTv, @NonNull TextView delTv) {
    this.rootView = rootView;
    this.collectTv = collectTv;
    this.copyTv = copyTv;
    this.delAllTv = delAllTv;
    this.delTv = delTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCopyClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Layout_ attributes on the root are not applied without a parent until a container supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCopyClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind sees this layout's root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_copy_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCopyClearBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // collect_tv is checked first. A layout lacking both collect_tv and copy_tv therefore reports
    // collect_tv, because id holds R.id.collect_tv at the break.
    missingId: {
      id = R.id.collect_tv;
      TextView collectTv = rootView.findViewById(id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.del_all_tv;
      TextView delAllTv = rootView.findViewById(id);
      if (delAllTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PopupCopyClearBinding((LinearLayout) rootView, collectTv, copyTv, delAllTv, delTv);
    }
    // Converts the numeric id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
