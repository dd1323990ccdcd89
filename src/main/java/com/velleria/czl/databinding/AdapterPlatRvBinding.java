/*
 * Wraps the adapter_plat_rv layout, whose LinearLayout root holds a name text view, a picture
 * image and a nested RecyclerView. inflate builds the tree and passes it to bind, which finds
 * m_name_tv, m_pic_iv and recycler_view in order. bind throws if any is absent. It only returns
 * the RecyclerView and sets no adapter or layout manager on it, so callers must configure the list
 * themselves before it shows items.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterPlatRvBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, and the same view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private AdapterPlatRvBinding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull ImageView mPicIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mPicIv = mPicIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlatRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlatRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attaching is always done by hand. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_plat_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlatRvBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here, and id then holds that view's ID.
    missingId: {
      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new AdapterPlatRvBinding((LinearLayout) rootView, mNameTv, mPicIv, recyclerView);
    }
    // For example, if the name and picture are found but recycler_view is not, the message ends
    // with the full name of recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
