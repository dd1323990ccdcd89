/*
 * Binds the item_empty layout: a ConstraintLayout root holding one LinearLayout found by id.
 * inflate builds the tree and passes the root to bind. bind either returns a holder with final
 * fields or throws, naming the id it could not find.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

@SuppressWarnings("unused")
public final class ItemEmptyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mEmptyLl;

  /**
   * Private, so only bind creates instances, after a non-null lookup.
   */
  private ItemEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mEmptyLl) {
    this.rootView = rootView;
    this.mEmptyLl = mEmptyLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. A true attachToParent adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The only lookup is m_empty_ll, so a failure here always reports that id.
    missingId: {
      id = R.id.m_empty_ll;
      LinearLayout mEmptyLl = rootView.findViewById(id);
      if (mEmptyLl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemEmptyBinding((ConstraintLayout) rootView, mEmptyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
