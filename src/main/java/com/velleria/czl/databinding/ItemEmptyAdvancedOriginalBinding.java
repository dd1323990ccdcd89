/*
 * Binds the item_empty_advanced_original layout: a ConstraintLayout root and a single image view
 * found by id. inflate builds the tree and passes the root to bind. bind either wraps both views
 * in a holder with final fields or throws, naming the missing id.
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
public final class ItemEmptyAdvancedOriginalBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icEmptyAdvancedOriginal;

  /**
   * Private, so only bind constructs an instance, after the image view has been found.
   */
  private ItemEmptyAdvancedOriginalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icEmptyAdvancedOriginal) {
    this.rootView = rootView;
    this.icEmptyAdvancedOriginal = icEmptyAdvancedOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemEmptyAdvancedOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-derived layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyAdvancedOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. A true attachToParent adds it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_advanced_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyAdvancedOriginalBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // With a single lookup, a break always leaves id at R.id.ic_empty_advanced_original, so that
    // is the only id the exception can name.
    missingId: {
      id = R.id.ic_empty_advanced_original;
      ImageView icEmptyAdvancedOriginal = rootView.findViewById(id);
      if (icEmptyAdvancedOriginal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemEmptyAdvancedOriginalBinding((ConstraintLayout) rootView,
          icEmptyAdvancedOriginal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
