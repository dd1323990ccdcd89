/*
 * Holds direct references to the views of the activity_use_history layout so callers can reach
 * them without repeated lookups. There are two ways to get an instance: inflate builds
 * R.layout.activity_use_history and hands its root to bind, or a caller can run bind on a view
 * tree it already has. bind looks up each view by ID in a fixed order and stops at the first one
 * that is absent, throwing with that ID's resource name. Only when all fifteen are found does it
 * build the instance. Every field is final and set once in the private constructor, so a binding
 * keeps referring to the tree it was made from.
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
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUseHistoryBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. It is not the same as the public rootview field,
   * which wraps a nested title layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator historyTab;

  @NonNull
  public final ViewPager historyVp;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  /**
   * Binding for the included title layout found under R.id.rootview, built by
   * CommonTitle4Binding.bind rather than holding the raw view.
   */
  @NonNull
  public final CommonTitle4Binding rootview;

  @NonNull
  public final TextView tvBuyFuel;

  @NonNull
  public final TextView tvFuelAiDraw;

  @NonNull
  public final TextView tvMouth;

  @NonNull
  public final TextView tvMouthAiDrawTime;

  @NonNull
  public final TextView tvMouthFuel;

  @NonNull
  public final TextView tvMouthTime;

  @NonNull
  public final TextView tvMouthTimeFuel;

  @NonNull
  public final TextView tvSumToatal;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before it is stored.
   */
  private ActivityUseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator historyTab, @NonNull ViewPager historyVp, @NonNull ImageView ivBg,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull CommonTitle4Binding rootview,
      @NonNull TextView tvBuyFuel, @NonNull TextView tvFuelAiDraw, @NonNull TextView tvMouth,
      @NonNull TextView tvMouthAiDrawTime, @NonNull TextView tvMouthFuel,
      @NonNull TextView tvMouthTime, @NonNull TextView tvMouthTimeFuel, @NonNull TextView tvSumToatal,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.historyTab = historyTab;
    this.historyVp = historyVp;
    this.ivBg = ivBg;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.rootview = rootview;
    this.tvBuyFuel = tvBuyFuel;
    this.tvFuelAiDraw = tvFuelAiDraw;
    this.tvMouth = tvMouth;
    this.tvMouthAiDrawTime = tvMouthAiDrawTime;
    this.tvMouthFuel = tvMouthFuel;
    this.tvMouthTime = tvMouthTime;
    this.tvMouthTimeFuel = tvMouthTimeFuel;
    this.tvSumToatal = tvSumToatal;
    this.tvTotal = tvTotal;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view a caller shows or adds to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: with no parent, the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityUseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return parent
    // instead of the layout root, and bind would then search and cast the wrong view. Here parent
    // only lends layout params, and the add is done just below.
    View root = inflater.inflate(R.layout.activity_use_history, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseHistoryBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after a break, the exception reports the first view
    // that was missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below instead of nesting
    // fifteen checks.
    missingId: {
      id = R.id.historyTab;
      MagicIndicator historyTab = rootView.findViewById(R.id.historyTab);
      if (historyTab == null) {
        break missingId;
      }

      id = R.id.historyVp;
      ViewPager historyVp = rootView.findViewById(R.id.historyVp);
      if (historyVp == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = rootView.findViewById(R.id.lineOne);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = rootView.findViewById(R.id.lineTwo);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.rootview;
      View rootview = rootView.findViewById(R.id.rootview);
      if (rootview == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the text views after it
      // are looked up.
      CommonTitle4Binding binding_rootview = CommonTitle4Binding.bind(rootview);

      id = R.id.tvBuyFuel;
      TextView tvBuyFuel = rootView.findViewById(R.id.tvBuyFuel);
      if (tvBuyFuel == null) {
        break missingId;
      }

      id = R.id.tvFuelAiDraw;
      TextView tvFuelAiDraw = rootView.findViewById(R.id.tvFuelAiDraw);
      if (tvFuelAiDraw == null) {
        break missingId;
      }

      id = R.id.tvMouth;
      TextView tvMouth = rootView.findViewById(R.id.tvMouth);
      if (tvMouth == null) {
        break missingId;
      }

      id = R.id.tvMouthAiDrawTime;
      TextView tvMouthAiDrawTime = rootView.findViewById(R.id.tvMouthAiDrawTime);
      if (tvMouthAiDrawTime == null) {
        break missingId;
      }

      id = R.id.tvMouthFuel;
      TextView tvMouthFuel = rootView.findViewById(R.id.tvMouthFuel);
      if (tvMouthFuel == null) {
        break missingId;
      }

      id = R.id.tvMouthTime;
      TextView tvMouthTime = rootView.findViewById(R.id.tvMouthTime);
      if (tvMouthTime == null) {
        break missingId;
      }

      id = R.id.tvMouthTimeFuel;
      TextView tvMouthTimeFuel = rootView.findViewById(R.id.tvMouthTimeFuel);
      if (tvMouthTimeFuel == null) {
        break missingId;
      }

      id = R.id.tvSumToatal;
      TextView tvSumToatal = rootView.findViewById(R.id.tvSumToatal);
      if (tvSumToatal == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(R.id.tvTotal);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivityUseHistoryBinding((ConstraintLayout) rootView, historyTab, historyVp,
          ivBg, lineOne, lineTwo, binding_rootview, tvBuyFuel, tvFuelAiDraw, tvMouth,
          tvMouthAiDrawTime, tvMouthFuel, tvMouthTime, tvMouthTimeFuel, tvSumToatal, tvTotal);
    }
    // Reached only through a break, with id holding the first missing ID. For example, if tvMouth
    // is absent, the message names its resource in package:type/entry form and the later lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
