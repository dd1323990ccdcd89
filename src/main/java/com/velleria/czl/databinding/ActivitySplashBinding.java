/*
 * Binds the activity_splash layout to a LinearLayout root holding a TextView, an ImageView and a
 * nested RelativeLayout, each exposed as a non-null final field. Inflation and binding are split,
 * so an existing view tree can be bound without inflating it again. Every path ends in bind, which
 * checks the three children in turn.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final RelativeLayout splash;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull ImageView mPicIv, @NonNull RelativeLayout splash) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mPicIv = mPicIv;
    this.splash = splash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.m_name_tv;
      // findViewById searches rootView and its descendants and is typed by the assignment. A view
      // with this id but of another class therefore fails with a ClassCastException rather than a
      // null.
      TextView mNameTv = rootView.findViewById(R.id.m_name_tv);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = rootView.findViewById(R.id.m_pic_iv);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.splash;
      RelativeLayout splash = rootView.findViewById(R.id.splash);
      if (splash == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, mNameTv, mPicIv, splash);
    }
    // getResourceName turns the id into a package:id/name string for the message. The lookups stop
    // at the first null, so later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
