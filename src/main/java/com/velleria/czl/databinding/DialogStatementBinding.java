/*
 * Wraps the dialog_statement layout: a LinearLayout root holding three TextViews, agreement,
 * content and disagreement. Both inflate overloads build the tree and pass it to bind. bind checks
 * all three IDs before constructing the binding, so each public field refers to a view found in
 * the tree.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView disagreement;

  private DialogStatementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull TextView content, @NonNull TextView disagreement) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.content = content;
    this.disagreement = disagreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, since attaching at inflate time would return the parent
    // rather than this root. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run agreement, content, disagreement. A tree missing only content passes the first
    // check and throws naming content.
    missingId: {
      id = R.id.agreement;
      TextView agreement = (TextView) rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.disagreement;
      TextView disagreement = (TextView) rootView.findViewById(id);
      if (disagreement == null) {
        break missingId;
      }

      // Every field is a TextView, so a view under any of these IDs that is not a TextView fails
      // its cast with ClassCastException before this line is reached.
      return new DialogStatementBinding((LinearLayout) rootView, agreement, content, disagreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
