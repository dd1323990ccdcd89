/*
 * Wraps the fragment_mine layout, whose root is a ScrollView, in an object with one public final
 * field per required child view. Either inflate overload builds the tree from
 * R.layout.fragment_mine and passes the root to bind. bind looks up fifteen ids in a fixed order,
 * stops at the first that returns null, and throws with that id's resource name. It calls the
 * private constructor only when every lookup succeeds, so no field of a built instance is null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.CircleImageView;
import com.quarolin.baseutils.widget.ListViewForScrollView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view bind received, cast to ScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout aiDraw;

  @NonNull
  public final LinearLayout aiTools;

  @NonNull
  public final LinearLayout create;

  @NonNull
  public final TextView mBanIv;

  @NonNull
  public final ImageView mChargeIv;

  @NonNull
  public final FrameLayout mChargeLl;

  /**
   * Typed as the baseutils CircleImageView, so the view under m_head_iv must be that class or a
   * subclass.
   */
  @NonNull
  public final CircleImageView mHeadIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ImageView mScanIv;

  @NonNull
  public final ListViewForScrollView mTypeLv;

  @NonNull
  public final LinearLayout mUserinfoLl;

  @NonNull
  public final TextView mUserinfoTv;

  @NonNull
  public final TextView mViptimeTv;

  @NonNull
  public final LinearLayout original;

  @NonNull
  public final TextView refreshVipTv;

  /**
   * Only bind calls this, after checking each argument for null, so every field set here is
   * non-null for the life of the object.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull LinearLayout aiDraw,
      @NonNull LinearLayout aiTools, @NonNull LinearLayout create, @NonNull TextView mBanIv,
      @NonNull ImageView mChargeIv, @NonNull FrameLayout mChargeLl,
      @NonNull CircleImageView mHeadIv, @NonNull TextView mNameTv, @NonNull ImageView mScanIv,
      @NonNull ListViewForScrollView mTypeLv, @NonNull LinearLayout mUserinfoLl,
      @NonNull TextView mUserinfoTv, @NonNull TextView mViptimeTv, @NonNull LinearLayout original,
      @NonNull TextView refreshVipTv) {
    this.rootView = rootView;
    this.aiDraw = aiDraw;
    this.aiTools = aiTools;
    this.create = create;
    this.mBanIv = mBanIv;
    this.mChargeIv = mChargeIv;
    this.mChargeLl = mChargeLl;
    this.mHeadIv = mHeadIv;
    this.mNameTv = mNameTv;
    this.mScanIv = mScanIv;
    this.mTypeLv = mTypeLv;
    this.mUserinfoLl = mUserinfoLl;
    this.mUserinfoTv = mUserinfoTv;
    this.mViptimeTv = mViptimeTv;
    this.original = original;
    this.refreshVipTv = refreshVipTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below, and
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Order matters only for the error: with several views missing, the exception names the
      // first in this sequence, which runs from ai_draw to refresh_vip_tv.
      id = R.id.ai_draw;
      // findViewById searches rootView and all its descendants, so the id may sit at any depth of
      // the layout.
      LinearLayout aiDraw = rootView.findViewById(id);
      if (aiDraw == null) {
        break missingId;
      }

      id = R.id.ai_tools;
      LinearLayout aiTools = rootView.findViewById(id);
      if (aiTools == null) {
        break missingId;
      }

      id = R.id.create;
      LinearLayout create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      id = R.id.m_ban_iv;
      TextView mBanIv = rootView.findViewById(id);
      if (mBanIv == null) {
        break missingId;
      }

      id = R.id.m_charge_iv;
      ImageView mChargeIv = rootView.findViewById(id);
      if (mChargeIv == null) {
        break missingId;
      }

      id = R.id.m_charge_ll;
      FrameLayout mChargeLl = rootView.findViewById(id);
      if (mChargeLl == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view message.
      CircleImageView mHeadIv = rootView.findViewById(id);
      if (mHeadIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_scan_iv;
      ImageView mScanIv = rootView.findViewById(id);
      if (mScanIv == null) {
        break missingId;
      }

      id = R.id.m_type_lv;
      ListViewForScrollView mTypeLv = rootView.findViewById(id);
      if (mTypeLv == null) {
        break missingId;
      }

      id = R.id.m_userinfo_ll;
      LinearLayout mUserinfoLl = rootView.findViewById(id);
      if (mUserinfoLl == null) {
        break missingId;
      }

      id = R.id.m_userinfo_tv;
      TextView mUserinfoTv = rootView.findViewById(id);
      if (mUserinfoTv == null) {
        break missingId;
      }

      id = R.id.m_viptime_tv;
      TextView mViptimeTv = rootView.findViewById(id);
      if (mViptimeTv == null) {
        break missingId;
      }

      id = R.id.original;
      LinearLayout original = rootView.findViewById(id);
      if (original == null) {
        break missingId;
      }

      id = R.id.refresh_vip_tv;
      TextView refreshVipTv = rootView.findViewById(id);
      if (refreshVipTv == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ScrollView; bind called on any other
      // view type fails here.
      return new FragmentMineBinding((ScrollView) rootView, aiDraw, aiTools, create, mBanIv,
          mChargeIv, mChargeLl, mHeadIv, mNameTv, mScanIv, mTypeLv, mUserinfoLl, mUserinfoTv,
          mViptimeTv, original, refreshVipTv);
    }
    // Example: if m_viptime_tv is absent, the twelve earlier lookups pass and id still holds
    // R.id.m_viptime_tv, so the message ends with id/m_viptime_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
