/*
 * Binds the common_title5 title bar layout, whose root is a LinearLayout. The inflate methods
 * build the tree and defer to bind, which finds six children by id and reuses the root as mRootLl.
 * Binding stops at the first child that is missing, with a NullPointerException that names its
 * resource. Otherwise all views reach the private constructor, and mRootLl and getRoot() end up as
 * the same instance.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * A view binding class for the XML layout file named `common_title5`.
 */
public final class CommonTitle5Binding implements ViewBinding {
  /**
   * Holds the view bind received, which mRootLl also points to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID {@code m_back_iv}.
   */
  @NonNull
  public final ImageView mBackIv;

  /**
   * The view with ID {@code m_right_iv}.
   */
  @NonNull
  public final ImageView mRightIv;

  /**
   * The view with ID {@code m_right_tv}.
   */
  @NonNull
  public final TextView mRightTv;

  /**
   * The root view of this layout.
   */
  @NonNull
  public final LinearLayout mRootLl;

  /**
   * The view with ID {@code m_share_iv}.
   */
  @NonNull
  public final ImageView mShareIv;

  /**
   * The view with ID {@code m_title_tv}.
   */
  @NonNull
  public final TextView mTitleTv;

  /**
   * The view with ID {@code partline}.
   */
  @NonNull
  public final View partline;

  /**
   * The view with ID {@code title_layout}.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Only bind creates instances, passing views it has confirmed are non-null and passing the root
   * for two parameters.
   */
  private CommonTitle5Binding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
      @NonNull ImageView mRightIv, @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl,
      @NonNull ImageView mShareIv, @NonNull TextView mTitleTv, @NonNull View partline,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mRightIv = mRightIv;
    this.mRightTv = mRightTv;
    this.mRootLl = mRootLl;
    this.mShareIv = mShareIv;
    this.mTitleTv = mTitleTv;
    this.partline = partline;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitle5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is free-standing until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params. Attaching is handled by the
    // explicit addView call when the flag asks for it.
    View root = inflater.inflate(R.layout.common_title5, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitle5Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step records its id before searching. For instance, if m_title_tv is the first view not
    // found, the exception message names m_title_tv and not any later id.
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_right_iv;
      ImageView mRightIv = rootView.findViewById(id);
      if (mRightIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = rootView.findViewById(id);
      if (mRightTv == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so id is not updated and this step cannot cause
      // the missing-view exception. A root of another type throws ClassCastException instead.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_share_iv;
      ImageView mShareIv = rootView.findViewById(id);
      if (mShareIv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.partline;
      // A plain View lookup accepts any view class; only absence of the id fails it.
      View partline = rootView.findViewById(id);
      if (partline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mRootLl.
      return new CommonTitle5Binding((LinearLayout) rootView, mBackIv, mRightIv, mRightTv, mRootLl,
          mShareIv, mTitleTv, partline, titleLayout);
    }
    // id always refers to the first of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
