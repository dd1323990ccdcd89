/*
 * Wraps an item_movie row, a ConstraintLayout holding three TextViews, a CardView and a nested
 * RecyclerView, and hands those views out as final fields. Callers either inflate the layout,
 * which ends in bind, or bind an existing view. bind checks creation_tv, item_cv, recycler_view,
 * second_tv and title_tv in turn and throws on the first absent one. The holder only stores
 * references and sets nothing on recyclerView, so adapter and layout manager setup rests with its
 * users.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemMovieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creationTv;

  @NonNull
  public final CardView itemCv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView titleTv;

  private ItemMovieBinding(@NonNull ConstraintLayout rootView, @NonNull TextView creationTv,
      @NonNull CardView itemCv, @NonNull RecyclerView recyclerView, @NonNull TextView secondTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.creationTv = creationTv;
    this.itemCv = itemCv;
    this.recyclerView = recyclerView;
    this.secondTv = secondTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes; use the parent
    // overload when those must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment is done below, and passing true with
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.creation_tv;
      TextView creationTv = rootView.findViewById(id);
      if (creationTv == null) {
        break missingId;
      }

      id = R.id.item_cv;
      CardView itemCv = rootView.findViewById(id);
      if (itemCv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = rootView.findViewById(id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; any null jumps past this return to the throw,
      // and the cast throws ClassCastException for a non-ConstraintLayout root.
      return new ItemMovieBinding((ConstraintLayout) rootView, creationTv, itemCv, recyclerView,
          secondTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
