/*
 * Wraps the activity_ali_subsrcibe layout and exposes its title include, list and tip text as
 * fields. Both inflate overloads end in bind. bind searches the root and its descendants for each
 * required id and builds the holder only if all of them are found; otherwise it throws, naming the
 * missing resource.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Instances come only from bind, so every public field holds a view found under rootView.
 */
public final class ActivityAliSubsrcibeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipTv;

  private ActivityAliSubsrcibeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAliSubsrcibeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliSubsrcibeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params; the root is then added by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ali_subsrcibe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliSubsrcibeBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    missingId: {
      View include_title;
      include_title = rootView.findViewById(R.id.include_title);
      if (include_title != null) {
        // The included title view is wrapped in its own CommonTitleBinding instead of being
        // exposed as a plain View.
        CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(include_title);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
          id = R.id.recycler_view;
          break missingId;
        }
        TextView tipTv = rootView.findViewById(R.id.tip_tv);
        if (tipTv == null) {
          id = R.id.tip_tv;
          break missingId;
        }
        return new ActivityAliSubsrcibeBinding((LinearLayout) rootView, binding_includeTitle,
            recyclerView, tipTv);
      } else {
        // A missing include_title takes this else branch, so recycler_view and tip_tv are never
        // searched.
        id = R.id.include_title;
      }
    }
    // getResourceName turns the int id into readable text; a missing tip_tv gives a message ending
    // in "id/tip_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
