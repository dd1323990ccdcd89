/*
 * Inflates or wraps the dialog_plat_form_select layout and exposes its four required child views,
 * including a GridView, as typed fields next to the LinearLayout root. bind resolves all four once
 * and either builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * 选择平台对话框
 */
public final class DialogPlatFormSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  /**
   * Only the GridView itself is bound; this class sets no adapter on it.
   */
  @NonNull
  public final GridView mMarkGv;

  @NonNull
  public final TextView mSureTv;

  @NonNull
  public final TextView tipTv;

  /**
   * Private; instances come only from bind after all four views were found.
   */
  private DialogPlatFormSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull GridView mMarkGv, @NonNull TextView mSureTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mMarkGv = mMarkGv;
    this.mSureTv = mSureTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatFormSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatFormSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the LinearLayout root rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_plat_form_select, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatFormSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_mark_gv;
      GridView mMarkGv = rootView.findViewById(id);
      if (mMarkGv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      // tipTv is checked last, so it is named only when the other three views exist.
      id = R.id.tipTv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      return new DialogPlatFormSelectBinding((LinearLayout) rootView, mCloseIv, mMarkGv, mSureTv,
          tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
