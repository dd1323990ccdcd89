/*
 * Binds the activity_speed layout, exposing its root RelativeLayout, a TextView and a ScaleView as
 * final fields. Both inflate overloads end in bind, which looks up the two children by id and
 * either returns a filled instance or throws, naming the missing view.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.ScaleView;

public final class ActivitySpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ScaleView speed;

  private ActivitySpeedBinding(@NonNull RelativeLayout rootView, @NonNull TextView ok,
      @NonNull ScaleView speed) {
    this.rootView = rootView;
    this.ok = ok;
    this.speed = speed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root is returned here, not the parent. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = rootView.findViewById(R.id.ok);
      if (ok == null) {
        break missingId;
      }

      id = R.id.speed;
      ScaleView speed = rootView.findViewById(R.id.speed);
      if (speed == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root; binding a view of any
      // other class fails here with a ClassCastException.
      return new ActivitySpeedBinding((RelativeLayout) rootView, ok, speed);
    }
    // Reached only through a break, with id holding the resource of the first null lookup. For
    // example, it is R.id.speed when the TextView was found but the ScaleView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
