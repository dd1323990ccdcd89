/*
 * Binds the item_movie_edit layout, a ConstraintLayout root with five TextViews and a nested
 * ConstraintLayout. inflate creates the root and calls bind, which searches for the six children
 * in declaration order. It builds the holder once every one is found. A missing child ends the
 * search with a NullPointerException naming its resource, so a layout edit that drops or renames
 * one of these ids fails at bind time rather than at a later field access.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemMovieEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmedUseTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final TextView editTv;

  /**
   * A nested ConstraintLayout found by its own id, held apart from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout originalSentenceCl;

  @NonNull
  public final TextView titleTv;

  private ItemMovieEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmedUseTv, @NonNull TextView contentTv, @NonNull TextView delTv,
      @NonNull TextView editTv, @NonNull ConstraintLayout originalSentenceCl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmedUseTv = confirmedUseTv;
    this.contentTv = contentTv;
    this.delTv = delTv;
    this.editTv = editTv;
    this.originalSentenceCl = originalSentenceCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below adds the root itself, and a true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_movie_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.confirmed_use_tv;
      TextView confirmedUseTv = rootView.findViewById(id);
      if (confirmedUseTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.original_sentence_cl;
      ConstraintLayout originalSentenceCl = rootView.findViewById(id);
      if (originalSentenceCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemMovieEditBinding((ConstraintLayout) rootView, confirmedUseTv, contentTv, delTv,
          editTv, originalSentenceCl, titleTv);
    }
    // The message names the last id assigned before the break, for example title_tv when only the
    // sixth lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
