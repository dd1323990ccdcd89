/*
 * Binds the views of the activity_ai_create layout to typed public fields, so callers reach each
 * child without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both paths end in bind, which looks
 * up all ten required children and builds the object through the private constructor. The fields
 * are final and set once, so a binding always reflects the tree it was built from.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class ActivityAiCreateBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. It is typed as LinearLayout because bind
   * casts the passed root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView exampleRv;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  /**
   * Uses the project's own ChineseNumberEditText type, so the layout must declare that class under
   * m_input_et, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final ImageView mPlatIv;

  @NonNull
  public final LinearLayout mPlatLl;

  @NonNull
  public final RecyclerView mPlatRv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final LinearLayout photoFetchLl;

  /**
   * Private, so bind is the only way to create an instance. It performs no checks of its own and
   * relies on bind to pass only non-null views.
   */
  private ActivityAiCreateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView exampleRv,
      @NonNull TextView mCreateTv, @NonNull LinearLayout mDeleteLl,
      @NonNull ChineseNumberEditText mInputEt, @NonNull ImageView mPlatIv,
      @NonNull LinearLayout mPlatLl, @NonNull RecyclerView mPlatRv, @NonNull TextView mSizeTv,
      @NonNull NestedScrollView nestedScrollview, @NonNull LinearLayout photoFetchLl) {
    this.rootView = rootView;
    this.exampleRv = exampleRv;
    this.mCreateTv = mCreateTv;
    this.mDeleteLl = mDeleteLl;
    this.mInputEt = mInputEt;
    this.mPlatIv = mPlatIv;
    this.mPlatLl = mPlatLl;
    this.mPlatRv = mPlatRv;
    this.mSizeTv = mSizeTv;
    this.nestedScrollview = nestedScrollview;
    this.photoFetchLl = photoFetchLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout
    // parameters, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_ai_create, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCreateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names exactly the view that
    // was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after the block. Reaching the
    // return inside it means every required view was found.
    missingId: {
      id = R.id.example_rv;
      RecyclerView exampleRv = rootView.findViewById(R.id.example_rv);
      if (exampleRv == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. For example, if example_rv and
      // m_create_tv are found but m_delete_ll is not, id still holds R.id.m_delete_ll and the
      // exception names that resource.
      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(R.id.m_create_tv);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(R.id.m_delete_ll);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = rootView.findViewById(R.id.m_input_et);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_plat_iv;
      ImageView mPlatIv = rootView.findViewById(R.id.m_plat_iv);
      if (mPlatIv == null) {
        break missingId;
      }

      id = R.id.m_plat_ll;
      LinearLayout mPlatLl = rootView.findViewById(R.id.m_plat_ll);
      if (mPlatLl == null) {
        break missingId;
      }

      id = R.id.m_plat_rv;
      RecyclerView mPlatRv = rootView.findViewById(R.id.m_plat_rv);
      if (mPlatRv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(R.id.m_size_tv);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(R.id.nested_scrollview);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(R.id.photo_fetch_ll);
      if (photoFetchLl == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; any other type
      // throws a ClassCastException here.
      return new ActivityAiCreateBinding((LinearLayout) rootView, exampleRv, mCreateTv, mDeleteLl,
          mInputEt, mPlatIv, mPlatLl, mPlatRv, mSizeTv, nestedScrollview, photoFetchLl);
    }
    // Converts the numeric id to its resource name so the message is readable. Labels have their
    // own namespace, so this local can share the name missingId with the label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
