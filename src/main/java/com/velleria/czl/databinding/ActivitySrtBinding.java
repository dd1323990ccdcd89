/*
 * Binds the activity_srt layout, exposing its LinearLayout root and ten views found within it as
 * non-null final fields, among them a SeekBar, a RecyclerView and a GradientView. The inflate
 * overloads only inflate the layout and forward its root to bind. bind resolves all ten views in a
 * fixed order and either returns one fully populated instance or throws for the first view it
 * cannot find. The constructor is private and called only after those null checks, so no field of
 * an instance is ever null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivitySrtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView captionColorIv;

  @NonNull
  public final LinearLayout captionColorLl;

  @NonNull
  public final LinearLayout captionLl;

  @NonNull
  public final LinearLayout captionSizeLl;

  @NonNull
  public final SeekBar captionSizeSb;

  @NonNull
  public final TextView captionSizeTv;

  @NonNull
  public final GradientView mSaveTv;

  @NonNull
  public final ImageView mSwitchIv;

  @NonNull
  public final RelativeLayout mSwitchRl;

  @NonNull
  public final RecyclerView rvRadio;

  /**
   * Private, so bind, after its null checks, is the only way to get an instance. The argument
   * order must match the order in which bind passes the views.
   */
  private ActivitySrtBinding(@NonNull LinearLayout rootView, @NonNull ImageView captionColorIv,
      @NonNull LinearLayout captionColorLl, @NonNull LinearLayout captionLl,
      @NonNull LinearLayout captionSizeLl, @NonNull SeekBar captionSizeSb,
      @NonNull TextView captionSizeTv, @NonNull GradientView mSaveTv, @NonNull ImageView mSwitchIv,
      @NonNull RelativeLayout mSwitchRl, @NonNull RecyclerView rvRadio) {
    this.rootView = rootView;
    this.captionColorIv = captionColorIv;
    this.captionColorLl = captionColorLl;
    this.captionLl = captionLl;
    this.captionSizeLl = captionSizeLl;
    this.captionSizeSb = captionSizeSb;
    this.captionSizeTv = captionSizeTv;
    this.mSaveTv = mSaveTv;
    this.mSwitchIv = mSwitchIv;
    this.mSwitchRl = mSwitchRl;
    this.rvRadio = rvRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, giving bind the view
    // it expects. The separate addView dereferences parent, so attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_srt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception code, with id recording which lookup failed.
    missingId: {
      id = R.id.caption_color_iv;
      ImageView captionColorIv = rootView.findViewById(R.id.caption_color_iv);
      if (captionColorIv == null) {
        break missingId;
      }

      id = R.id.caption_color_ll;
      LinearLayout captionColorLl = rootView.findViewById(R.id.caption_color_ll);
      if (captionColorLl == null) {
        break missingId;
      }

      id = R.id.caption_ll;
      LinearLayout captionLl = rootView.findViewById(R.id.caption_ll);
      if (captionLl == null) {
        break missingId;
      }

      id = R.id.caption_size_ll;
      LinearLayout captionSizeLl = rootView.findViewById(R.id.caption_size_ll);
      if (captionSizeLl == null) {
        break missingId;
      }

      id = R.id.caption_size_sb;
      SeekBar captionSizeSb = rootView.findViewById(R.id.caption_size_sb);
      if (captionSizeSb == null) {
        break missingId;
      }

      id = R.id.caption_size_tv;
      TextView captionSizeTv = rootView.findViewById(R.id.caption_size_tv);
      if (captionSizeTv == null) {
        break missingId;
      }

      // GradientView comes from another package, but it is resolved like the platform widgets: by
      // id and by the type of the variable it is assigned to.
      id = R.id.m_save_tv;
      GradientView mSaveTv = rootView.findViewById(R.id.m_save_tv);
      if (mSaveTv == null) {
        break missingId;
      }

      id = R.id.m_switch_iv;
      ImageView mSwitchIv = rootView.findViewById(R.id.m_switch_iv);
      if (mSwitchIv == null) {
        break missingId;
      }

      id = R.id.m_switch_rl;
      RelativeLayout mSwitchRl = rootView.findViewById(R.id.m_switch_rl);
      if (mSwitchRl == null) {
        break missingId;
      }

      id = R.id.rv_radio;
      RecyclerView rvRadio = rootView.findViewById(R.id.rv_radio);
      if (rvRadio == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast requires rootView to be the
      // layout's LinearLayout root.
      return new ActivitySrtBinding((LinearLayout) rootView, captionColorIv, captionColorLl,
          captionLl, captionSizeLl, captionSizeSb, captionSizeTv, mSaveTv, mSwitchIv, mSwitchRl,
          rvRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
