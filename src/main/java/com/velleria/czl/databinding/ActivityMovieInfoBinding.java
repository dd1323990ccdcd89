/*
 * Holds typed references to the five child views of the activity_movie_info layout. inflate builds
 * the view tree and hands its root to bind, which looks up each required child by id and either
 * builds the holder or throws naming the first missing id. Fields are set only in the private
 * constructor, and bind calls it only after every lookup succeeds, so every field of a holder is
 * non-null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityMovieInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its narrowed
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView titleTv;

  private ActivityMovieInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView downTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView saveTv, @NonNull TextView sizeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.downTv = downTv;
    this.recyclerView = recyclerView;
    this.saveTv = saveTv;
    this.sizeTv = sizeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, whatever attachToParent says; the parent only
    // supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_movie_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieInfoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so only
    // the first missing view in lookup order is reported; if both save_tv and title_tv are absent,
    // only save_tv is named.
    missingId: {
      id = R.id.down_tv;
      TextView downTv = rootView.findViewById(id);
      if (downTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityMovieInfoBinding((LinearLayout) rootView, downTv, recyclerView, saveTv,
          sizeTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
