/*
 * Binds the activity_ai_draw_curses layout: two RecyclerViews, a title TextView and a GradientView
 * under a LinearLayout root. Both inflate overloads end in bind. bind resolves the four ids in
 * turn and either returns a fully populated binding or throws, naming the first id it did not
 * find.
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
import com.quarolin.baseutils.widget.GradientView;

public final class ActivityAiDrawCursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * leftRv and rightRv have the same type, so only their ids tell them apart. If the ids were
   * swapped in the layout, bind would still succeed and simply hand back the other list.
   */
  @NonNull
  public final RecyclerView leftRv;

  @NonNull
  public final RecyclerView rightRv;

  @NonNull
  public final TextView rvTitleTv;

  @NonNull
  public final GradientView saveTv;

  private ActivityAiDrawCursesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView leftRv, @NonNull RecyclerView rightRv, @NonNull TextView rvTitleTv,
      @NonNull GradientView saveTv) {
    this.rootView = rootView;
    this.leftRv = leftRv;
    this.rightRv = rightRv;
    this.rvTitleTv = rvTitleTv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDrawCursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDrawCursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. Attaching happens only through the addView below,
    // which dereferences parent.
    View root = inflater.inflate(R.layout.activity_ai_draw_curses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDrawCursesBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order: left_rv, right_rv, rv_title_tv, save_tv. id is updated
    // before each lookup so the error path reports the view that failed.
    missingId: {
      id = R.id.left_rv;
      RecyclerView leftRv = rootView.findViewById(R.id.left_rv);
      if (leftRv == null) {
        break missingId;
      }

      id = R.id.right_rv;
      RecyclerView rightRv = rootView.findViewById(R.id.right_rv);
      if (rightRv == null) {
        break missingId;
      }

      id = R.id.rv_title_tv;
      TextView rvTitleTv = rootView.findViewById(R.id.rv_title_tv);
      if (rvTitleTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      GradientView saveTv = rootView.findViewById(R.id.save_tv);
      if (saveTv == null) {
        break missingId;
      }

      // The cast of the root assumes the layout's top-level element is a LinearLayout.
      return new ActivityAiDrawCursesBinding((LinearLayout) rootView, leftRv, rightRv, rvTitleTv,
          saveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the missing view's resource name,
    // for example save_tv when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
