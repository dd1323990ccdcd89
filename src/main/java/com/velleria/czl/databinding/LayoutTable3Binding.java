/*
 * Binds the layout_table3 resource to a holder with a name and a value TextView under a
 * LinearLayout root. inflate inflates the resource and calls bind, which requires both IDs and
 * throws with the first missing one's name.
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

public final class LayoutTable3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mValueTv;

  private LayoutTable3Binding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull TextView mValueTv) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mValueTv = mValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTable3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTable3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_table3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTable3Binding bind(@NonNull View rootView) {
    int id;
    // The name is checked before the value. For example, a root lacking both reports m_name_tv,
    // and a root lacking only m_value_tv reports that ID.
    missingId: {
      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_value_tv;
      // The generic findViewById result is cast to TextView, so a non-TextView with this ID throws
      // ClassCastException rather than the missing-view message.
      TextView mValueTv = rootView.findViewById(id);
      if (mValueTv == null) {
        break missingId;
      }

      return new LayoutTable3Binding((LinearLayout) rootView, mNameTv, mValueTv);
    }
    // Only reachable by break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
