/*
 * Wraps the activity_anchor_set layout, exposing an anchor row with its label and a SeekBar with
 * its speed label. Both inflate overloads delegate to bind. bind finds the four children in a
 * fixed order and builds the holder only if all are present. Otherwise it converts the first
 * missing id to its resource name and throws a NullPointerException.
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

/**
 * All view references are final, set once in the private constructor that only bind calls.
 */
public final class ActivityAnchorSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mAnchorLl;

  @NonNull
  public final TextView mAnchorTv;

  @NonNull
  public final SeekBar mSpeedBar;

  @NonNull
  public final TextView mSpeedTv;

  private ActivityAnchorSetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mAnchorLl,
      @NonNull TextView mAnchorTv, @NonNull SeekBar mSpeedBar, @NonNull TextView mSpeedTv) {
    this.rootView = rootView;
    this.mAnchorLl = mAnchorLl;
    this.mAnchorTv = mAnchorTv;
    this.mSpeedBar = mSpeedBar;
    this.mSpeedTv = mSpeedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent shape the layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_anchor_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorSetBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // The lookup order is m_anchor_ll, m_anchor_tv, m_speed_bar, m_speed_tv. If m_anchor_tv and
    // m_speed_tv are both missing, only m_anchor_tv appears in the exception.
    missingId: {
      LinearLayout mAnchorLl = rootView.findViewById(R.id.m_anchor_ll);
      if (mAnchorLl == null) {
        id = R.id.m_anchor_ll;
        break missingId;
      }
      TextView mAnchorTv = rootView.findViewById(R.id.m_anchor_tv);
      if (mAnchorTv == null) {
        id = R.id.m_anchor_tv;
        break missingId;
      }
      SeekBar mSpeedBar = rootView.findViewById(R.id.m_speed_bar);
      if (mSpeedBar == null) {
        id = R.id.m_speed_bar;
        break missingId;
      }
      TextView mSpeedTv = rootView.findViewById(R.id.m_speed_tv);
      if (mSpeedTv == null) {
        id = R.id.m_speed_tv;
        break missingId;
      }
      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityAnchorSetBinding((LinearLayout) rootView, mAnchorLl, mAnchorTv, mSpeedBar,
          mSpeedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
