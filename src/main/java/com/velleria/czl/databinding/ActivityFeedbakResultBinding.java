/*
 * Binds the three required views of the activity_feedbak_result layout, one of them an included
 * title wrapped in its own CommonTitle4Binding. Callers obtain an instance from inflate, which
 * creates the tree and passes its root on, or from bind on an existing root. bind throws with the
 * resource name of the first id it cannot find.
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

import com.velleria.czl.R;

public final class ActivityFeedbakResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final CommonTitle4Binding includeTitle;

  @NonNull
  public final TextView tv;

  private ActivityFeedbakResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentIv, @NonNull CommonTitle4Binding includeTitle,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.includeTitle = includeTitle;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbakResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbakResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, so parent
    // must be non-null whenever that flag is true.
    View root = inflater.inflate(R.layout.activity_feedbak_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbakResultBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(R.id.content_iv);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind checks the included view's children itself and may throw before tv is
      // looked up.
      CommonTitle4Binding binding_includeTitle = CommonTitle4Binding.bind(includeTitle);

      id = R.id.tv;
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // Succeeds only when the root element is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityFeedbakResultBinding((ConstraintLayout) rootView, contentIv,
          binding_includeTitle, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
