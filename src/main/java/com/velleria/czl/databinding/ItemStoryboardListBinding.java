/*
 * Binds one item_storyboard_list row, whose root must be a LinearLayout, and exposes six views
 * found by id as non-null fields plus itemLl. The two inflate overloads build the tree and then
 * call bind, which can also be called on an existing root. bind looks up each id once in a fixed
 * order and throws on the first one missing, so a returned binding is always complete. itemLl is
 * not looked up by id: it is the same object that getRoot returns, so changes made through either
 * reference affect the one root view.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemStoryboardListBinding implements ViewBinding {
  /**
   * Same object as itemLl; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final FrameLayout localImageFl;

  /**
   * Declared as EditText despite the tv prefix, so the text in this field can be edited by the
   * user.
   */
  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvIndex;

  private ItemStoryboardListBinding(@NonNull LinearLayout rootView, @NonNull ImageView delIv,
      @NonNull ImageView imageIv, @NonNull LinearLayout itemLl, @NonNull ImageView iv,
      @NonNull FrameLayout localImageFl, @NonNull EditText tvContent, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.imageIv = imageIv;
    this.itemLl = itemLl;
    this.iv = iv;
    this.localImageFl = localImageFl;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryboardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the row comes back detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the row root, which bind then casts to LinearLayout
    // twice.
    View root = inflater.inflate(R.layout.item_storyboard_list, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryboardListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup; a break therefore reports the first missing view, and
    // later views are not checked.
    missingId: {
      id = R.id.del_iv;
      ImageView delIv = (ImageView) rootView.findViewById(id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = (ImageView) rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      // The root layout itself doubles as the item container
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.local_image_fl;
      FrameLayout localImageFl = (FrameLayout) rootView.findViewById(id);
      if (localImageFl == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The cast throws ClassCastException if tv_content is not an EditText in the layout.
      EditText tvContent = (EditText) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through itemLl, as the item container, so these
      // two arguments refer to the same view.
      return new ItemStoryboardListBinding((LinearLayout) rootView, delIv, imageIv, itemLl, iv,
          localImageFl, tvContent, tvIndex);
    }
    // The message gives the missing view's package:type/entry resource name rather than its int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
