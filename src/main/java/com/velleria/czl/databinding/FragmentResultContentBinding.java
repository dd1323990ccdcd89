/*
 * Binds fragment_result_content, a LinearLayout root carrying twelve required views: five
 * TextViews, three LinearLayouts, a LottieAnimationView, a StreamEditText, a NestedScrollView and
 * a RecyclerView. bind resolves them one by one in field order. The first id whose lookup returns
 * null ends the block and is named in a NullPointerException, so later ids are not checked. Only
 * when all twelve are found does bind call the private constructor. inflate builds the tree and
 * reaches the same bind.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;

public final class FragmentResultContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiSynthesisStatement;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout mCatalogLl;

  @NonNull
  public final LinearLayout mContentLl;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final LinearLayout mOtherLl;

  @NonNull
  public final TextView mResultTitle;

  @NonNull
  public final StreamEditText mResultTv;

  @NonNull
  public final TextView mSaveTv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Thirteen positional arguments with several repeated types. Swapping two TextViews or two
   * LinearLayouts in the call would compile yet point fields at the wrong views, so the order must
   * match the parameter list.
   */
  private FragmentResultContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aiSynthesisStatement, @NonNull LottieAnimationView animationView,
      @NonNull LinearLayout mCatalogLl, @NonNull LinearLayout mContentLl,
      @NonNull TextView mCopyTv, @NonNull TextView mCreateTv, @NonNull LinearLayout mOtherLl,
      @NonNull TextView mResultTitle, @NonNull StreamEditText mResultTv,
      @NonNull TextView mSaveTv, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.aiSynthesisStatement = aiSynthesisStatement;
    this.animationView = animationView;
    this.mCatalogLl = mCatalogLl;
    this.mContentLl = mContentLl;
    this.mCopyTv = mCopyTv;
    this.mCreateTv = mCreateTv;
    this.mOtherLl = mOtherLl;
    this.mResultTitle = mResultTitle;
    this.mResultTv = mResultTv;
    this.mSaveTv = mSaveTv;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, addView below attaches the
    // root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_result_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ai_synthesis_statement;
      TextView aiSynthesisStatement = rootView.findViewById(id);
      if (aiSynthesisStatement == null) {
        break missingId;
      }

      id = R.id.animation_view;
      // The view under animation_view must be a com.airbnb.lottie LottieAnimationView or a
      // subclass, or this assignment throws ClassCastException.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.m_catalog_ll;
      LinearLayout mCatalogLl = rootView.findViewById(id);
      if (mCatalogLl == null) {
        break missingId;
      }

      id = R.id.m_content_ll;
      LinearLayout mContentLl = rootView.findViewById(id);
      if (mContentLl == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(id);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_other_ll;
      LinearLayout mOtherLl = rootView.findViewById(id);
      if (mOtherLl == null) {
        break missingId;
      }

      id = R.id.m_result_title;
      TextView mResultTitle = rootView.findViewById(id);
      if (mResultTitle == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      // The XML element under m_result_tv must be a StreamEditText, not a plain TextView, for this
      // assignment to succeed.
      StreamEditText mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      TextView mSaveTv = rootView.findViewById(id);
      if (mSaveTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      // Views nested under the NestedScrollView are still reachable here, because findViewById
      // searches the whole subtree of rootView.
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // recycler_view is checked last. If it alone is absent, eleven lookups succeed before the
      // block is left with id = R.id.recycler_view. The sort binding uses the same id, but each
      // search stays under its own root.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentResultContentBinding((LinearLayout) rootView, aiSynthesisStatement,
          animationView, mCatalogLl, mContentLl, mCopyTv, mCreateTv, mOtherLl, mResultTitle,
          mResultTv, mSaveTv, nestedScrollview, recyclerView);
    }
    // Example: if m_content_ll and m_save_tv are both absent, the fourth check breaks first, so
    // the message names only m_content_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
