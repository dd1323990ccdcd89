/*
 * Binds the dialog_check_next layout to a CheckBox, an inner LinearLayout and a TextView under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which finds each child by id.
 * The binding is created only when all three are present; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogCheckNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxId;

  /**
   * Found by its own id, so unlike the root it is a separate LinearLayout inside the tree.
   */
  @NonNull
  public final LinearLayout checknextbtn;

  @NonNull
  public final TextView compileContent;

  private DialogCheckNextBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxId,
      @NonNull LinearLayout checknextbtn, @NonNull TextView compileContent) {
    this.rootView = rootView;
    this.checkBoxId = checkBoxId;
    this.checknextbtn = checknextbtn;
    this.compileContent = compileContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does so afterwards when asked, which requires parent to
   * be non-null in that case.
   */
  @NonNull
  public static DialogCheckNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_check_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckNextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Children are searched in the order checkBoxId, checknextbtn, compileContent, and id always
    // holds the one being searched when the block is left.
    missingId: {
      id = R.id.checkBoxId;
      CheckBox checkBoxId = rootView.findViewById(R.id.checkBoxId);
      if (checkBoxId == null) {
        break missingId;
      }

      id = R.id.checknextbtn;
      LinearLayout checknextbtn = rootView.findViewById(R.id.checknextbtn);
      if (checknextbtn == null) {
        break missingId;
      }

      id = R.id.compileContent;
      TextView compileContent = rootView.findViewById(R.id.compileContent);
      if (compileContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all the children are confirmed.
      return new DialogCheckNextBinding((LinearLayout) rootView, checkBoxId, checknextbtn,
          compileContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
