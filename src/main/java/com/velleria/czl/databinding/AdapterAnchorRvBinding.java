/*
 * Inflates or binds the adapter_anchor_rv layout and exposes its LinearLayout root with two
 * TextViews, a RoundImageView and an ImageView as final fields. Both inflate overloads hand the
 * new view to bind. bind looks up the four ids in a fixed order and builds the object only if each
 * is found; otherwise it throws a NullPointerException with the missing id's resource name.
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
import com.quarolin.baseutils.widget.RoundImageView;

public final class AdapterAnchorRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mDescTv;

  @NonNull
  public final TextView mNameTv;

  /**
   * Typed as RoundImageView; if the view with id m_pic_iv is of another type, bind's assignment
   * throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final RoundImageView mPicIv;

  @NonNull
  public final ImageView mPlayIv;

  /**
   * Private, so instances come only from bind. The two TextView arguments must stay in bind's
   * order, since swapping them would compile but exchange the fields.
   */
  private AdapterAnchorRvBinding(@NonNull LinearLayout rootView, @NonNull TextView mDescTv,
      @NonNull TextView mNameTv, @NonNull RoundImageView mPicIv, @NonNull ImageView mPlayIv) {
    this.rootView = rootView;
    this.mDescTv = mDescTv;
    this.mNameTv = mNameTv;
    this.mPicIv = mPicIv;
    this.mPlayIv = mPlayIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAnchorRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the addView call below
   * dereferences it.
   */
  @NonNull
  public static AdapterAnchorRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params but does not receive it here; attaching is left to
    // the explicit addView.
    View root = inflater.inflate(R.layout.adapter_anchor_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAnchorRvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if m_desc_tv, m_name_tv and m_pic_iv exist but m_play_iv does not, the last
    // check breaks with id equal to R.id.m_play_iv.
    missingId: {
      id = R.id.m_desc_tv;
      TextView mDescTv = rootView.findViewById(R.id.m_desc_tv);
      if (mDescTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(R.id.m_name_tv);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      RoundImageView mPicIv = rootView.findViewById(R.id.m_pic_iv);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.m_play_iv;
      ImageView mPlayIv = rootView.findViewById(R.id.m_play_iv);
      if (mPlayIv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new AdapterAnchorRvBinding((LinearLayout) rootView, mDescTv, mNameTv, mPicIv, mPlayIv);
    }
    // Converts the failed id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
