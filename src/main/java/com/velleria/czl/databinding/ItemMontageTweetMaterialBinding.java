/*
 * Gives typed access to an item_montage_tweet_material row: a ConstraintLayout holding two
 * TextViews and two RoundImageView images. inflate produces the row and passes it to bind. bind
 * needs each of add_tv, bg_select_iv, iv and tv to be found under the root before it returns a
 * holder, and otherwise throws naming the first one missing.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemMontageTweetMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final RoundImageView bgSelectIv;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final TextView tv;

  private ItemMontageTweetMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTv, @NonNull RoundImageView bgSelectIv, @NonNull RoundImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.bgSelectIv = bgSelectIv;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMontageTweetMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMontageTweetMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_montage_tweet_material, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so adding happens only here; a true attachToParent
      // with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMontageTweetMaterialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_tv;
      TextView addTv = rootView.findViewById(id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.bg_select_iv;
      // Assigning the result to a RoundImageView variable casts it, so a view with this id but
      // another type fails with ClassCastException instead of the missing-id error.
      RoundImageView bgSelectIv = rootView.findViewById(id);
      if (bgSelectIv == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ItemMontageTweetMaterialBinding((ConstraintLayout) rootView, addTv, bgSelectIv, iv,
          tv);
    }
    // getResourceName turns the int left in id into its package:type/name form; for example, if
    // only the tv lookup failed, the message names tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
