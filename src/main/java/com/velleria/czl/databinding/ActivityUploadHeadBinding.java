/*
 * Binds the activity_upload_head layout: a ConstraintLayout root, a title section wrapped in its
 * own binding, an ImageView and a TextView. inflate builds the tree and passes the root to bind.
 * bind finds include_title and wraps it with CommonTitle4Binding.bind, then finds iv and tv_apply.
 * It throws naming the first id that is absent.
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

public final class ActivityUploadHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This title binding is of type CommonTitle4Binding, so its fields follow that class rather than
   * CommonTitleBinding, even though the id is also include_title.
   */
  @NonNull
  public final CommonTitle4Binding includeTitle;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvApply;

  private ActivityUploadHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle4Binding includeTitle, @NonNull ImageView iv, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.iv = iv;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the new root; attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_upload_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // Only the id is checked here; the nested binding resolves the title's children.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle4Binding binding_includeTitle = CommonTitle4Binding.bind(includeTitle);

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      // This is reached only once all three lookups succeeded, and the root must be a
      // ConstraintLayout for the cast.
      return new ActivityUploadHeadBinding((ConstraintLayout) rootView, binding_includeTitle, iv,
          tvApply);
    }
    // id still holds the lookup that failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
