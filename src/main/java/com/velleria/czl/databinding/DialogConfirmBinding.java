/*
 * Binds the dialog_confirm layout to typed references for a title, a message, two action texts, a
 * divider view and two RelativeLayout sections under a LinearLayout root. inflate builds the tree
 * and passes it to bind, which can also be used on a tree that already exists. bind searches the
 * seven children by id in a fixed order and returns a binding only when all are found; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  /**
   * Bound from its own id, like titleLayout, so the layout must provide both RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView message, @NonNull RelativeLayout msgLayout, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.line = line;
    this.message = message;
    this.msgLayout = msgLayout;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView instead of the inflater, so parent must be non-null when
   * attachToParent is true. The parent still gives the root suitable layout params even when the
   * root is not attached.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step writes id before searching. If negative is missing, id holds R.id.negative when
    // the block is left, and positive, title and titleLayout are not searched.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      RelativeLayout msgLayout = rootView.findViewById(R.id.msgLayout);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = rootView.findViewById(R.id.negative);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = rootView.findViewById(R.id.positive);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are confirmed.
      return new DialogConfirmBinding((LinearLayout) rootView, line, message, msgLayout, negative,
          positive, title, titleLayout);
    }
    // Reached only through a break; getResourceName turns the int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
