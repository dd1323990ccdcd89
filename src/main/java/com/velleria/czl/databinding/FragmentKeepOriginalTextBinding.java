/*
 * Binds the fragment_keep_original_text layout to typed references: the inflate overloads build
 * the view tree from that resource and pass its root to bind. bind looks up fourteen child views
 * by ID and hands them to the private constructor, together with the ConstraintLayout root. bind
 * is the only caller of the constructor, so every instance has all its fields set to views that
 * were found. Callers reach the views through the public final fields and the whole tree through
 * getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class FragmentKeepOriginalTextBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mAgainUploadTv;

  @NonNull
  public final LinearLayout mLanguageEnLl;

  @NonNull
  public final LinearLayout mLanguageSetLl;

  @NonNull
  public final LinearLayout mLanguageZhLl;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ImageView mSelectEnIv;

  @NonNull
  public final ConstraintLayout mSelectStyle;

  @NonNull
  public final ImageView mSelectZhIv;

  @NonNull
  public final TextView mSizeTv;

  /**
   * The view with this ID is assigned as a GradientView, so if the layout uses another class for
   * it, bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final GradientView mSubmitGv;

  @NonNull
  public final ImageView mTypeIv;

  @NonNull
  public final ImageView mUploadIv;

  @NonNull
  public final ConstraintLayout mUploadLayout;

  @NonNull
  public final ConstraintLayout mUploadStyle;

  /**
   * Runs only after every lookup in bind has succeeded, so no argument is null. The fields hold
   * strong references, so a reachable binding keeps the whole view tree alive.
   */
  private FragmentKeepOriginalTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mAgainUploadTv, @NonNull LinearLayout mLanguageEnLl,
      @NonNull LinearLayout mLanguageSetLl, @NonNull LinearLayout mLanguageZhLl,
      @NonNull TextView mNameTv, @NonNull ImageView mSelectEnIv,
      @NonNull ConstraintLayout mSelectStyle, @NonNull ImageView mSelectZhIv,
      @NonNull TextView mSizeTv, @NonNull GradientView mSubmitGv, @NonNull ImageView mTypeIv,
      @NonNull ImageView mUploadIv, @NonNull ConstraintLayout mUploadLayout,
      @NonNull ConstraintLayout mUploadStyle) {
    this.rootView = rootView;
    this.mAgainUploadTv = mAgainUploadTv;
    this.mLanguageEnLl = mLanguageEnLl;
    this.mLanguageSetLl = mLanguageSetLl;
    this.mLanguageZhLl = mLanguageZhLl;
    this.mNameTv = mNameTv;
    this.mSelectEnIv = mSelectEnIv;
    this.mSelectStyle = mSelectStyle;
    this.mSelectZhIv = mSelectZhIv;
    this.mSizeTv = mSizeTv;
    this.mSubmitGv = mSubmitGv;
    this.mTypeIv = mTypeIv;
    this.mUploadIv = mUploadIv;
    this.mUploadLayout = mUploadLayout;
    this.mUploadStyle = mUploadStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeepOriginalTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied until the root is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeepOriginalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. The parent, if any, is used only to create matching
    // layout parameters, and the inflater then returns the inflated root instead of the parent,
    // which is what bind needs. A true attachToParent needs a non-null parent, because of the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_keep_original_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeepOriginalTextBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the first view that
    // was not found.
    int id;
    // Lookups run in order and break out of this labeled block at the first null. The return
    // inside the block runs only when all fourteen succeed.
    missingId: {
      id = R.id.m_again_upload_tv;
      TextView mAgainUploadTv = rootView.findViewById(id);
      if (mAgainUploadTv == null) {
        break missingId;
      }

      id = R.id.m_language_en_ll;
      LinearLayout mLanguageEnLl = rootView.findViewById(id);
      if (mLanguageEnLl == null) {
        break missingId;
      }

      id = R.id.m_language_set_ll;
      LinearLayout mLanguageSetLl = rootView.findViewById(id);
      if (mLanguageSetLl == null) {
        break missingId;
      }

      id = R.id.m_language_zh_ll;
      LinearLayout mLanguageZhLl = rootView.findViewById(id);
      if (mLanguageZhLl == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_select_en_iv;
      ImageView mSelectEnIv = rootView.findViewById(id);
      if (mSelectEnIv == null) {
        break missingId;
      }

      id = R.id.m_select_style;
      ConstraintLayout mSelectStyle = rootView.findViewById(id);
      if (mSelectStyle == null) {
        break missingId;
      }

      id = R.id.m_select_zh_iv;
      ImageView mSelectZhIv = rootView.findViewById(id);
      if (mSelectZhIv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView mSubmitGv = rootView.findViewById(id);
      if (mSubmitGv == null) {
        break missingId;
      }

      id = R.id.m_type_iv;
      ImageView mTypeIv = rootView.findViewById(id);
      if (mTypeIv == null) {
        break missingId;
      }

      id = R.id.m_upload_iv;
      ImageView mUploadIv = rootView.findViewById(id);
      if (mUploadIv == null) {
        break missingId;
      }

      id = R.id.m_upload_layout;
      ConstraintLayout mUploadLayout = rootView.findViewById(id);
      if (mUploadLayout == null) {
        break missingId;
      }

      id = R.id.m_upload_style;
      ConstraintLayout mUploadStyle = rootView.findViewById(id);
      if (mUploadStyle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentKeepOriginalTextBinding((ConstraintLayout) rootView, mAgainUploadTv,
          mLanguageEnLl, mLanguageSetLl, mLanguageZhLl, mNameTv, mSelectEnIv, mSelectStyle,
          mSelectZhIv, mSizeTv, mSubmitGv, mTypeIv, mUploadIv, mUploadLayout, mUploadStyle);
    }
    // Example: if m_size_tv is absent, id still equals R.id.m_size_tv. getResourceName gives its
    // package:type/entry name, ending in id/m_size_tv, and the exception message is built from
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
