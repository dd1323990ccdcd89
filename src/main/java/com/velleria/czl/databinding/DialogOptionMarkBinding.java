/*
 * Gives typed access to the dialog_option_mark layout: a RelativeLayout root plus an ImageView, an
 * EditText, a LinearLayout, a GridView and three TextViews. Both inflate overloads build the tree
 * and pass it to bind, which looks up the seven ids in a fixed order and stops at the first one
 * missing. Some ids, such as m_close_iv and m_sure_tv, also appear in the dialog_notice binding,
 * but each bind searches only under its own root.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogOptionMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  /**
   * A plain EditText, unlike the ClearEditText fields in other bindings, so the view at
   * m_custom_et may be any EditText or subclass.
   */
  @NonNull
  public final EditText mCustomEt;

  @NonNull
  public final LinearLayout mDefaultLl;

  @NonNull
  public final TextView mDefaultTv;

  /**
   * A GridView found by id; bind only references it, so any adapter for it must be set by the
   * caller.
   */
  @NonNull
  public final GridView mMarkGv;

  @NonNull
  public final TextView mSureTv;

  @NonNull
  public final TextView mTitleTv;

  private DialogOptionMarkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull EditText mCustomEt, @NonNull LinearLayout mDefaultLl, @NonNull TextView mDefaultTv,
      @NonNull GridView mMarkGv, @NonNull TextView mSureTv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mCustomEt = mCustomEt;
    this.mDefaultLl = mDefaultLl;
    this.mDefaultTv = mDefaultTv;
    this.mMarkGv = mMarkGv;
    this.mSureTv = mSureTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added with addView, and
    // a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_option_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionMarkBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the missing id here; with m_close_iv through
    // m_default_tv found but m_mark_gv absent, the exception names m_mark_gv and m_sure_tv and
    // m_title_tv are not searched.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_custom_et;
      EditText mCustomEt = rootView.findViewById(id);
      if (mCustomEt == null) {
        break missingId;
      }

      id = R.id.m_default_ll;
      LinearLayout mDefaultLl = rootView.findViewById(id);
      if (mDefaultLl == null) {
        break missingId;
      }

      id = R.id.m_default_tv;
      TextView mDefaultTv = rootView.findViewById(id);
      if (mDefaultTv == null) {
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

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogOptionMarkBinding((RelativeLayout) rootView, mCloseIv, mCustomEt, mDefaultLl,
          mDefaultTv, mMarkGv, mSureTv, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
