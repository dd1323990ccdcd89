/*
 * Binds the fragment_draw_works layout, rooted in a ConstraintLayout, to typed final fields. Two
 * of the fields are nested bindings for included layouts: bind finds each include's root by ID and
 * passes it to that layout's own bind method. The other views are plain lookups; the first ID not
 * found stops binding with a NullPointerException naming it.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDrawWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiVideoTitle;

  /**
   * A nested binding for the include_title include rather than a raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  /**
   * Nested binding for the m_empty_work include, built the same way as includeTitle.
   */
  @NonNull
  public final ItemEmptyWorkBinding mEmptyWork;

  @NonNull
  public final SmartRefreshLayout mSrl;

  @NonNull
  public final RecyclerView mWorksRv;

  private FragmentDrawWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiVideoTitle, @NonNull CommonTitleBinding includeTitle,
      @NonNull ItemEmptyWorkBinding mEmptyWork, @NonNull SmartRefreshLayout mSrl,
      @NonNull RecyclerView mWorksRv) {
    this.rootView = rootView;
    this.aiVideoTitle = aiVideoTitle;
    this.includeTitle = includeTitle;
    this.mEmptyWork = mEmptyWork;
    this.mSrl = mSrl;
    this.mWorksRv = mWorksRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root for bind; attaching to a
    // non-null parent happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_draw_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawWorksBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, including the include IDs, so a missing include is reported by
    // name.
    int id;
    missingId: {
      id = R.id.ai_video_title;
      LinearLayout aiVideoTitle = rootView.findViewById(id);
      if (aiVideoTitle == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding created next.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_empty_work;
      View mEmptyWork = rootView.findViewById(id);
      if (mEmptyWork == null) {
        break missingId;
      }
      ItemEmptyWorkBinding binding_mEmptyWork = ItemEmptyWorkBinding.bind(mEmptyWork);

      id = R.id.m_srl;
      SmartRefreshLayout mSrl = rootView.findViewById(id);
      if (mSrl == null) {
        break missingId;
      }

      id = R.id.m_works_rv;
      RecyclerView mWorksRv = rootView.findViewById(id);
      if (mWorksRv == null) {
        break missingId;
      }

      // The root cast here fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentDrawWorksBinding((ConstraintLayout) rootView, aiVideoTitle,
          binding_includeTitle, binding_mEmptyWork, mSrl, mWorksRv);
    }
    // The name is for whichever ID the block broke on, the first absent one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
