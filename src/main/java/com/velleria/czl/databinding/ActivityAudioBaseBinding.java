/*
 * Wraps the activity_audio_base layout, whose only exposed view is the root LinearLayout. Both
 * inflate overloads delegate to bind, which checks the root for null and casts it.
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

public final class ActivityAudioBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAudioBaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioBaseBinding bind(@NonNull View rootView) {
    // With no child lookups, the null root is the only missing-view case, reported by the name
    // "rootView" instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other type throws ClassCastException.
    return new ActivityAudioBaseBinding((LinearLayout) rootView);
  }
}
