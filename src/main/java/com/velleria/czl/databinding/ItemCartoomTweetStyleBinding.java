/*
 * Binds the item_cartoom_tweet_style layout, a ConstraintLayout root with two RoundImageViews, an
 * ImageView and a TextView, to typed fields. inflate creates the tree and calls bind, and bind can
 * also bind a tree inflated elsewhere. It looks up bg_select_iv, iv, more_iv and tv in that order.
 * It returns a binding holding all four when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemCartoomTweetStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView bgSelectIv;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView tv;

  private ItemCartoomTweetStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView bgSelectIv, @NonNull RoundImageView iv, @NonNull ImageView moreIv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.bgSelectIv = bgSelectIv;
    this.iv = iv;
    this.moreIv = moreIv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartoomTweetStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartoomTweetStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cartoom_tweet_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartoomTweetStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_select_iv;
      // The generic findViewById result is checked against RoundImageView on assignment, so a
      // plain ImageView under bg_select_iv throws ClassCastException rather than being reported as
      // missing.
      RoundImageView bgSelectIv = rootView.findViewById(id);
      if (bgSelectIv == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ItemCartoomTweetStyleBinding((ConstraintLayout) rootView, bgSelectIv, iv, moreIv,
          tv);
    }
    // Only a null lookup reaches here; id then names the first absent view, for example
    // R.id.more_iv when bg_select_iv and iv were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
