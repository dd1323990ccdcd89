/*
 * Gives typed access to the dialog_notice layout: a RelativeLayout root plus three ImageViews, a
 * LinearLayout and two TextViews, all found by id under m_ prefixed names. Both inflate overloads
 * build the tree and hand it to bind. bind looks up the six ids in a fixed order and stops at the
 * first one missing. It therefore either returns a binding with every field non-null or throws,
 * naming that id's resource.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final ImageView mNoticeIv;

  @NonNull
  public final ImageView mSpeakIv;

  /**
   * A LinearLayout at m_sure_ll, kept separately from the m_sure_tv TextView, so the layout and
   * the text are distinct views.
   */
  @NonNull
  public final LinearLayout mSureLl;

  @NonNull
  public final TextView mSureTv;

  @NonNull
  public final TextView mTipTv;

  private DialogNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull ImageView mNoticeIv, @NonNull ImageView mSpeakIv, @NonNull LinearLayout mSureLl,
      @NonNull TextView mSureTv, @NonNull TextView mTipTv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mNoticeIv = mNoticeIv;
    this.mSpeakIv = mSpeakIv;
    this.mSureLl = mSureLl;
    this.mSureTv = mSureTv;
    this.mTipTv = mTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, leaving the
    // root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root with addView only on request; attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the id that returned null; with
    // m_close_iv, m_notice_iv and m_speak_iv found but m_sure_ll absent, the exception names
    // m_sure_ll and the last two ids are never searched.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_notice_iv;
      ImageView mNoticeIv = rootView.findViewById(id);
      if (mNoticeIv == null) {
        break missingId;
      }

      id = R.id.m_speak_iv;
      ImageView mSpeakIv = rootView.findViewById(id);
      if (mSpeakIv == null) {
        break missingId;
      }

      id = R.id.m_sure_ll;
      LinearLayout mSureLl = rootView.findViewById(id);
      if (mSureLl == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogNoticeBinding((RelativeLayout) rootView, mCloseIv, mNoticeIv, mSpeakIv,
          mSureLl, mSureTv, mTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
