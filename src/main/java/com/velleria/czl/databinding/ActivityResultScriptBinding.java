/*
 * Collects the seventeen required child views of the activity_result_script layout behind public
 * final fields, among them a Lottie animation, a StreamEditText and a NestedScrollView. Callers
 * either inflate the layout through an inflate overload or hand an existing root to bind; both
 * paths end in bind, which looks each child up by id within that root. The first lookup that
 * returns null ends bind with a NullPointerException naming that id, so no binding with a null
 * field is returned. getRoot gives back the LinearLayout bind was given.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;

public final class ActivityResultScriptBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView exportTv;

  /**
   * Typed as plain View, so whatever widget carries the line id is accepted without a class check.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final LinearLayout mNextLl;

  /**
   * A project widget class; bind finds it the same way as the platform views.
   */
  @NonNull
  public final StreamEditText mResultTv;

  @NonNull
  public final TextView mRightTv;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final TextView mSaveTv;

  @NonNull
  public final TextView mShareTv;

  @NonNull
  public final LinearLayout mTipLl;

  @NonNull
  public final TextView mTitleTv;

  /**
   * The same nested_scrollview id is a ScrollView in ActivityResultShow2Binding, so each binding's
   * field type follows its own layout.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final View partline;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView sizeTv;

  private ActivityResultScriptBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView exportTv, @NonNull View line,
      @NonNull ImageView mBackIv, @NonNull LinearLayout mNextLl, @NonNull StreamEditText mResultTv,
      @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl, @NonNull TextView mSaveTv,
      @NonNull TextView mShareTv, @NonNull LinearLayout mTipLl, @NonNull TextView mTitleTv,
      @NonNull NestedScrollView nestedScrollview, @NonNull View partline,
      @NonNull LinearLayout resultLl, @NonNull TextView saveTv, @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.exportTv = exportTv;
    this.line = line;
    this.mBackIv = mBackIv;
    this.mNextLl = mNextLl;
    this.mResultTv = mResultTv;
    this.mRightTv = mRightTv;
    this.mRootLl = mRootLl;
    this.mSaveTv = mSaveTv;
    this.mShareTv = mShareTv;
    this.mTipLl = mTipLl;
    this.mTitleTv = mTitleTv;
    this.nestedScrollview = nestedScrollview;
    this.partline = partline;
    this.resultLl = resultLl;
    this.saveTv = saveTv;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on the false here; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_result_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultScriptBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups share this one exit. Each reassigns id first, so when a later lookup
    // fails, id no longer holds an earlier view's id.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.export_tv;
      TextView exportTv = rootView.findViewById(id);
      if (exportTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_next_ll;
      LinearLayout mNextLl = rootView.findViewById(id);
      if (mNextLl == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      // findViewById is generic, so the assignment casts to StreamEditText. A different view class
      // under m_result_tv throws ClassCastException instead of taking the missing-view exit.
      StreamEditText mResultTv = rootView.findViewById(id);
      if (mResultTv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = rootView.findViewById(id);
      if (mRightTv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      TextView mSaveTv = rootView.findViewById(id);
      if (mSaveTv == null) {
        break missingId;
      }

      id = R.id.m_share_tv;
      TextView mShareTv = rootView.findViewById(id);
      if (mShareTv == null) {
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
      NestedScrollView nestedScrollview = rootView.findViewById(id);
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

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; by this point every
      // child has already been found.
      return new ActivityResultScriptBinding((LinearLayout) rootView, animationView, exportTv, line,
          mBackIv, mNextLl, mResultTv, mRightTv, mRootLl, mSaveTv, mShareTv, mTipLl, mTitleTv,
          nestedScrollview, partline, resultLl, saveTv, sizeTv);
    }
    // getResourceName turns the int id back into a name for the message, e.g.
    // "com.velleria.czl:id/size_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
