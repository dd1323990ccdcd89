/*
 * Wraps one inflated item_long_text_cata layout, a LinearLayout holding a TextView and two
 * EditTexts, and exposes those views as final fields so callers need no lookups of their own. Both
 * inflate overloads end in bind, which finds each child by id and builds the holder only when all
 * three are present. getRoot returns the same root that was bound.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemLongTextCataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCataNum;

  @NonNull
  public final EditText mCataRule;

  @NonNull
  public final EditText mCataTitle;

  private ItemLongTextCataBinding(@NonNull LinearLayout rootView, @NonNull TextView mCataNum,
      @NonNull EditText mCataRule, @NonNull EditText mCataTitle) {
    this.rootView = rootView;
    this.mCataNum = mCataNum;
    this.mCataRule = mCataRule;
    this.mCataTitle = mCataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLongTextCataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root's layout_ attributes no parent LayoutParams, so rows placed in
    // a container should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLongTextCataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams; attaching happens by hand
    // below, and a true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_long_text_cata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLongTextCataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_cata_num;
      TextView mCataNum = rootView.findViewById(id);
      if (mCataNum == null) {
        break missingId;
      }

      id = R.id.m_cata_rule;
      EditText mCataRule = rootView.findViewById(id);
      if (mCataRule == null) {
        break missingId;
      }

      id = R.id.m_cata_title;
      EditText mCataTitle = rootView.findViewById(id);
      if (mCataTitle == null) {
        break missingId;
      }

      // Lookups run in field order, so the exception below names the first absent id; this cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new ItemLongTextCataBinding((LinearLayout) rootView, mCataNum, mCataRule,
          mCataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
