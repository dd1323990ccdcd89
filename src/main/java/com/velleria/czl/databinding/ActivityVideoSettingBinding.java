/*
 * Binds the views of the activity_video_setting layout into one object of final fields, so callers
 * reach each view without their own lookups. Either inflate overload builds the view tree from the
 * layout and passes its root to bind. bind looks up every required id in a fixed order and wraps
 * the included title view in a CommonTitle4Binding. It constructs the holder only when all lookups
 * succeed, so a partly filled binding is never returned. getRoot hands back the top-level
 * ConstraintLayout for the caller to show or attach.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.SampleCoverVideo;
import com.velleria.czl.widget.StrokeTextView;

/**
 * Holds one view reference per id in the layout; instances come only from bind, since the
 * constructor is private.
 */
public final class ActivityVideoSettingBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is named rootView_ because the field
   * name rootView is already used by the included title binding below.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout captionColorLl;

  @NonNull
  public final LinearLayout captionFontLl;

  @NonNull
  public final LinearLayout captionLl;

  @NonNull
  public final LinearLayout captionPositionLl;

  @NonNull
  public final LinearLayout captionSizeLl;

  @NonNull
  public final SeekBar captionSizeSb;

  @NonNull
  public final TextView captionSizeTv;

  @NonNull
  public final FrameLayout flFontView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView mSwitchIv;

  @NonNull
  public final RelativeLayout mSwitchRl;

  /**
   * A CommonTitle4Binding built from the view whose id is rootView inside this layout, which is
   * not the same view as the top-level root held in rootView_.
   */
  @NonNull
  public final CommonTitle4Binding rootView;

  @NonNull
  public final RecyclerView rvFont;

  @NonNull
  public final RecyclerView rvRadio;

  @NonNull
  public final RecyclerView rvTextStyle;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final StrokeTextView tvTextStyle;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  /**
   * Private, so an instance exists only after bind has found every view; it stores the references
   * exactly as passed.
   */
  private ActivityVideoSettingBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout captionColorLl, @NonNull LinearLayout captionFontLl,
      @NonNull LinearLayout captionLl, @NonNull LinearLayout captionPositionLl,
      @NonNull LinearLayout captionSizeLl, @NonNull SeekBar captionSizeSb,
      @NonNull TextView captionSizeTv, @NonNull FrameLayout flFontView, @NonNull ImageView iv,
      @NonNull ImageView mSwitchIv, @NonNull RelativeLayout mSwitchRl,
      @NonNull CommonTitle4Binding rootView, @NonNull RecyclerView rvFont,
      @NonNull RecyclerView rvRadio, @NonNull RecyclerView rvTextStyle, @NonNull TextView tvPreview,
      @NonNull TextView tvSave, @NonNull StrokeTextView tvTextStyle,
      @NonNull SampleCoverVideo videoPlayer) {
    this.rootView_ = rootView_;
    this.captionColorLl = captionColorLl;
    this.captionFontLl = captionFontLl;
    this.captionLl = captionLl;
    this.captionPositionLl = captionPositionLl;
    this.captionSizeLl = captionSizeLl;
    this.captionSizeSb = captionSizeSb;
    this.captionSizeTv = captionSizeTv;
    this.flFontView = flFontView;
    this.iv = iv;
    this.mSwitchIv = mSwitchIv;
    this.mSwitchRl = mSwitchRl;
    this.rootView = rootView;
    this.rvFont = rvFont;
    this.rvRadio = rvRadio;
    this.rvTextStyle = rvTextStyle;
    this.tvPreview = tvPreview;
    this.tvSave = tvSave;
    this.tvTextStyle = tvTextStyle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing supplies layout params for the root and it is not
    // attached; the caller must add it to a container or use it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; the addView
    // below does the attaching, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root itself, so they behave the same whether or not it was added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSettingBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    // Each successful lookup falls through to the next, so reaching the constructor call means all
    // nineteen views were found. Because the order is fixed, only the first absent view in this
    // sequence is named when several are missing; for example, with both caption_font_ll and
    // tv_save absent, caption_font_ll is reported.
    missingId: {
      id = R.id.caption_color_ll;
      LinearLayout captionColorLl = rootView.findViewById(id);
      if (captionColorLl == null) {
        break missingId;
      }

      id = R.id.caption_font_ll;
      LinearLayout captionFontLl = rootView.findViewById(id);
      if (captionFontLl == null) {
        break missingId;
      }

      id = R.id.caption_ll;
      LinearLayout captionLl = rootView.findViewById(id);
      if (captionLl == null) {
        break missingId;
      }

      id = R.id.caption_position_ll;
      LinearLayout captionPositionLl = rootView.findViewById(id);
      if (captionPositionLl == null) {
        break missingId;
      }

      id = R.id.caption_size_ll;
      LinearLayout captionSizeLl = rootView.findViewById(id);
      if (captionSizeLl == null) {
        break missingId;
      }

      id = R.id.caption_size_sb;
      SeekBar captionSizeSb = rootView.findViewById(id);
      if (captionSizeSb == null) {
        break missingId;
      }

      id = R.id.caption_size_tv;
      TextView captionSizeTv = rootView.findViewById(id);
      if (captionSizeTv == null) {
        break missingId;
      }

      id = R.id.flFontView;
      FrameLayout flFontView = rootView.findViewById(id);
      if (flFontView == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.m_switch_iv;
      ImageView mSwitchIv = rootView.findViewById(id);
      if (mSwitchIv == null) {
        break missingId;
      }

      id = R.id.m_switch_rl;
      RelativeLayout mSwitchRl = rootView.findViewById(id);
      if (mSwitchRl == null) {
        break missingId;
      }

      // The include is fetched as a plain View and handed to CommonTitle4Binding.bind, which
      // builds the nested binding from that subtree rather than from the whole layout.
      id = R.id.rootView;
      View rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }
      CommonTitle4Binding rootView1 = CommonTitle4Binding.bind(rootView2);

      id = R.id.rv_font;
      RecyclerView rvFont = rootView.findViewById(id);
      if (rvFont == null) {
        break missingId;
      }

      id = R.id.rv_radio;
      RecyclerView rvRadio = rootView.findViewById(id);
      if (rvRadio == null) {
        break missingId;
      }

      id = R.id.rvTextStyle;
      RecyclerView rvTextStyle = rootView.findViewById(id);
      if (rvTextStyle == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTextStyle;
      StrokeTextView tvTextStyle = rootView.findViewById(id);
      if (tvTextStyle == null) {
        break missingId;
      }

      id = R.id.video_player;
      SampleCoverVideo videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a ConstraintLayout; a root of any other
      // type throws ClassCastException here even after every lookup succeeded.
      return new ActivityVideoSettingBinding((ConstraintLayout) rootView, captionColorLl,
          captionFontLl, captionLl, captionPositionLl, captionSizeLl, captionSizeSb, captionSizeTv,
          flFontView, iv, mSwitchIv, mSwitchRl, rootView1, rvFont, rvRadio, rvTextStyle, tvPreview,
          tvSave, tvTextStyle, videoPlayer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tv_save
    // view is reported by a name ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
