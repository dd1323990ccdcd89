/*
 * Binds the item_smart_cards_list row, whose root must be a LinearLayout, and exposes two
 * TextViews plus a GradientView from com.quarolin.baseutils.widget as non-null fields. The inflate
 * overloads build the view tree, optionally attach it, and hand it to bind. bind finds the three
 * views once each and throws, naming the first absent id, if any lookup returns null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class ItemSmartCardsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTextTv;

  @NonNull
  public final GradientView mTipGv;

  @NonNull
  public final TextView mTitleTv;

  private ItemSmartCardsListBinding(@NonNull LinearLayout rootView, @NonNull TextView mTextTv,
      @NonNull GradientView mTipGv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mTextTv = mTextTv;
    this.mTipGv = mTipGv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the returned root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root that bind expects.
    View root = inflater.inflate(R.layout.item_smart_cards_list, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartCardsListBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is m_text_tv, m_tip_gv, m_title_tv; a break leaves id on the first one
    // not found.
    missingId: {
      id = R.id.m_text_tv;
      TextView mTextTv = (TextView) rootView.findViewById(id);
      if (mTextTv == null) {
        break missingId;
      }

      id = R.id.m_tip_gv;
      // The cast throws ClassCastException if the view with this id is not a GradientView.
      GradientView mTipGv = (GradientView) rootView.findViewById(id);
      if (mTipGv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = (TextView) rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new ItemSmartCardsListBinding((LinearLayout) rootView, mTextTv, mTipGv, mTitleTv);
    }
    // Converts the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
