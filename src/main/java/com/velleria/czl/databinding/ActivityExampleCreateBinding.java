/*
 * Binds the activity_example_create layout to its LinearLayout root and six children: a TextView,
 * a ConstraintLayout, two EditTexts, a ChineseNumberEditText and a GridViewForScrollView. inflate
 * produces the root and delegates to bind. bind looks the children up in that order and constructs
 * the instance only when all six are found; otherwise it throws with the name of the first missing
 * id. Custom widget types are resolved by id and cast the same way as platform views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.quarolin.baseutils.widget.GridViewForScrollView;

public final class ActivityExampleCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final ConstraintLayout mCustomCl;

  @NonNull
  public final EditText mKeywordEt;

  /**
   * This class treats the field only as a view reference and sets nothing on it.
   */
  @NonNull
  public final ChineseNumberEditText mNumberEt;

  @NonNull
  public final GridViewForScrollView mResultSizeGv;

  @NonNull
  public final EditText mThemeEt;

  private ActivityExampleCreateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mCreateTv, @NonNull ConstraintLayout mCustomCl,
      @NonNull EditText mKeywordEt, @NonNull ChineseNumberEditText mNumberEt,
      @NonNull GridViewForScrollView mResultSizeGv, @NonNull EditText mThemeEt) {
    this.rootView = rootView;
    this.mCreateTv = mCreateTv;
    this.mCustomCl = mCustomCl;
    this.mKeywordEt = mKeywordEt;
    this.mNumberEt = mNumberEt;
    this.mResultSizeGv = mResultSizeGv;
    this.mThemeEt = mThemeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExampleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExampleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_example_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExampleCreateBinding bind(@NonNull View rootView) {
    // All six lookups share this one variable, and reassigning it before each keeps the error
    // message matched to the lookup that failed. For example, a missing m_theme_et is checked
    // last, so it is reported only after the other five lookups succeed.
    int id;
    missingId: {
      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(R.id.m_create_tv);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_custom_cl;
      ConstraintLayout mCustomCl = rootView.findViewById(R.id.m_custom_cl);
      if (mCustomCl == null) {
        break missingId;
      }

      id = R.id.m_keyword_et;
      EditText mKeywordEt = rootView.findViewById(R.id.m_keyword_et);
      if (mKeywordEt == null) {
        break missingId;
      }

      id = R.id.m_number_et;
      // The declared type decides the cast, so a plain EditText with this id would throw
      // ClassCastException here.
      ChineseNumberEditText mNumberEt = rootView.findViewById(R.id.m_number_et);
      if (mNumberEt == null) {
        break missingId;
      }

      id = R.id.m_result_size_gv;
      GridViewForScrollView mResultSizeGv = rootView.findViewById(R.id.m_result_size_gv);
      if (mResultSizeGv == null) {
        break missingId;
      }

      id = R.id.m_theme_et;
      EditText mThemeEt = rootView.findViewById(R.id.m_theme_et);
      if (mThemeEt == null) {
        break missingId;
      }

      return new ActivityExampleCreateBinding((LinearLayout) rootView, mCreateTv, mCustomCl,
          mKeywordEt, mNumberEt, mResultSizeGv, mThemeEt);
    }
    // getResourceName gives the full "package:id/name" form, for example ending in id/m_keyword_et
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
