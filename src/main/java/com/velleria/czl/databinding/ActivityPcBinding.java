/*
 * Holds typed references to the three TextViews of the activity_pc layout. inflate creates the
 * tree and passes its root to bind, which looks up each one by id and either builds the holder or
 * throws naming the first one missing.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityPcBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyLinkTv;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final TextView pcNameTv;

  private ActivityPcBinding(@NonNull LinearLayout rootView, @NonNull TextView copyLinkTv,
      @NonNull TextView linkTv, @NonNull TextView pcNameTv) {
    this.rootView = rootView;
    this.copyLinkTv = copyLinkTv;
    this.linkTv = linkTv;
    this.pcNameTv = pcNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the view is added by hand below,
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in order and stop at the first null; if link_tv and pc_name_tv are both absent,
    // only link_tv is named.
    missingId: {
      id = R.id.copy_link_tv;
      TextView copyLinkTv = rootView.findViewById(id);
      if (copyLinkTv == null) {
        break missingId;
      }

      id = R.id.link_tv;
      TextView linkTv = rootView.findViewById(id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.pc_name_tv;
      TextView pcNameTv = rootView.findViewById(id);
      if (pcNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityPcBinding((LinearLayout) rootView, copyLinkTv, linkTv, pcNameTv);
    }
    // getResourceName turns id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
