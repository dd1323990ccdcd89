/*
 * Binds the item_create_example layout: a ConstraintLayout root holding two text views and a
 * LinearLayout. inflate builds the tree from the layout and passes the root to bind. bind resolves
 * the three ids in turn and either wraps them in a holder with final fields or throws for the
 * first one missing. Every field refers to views inside one inflated tree.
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

@SuppressWarnings("unused")
public final class ItemCreateExampleBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private ItemCreateExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull LinearLayout itemLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.itemLl = itemLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemCreateExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout parameters are applied when the root is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. A true attachToParent adds the root afterwards,
    // so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_create_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateExampleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Order is content_tv, item_ll, title_tv. If item_ll is missing, id stays at R.id.item_ll and
    // title_tv is never searched.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemCreateExampleBinding((ConstraintLayout) rootView, contentTv, itemLl, titleTv);
    }
    // The numeric id is turned into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
