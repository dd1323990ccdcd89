/*
 * Gives typed access to the ConstraintLayout-rooted popup_movie_area layout. The inflate overloads
 * inflate the layout, optionally attach it, and call bind. bind finds more_cl and recycler_view by
 * id. It exposes the root itself as popupCl, so popupCl and getRoot return the same object. If a
 * lookup fails, bind throws naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class PopupMovieAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id, so it is a descendant of the root (or the root itself if it carries that id).
   */
  @NonNull
  public final ConstraintLayout moreCl;

  /**
   * Always the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout popupCl;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupMovieAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreCl, @NonNull ConstraintLayout popupCl,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.moreCl = moreCl;
    this.popupCl = popupCl;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMovieAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are ignored until a container supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMovieAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so bind receives this layout's root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_movie_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMovieAreaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If more_cl is missing, the block breaks before popupCl is assigned, and the message names
    // more_cl.
    missingId: {
      id = R.id.more_cl;
      ConstraintLayout moreCl = rootView.findViewById(id);
      if (moreCl == null) {
        break missingId;
      }

      // No lookup is needed for the root. This cast throws ClassCastException before recycler_view
      // is searched if the root is not a ConstraintLayout.
      ConstraintLayout popupCl = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupMovieAreaBinding((ConstraintLayout) rootView, moreCl, popupCl, recyclerView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
