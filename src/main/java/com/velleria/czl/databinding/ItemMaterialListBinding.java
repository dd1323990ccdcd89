/*
 * Holds the views of one item_material_list row: the RelativeLayout root, a FrameLayout container,
 * two TextViews and a SampleCoverVideo view. inflate builds the layout and hands it to bind, which
 * resolves each child by id in order and throws on the first one missing. The holder is created
 * only when all four lookups succeed.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.SampleCoverVideo;

public final class ItemMaterialListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not to a searched child; bind fills it from the cast root, so
   * no lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout itemLl;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SampleCoverVideo videoItemPlayer;

  private ItemMaterialListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemLl,
      @NonNull FrameLayout playerContainer, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull SampleCoverVideo videoItemPlayer) {
    this.rootView = rootView;
    this.itemLl = itemLl;
    this.playerContainer = playerContainer;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.videoItemPlayer = videoItemPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_material_list, parent, false);
    if (attachToParent) {
      // The inflater is always told not to attach, so the view is added here only on request; a
      // null parent with attachToParent true fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than a missing-id error.
      RelativeLayout itemLl = (RelativeLayout) rootView;

      id = R.id.player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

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

      id = R.id.video_item_player;
      // Assigning the result to a SampleCoverVideo variable casts it, so a view with this id but
      // another type throws ClassCastException instead of the missing-id error.
      SampleCoverVideo videoItemPlayer = rootView.findViewById(id);
      if (videoItemPlayer == null) {
        break missingId;
      }

      return new ItemMaterialListBinding((RelativeLayout) rootView, itemLl, playerContainer,
          tvDesc, tvName, videoItemPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
