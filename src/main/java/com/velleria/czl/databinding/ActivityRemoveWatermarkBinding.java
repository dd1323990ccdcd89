/*
 * Gives typed access to the activity_remove_watermark layout: its LinearLayoutCompat root and
 * three required children. The inflate overloads build the tree and delegate to bind. bind
 * resolves m_delete_ll, play_layout and tv_copy_url in that order and throws on the first one
 * missing, so a returned binding never holds a null view.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityRemoveWatermarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout mDeleteLl;

  @NonNull
  public final TextView playLayout;

  @NonNull
  public final TextView tvCopyUrl;

  private ActivityRemoveWatermarkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout mDeleteLl, @NonNull TextView playLayout,
      @NonNull TextView tvCopyUrl) {
    this.rootView = rootView;
    this.mDeleteLl = mDeleteLl;
    this.playLayout = playLayout;
    this.tvCopyUrl = tvCopyUrl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_* attributes are not turned into layout
    // parameters, since there is no parent type to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remove_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so the exit path below can name the view that was
    // absent.
    missingId: {
      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.play_layout;
      TextView playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.tv_copy_url;
      TextView tvCopyUrl = rootView.findViewById(id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; another root type throws
      // ClassCastException here, only after all three lookups succeeded.
      return new ActivityRemoveWatermarkBinding((LinearLayoutCompat) rootView, mDeleteLl,
          playLayout, tvCopyUrl);
    }
    // For example, a missing play_layout gives "Missing required view with ID:
    // com.velleria.czl:id/play_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
