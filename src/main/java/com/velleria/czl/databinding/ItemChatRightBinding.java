/*
 * Binds the item_chat_right layout: a LinearLayout root with one image view and two text views
 * found by id. inflate builds the tree and delegates to bind. bind either returns a holder whose
 * final fields all point into that one tree, or throws naming the first id it failed to find.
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

@SuppressWarnings("unused")
public final class ItemChatRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final ImageView headIv;

  /**
   * Private, so only bind creates instances, after every lookup has returned a non-null view.
   */
  private ItemChatRightBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView delTv, @NonNull ImageView headIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.delTv = delTv;
    this.headIv = headIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout parameters.
    // Attaching happens only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run content_tv, del_tv, head_iv. For example, if del_tv and head_iv are both absent,
    // id stays at R.id.del_tv and only that id is reported.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root view that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemChatRightBinding((LinearLayout) rootView, contentTv, delTv, headIv);
    }
    // getResourceName maps the id to its package:type/entry form, which becomes the suffix of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
