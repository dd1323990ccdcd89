/*
 * Binds the activity_ai_draw_result layout: a TextView, an ImageView and a GradientView under a
 * LinearLayout root. Inflating passes the new tree to bind. bind checks each id in turn and
 * returns a populated binding only if all three views are present; otherwise it throws, naming the
 * missing one.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivityAiDrawResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callWordTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final GradientView submitGv;

  private ActivityAiDrawResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callWordTv, @NonNull ImageView imageView,
      @NonNull GradientView submitGv) {
    this.rootView = rootView;
    this.callWordTv = callWordTv;
    this.imageView = imageView;
    this.submitGv = submitGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes layout parameters only. The explicit addView below attaches
    // the view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_draw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDrawResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order call_word_tv, imageView, submit_gv. For example, a layout lacking
      // only submit_gv passes the first two checks and breaks with id equal to R.id.submit_gv.
      id = R.id.call_word_tv;
      TextView callWordTv = rootView.findViewById(R.id.call_word_tv);
      if (callWordTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.submit_gv;
      GradientView submitGv = rootView.findViewById(R.id.submit_gv);
      if (submitGv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityAiDrawResultBinding((LinearLayout) rootView, callWordTv, imageView,
          submitGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error message is built from the resource name of the id recorded at the failed step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
