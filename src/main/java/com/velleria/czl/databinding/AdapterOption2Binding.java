/*
 * Wraps the adapter_option2 layout so callers reach its name text view and picture view as typed
 * fields instead of searching the tree each time. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child once, in a fixed order, and stops at the
 * first one it cannot find. The object it returns keeps only final references, so one binding
 * serves for as long as its views live.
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

public final class AdapterOption2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ImageView mPicIv;

  /**
   * Private, so every instance comes from bind, and each field has passed a null check first.
   */
  private AdapterOption2Binding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull ImageView mPicIv) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mPicIv = mPicIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOption2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in only so the inflater can size the root with the parent's layout params.
    // Attaching is always false here and is done by hand below, so callers passing true must also
    // pass a parent.
    View root = inflater.inflate(R.layout.adapter_option2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOption2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the ID that was not found.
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

      // The cast throws ClassCastException when the root handed to bind is not a LinearLayout.
      return new AdapterOption2Binding((LinearLayout) rootView, mNameTv, mPicIv);
    }
    // getResourceName gives the full name, package plus "id/" plus entry. For example, a missing
    // m_pic_iv puts that full name after the colon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
