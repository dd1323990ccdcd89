/*
 * Binds the activity_equity_explanation layout, whose RelativeLayout root holds one included title
 * section exposed as a nested CommonTitle4Binding. bind finds the included view by id, passes it
 * to CommonTitle4Binding.bind and keeps the result. If that view is absent, bind throws naming
 * commonTitle.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityEquityExplanationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Callers reach the title's own views through this nested binding; this class holds no direct
   * reference to them.
   */
  @NonNull
  public final CommonTitle4Binding commonTitle;

  private ActivityEquityExplanationBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitle4Binding commonTitle) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquityExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquityExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_equity_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquityExplanationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonTitle;
      // Resolved as a plain View because its typed children are resolved by
      // CommonTitle4Binding.bind, not here.
      View commonTitle = rootView.findViewById(R.id.commonTitle);
      if (commonTitle == null) {
        break missingId;
      }
      CommonTitle4Binding binding_commonTitle = CommonTitle4Binding.bind(commonTitle);

      return new ActivityEquityExplanationBinding((RelativeLayout) rootView, binding_commonTitle);
    }
    // Reachable only when the commonTitle lookup returns null, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
