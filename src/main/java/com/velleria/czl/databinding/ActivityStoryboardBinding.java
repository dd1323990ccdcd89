/*
 * Binds the activity_storyboard layout, exposing a ConstraintLayout root and eight views found
 * within it (an ImageView, two LinearLayouts, four TextViews and a RecyclerView) as non-null final
 * fields. The inflate overloads produce the view tree and forward its root to bind. bind either
 * fills every field or throws, so code holding an instance can use each field without null checks.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityStoryboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView mNextTv;

  @NonNull
  public final TextView makeDelTv;

  @NonNull
  public final TextView makeDownTv;

  @NonNull
  public final TextView makeUpTv;

  @NonNull
  public final RecyclerView rv;

  private ActivityStoryboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull LinearLayout ll, @NonNull LinearLayout llMenu, @NonNull TextView mNextTv,
      @NonNull TextView makeDelTv, @NonNull TextView makeDownTv, @NonNull TextView makeUpTv,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.ll = ll;
    this.llMenu = llMenu;
    this.mNextTv = mNextTv;
    this.makeDelTv = makeDelTv;
    this.makeDownTv = makeDownTv;
    this.makeUpTv = makeUpTv;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than the parent. The
    // addView below is the only attachment, and it dereferences parent.
    View root = inflater.inflate(R.layout.activity_storyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. On the first null, break skips the remaining lookups and the
    // constructor, leaving id at the view that was missing.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(R.id.bg_iv);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = rootView.findViewById(R.id.ll_menu);
      if (llMenu == null) {
        break missingId;
      }

      // m_next_tv and the three make_*_tv views are all TextViews, so the type cannot tell them
      // apart; only the id keeps each field on its own view.
      id = R.id.m_next_tv;
      TextView mNextTv = rootView.findViewById(R.id.m_next_tv);
      if (mNextTv == null) {
        break missingId;
      }

      id = R.id.make_del_tv;
      TextView makeDelTv = rootView.findViewById(R.id.make_del_tv);
      if (makeDelTv == null) {
        break missingId;
      }

      id = R.id.make_down_tv;
      TextView makeDownTv = rootView.findViewById(R.id.make_down_tv);
      if (makeDownTv == null) {
        break missingId;
      }

      id = R.id.make_up_tv;
      TextView makeUpTv = rootView.findViewById(R.id.make_up_tv);
      if (makeUpTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; a view of another class throws
      // ClassCastException here, even after every lookup succeeded.
      return new ActivityStoryboardBinding((ConstraintLayout) rootView, bgIv, ll, llMenu, mNextTv,
          makeDelTv, makeDownTv, makeUpTv, rv);
    }
    // For example, if make_up_tv is missing but the six earlier views exist, id is
    // R.id.make_up_tv, the message ends in id/make_up_tv, and the RecyclerView lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
