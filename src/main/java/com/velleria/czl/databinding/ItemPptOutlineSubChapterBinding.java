/*
 * Holds typed, non-null references into one inflated item_ppt_outline_sub_chapter row: an edit
 * icon, a point icon, a content text and a title text. The two inflate overloads build the view
 * tree and then call bind, and bind can also be used alone on a root that already exists. bind
 * resolves each id once and either returns a complete binding or throws. The root must be a
 * LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemPptOutlineSubChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit3;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemPptOutlineSubChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEdit3, @NonNull ImageView ivPoint, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEdit3 = ivEdit3;
    this.ivPoint = ivPoint;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptOutlineSubChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived from a container and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptOutlineSubChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root; parent, when given, is used only for
    // its layout params here.
    View root = inflater.inflate(R.layout.item_ppt_outline_sub_chapter, parent, false);
    // If attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptOutlineSubChapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order (iv_edit_3, iv_point, tv_content, tv_title); the first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = R.id.iv_edit_3;
      ImageView ivEdit3 = (ImageView) rootView.findViewById(id);
      if (ivEdit3 == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = (ImageView) rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemPptOutlineSubChapterBinding((LinearLayout) rootView, ivEdit3, ivPoint,
          tvContent, tvTitle);
    }
    // The thrown message carries the full resource name of the first missing id, e.g. one ending
    // in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
