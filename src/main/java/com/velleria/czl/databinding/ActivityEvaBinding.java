/*
 * Binds the activity_eva layout to its LinearLayout root and four children: a SimpleRatingBar, a
 * GradientView, an EditText and a TextView. bind resolves them in that order and either returns a
 * filled instance or throws for the first missing id. inflate only produces the root and calls
 * bind. No listeners or values are set here, so any interplay between these views is left to the
 * caller.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivityEvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleRatingBar mEvaStar;

  @NonNull
  public final GradientView mEvaTv;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mLimitTv;

  private ActivityEvaBinding(@NonNull LinearLayout rootView, @NonNull SimpleRatingBar mEvaStar,
      @NonNull GradientView mEvaTv, @NonNull EditText mInputEt, @NonNull TextView mLimitTv) {
    this.rootView = rootView;
    this.mEvaStar = mEvaStar;
    this.mEvaTv = mEvaTv;
    this.mInputEt = mInputEt;
    this.mLimitTv = mLimitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eva, parent, false);
    // attachToParent true requires a non-null parent. addView appends the root as parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_eva_star;
      SimpleRatingBar mEvaStar = rootView.findViewById(R.id.m_eva_star);
      if (mEvaStar == null) {
        break missingId;
      }

      id = R.id.m_eva_tv;
      // The assignment casts to GradientView, so a view with this id of another class throws
      // ClassCastException rather than the missing-view exception.
      GradientView mEvaTv = rootView.findViewById(R.id.m_eva_tv);
      if (mEvaTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(R.id.m_input_et);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_limit_tv;
      TextView mLimitTv = rootView.findViewById(R.id.m_limit_tv);
      if (mLimitTv == null) {
        break missingId;
      }

      // Each field receives the view found for its own id. The root cast requires a LinearLayout.
      return new ActivityEvaBinding((LinearLayout) rootView, mEvaStar, mEvaTv, mInputEt, mLimitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
