/*
 * Wraps one inflated item_other_to_ppt_way layout and holds direct references to its two
 * ImageViews and its TextView, so callers read those views without repeated lookups. Both inflate
 * overloads build the view tree and then call bind, which finds every required child and is the
 * only caller of the private constructor. A returned binding therefore never holds a null view; if
 * a child is missing, bind throws a NullPointerException that names its ID.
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

public final class ItemOtherToPptWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView mNewIv;

  @NonNull
  public final TextView tv;

  private ItemOtherToPptWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView mNewIv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.mNewIv = mNewIv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherToPptWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so layout_ attributes on the root element are
    // not turned into layout parameters, and nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherToPptWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the item root instead of the parent, which is
    // what bind needs. Attaching is done separately by addView below, and attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.item_other_to_ppt_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherToPptWayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.m_new_iv;
      ImageView mNewIv = rootView.findViewById(id);
      if (mNewIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemOtherToPptWayBinding((LinearLayout) rootView, iv, mNewIv, tv);
    }
    // id still holds the last ID tried, which is the one not found. For example, a layout lacking
    // only tv gives a message ending in id/tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
