/*
 * Binds activity_record, whose LinearLayout root must contain nine views by ID, among them a
 * Chronometer and an imported WaveView widget. inflate creates the tree and bind resolves the IDs
 * in a fixed order, storing each result in a final public field through the private constructor.
 * The first ID that is not found ends bind with a NullPointerException that names it, so no partly
 * filled binding is ever returned.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.WaveView;

/**
 * Bindings for activity_record.xml.
 */
public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout botLayout;

  /**
   * Typed as android.widget.Chronometer, so callers can use its timing methods directly without a
   * cast.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final LinearLayout mTipLl;

  @NonNull
  public final ImageView no;

  @NonNull
  public final ImageView playAnim;

  @NonNull
  public final TextView playBtn;

  @NonNull
  public final ImageView recordBtn;

  /**
   * Typed as the imported WaveView class; a view of another class under wave_view fails the
   * lookup's implicit cast.
   */
  @NonNull
  public final WaveView waveView;

  @NonNull
  public final ImageView yes;

  private ActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout botLayout,
      @NonNull Chronometer chronometer, @NonNull LinearLayout mTipLl, @NonNull ImageView no,
      @NonNull ImageView playAnim, @NonNull TextView playBtn, @NonNull ImageView recordBtn,
      @NonNull WaveView waveView, @NonNull ImageView yes) {
    this.rootView = rootView;
    this.botLayout = botLayout;
    this.chronometer = chronometer;
    this.mTipLl = mTipLl;
    this.no = no;
    this.playAnim = playAnim;
    this.playBtn = playBtn;
    this.recordBtn = recordBtn;
    this.waveView = waveView;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind gets the layout root. Attaching happens by
    // hand afterward and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still names that view.
    int id;
    missingId: {
      // bot_layout is checked first; if it and later views are both missing, only bot_layout is
      // reported.
      id = R.id.bot_layout;
      LinearLayout botLayout = rootView.findViewById(R.id.bot_layout);
      if (botLayout == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(R.id.chronometer);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout mTipLl = rootView.findViewById(R.id.m_tip_ll);
      if (mTipLl == null) {
        break missingId;
      }

      id = R.id.no;
      ImageView no = rootView.findViewById(R.id.no);
      if (no == null) {
        break missingId;
      }

      id = R.id.play_anim;
      ImageView playAnim = rootView.findViewById(R.id.play_anim);
      if (playAnim == null) {
        break missingId;
      }

      id = R.id.play_btn;
      TextView playBtn = rootView.findViewById(R.id.play_btn);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageView recordBtn = rootView.findViewById(R.id.record_btn);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = rootView.findViewById(R.id.wave_view);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.yes;
      ImageView yes = rootView.findViewById(R.id.yes);
      if (yes == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws. Arguments follow the constructor's
      // parameter order, and adjacent ImageViews would compile even if swapped.
      return new ActivityRecordBinding((LinearLayout) rootView, botLayout, chronometer, mTipLl, no,
          playAnim, playBtn, recordBtn, waveView, yes);
    }
    // For example, a missing chronometer leaves id at R.id.chronometer, and the message ends with
    // that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
