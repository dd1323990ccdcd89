/*
 * Pairs an inflated item_portrait_result tree with its one image view, mResultIv, so holders can
 * reach that view without searching. inflate creates the tree and calls bind. bind returns a
 * binding only if m_result_iv is found and throws otherwise.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

/**
 * Binding for item_portrait_result. Its root is a ConstraintLayout, and mResultIv is the
 * baseutils RoundImageView that the layout declares.
 */
public final class ItemPortraitResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView mResultIv;

  private ItemPortraitResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView mResultIv) {
    this.rootView = rootView;
    this.mResultIv = mResultIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout itself rather than a plain View, so callers get the concrete
    // root type without casting.
    return rootView;
  }

  @NonNull
  public static ItemPortraitResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root, which bind needs; any attachment is done
    // by addView just below.
    View root = inflater.inflate(R.layout.item_portrait_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.m_result_iv;
      RoundImageView mResultIv = rootView.findViewById(id);
      if (mResultIv == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other root fails this
      // cast.
      return new ItemPortraitResultBinding((ConstraintLayout) rootView, mResultIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
