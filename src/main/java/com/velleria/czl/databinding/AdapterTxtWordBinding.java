/*
 * Resolves the adapter_txt_word layout into a LinearLayout root plus two image views and two text
 * views. Both inflate methods finish in bind; bind tries the four ids in a fixed order and either
 * returns a full binding or throws, so holders of the object can read each field without checks.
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

public final class AdapterTxtWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final ImageView pic;

  private AdapterTxtWordBinding(@NonNull LinearLayout rootView, @NonNull ImageView mChoiceIv,
      @NonNull TextView mNameTv, @NonNull TextView mSizeTv, @NonNull ImageView pic) {
    this.rootView = rootView;
    this.mChoiceIv = mChoiceIv;
    this.mNameTv = mNameTv;
    this.mSizeTv = mSizeTv;
    this.pic = pic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTxtWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTxtWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; the explicit addView keeps the value returned here
    // as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_txt_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTxtWordBinding bind(@NonNull View rootView) {
    int id;
    // The order is m_choice_iv, m_name_tv, m_size_tv, pic; if m_name_tv is absent, id stays
    // R.id.m_name_tv and the last two are never searched.
    missingId: {
      id = R.id.m_choice_iv;
      ImageView mChoiceIv = rootView.findViewById(id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      return new AdapterTxtWordBinding((LinearLayout) rootView, mChoiceIv, mNameTv, mSizeTv, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
