/*
 * Gives typed access to the activity_main layout: a ConstraintLayout root holding a ViewPager and
 * eighteen further required views. Most of those views form groups of a LinearLayout, an ImageView
 * and a TextView under shared prefixes. inflate builds the tree from R.layout.activity_main and
 * delegates to bind. bind checks each id in turn, and only a complete set reaches the private
 * constructor, so every public final field is non-null for the binding's lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mBottomLl;

  @NonNull
  public final LinearLayout mCreateLl;

  @NonNull
  public final ImageView mCreaterIv;

  @NonNull
  public final TextView mCreaterTv;

  @NonNull
  public final ImageView mHomeIv;

  @NonNull
  public final LinearLayout mHomeLl;

  @NonNull
  public final TextView mHomeTv;

  @NonNull
  public final ImageView mMineIv;

  @NonNull
  public final LinearLayout mMineLl;

  @NonNull
  public final TextView mMineTv;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ImageView privateAssistantIv;

  @NonNull
  public final LinearLayout privateAssistantLl;

  @NonNull
  public final TextView privateAssistantTv;

  @NonNull
  public final ImageView toolsIv;

  @NonNull
  public final LinearLayout toolsLl;

  @NonNull
  public final TextView toolsTv;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, after all nineteen lookups have returned non-null
   * views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mBottomLl,
      @NonNull LinearLayout mCreateLl, @NonNull ImageView mCreaterIv, @NonNull TextView mCreaterTv,
      @NonNull ImageView mHomeIv, @NonNull LinearLayout mHomeLl, @NonNull TextView mHomeTv,
      @NonNull ImageView mMineIv, @NonNull LinearLayout mMineLl, @NonNull TextView mMineTv,
      @NonNull LinearLayout mRootLl, @NonNull ImageView privateAssistantIv,
      @NonNull LinearLayout privateAssistantLl, @NonNull TextView privateAssistantTv,
      @NonNull ImageView toolsIv, @NonNull LinearLayout toolsLl, @NonNull TextView toolsTv,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.mBottomLl = mBottomLl;
    this.mCreateLl = mCreateLl;
    this.mCreaterIv = mCreaterIv;
    this.mCreaterTv = mCreaterTv;
    this.mHomeIv = mHomeIv;
    this.mHomeLl = mHomeLl;
    this.mHomeTv = mHomeTv;
    this.mMineIv = mMineIv;
    this.mMineLl = mMineLl;
    this.mMineTv = mMineTv;
    this.mRootLl = mRootLl;
    this.privateAssistantIv = privateAssistantIv;
    this.privateAssistantLl = privateAssistantLl;
    this.privateAssistantTv = privateAssistantTv;
    this.toolsIv = toolsIv;
    this.toolsLl = toolsLl;
    this.toolsTv = toolsTv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the returned root
    // is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so that inflate returns the layout root
    // itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. After any break it identifies exactly the view that
    // was missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, from m_bottom_ll to viewpager, and stop at
      // the first failure. If both m_home_iv and tools_tv are absent, only m_home_iv is reported.
      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = rootView.findViewById(id);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout mCreateLl = rootView.findViewById(id);
      if (mCreateLl == null) {
        break missingId;
      }

      id = R.id.m_creater_iv;
      ImageView mCreaterIv = rootView.findViewById(id);
      if (mCreaterIv == null) {
        break missingId;
      }

      id = R.id.m_creater_tv;
      TextView mCreaterTv = rootView.findViewById(id);
      if (mCreaterTv == null) {
        break missingId;
      }

      id = R.id.m_home_iv;
      ImageView mHomeIv = rootView.findViewById(id);
      if (mHomeIv == null) {
        break missingId;
      }

      id = R.id.m_home_ll;
      LinearLayout mHomeLl = rootView.findViewById(id);
      if (mHomeLl == null) {
        break missingId;
      }

      id = R.id.m_home_tv;
      TextView mHomeTv = rootView.findViewById(id);
      if (mHomeTv == null) {
        break missingId;
      }

      id = R.id.m_mine_iv;
      ImageView mMineIv = rootView.findViewById(id);
      if (mMineIv == null) {
        break missingId;
      }

      id = R.id.m_mine_ll;
      LinearLayout mMineLl = rootView.findViewById(id);
      if (mMineLl == null) {
        break missingId;
      }

      id = R.id.m_mine_tv;
      TextView mMineTv = rootView.findViewById(id);
      if (mMineTv == null) {
        break missingId;
      }

      // m_root_ll is an ordinary LinearLayout child found by id. It is distinct from rootView,
      // which must be the ConstraintLayout cast below.
      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.private_assistant_iv;
      ImageView privateAssistantIv = rootView.findViewById(id);
      if (privateAssistantIv == null) {
        break missingId;
      }

      id = R.id.private_assistant_ll;
      LinearLayout privateAssistantLl = rootView.findViewById(id);
      if (privateAssistantLl == null) {
        break missingId;
      }

      id = R.id.private_assistant_tv;
      TextView privateAssistantTv = rootView.findViewById(id);
      if (privateAssistantTv == null) {
        break missingId;
      }

      id = R.id.tools_iv;
      ImageView toolsIv = rootView.findViewById(id);
      if (toolsIv == null) {
        break missingId;
      }

      id = R.id.tools_ll;
      LinearLayout toolsLl = rootView.findViewById(id);
      if (toolsLl == null) {
        break missingId;
      }

      id = R.id.tools_tv;
      TextView toolsTv = rootView.findViewById(id);
      if (toolsTv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The type here is the ViewPager from androidx.viewpager, so a ViewPager2 placed under this
      // id would fail with ClassCastException at the assignment.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a layout whose root has another class throws
      // ClassCastException after all children were found.
      return new ActivityMainBinding((ConstraintLayout) rootView, mBottomLl, mCreateLl, mCreaterIv,
          mCreaterTv, mHomeIv, mHomeLl, mHomeTv, mMineIv, mMineLl, mMineTv, mRootLl,
          privateAssistantIv, privateAssistantLl, privateAssistantTv, toolsIv, toolsLl, toolsTv,
          viewpager);
    }
    // getResourceName turns the failing numeric id back into its package:id/entry name, so the
    // NullPointerException names the view, such as one ending in id/tools_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
