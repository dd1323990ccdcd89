/*
 * Wraps activity_publicity, which exposes only its LinearLayout root. inflate builds the view and
 * bind checks and casts the root, because there are no child IDs to look up.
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

/**
 * Bindings for activity_publicity.xml.
 */
public final class ActivityPublicityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPublicityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_publicity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicityBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView before construction, so this
    // explicit check rejects null before the binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the inflated root is a LinearLayout.
    return new ActivityPublicityBinding((LinearLayout) rootView);
  }
}
