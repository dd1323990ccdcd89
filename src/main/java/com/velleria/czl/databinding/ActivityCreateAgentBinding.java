/*
 * Binds the create-agent screen's layout. inflate builds the tree from activity_create_agent, bind
 * finds thirteen required views by ID, and the private constructor stores them beside the
 * LinearLayout root. The views are four ChineseNumberEditText inputs, five LinearLayouts, three
 * TextViews and one SeekBar, all exposed as public final fields. If any view is absent, bind
 * throws rather than return a binding with a null field.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

/**
 * Every view reference is final and set only by the private constructor, so a binding's views
 * never change after bind returns.
 */
public final class ActivityCreateAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChineseNumberEditText mAgentNameEt;

  @NonNull
  public final LinearLayout mAgentNameLl;

  @NonNull
  public final LinearLayout mAnchorLl;

  @NonNull
  public final TextView mAnchorTv;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final ChineseNumberEditText mDescribeEt;

  @NonNull
  public final LinearLayout mDescribeLl;

  @NonNull
  public final ChineseNumberEditText mIntroduceEt;

  @NonNull
  public final LinearLayout mIntroduceLl;

  @NonNull
  public final ChineseNumberEditText mPreambleEt;

  @NonNull
  public final LinearLayout mPreambleLl;

  @NonNull
  public final SeekBar mSpeedBar;

  @NonNull
  public final TextView mSpeedTv;

  /**
   * The parameter order must match the call in bind. Swapping two arguments of the same type
   * there, such as two LinearLayouts, would still compile but would wire the wrong views to the
   * fields.
   */
  private ActivityCreateAgentBinding(@NonNull LinearLayout rootView,
      @NonNull ChineseNumberEditText mAgentNameEt, @NonNull LinearLayout mAgentNameLl,
      @NonNull LinearLayout mAnchorLl, @NonNull TextView mAnchorTv, @NonNull TextView mCreateTv,
      @NonNull ChineseNumberEditText mDescribeEt, @NonNull LinearLayout mDescribeLl,
      @NonNull ChineseNumberEditText mIntroduceEt, @NonNull LinearLayout mIntroduceLl,
      @NonNull ChineseNumberEditText mPreambleEt, @NonNull LinearLayout mPreambleLl,
      @NonNull SeekBar mSpeedBar, @NonNull TextView mSpeedTv) {
    this.rootView = rootView;
    this.mAgentNameEt = mAgentNameEt;
    this.mAgentNameLl = mAgentNameLl;
    this.mAnchorLl = mAnchorLl;
    this.mAnchorTv = mAnchorTv;
    this.mCreateTv = mCreateTv;
    this.mDescribeEt = mDescribeEt;
    this.mDescribeLl = mDescribeLl;
    this.mIntroduceEt = mIntroduceEt;
    this.mIntroduceLl = mIntroduceLl;
    this.mPreambleEt = mPreambleEt;
    this.mPreambleLl = mPreambleLl;
    this.mSpeedBar = mSpeedBar;
    this.mSpeedTv = mSpeedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the layout's own root. parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_create_agent, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAgentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, and id always holds the ID being checked. For example, if the
    // first four views are found and m_create_tv is absent, id is R.id.m_create_tv at the break,
    // the remaining eight lookups are skipped, and the message names that ID.
    missingId: {
      id = R.id.m_agent_name_et;
      // findViewById infers its return type from the assignment. A view with this ID that is not a
      // ChineseNumberEditText throws ClassCastException here instead of being reported as missing.
      ChineseNumberEditText mAgentNameEt = rootView.findViewById(R.id.m_agent_name_et);
      if (mAgentNameEt == null) {
        break missingId;
      }

      id = R.id.m_agent_name_ll;
      LinearLayout mAgentNameLl = rootView.findViewById(R.id.m_agent_name_ll);
      if (mAgentNameLl == null) {
        break missingId;
      }

      id = R.id.m_anchor_ll;
      LinearLayout mAnchorLl = rootView.findViewById(R.id.m_anchor_ll);
      if (mAnchorLl == null) {
        break missingId;
      }

      id = R.id.m_anchor_tv;
      TextView mAnchorTv = rootView.findViewById(R.id.m_anchor_tv);
      if (mAnchorTv == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(R.id.m_create_tv);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_describe_et;
      ChineseNumberEditText mDescribeEt = rootView.findViewById(R.id.m_describe_et);
      if (mDescribeEt == null) {
        break missingId;
      }

      id = R.id.m_describe_ll;
      LinearLayout mDescribeLl = rootView.findViewById(R.id.m_describe_ll);
      if (mDescribeLl == null) {
        break missingId;
      }

      id = R.id.m_introduce_et;
      ChineseNumberEditText mIntroduceEt = rootView.findViewById(R.id.m_introduce_et);
      if (mIntroduceEt == null) {
        break missingId;
      }

      id = R.id.m_introduce_ll;
      LinearLayout mIntroduceLl = rootView.findViewById(R.id.m_introduce_ll);
      if (mIntroduceLl == null) {
        break missingId;
      }

      id = R.id.m_preamble_et;
      ChineseNumberEditText mPreambleEt = rootView.findViewById(R.id.m_preamble_et);
      if (mPreambleEt == null) {
        break missingId;
      }

      id = R.id.m_preamble_ll;
      LinearLayout mPreambleLl = rootView.findViewById(R.id.m_preamble_ll);
      if (mPreambleLl == null) {
        break missingId;
      }

      id = R.id.m_speed_bar;
      SeekBar mSpeedBar = rootView.findViewById(R.id.m_speed_bar);
      if (mSpeedBar == null) {
        break missingId;
      }

      id = R.id.m_speed_tv;
      TextView mSpeedTv = rootView.findViewById(R.id.m_speed_tv);
      if (mSpeedTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityCreateAgentBinding((LinearLayout) rootView, mAgentNameEt, mAgentNameLl,
          mAnchorLl, mAnchorTv, mCreateTv, mDescribeEt, mDescribeLl, mIntroduceEt, mIntroduceLl,
          mPreambleEt, mPreambleLl, mSpeedBar, mSpeedTv);
    }
    // The message carries the full resource name of the first missing ID, in package:type/entry
    // form, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
