/*
 * Gives typed access to the dialog_tip layout: two close controls, a submit text, and title and
 * content texts inside a LinearLayout root. Callers either inflate a new tree, which is then
 * bound, or bind one that already exists. Binding fails with an exception naming the first
 * required view it cannot find.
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

/**
 * Class for accessing views defined in `dialog_tip`.
 */
public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * view名称:m_close_iv。
   */
  @NonNull
  public final ImageView mCloseIv;

  /**
   * view名称:m_close_tv。
   */
  @NonNull
  public final TextView mCloseTv;

  /**
   * view名称:m_submit_tv。
   */
  @NonNull
  public final TextView mSubmitTv;

  /**
   * view名称:tv_content。
   */
  @NonNull
  public final TextView tvContent;

  /**
   * view名称:tv_title。
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as bind found them. Nothing is checked here, because bind has already
   * ruled out nulls.
   */
  private DialogTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull TextView mCloseTv, @NonNull TextView mSubmitTv, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mCloseTv = mCloseTv;
    this.mSubmitTv = mSubmitTv;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off so the returned view is this layout's root. When attachToParent
    // is true, the root is then added as the last child of parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched. After a break it names the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_close_tv;
      TextView mCloseTv = rootView.findViewById(id);
      if (mCloseTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTipBinding((LinearLayout) rootView, mCloseIv, mCloseTv, mSubmitTv,
          tvContent, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable resource name. The exception is thrown
    // without any null being dereferenced, so callers see the missing view as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
