/*
 * Holds direct references to the views of the fragment_online_tab layout: a RelativeLayout root
 * with a ListView, a LinearLayout and a TextView. Both inflate overloads end in bind. bind looks
 * each view up by id under the root in a fixed order. It either builds the holder or throws,
 * naming the first id it could not find. Callers keep the returned object and read its public
 * final fields instead of searching the tree again.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class FragmentOnlineTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView anchorsList;

  @NonNull
  public final LinearLayout mBottomLl;

  @NonNull
  public final TextView mNoMusicTv;

  /**
   * Private, so an instance only comes from bind, after every view has been found non-null.
   */
  private FragmentOnlineTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView anchorsList, @NonNull LinearLayout mBottomLl,
      @NonNull TextView mNoMusicTv) {
    this.rootView = rootView;
    this.anchorsList = anchorsList;
    this.mBottomLl = mBottomLl;
    this.mNoMusicTv = mNoMusicTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not turned into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, because inflating with attach set returns
    // the parent rather than the new root, and bind needs the root. The parent is still passed so
    // the root's LayoutParams are built for it.
    View root = inflater.inflate(R.layout.fragment_online_tab, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.anchors_list;
      ListView anchorsList = rootView.findViewById(id);
      if (anchorsList == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = rootView.findViewById(id);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_no_music_tv;
      TextView mNoMusicTv = rootView.findViewById(id);
      if (mNoMusicTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // three ids were found.
      return new FragmentOnlineTabBinding((RelativeLayout) rootView, anchorsList, mBottomLl,
          mNoMusicTv);
    }
    // For example, if m_bottom_ll is absent, the message ends with that id's full name in the
    // package:id/m_bottom_ll form that getResourceName returns. If anchors_list were also absent,
    // it would be named instead, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
