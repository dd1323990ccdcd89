/*
 * Binds the three views of the activity_work_list layout, a ListView, an EditText and a TextView
 * under a LinearLayout root, into final fields. inflate passes the root to bind, which looks up
 * the ids in order and returns the holder only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mAudioLv;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mNextTv;

  /**
   * Private, so instances come only from bind once all three views are found.
   */
  private ActivityWorkListBinding(@NonNull LinearLayout rootView, @NonNull ListView mAudioLv,
      @NonNull EditText mInputEt, @NonNull TextView mNextTv) {
    this.rootView = rootView;
    this.mAudioLv = mAudioLv;
    this.mInputEt = mInputEt;
    this.mNextTv = mNextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkListBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    // The order m_audio_lv, m_input_et, m_next_tv decides which id is reported; with the last two
    // both missing, m_input_et is named.
    missingId: {
      id = R.id.m_audio_lv;
      ListView mAudioLv = rootView.findViewById(id);
      if (mAudioLv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_next_tv;
      TextView mNextTv = rootView.findViewById(id);
      if (mNextTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityWorkListBinding((LinearLayout) rootView, mAudioLv, mInputEt, mNextTv);
    }
    // A missing m_next_tv is reported by a resource name ending in id/m_next_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
