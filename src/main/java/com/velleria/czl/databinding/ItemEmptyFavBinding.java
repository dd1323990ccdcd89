/*
 * Binds the item_empty_fav layout: a ConstraintLayout root holding one image view found by id.
 * inflate builds the tree and passes the root to bind. bind either returns a holder with final
 * fields or throws, naming the missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

@SuppressWarnings("unused")
public final class ItemEmptyFavBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icEmptyCollectRecord;

  /**
   * Private, so instances exist only after bind has found the image view.
   */
  private ItemEmptyFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icEmptyCollectRecord) {
    this.rootView = rootView;
    this.icEmptyCollectRecord = icEmptyCollectRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemEmptyFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. attachToParent set to true adds the root afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_empty_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyFavBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A single lookup, so a missing view always makes the message name
    // R.id.ic_empty_collect_record.
    missingId: {
      id = R.id.ic_empty_collect_record;
      ImageView icEmptyCollectRecord = rootView.findViewById(id);
      if (icEmptyCollectRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemEmptyFavBinding((ConstraintLayout) rootView, icEmptyCollectRecord);
    }
    // getResourceName turns the id into its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
