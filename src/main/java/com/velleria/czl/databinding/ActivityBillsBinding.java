/*
 * Wraps the activity_bills layout, exposing a ListViewForScrollView of bills and a layout for the
 * empty state. Both inflate overloads delegate to bind, which looks up the two children in order.
 * It returns a holder only if both are found; otherwise it throws, naming the first missing
 * resource.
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
import com.quarolin.baseutils.widget.ListViewForScrollView;

/**
 * Fields are final and set only through the private constructor that bind calls.
 */
public final class ActivityBillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListViewForScrollView mBillLv;

  @NonNull
  public final LinearLayout mEmptyLl;

  private ActivityBillsBinding(@NonNull LinearLayout rootView,
      @NonNull ListViewForScrollView mBillLv, @NonNull LinearLayout mEmptyLl) {
    this.rootView = rootView;
    this.mBillLv = mBillLv;
    this.mEmptyLl = mEmptyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // m_bill_lv is checked first; if it and m_empty_ll are both absent, only m_bill_lv is
    // reported.
    missingId: {
      ListViewForScrollView mBillLv = rootView.findViewById(R.id.m_bill_lv);
      if (mBillLv == null) {
        id = R.id.m_bill_lv;
        break missingId;
      }
      LinearLayout mEmptyLl = rootView.findViewById(R.id.m_empty_ll);
      if (mEmptyLl == null) {
        id = R.id.m_empty_ll;
        break missingId;
      }
      // The layout root must be a LinearLayout for this cast.
      return new ActivityBillsBinding((LinearLayout) rootView, mBillLv, mEmptyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
