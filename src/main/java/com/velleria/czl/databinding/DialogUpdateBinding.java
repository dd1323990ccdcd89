/*
 * Binds the dialog_update layout: a LinearLayout root with a cancel image, a content LinearLayout,
 * and desc, title and update texts. The binding is built only by bind, which checks that all five
 * of these views exist. The two inflate methods create the view tree and then bind it.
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
 * Class for accessing views defined in `dialog_update`.
 */
public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot for callers that need the whole tree, rather than exposed as a public
   * field like the children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * view名称:cancel。
   */
  @NonNull
  public final ImageView cancel;

  /**
   * view名称:content。
   */
  @NonNull
  public final LinearLayout content;

  /**
   * view名称:desc。
   */
  @NonNull
  public final TextView desc;

  /**
   * view名称:title。
   */
  @NonNull
  public final TextView title;

  /**
   * view名称:update。
   */
  @NonNull
  public final TextView update;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull LinearLayout content, @NonNull TextView desc, @NonNull TextView title,
      @NonNull TextView update) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.desc = desc;
    this.title = title;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off returns this layout's root for bind. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // For each view the ID is stored first and then looked up. A null result breaks out here so
    // the throw below can report that ID.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // At this point all five lookups have returned views, matching the @NonNull fields.
      return new DialogUpdateBinding((LinearLayout) rootView, cancel, content, desc, title, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
