/*
 * Binds the dialog_too_many_words layout: a LinearLayout root with a close image and three
 * LinearLayout rows, mContinueLl, mLongTextToPptLl and mOutlineToPptLl. Either inflate overload
 * creates the tree and passes it to bind. bind returns a binding only when all four children are
 * found and otherwise throws.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Class for accessing views defined in `dialog_too_many_words`.
 */
public final class DialogTooManyWordsBinding implements ViewBinding {
  /**
   * The root of the bound tree. findViewById in bind searches this view and its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * view名称:m_close_iv。
   */
  @NonNull
  public final ImageView mCloseIv;

  /**
   * view名称:m_continue_ll。
   */
  @NonNull
  public final LinearLayout mContinueLl;

  /**
   * view名称:m_long_text_to_ppt_ll。
   */
  @NonNull
  public final LinearLayout mLongTextToPptLl;

  /**
   * view名称:m_outline_to_ppt_ll。
   */
  @NonNull
  public final LinearLayout mOutlineToPptLl;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private DialogTooManyWordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mContinueLl, @NonNull LinearLayout mLongTextToPptLl,
      @NonNull LinearLayout mOutlineToPptLl) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mContinueLl = mContinueLl;
    this.mLongTextToPptLl = mLongTextToPptLl;
    this.mOutlineToPptLl = mOutlineToPptLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTooManyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, and its layout
    // parameters are not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTooManyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside inflate would make it return the parent. Inflating detached and adding
    // afterwards keeps the returned value the layout root.
    View root = inflater.inflate(R.layout.dialog_too_many_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTooManyWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_continue_ll;
      LinearLayout mContinueLl = rootView.findViewById(id);
      if (mContinueLl == null) {
        break missingId;
      }

      id = R.id.m_long_text_to_ppt_ll;
      LinearLayout mLongTextToPptLl = rootView.findViewById(id);
      if (mLongTextToPptLl == null) {
        break missingId;
      }

      id = R.id.m_outline_to_ppt_ll;
      LinearLayout mOutlineToPptLl = rootView.findViewById(id);
      if (mOutlineToPptLl == null) {
        break missingId;
      }

      return new DialogTooManyWordsBinding((LinearLayout) rootView, mCloseIv, mContinueLl,
          mLongTextToPptLl, mOutlineToPptLl);
    }
    // Example: in a tree lacking m_outline_to_ppt_ll, the first three lookups succeed and id is
    // R.id.m_outline_to_ppt_ll. Its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
