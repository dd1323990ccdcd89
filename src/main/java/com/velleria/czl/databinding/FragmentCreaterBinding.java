/*
 * Binds the fragment_creater layout, rooted in a ConstraintLayout, to an object holding a final
 * field for each of its views. inflate builds the tree and passes its root to bind, which resolves
 * the views in a fixed order and hands them to the private constructor. Every field, mRootLl
 * included, comes from a findViewById lookup, and the first ID not found aborts binding with a
 * NullPointerException carrying that ID's resource name.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCreaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Resolved by the m_root_ll ID like the other fields, not taken from rootView.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ImageView mToolTitleIv;

  @NonNull
  public final ImageView mToolTopIv;

  /**
   * Held as the GridViewForScrollView type, so the layout must declare that class under m_write_gv
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridViewForScrollView mWriteGv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewpager;

  private FragmentCreaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull LinearLayout mRootLl,
      @NonNull ImageView mToolTitleIv, @NonNull ImageView mToolTopIv,
      @NonNull GridViewForScrollView mWriteGv, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.mRootLl = mRootLl;
    this.mToolTitleIv = mToolTitleIv;
    this.mToolTopIv = mToolTopIv;
    this.mWriteGv = mWriteGv;
    this.magicIndicator = magicIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no parent layout parameters until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCreaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is fine only while attachToParent is false; with true, addView is called on it.
   */
  @NonNull
  public static FragmentCreaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout's root, which bind searches from.
    View root = inflater.inflate(R.layout.fragment_creater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up, in order, content_ll, m_root_ll, m_tool_title_iv, m_tool_top_iv, m_write_gv,
   * magic_indicator and viewpager; the first one missing is the one reported.
   */
  @NonNull
  public static FragmentCreaterBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path knows which view was absent.
    int id;
    // A break jumps past the return to the exception code below the block.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_tool_title_iv;
      ImageView mToolTitleIv = rootView.findViewById(id);
      if (mToolTitleIv == null) {
        break missingId;
      }

      id = R.id.m_tool_top_iv;
      ImageView mToolTopIv = rootView.findViewById(id);
      if (mToolTopIv == null) {
        break missingId;
      }

      id = R.id.m_write_gv;
      GridViewForScrollView mWriteGv = rootView.findViewById(id);
      if (mWriteGv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even after all lookups succeed.
      return new FragmentCreaterBinding((ConstraintLayout) rootView, contentLl, mRootLl,
          mToolTitleIv, mToolTopIv, mWriteGv, magicIndicator, viewpager);
    }
    // getResourceName gives the full package:id/entry name, which makes the message readable
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
