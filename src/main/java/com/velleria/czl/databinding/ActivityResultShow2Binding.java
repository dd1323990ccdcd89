/*
 * Binds the activity_result_show2 layout: twenty-two required children plus the LinearLayout root,
 * held in public final fields. inflate creates the view tree from the layout and passes its root
 * to bind; bind can also be called directly on a root obtained elsewhere. bind looks up each child
 * by id within that root, in one fixed sequence, and throws a NullPointerException naming the
 * first id not found. A constructed binding therefore has every field set. It holds no other
 * state, and its fields never change after construction.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;

public final class ActivityResultShow2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout rather than a View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView exportTv;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final LinearLayout mCopyLl;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final LinearLayout mCreatePptLl;

  @NonNull
  public final LinearLayout mLevelLl;

  @NonNull
  public final LinearLayout mOriginalLl;

  @NonNull
  public final TextView mOriginalTv;

  @NonNull
  public final LinearLayout mOriginalityLl;

  @NonNull
  public final TextView mOriginalityTv;

  /**
   * StreamEditText is a project class; the assignment in bind checks that the view under
   * m_result_tv is one.
   */
  @NonNull
  public final StreamEditText mResultTv;

  @NonNull
  public final TextView mRightTv;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final LinearLayout mTipLl;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Declared as android.widget.ScrollView here, while ActivityResultScriptBinding types its
   * nested_scrollview field as NestedScrollView; the class in each layout must match its field.
   */
  @NonNull
  public final ScrollView nestedScrollview;

  @NonNull
  public final View partline;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final TextView saveTv;

  /**
   * Looked up like every other child; bind does not check that it sits inside nestedScrollview.
   */
  @NonNull
  public final LinearLayout scrollviewChild;

  @NonNull
  public final TextView sizeTv;

  private ActivityResultShow2Binding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView exportTv,
      @NonNull ImageView mBackIv, @NonNull LinearLayout mCopyLl, @NonNull TextView mCopyTv,
      @NonNull LinearLayout mCreatePptLl, @NonNull LinearLayout mLevelLl,
      @NonNull LinearLayout mOriginalLl, @NonNull TextView mOriginalTv,
      @NonNull LinearLayout mOriginalityLl, @NonNull TextView mOriginalityTv,
      @NonNull StreamEditText mResultTv, @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl,
      @NonNull LinearLayout mTipLl, @NonNull TextView mTitleTv, @NonNull ScrollView nestedScrollview,
      @NonNull View partline, @NonNull LinearLayout resultLl, @NonNull TextView saveTv,
      @NonNull LinearLayout scrollviewChild, @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.exportTv = exportTv;
    this.mBackIv = mBackIv;
    this.mCopyLl = mCopyLl;
    this.mCopyTv = mCopyTv;
    this.mCreatePptLl = mCreatePptLl;
    this.mLevelLl = mLevelLl;
    this.mOriginalLl = mOriginalLl;
    this.mOriginalTv = mOriginalTv;
    this.mOriginalityLl = mOriginalityLl;
    this.mOriginalityTv = mOriginalityTv;
    this.mResultTv = mResultTv;
    this.mRightTv = mRightTv;
    this.mRootLl = mRootLl;
    this.mTipLl = mTipLl;
    this.mTitleTv = mTitleTv;
    this.nestedScrollview = nestedScrollview;
    this.partline = partline;
    this.resultLl = resultLl;
    this.saveTv = saveTv;
    this.scrollviewChild = scrollviewChild;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultShow2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultShow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root, not parent; the attach step below
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_result_show2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultShow2Binding bind(@NonNull View rootView) {
    int id;
    // All twenty-two lookups share the labelled exit. Because id is set before each one, the
    // exception names the first missing view in this sequence even when several are missing.
    missingId: {
      id = R.id.animation_view;
      // findViewById is generic, so each assignment also casts. A view of the wrong class under
      // one of these ids throws ClassCastException, which bypasses the missing-view message.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.export_tv;
      TextView exportTv = rootView.findViewById(id);
      if (exportTv == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_copy_ll;
      LinearLayout mCopyLl = rootView.findViewById(id);
      if (mCopyLl == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(id);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_create_ppt_ll;
      LinearLayout mCreatePptLl = rootView.findViewById(id);
      if (mCreatePptLl == null) {
        break missingId;
      }

      id = R.id.m_level_ll;
      LinearLayout mLevelLl = rootView.findViewById(id);
      if (mLevelLl == null) {
        break missingId;
      }

      id = R.id.m_original_ll;
      LinearLayout mOriginalLl = rootView.findViewById(id);
      if (mOriginalLl == null) {
        break missingId;
      }

      id = R.id.m_original_tv;
      TextView mOriginalTv = rootView.findViewById(id);
      if (mOriginalTv == null) {
        break missingId;
      }

      id = R.id.m_originality_ll;
      LinearLayout mOriginalityLl = rootView.findViewById(id);
      if (mOriginalityLl == null) {
        break missingId;
      }

      id = R.id.m_originality_tv;
      TextView mOriginalityTv = rootView.findViewById(id);
      if (mOriginalityTv == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      StreamEditText mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = rootView.findViewById(id);
      if (mRightTv == null) {
        break missingId;
      }

      // findViewById also tests rootView itself, so a root carrying m_root_ll would be returned
      // here as its own child.
      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout mTipLl = rootView.findViewById(id);
      if (mTipLl == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      ScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.partline;
      View partline = rootView.findViewById(id);
      if (partline == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLl = rootView.findViewById(id);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.scrollview_child;
      LinearLayout scrollviewChild = rootView.findViewById(id);
      if (scrollviewChild == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order, since many neighbours share a type and a
      // swap would still compile. The cast throws ClassCastException when the root is not a
      // LinearLayout.
      return new ActivityResultShow2Binding((LinearLayout) rootView, animationView, exportTv,
          mBackIv, mCopyLl, mCopyTv, mCreatePptLl, mLevelLl, mOriginalLl, mOriginalTv,
          mOriginalityLl, mOriginalityTv, mResultTv, mRightTv, mRootLl, mTipLl, mTitleTv,
          nestedScrollview, partline, resultLl, saveTv, scrollviewChild, sizeTv);
    }
    // Reached only through a break, and the views already found are discarded. For example, a
    // missing scrollview_child gives "Missing required view with ID:
    // com.velleria.czl:id/scrollview_child".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
