/*
 * Binds the activity_set layout to nine fields: six LinearLayout rows, a RelativeLayout, a
 * GradientView and a SwitchButton. Both inflate overloads inflate the layout and forward its root
 * to bind, which resolves each id in the order the fields are declared. The first null lookup
 * stops the search and throws a NullPointerException with that id's resource name. Otherwise the
 * private constructor stores the views in final fields that never change.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.suke.widget.SwitchButton;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot as a LinearLayout because bind casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aliSubscribe;

  @NonNull
  public final LinearLayout mCancelLl;

  @NonNull
  public final LinearLayout mClearLl;

  /**
   * Typed as GradientView; a layout that puts a different class under m_out_login_tv fails with
   * ClassCastException during bind, not with the missing-id error.
   */
  @NonNull
  public final GradientView mOutLoginTv;

  @NonNull
  public final LinearLayout mResetLl;

  @NonNull
  public final LinearLayout mUnregisterLl;

  @NonNull
  public final LinearLayout protectionMinorsLl;

  /**
   * Comes from the com.suke.widget package; bind only checks that it is present.
   */
  @NonNull
  public final SwitchButton protectionMinorsSB;

  @NonNull
  public final RelativeLayout unregisterLayout;

  /**
   * Private so that the only way to get an instance is through bind, after every view has been
   * checked.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aliSubscribe,
      @NonNull LinearLayout mCancelLl, @NonNull LinearLayout mClearLl,
      @NonNull GradientView mOutLoginTv, @NonNull LinearLayout mResetLl,
      @NonNull LinearLayout mUnregisterLl, @NonNull LinearLayout protectionMinorsLl,
      @NonNull SwitchButton protectionMinorsSB, @NonNull RelativeLayout unregisterLayout) {
    this.rootView = rootView;
    this.aliSubscribe = aliSubscribe;
    this.mCancelLl = mCancelLl;
    this.mClearLl = mClearLl;
    this.mOutLoginTv = mOutLoginTv;
    this.mResetLl = mResetLl;
    this.mUnregisterLl = mUnregisterLl;
    this.protectionMinorsLl = protectionMinorsLl;
    this.protectionMinorsSB = protectionMinorsSB;
    this.unregisterLayout = unregisterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is what bind receives; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aliSubscribe;
      LinearLayout aliSubscribe = rootView.findViewById(id);
      if (aliSubscribe == null) {
        break missingId;
      }

      id = R.id.m_cancel_ll;
      LinearLayout mCancelLl = rootView.findViewById(id);
      if (mCancelLl == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      LinearLayout mClearLl = rootView.findViewById(id);
      if (mClearLl == null) {
        break missingId;
      }

      id = R.id.m_out_login_tv;
      GradientView mOutLoginTv = rootView.findViewById(id);
      if (mOutLoginTv == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      LinearLayout mResetLl = rootView.findViewById(id);
      if (mResetLl == null) {
        break missingId;
      }

      // m_unregister_ll and unregister_layout are separate ids with separate fields, and both must
      // exist for bind to succeed.
      id = R.id.m_unregister_ll;
      LinearLayout mUnregisterLl = rootView.findViewById(id);
      if (mUnregisterLl == null) {
        break missingId;
      }

      id = R.id.protectionMinorsLl;
      LinearLayout protectionMinorsLl = rootView.findViewById(id);
      if (protectionMinorsLl == null) {
        break missingId;
      }

      id = R.id.protectionMinorsSB;
      SwitchButton protectionMinorsSB = rootView.findViewById(id);
      if (protectionMinorsSB == null) {
        break missingId;
      }

      id = R.id.unregister_layout;
      RelativeLayout unregisterLayout = rootView.findViewById(id);
      if (unregisterLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine lookups succeed, and throws
      // ClassCastException for any other root type.
      return new ActivitySetBinding((LinearLayout) rootView, aliSubscribe, mCancelLl, mClearLl,
          mOutLoginTv, mResetLl, mUnregisterLl, protectionMinorsLl, protectionMinorsSB,
          unregisterLayout);
    }
    // Reached only through a break; id names the first view in declaration order that was not
    // found, for example m_clear_ll when it is the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
