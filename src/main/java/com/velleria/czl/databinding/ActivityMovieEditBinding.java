/*
 * Binds the activity_movie_edit layout, whose root is a ConstraintLayout. It exposes six children:
 * a nested CommonTitle5Binding for the included title, three text views, a second
 * ConstraintLayout, a RecyclerView and a plain view. inflate builds the tree and calls bind, which
 * checks each ID in turn and throws naming the first one it cannot find.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Unlike the LinearLayout-rooted bindings, getRoot here returns a ConstraintLayout, matching this
 * layout's root element.
 */
public final class ActivityMovieEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with ID include. The title's own child views are reached through
   * it.
   */
  @NonNull
  public final CommonTitle5Binding include;

  @NonNull
  public final TextView intelligentRewriteTv;

  @NonNull
  public final TextView manualRewriteTv;

  @NonNull
  public final ConstraintLayout originalSentenceCl;

  @NonNull
  public final TextView originalSentenceTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so any widget class under ID view_1 satisfies the lookup.
   */
  @NonNull
  public final View view1;

  private ActivityMovieEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle5Binding include, @NonNull TextView intelligentRewriteTv,
      @NonNull TextView manualRewriteTv, @NonNull ConstraintLayout originalSentenceCl,
      @NonNull TextView originalSentenceTv, @NonNull RecyclerView recyclerView,
      @NonNull View view1) {
    this.rootView = rootView;
    this.include = include;
    this.intelligentRewriteTv = intelligentRewriteTv;
    this.manualRewriteTv = manualRewriteTv;
    this.originalSentenceCl = originalSentenceCl;
    this.originalSentenceTv = originalSentenceTv;
    this.recyclerView = recyclerView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so that bind receives the layout root. The parent is used only to give
    // the root its layout parameters.
    View root = inflater.inflate(R.layout.activity_movie_edit, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Binding the title right after its lookup means an exception from CommonTitle5Binding.bind
      // stops this method before the later IDs are checked.
      CommonTitle5Binding binding_include = CommonTitle5Binding.bind(include);

      id = R.id.intelligent_rewrite_tv;
      TextView intelligentRewriteTv = rootView.findViewById(id);
      if (intelligentRewriteTv == null) {
        break missingId;
      }

      id = R.id.manual_rewrite_tv;
      TextView manualRewriteTv = rootView.findViewById(id);
      if (manualRewriteTv == null) {
        break missingId;
      }

      id = R.id.original_sentence_cl;
      ConstraintLayout originalSentenceCl = rootView.findViewById(id);
      if (originalSentenceCl == null) {
        break missingId;
      }

      id = R.id.original_sentence_tv;
      TextView originalSentenceTv = rootView.findViewById(id);
      if (originalSentenceTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityMovieEditBinding((ConstraintLayout) rootView, binding_include,
          intelligentRewriteTv, manualRewriteTv, originalSentenceCl, originalSentenceTv,
          recyclerView, view1);
    }
    // id still holds the failing lookup's ID. For example, a missing original_sentence_tv yields a
    // name of the form package:id/original_sentence_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
