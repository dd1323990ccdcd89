/*
 * Holds typed references to the views of the activity_material_templater_search layout so callers
 * skip repeated lookups. Both inflate methods build the view tree and then call bind. bind can
 * also wrap a tree that is already inflated. It finds each required view by ID and passes them all
 * to the private constructor. The fields form two parallel groups, prefixed mCommon and mMaterial,
 * each with a container, text view, indicator view, refresh layout and list. commonEmpty and
 * materialEmpty are nested bindings for the two empty-state views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once by the private constructor. Only bind calls that constructor,
 * so every reference is non-null whenever an instance exists.
 */
public final class ActivityMaterialTemplaterSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view found under common_empty. Its own child views are reached through
   * this object, not through fields on this class.
   */
  @NonNull
  public final ItemEmptyWorkBinding commonEmpty;

  @NonNull
  public final TextView mBackTv;

  @NonNull
  public final ConstraintLayout mCommonCl;

  @NonNull
  public final View mCommonInd;

  @NonNull
  public final LinearLayout mCommonLl;

  @NonNull
  public final RecyclerView mCommonRv;

  @NonNull
  public final SmartRefreshLayout mCommonSl;

  @NonNull
  public final TextView mCommonTv;

  @NonNull
  public final ConstraintLayout mMaterialCl;

  @NonNull
  public final View mMaterialInd;

  @NonNull
  public final LinearLayout mMaterialLl;

  @NonNull
  public final RecyclerView mMaterialRv;

  @NonNull
  public final SmartRefreshLayout mMaterialSl;

  @NonNull
  public final TextView mMaterialTv;

  /**
   * Same object as the root view. bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final EditText mSearchEt;

  @NonNull
  public final LinearLayout mSearchLl;

  @NonNull
  public final TextView mSearchTv;

  @NonNull
  public final ItemEmptyWorkBinding materialEmpty;

  private ActivityMaterialTemplaterSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEmptyWorkBinding commonEmpty, @NonNull TextView mBackTv,
      @NonNull ConstraintLayout mCommonCl, @NonNull View mCommonInd,
      @NonNull LinearLayout mCommonLl, @NonNull RecyclerView mCommonRv,
      @NonNull SmartRefreshLayout mCommonSl, @NonNull TextView mCommonTv,
      @NonNull ConstraintLayout mMaterialCl, @NonNull View mMaterialInd,
      @NonNull LinearLayout mMaterialLl, @NonNull RecyclerView mMaterialRv,
      @NonNull SmartRefreshLayout mMaterialSl, @NonNull TextView mMaterialTv,
      @NonNull LinearLayout mRootLl, @NonNull EditText mSearchEt, @NonNull LinearLayout mSearchLl,
      @NonNull TextView mSearchTv, @NonNull ItemEmptyWorkBinding materialEmpty) {
    this.rootView = rootView;
    this.commonEmpty = commonEmpty;
    this.mBackTv = mBackTv;
    this.mCommonCl = mCommonCl;
    this.mCommonInd = mCommonInd;
    this.mCommonLl = mCommonLl;
    this.mCommonRv = mCommonRv;
    this.mCommonSl = mCommonSl;
    this.mCommonTv = mCommonTv;
    this.mMaterialCl = mMaterialCl;
    this.mMaterialInd = mMaterialInd;
    this.mMaterialLl = mMaterialLl;
    this.mMaterialRv = mMaterialRv;
    this.mMaterialSl = mMaterialSl;
    this.mMaterialTv = mMaterialTv;
    this.mRootLl = mRootLl;
    this.mSearchEt = mSearchEt;
    this.mSearchLl = mSearchLl;
    this.mSearchTv = mSearchTv;
    this.materialEmpty = materialEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout parameters.
    // Attaching stays false here and is done below instead, so the inflater returns the layout's
    // own root and not the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.activity_material_templater_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup. After a break it therefore holds the ID of the first
    // missing view in this order, and later views are never searched for.
    missingId: {
      id = R.id.common_empty;
      View commonEmpty = rootView.findViewById(id);
      if (commonEmpty == null) {
        break missingId;
      }
      // The found view goes to the nested binding's bind, which resolves the empty-state layout's
      // children. Any exception from that call propagates out of this method.
      ItemEmptyWorkBinding binding_commonEmpty = ItemEmptyWorkBinding.bind(commonEmpty);

      id = R.id.m_back_tv;
      TextView mBackTv = rootView.findViewById(id);
      if (mBackTv == null) {
        break missingId;
      }

      id = R.id.m_common_cl;
      ConstraintLayout mCommonCl = rootView.findViewById(id);
      if (mCommonCl == null) {
        break missingId;
      }

      id = R.id.m_common_ind;
      View mCommonInd = rootView.findViewById(id);
      if (mCommonInd == null) {
        break missingId;
      }

      id = R.id.m_common_ll;
      LinearLayout mCommonLl = rootView.findViewById(id);
      if (mCommonLl == null) {
        break missingId;
      }

      id = R.id.m_common_rv;
      RecyclerView mCommonRv = rootView.findViewById(id);
      if (mCommonRv == null) {
        break missingId;
      }

      id = R.id.m_common_sl;
      SmartRefreshLayout mCommonSl = rootView.findViewById(id);
      if (mCommonSl == null) {
        break missingId;
      }

      id = R.id.m_common_tv;
      TextView mCommonTv = rootView.findViewById(id);
      if (mCommonTv == null) {
        break missingId;
      }

      id = R.id.m_material_cl;
      ConstraintLayout mMaterialCl = rootView.findViewById(id);
      if (mMaterialCl == null) {
        break missingId;
      }

      id = R.id.m_material_ind;
      View mMaterialInd = rootView.findViewById(id);
      if (mMaterialInd == null) {
        break missingId;
      }

      id = R.id.m_material_ll;
      LinearLayout mMaterialLl = rootView.findViewById(id);
      if (mMaterialLl == null) {
        break missingId;
      }

      id = R.id.m_material_rv;
      RecyclerView mMaterialRv = rootView.findViewById(id);
      if (mMaterialRv == null) {
        break missingId;
      }

      id = R.id.m_material_sl;
      SmartRefreshLayout mMaterialSl = rootView.findViewById(id);
      if (mMaterialSl == null) {
        break missingId;
      }

      id = R.id.m_material_tv;
      TextView mMaterialTv = rootView.findViewById(id);
      if (mMaterialTv == null) {
        break missingId;
      }

      // There is no lookup or null check here. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_search_et;
      EditText mSearchEt = rootView.findViewById(id);
      if (mSearchEt == null) {
        break missingId;
      }

      id = R.id.m_search_ll;
      LinearLayout mSearchLl = rootView.findViewById(id);
      if (mSearchLl == null) {
        break missingId;
      }

      id = R.id.m_search_tv;
      TextView mSearchTv = rootView.findViewById(id);
      if (mSearchTv == null) {
        break missingId;
      }

      id = R.id.material_empty;
      View materialEmpty = rootView.findViewById(id);
      if (materialEmpty == null) {
        break missingId;
      }
      ItemEmptyWorkBinding binding_materialEmpty = ItemEmptyWorkBinding.bind(materialEmpty);

      return new ActivityMaterialTemplaterSearchBinding((LinearLayout) rootView, binding_commonEmpty,
          mBackTv, mCommonCl, mCommonInd, mCommonLl, mCommonRv, mCommonSl, mCommonTv, mMaterialCl,
          mMaterialInd, mMaterialLl, mMaterialRv, mMaterialSl, mMaterialTv, mRootLl, mSearchEt,
          mSearchLl, mSearchTv, binding_materialEmpty);
    }
    // Converts the numeric ID into its resource name of the form package:id/entry. If m_back_tv
    // were the first missing view, the message would end with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
