/*
 * Binds the item_dubbing_list layout: a RelativeLayout root with image views, two CircleImageView
 * widgets from the baseutils package, a nested RelativeLayout and three text views. inflate builds
 * the tree and passes it to bind. bind looks up the children by id in a fixed order, and either
 * returns a holder with final fields or throws for the first id missing. The rlItemView field is
 * the root itself, so it and getRoot return the same object.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.CircleImageView;

@SuppressWarnings("unused")
public final class ItemDubbingListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the same RelativeLayout as the public
   * rlItemView field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final CircleImageView mHeadIv;

  @NonNull
  public final RelativeLayout mHeadRl;

  @NonNull
  public final CircleImageView mMaskIv;

  @NonNull
  public final ImageView mPlayIv;

  /**
   * Set from the root view in bind, not from a child lookup, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlItemView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so only bind creates instances, after every looked-up view has been checked against
   * null.
   */
  private ItemDubbingListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView collectIv,
      @NonNull CircleImageView mHeadIv, @NonNull RelativeLayout mHeadRl,
      @NonNull CircleImageView mMaskIv, @NonNull ImageView mPlayIv,
      @NonNull RelativeLayout rlItemView, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.mHeadIv = mHeadIv;
    this.mHeadRl = mHeadRl;
    this.mMaskIv = mMaskIv;
    this.mPlayIv = mPlayIv;
    this.rlItemView = rlItemView;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemDubbingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDubbingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only shapes the layout parameters. A true
    // attachToParent then adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dubbing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDubbingListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A break keeps id at the failed lookup. If m_mask_iv is missing, id stays at R.id.m_mask_iv,
    // and play, description, name and use views are never searched.
    missingId: {
      id = R.id.collect_iv;
      ImageView collectIv = rootView.findViewById(id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      // The result is cast to CircleImageView on assignment, so a different view class under this
      // id throws ClassCastException before the null check.
      CircleImageView mHeadIv = rootView.findViewById(id);
      if (mHeadIv == null) {
        break missingId;
      }

      id = R.id.m_head_rl;
      RelativeLayout mHeadRl = rootView.findViewById(id);
      if (mHeadRl == null) {
        break missingId;
      }

      id = R.id.m_mask_iv;
      CircleImageView mMaskIv = rootView.findViewById(id);
      if (mMaskIv == null) {
        break missingId;
      }

      id = R.id.m_play_iv;
      ImageView mPlayIv = rootView.findViewById(id);
      if (mPlayIv == null) {
        break missingId;
      }

      // The root is taken as the item view directly, so no null check is needed. The cast throws
      // ClassCastException if the root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout rlItemView = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // Runs only when every lookup has succeeded. The root is cast a second time for the rootView
      // parameter, the same object as rlItemView.
      return new ItemDubbingListBinding((RelativeLayout) rootView, collectIv, mHeadIv, mHeadRl,
          mMaskIv, mPlayIv, rlItemView, tvDesc, tvName, tvUse);
    }
    // The failing id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
