/*
 * Binds the activity_unregister layout, a RelativeLayout root holding a button, its container, a
 * loading container with a ProgressWheel, and a WebView. inflate creates the tree, and bind
 * resolves the five views by id in field order. It builds the binding only if every lookup
 * succeeds, and otherwise throws with the first missing id's name. All fields are final and set
 * once by the private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ProgressWheel;

public final class ActivityUnregisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * ProgressWheel is the app's own widget; the view at progress_wheel must be that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final WebView webView1;

  /**
   * Only bind calls this, after all five lookups returned non-null, so every non-null annotation
   * holds.
   */
  private ActivityUnregisterBinding(@NonNull RelativeLayout rootView, @NonNull Button confirm,
      @NonNull LinearLayout confirmLayout, @NonNull RelativeLayout loadingLayout,
      @NonNull ProgressWheel progressWheel, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.confirmLayout = confirmLayout;
    this.loadingLayout = loadingLayout;
    this.progressWheel = progressWheel;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the root that bind needs; attaching afterwards
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding that lookup's id.
    missingId: {
      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      LinearLayout confirmLayout = rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      // The resource id keeps its mixed-case name webView1, and the field copies it as is.
      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityUnregisterBinding((RelativeLayout) rootView, confirm, confirmLayout,
          loadingLayout, progressWheel, webView1);
    }
    // The failing id becomes a full package:type/entry name, so the message points at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
