/*
 * Holds typed references to the nine child views of the dialog_table layout and its LinearLayout
 * root. Both inflate overloads end in bind, which finds each view by ID and throws for the first
 * one absent. Only when every view is found does bind build the binding, whose fields are final
 * and set once.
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
import com.velleria.czl.widget.ChineseNumberEditText;
import com.quarolin.baseutils.widget.GridViewForScrollView;

/**
 * Class for accessing views defined in `dialog_table`.
 */
public final class DialogTableBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind fills it by casting the view it searched, so it is always
   * the very view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * view名称:close_iv。
   */
  @NonNull
  public final ImageView closeIv;

  /**
   * view名称:custom_cl。
   */
  @NonNull
  public final ConstraintLayout customCl;

  /**
   * view名称:m_input_et。
   */
  @NonNull
  public final ChineseNumberEditText mInputEt;

  /**
   * view名称:m_name_tv。
   */
  @NonNull
  public final TextView mNameTv;

  /**
   * view名称:m_size_tv。
   */
  @NonNull
  public final TextView mSizeTv;

  /**
   * view名称:m_star_iv。
   */
  @NonNull
  public final ImageView mStarIv;

  /**
   * view名称:m_table_gv。
   */
  @NonNull
  public final GridViewForScrollView mTableGv;

  /**
   * view名称:ok_tv。
   */
  @NonNull
  public final TextView okTv;

  /**
   * view名称:space。
   */
  @NonNull
  public final View space;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogTableBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout customCl, @NonNull ChineseNumberEditText mInputEt,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull ImageView mStarIv,
      @NonNull GridViewForScrollView mTableGv, @NonNull TextView okTv, @NonNull View space) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.customCl = customCl;
    this.mInputEt = mInputEt;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.mStarIv = mStarIv;
    this.mTableGv = mTableGv;
    this.okTv = okTv;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout parameters on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here. The parent only supplies layout parameters, and the inflater
    // then returns the layout root itself rather than the parent, which is the view bind must
    // search and cast.
    View root = inflater.inflate(R.layout.dialog_table, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTableBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null and breaks out of this
    // block, id still holds the ID that was not found.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.custom_cl;
      ConstraintLayout customCl = rootView.findViewById(id);
      if (customCl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_star_iv;
      ImageView mStarIv = rootView.findViewById(id);
      if (mStarIv == null) {
        break missingId;
      }

      id = R.id.m_table_gv;
      GridViewForScrollView mTableGv = rootView.findViewById(id);
      if (mTableGv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      return new DialogTableBinding((LinearLayout) rootView, closeIv, customCl, mInputEt, mNameTv,
          mSizeTv, mStarIv, mTableGv, okTv, space);
    }
    // Example: if close_iv is found but custom_cl is not, id is R.id.custom_cl here, and the
    // message ends with its resource name in the form package:id/custom_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
