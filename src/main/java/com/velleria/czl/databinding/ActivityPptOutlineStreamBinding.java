/*
 * Binds activity_ppt_outline_stream. inflate builds the tree and passes its root to bind, which
 * resolves twelve IDs in a fixed order and stores the results in final public fields. One of those
 * IDs, include_title, is an included layout: it is found as a plain View and turned into a
 * CommonTitleBinding before any later ID is checked. The first absent ID ends the sequence with a
 * NullPointerException that names it, and no binding is returned.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;
import com.quarolin.baseutils.widget.GradientView;

/**
 * Bindings for activity_ppt_outline_stream.xml.
 */
public final class ActivityPptOutlineStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the include_title view rather than that View itself, so the
   * title's children are reached through it.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final LinearLayout mLoadingLl;

  @NonNull
  public final TextView mLoadingTv;

  @NonNull
  public final NestedScrollView mNestedScrollview;

  @NonNull
  public final TextView mNextTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final GradientView mRegenerateGv;

  @NonNull
  public final LinearLayout mResultLl;

  @NonNull
  public final LinearLayout mResultMarkdownLl;

  /**
   * Typed as the app's StreamEditText, so callers use it without a cast; the lookup fixes that
   * type.
   */
  @NonNull
  public final StreamEditText mResultTv;

  @NonNull
  public final TextView mTips;

  @NonNull
  public final TextView mToastTv;

  private ActivityPptOutlineStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull LinearLayout mLoadingLl,
      @NonNull TextView mLoadingTv, @NonNull NestedScrollView mNestedScrollview,
      @NonNull TextView mNextTv, @NonNull RecyclerView mRecyclerView,
      @NonNull GradientView mRegenerateGv, @NonNull LinearLayout mResultLl,
      @NonNull LinearLayout mResultMarkdownLl, @NonNull StreamEditText mResultTv,
      @NonNull TextView mTips, @NonNull TextView mToastTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mLoadingLl = mLoadingLl;
    this.mLoadingTv = mLoadingTv;
    this.mNestedScrollview = mNestedScrollview;
    this.mNextTv = mNextTv;
    this.mRecyclerView = mRecyclerView;
    this.mRegenerateGv = mRegenerateGv;
    this.mResultLl = mResultLl;
    this.mResultMarkdownLl = mResultMarkdownLl;
    this.mResultTv = mResultTv;
    this.mTips = mTips;
    this.mToastTv = mToastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a non-null parent supply layout params while bind still receives
    // this layout's own root. Adding the view by hand requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the ID that came back null.
    // That ID is the first one missing in this order, even when several are absent.
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is fetched as a plain View because the next step builds its own binding type
      // from it.
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is created here, before the remaining lookups, so it exists whenever
      // execution continues to m_loading_ll.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_loading_ll;
      LinearLayout mLoadingLl = rootView.findViewById(R.id.m_loading_ll);
      if (mLoadingLl == null) {
        break missingId;
      }

      id = R.id.m_loading_tv;
      TextView mLoadingTv = rootView.findViewById(R.id.m_loading_tv);
      if (mLoadingTv == null) {
        break missingId;
      }

      id = R.id.m_nested_scrollview;
      NestedScrollView mNestedScrollview = rootView.findViewById(R.id.m_nested_scrollview);
      if (mNestedScrollview == null) {
        break missingId;
      }

      id = R.id.m_next_tv;
      TextView mNextTv = rootView.findViewById(R.id.m_next_tv);
      if (mNextTv == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = rootView.findViewById(R.id.m_recycler_view);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_regenerate_gv;
      GradientView mRegenerateGv = rootView.findViewById(R.id.m_regenerate_gv);
      if (mRegenerateGv == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout mResultLl = rootView.findViewById(R.id.m_result_ll);
      if (mResultLl == null) {
        break missingId;
      }

      id = R.id.m_result_markdown_ll;
      LinearLayout mResultMarkdownLl = rootView.findViewById(R.id.m_result_markdown_ll);
      if (mResultMarkdownLl == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      // findViewById infers StreamEditText from the variable, so a view with this ID of another
      // class throws ClassCastException at this assignment instead of being reported as missing.
      StreamEditText mResultTv = rootView.findViewById(R.id.m_result_tv);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_tips;
      TextView mTips = rootView.findViewById(R.id.m_tips);
      if (mTips == null) {
        break missingId;
      }

      id = R.id.m_toast_tv;
      TextView mToastTv = rootView.findViewById(R.id.m_toast_tv);
      if (mToastTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several are TextViews or
      // LinearLayouts of the same type, so a swap would still compile but fill the wrong fields.
      return new ActivityPptOutlineStreamBinding((ConstraintLayout) rootView, binding_includeTitle,
          mLoadingLl, mLoadingTv, mNestedScrollview, mNextTv, mRecyclerView, mRegenerateGv,
          mResultLl, mResultMarkdownLl, mResultTv, mTips, mToastTv);
    }
    // For example, if only m_tips is absent, every earlier lookup passes, id holds R.id.m_tips,
    // and the message reads "Missing required view with ID: " followed by the resource name ending
    // in id/m_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
