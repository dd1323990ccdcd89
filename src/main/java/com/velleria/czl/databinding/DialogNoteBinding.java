/*
 * Gives typed access to the dialog_note layout: a LinearLayout root, LinearLayouts at cancelBtn
 * and okBtn, a TextView and a ClearEditText. Both inflate overloads pass the new tree to bind,
 * which searches the four ids in declaration order. It returns a binding only when all four are
 * found, and otherwise throws, naming the first id that was missing.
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
import com.quarolin.baseutils.widget.ClearEditText;

/**
 * Binding for R.layout.dialog_note. title and titleId are separate views: title is a TextView and
 * titleId a ClearEditText, matched to R.id.title and R.id.titleId.
 */
public final class DialogNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a Button, so any click handling is set on the layout itself.
   */
  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final LinearLayout okBtn;

  @NonNull
  public final TextView title;

  /**
   * Typed as the baseutils ClearEditText; a view of another class at titleId makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final ClearEditText titleId;

  private DialogNoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelBtn,
      @NonNull LinearLayout okBtn, @NonNull TextView title, @NonNull ClearEditText titleId) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.title = title;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; it is added with addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the exception message; if cancelBtn, okBtn and title
    // are found but titleId is not, the break leaves R.id.titleId here and the message names it.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      LinearLayout cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      LinearLayout okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleId;
      ClearEditText titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new DialogNoteBinding((LinearLayout) rootView, cancelBtn, okBtn, title, titleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
