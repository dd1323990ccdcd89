/*
 * Maps the adapter_permission layout onto two typed text fields, one for the permission and one
 * for the tip. inflate builds the tree and delegates to bind, which finds m_permission_tv, then
 * m_tip_tv. bind throws on the first one absent, so a returned binding always holds both views.
 * getRoot hands back the LinearLayout that was bound, ready to be added to a container or used as
 * a list row.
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

public final class AdapterPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mPermissionTv;

  @NonNull
  public final TextView mTipTv;

  /**
   * Only bind calls this, after confirming both text views exist.
   */
  private AdapterPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView mPermissionTv,
      @NonNull TextView mTipTv) {
    this.rootView = rootView;
    this.mPermissionTv = mPermissionTv;
    this.mTipTv = mTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload with no parent leaves the root detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. The addView below does that instead, so a true
    // attachToParent with a null parent cannot work.
    View root = inflater.inflate(R.layout.adapter_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and id then names the text view that was not
    // found.
    missingId: {
      id = R.id.m_permission_tv;
      TextView mPermissionTv = rootView.findViewById(id);
      if (mPermissionTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws.
      return new AdapterPermissionBinding((LinearLayout) rootView, mPermissionTv, mTipTv);
    }
    // If only m_tip_tv is missing, the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
