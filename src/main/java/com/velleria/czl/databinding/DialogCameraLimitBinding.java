/*
 * Binds the dialog_camera_limit layout, a LinearLayout root holding three required children.
 * inflate builds the tree and passes it to bind, which either returns a complete binding or throws
 * naming the first missing id.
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

public final class DialogCameraLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  /**
   * Kept as a plain View rather than an ImageView, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View mCloseIv;

  @NonNull
  public final TextView mSureTv;

  private DialogCameraLimitBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View mCloseIv, @NonNull TextView mSureTv) {
    this.rootView = rootView;
    this.line1 = line1;
    this.mCloseIv = mCloseIv;
    this.mSureTv = mSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here rather than by the inflater, so a null parent with attachToParent set
   * to true fails at addView.
   */
  @NonNull
  public static DialogCameraLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraLimitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order line1, m_close_iv, m_sure_tv decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      View mCloseIv = rootView.findViewById(R.id.m_close_iv);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = rootView.findViewById(R.id.m_sure_tv);
      if (mSureTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds.
      return new DialogCameraLimitBinding((LinearLayout) rootView, line1, mCloseIv, mSureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
