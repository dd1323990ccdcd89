/*
 * Wraps a view tree whose root is a LinearLayout and keeps direct references to two LinearLayout
 * children and one EditText, so callers read fields instead of repeating lookups. Both inflate
 * overloads build the tree from the dialog_import_load_auido layout and pass it to bind. bind
 * finds each child by ID once. It then either returns a filled instance or throws, naming the
 * first ID it could not find.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogImportLoadAuidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final LinearLayout okBtn;

  @NonNull
  public final EditText titleId;

  private DialogImportLoadAuidoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelBtn, @NonNull LinearLayout okBtn, @NonNull EditText titleId) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportLoadAuidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportLoadAuidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, and forcing attachment off makes inflate return
    // the layout's own root rather than the parent. That root is attached by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_import_load_auido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportLoadAuidoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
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

      id = R.id.titleId;
      EditText titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // even when all three children were found.
      return new DialogImportLoadAuidoBinding((LinearLayout) rootView, cancelBtn, okBtn, titleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
