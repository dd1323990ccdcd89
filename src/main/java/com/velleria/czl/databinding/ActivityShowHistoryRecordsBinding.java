/*
 * Holds typed references to the views of the activity_show_history_records layout: its root
 * LinearLayout, a Button and a StreamEditText. The inflate overloads inflate the layout and pass
 * its root to bind. Only bind resolves the two children and builds the instance, so a view tree
 * already inflated elsewhere can be bound directly.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;

public final class ActivityShowHistoryRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button showHistoryRecordsBtn;

  @NonNull
  public final StreamEditText showHistoryRecordsText;

  private ActivityShowHistoryRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull Button showHistoryRecordsBtn, @NonNull StreamEditText showHistoryRecordsText) {
    this.rootView = rootView;
    this.showHistoryRecordsBtn = showHistoryRecordsBtn;
    this.showHistoryRecordsText = showHistoryRecordsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout params, but it returns
    // the layout root rather than the parent, which is the view bind needs. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_show_history_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowHistoryRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first view, in this order,
    // that findViewById could not find. The message then carries that view's resource name, for
    // example one ending in id/show_history_records_text.
    missingId: {
      id = R.id.show_history_records_btn;
      Button showHistoryRecordsBtn = rootView.findViewById(R.id.show_history_records_btn);
      if (showHistoryRecordsBtn == null) {
        break missingId;
      }

      id = R.id.show_history_records_text;
      StreamEditText showHistoryRecordsText = rootView.findViewById(R.id.show_history_records_text);
      if (showHistoryRecordsText == null) {
        break missingId;
      }

      return new ActivityShowHistoryRecordsBinding((LinearLayout) rootView, showHistoryRecordsBtn,
          showHistoryRecordsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
