/*
 * Exposes the item_paint_textsample layout as a LinearLayout root plus one RoundImageView, mPicIv.
 * inflate builds the tree and hands it to bind. bind confirms that m_pic_iv exists, then wraps the
 * root and the image in a binding whose fields never change afterwards.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemPaintTextsampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView mPicIv;

  private ItemPaintTextsampleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView mPicIv) {
    this.rootView = rootView;
    this.mPicIv = mPicIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintTextsampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintTextsampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; false is always used, so the inflater returns
    // the item root rather than the parent, and bind gets the right view. Attachment, if wanted,
    // happens through addView next.
    View root = inflater.inflate(R.layout.item_paint_textsample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintTextsampleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.m_pic_iv;
      RoundImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      // This line is reached only when mPicIv was found, so the binding never carries a null image
      // view.
      return new ItemPaintTextsampleBinding((LinearLayout) rootView, mPicIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
