/*
 * Gives typed access to the two views of the fragment_ai_draw_list layout, a RecyclerView and a
 * SmartRefreshLayout, under a LinearLayout root. inflate builds the hierarchy and hands it to
 * bind. bind finds both ids or throws for the first one absent.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of R.layout.fragment_ai_draw_list.
 */
public final class FragmentAiDrawListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mAiPaintRv;

  @NonNull
  public final SmartRefreshLayout mSrl;

  /**
   * Reachable only through bind, after both views were found.
   */
  private FragmentAiDrawListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mAiPaintRv, @NonNull SmartRefreshLayout mSrl) {
    this.rootView = rootView;
    this.mAiPaintRv = mAiPaintRv;
    this.mSrl = mSrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout at the top of the layout, the view a fragment returns as its content.
    return rootView;
  }

  @NonNull
  public static FragmentAiDrawListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiDrawListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root; a given parent still provides its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_ai_draw_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and throws for the first one absent.
   */
  @NonNull
  public static FragmentAiDrawListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return to the throw, with id still naming the view not
    // found.
    missingId: {
      id = R.id.m_ai_paint_rv;
      RecyclerView mAiPaintRv = rootView.findViewById(id);
      if (mAiPaintRv == null) {
        break missingId;
      }

      id = R.id.m_srl;
      SmartRefreshLayout mSrl = rootView.findViewById(id);
      if (mSrl == null) {
        break missingId;
      }

      // The root has to be a LinearLayout or this cast throws.
      return new FragmentAiDrawListBinding((LinearLayout) rootView, mAiPaintRv, mSrl);
    }
    // Example: with m_srl absent, the message ends in a name like package:id/m_srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
