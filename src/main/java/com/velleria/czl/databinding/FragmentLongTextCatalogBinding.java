/*
 * Binds fragment_long_text_catalog to typed references: a LinearLayout root plus ten children,
 * among them a LottieAnimationView, an EditText, a StreamEditText, a GridViewForScrollView and a
 * NestedScrollView. inflate creates the tree and delegates to bind. bind resolves the children by
 * ID in a fixed order, then either builds the binding or throws with the name of the first ID it
 * could not find. The fields are final and set once, so a binding always refers to the tree it was
 * bound to.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;
import com.quarolin.baseutils.widget.GridViewForScrollView;

public final class FragmentLongTextCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the Lottie library. The binding only holds this view and does not start or
   * configure any animation.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final TextView mDeleteTv;

  @NonNull
  public final LinearLayout mFirstLl;

  @NonNull
  public final EditText mInputEt;

  /**
   * Declared as StreamEditText, unlike the plain EditText above, so the layout must use that class
   * for m_result_et or bind throws ClassCastException.
   */
  @NonNull
  public final StreamEditText mResultEt;

  @NonNull
  public final LinearLayout mSecondLl;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final GridViewForScrollView mTableGv;

  /**
   * findViewById searches all descendants of the root, so the scroll container may sit at any
   * depth under it, not only as a direct child.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  private FragmentLongTextCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView mCreateTv,
      @NonNull TextView mDeleteTv, @NonNull LinearLayout mFirstLl, @NonNull EditText mInputEt,
      @NonNull StreamEditText mResultEt, @NonNull LinearLayout mSecondLl, @NonNull TextView mSizeTv,
      @NonNull GridViewForScrollView mTableGv, @NonNull NestedScrollView nestedScrollview) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.mCreateTv = mCreateTv;
    this.mDeleteTv = mDeleteTv;
    this.mFirstLl = mFirstLl;
    this.mInputEt = mInputEt;
    this.mResultEt = mResultEt;
    this.mSecondLl = mSecondLl;
    this.mSizeTv = mSizeTv;
    this.mTableGv = mTableGv;
    this.nestedScrollview = nestedScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLongTextCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, without layout parameters from a parent; the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLongTextCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated root, which bind needs, while a given parent
    // still supplies layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_long_text_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLongTextCatalogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error message names the first missing view rather than
    // the last ID in the list.
    int id;
    // Each null result breaks out of this labeled block, skipping the constructor call at its end.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_delete_tv;
      TextView mDeleteTv = rootView.findViewById(id);
      if (mDeleteTv == null) {
        break missingId;
      }

      id = R.id.m_first_ll;
      LinearLayout mFirstLl = rootView.findViewById(id);
      if (mFirstLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_result_et;
      StreamEditText mResultEt = rootView.findViewById(id);
      if (mResultEt == null) {
        break missingId;
      }

      id = R.id.m_second_ll;
      LinearLayout mSecondLl = rootView.findViewById(id);
      if (mSecondLl == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_table_gv;
      GridViewForScrollView mTableGv = rootView.findViewById(id);
      if (mTableGv == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentLongTextCatalogBinding((LinearLayout) rootView, animationView, mCreateTv,
          mDeleteTv, mFirstLl, mInputEt, mResultEt, mSecondLl, mSizeTv, mTableGv, nestedScrollview);
    }
    // Example: a layout without nested_scrollview gets through the first nine lookups, breaks at
    // the tenth, and produces a message ending in id/nested_scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
