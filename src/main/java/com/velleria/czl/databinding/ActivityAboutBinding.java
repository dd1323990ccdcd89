/*
 * Gives typed, direct access to the views of the activity_about layout, whose top element must be
 * a LinearLayout holding a MultiImageView, two TextViews and nine LinearLayouts found by ID. Both
 * inflate overloads build the layout and pass its root to bind, and bind can also be called alone
 * on a root that already exists. bind resolves every view once, up front, so a layout lacking any
 * of them fails at once with a NullPointerException naming the ID, and no field is ever left null.
 * An instance holds only these view references and no other state.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.MultiImageView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Holds the exact View that bind received, cast to LinearLayout, so getRoot hands back the top
   * of the inflated tree and not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null once built, because bind reaches the constructor
   * only after each lookup has returned a view.
   */
  @NonNull
  public final TextView icpTv;

  @NonNull
  public final MultiImageView logo;

  @NonNull
  public final LinearLayout mContactLl;

  @NonNull
  public final LinearLayout mEvaLl;

  @NonNull
  public final LinearLayout mFeedbackLl;

  @NonNull
  public final LinearLayout mLogLl;

  @NonNull
  public final LinearLayout mPersonalLl;

  @NonNull
  public final LinearLayout mPrivacyLl;

  @NonNull
  public final LinearLayout mPublicityLl;

  @NonNull
  public final LinearLayout mUserStatementLl;

  @NonNull
  public final LinearLayout mVersionLl;

  @NonNull
  public final TextView mVersionNumTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView icpTv,
      @NonNull MultiImageView logo, @NonNull LinearLayout mContactLl, @NonNull LinearLayout mEvaLl,
      @NonNull LinearLayout mFeedbackLl, @NonNull LinearLayout mLogLl,
      @NonNull LinearLayout mPersonalLl, @NonNull LinearLayout mPrivacyLl,
      @NonNull LinearLayout mPublicityLl, @NonNull LinearLayout mUserStatementLl,
      @NonNull LinearLayout mVersionLl, @NonNull TextView mVersionNumTv) {
    this.rootView = rootView;
    this.icpTv = icpTv;
    this.logo = logo;
    this.mContactLl = mContactLl;
    this.mEvaLl = mEvaLl;
    this.mFeedbackLl = mFeedbackLl;
    this.mLogLl = mLogLl;
    this.mPersonalLl = mPersonalLl;
    this.mPrivacyLl = mPrivacyLl;
    this.mPublicityLl = mPublicityLl;
    this.mUserStatementLl = mUserStatementLl;
    this.mVersionLl = mVersionLl;
    this.mVersionNumTv = mVersionNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout parameters on the XML root are not resolved against any
    // container and may be dropped; use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root and
    // never the parent. The parent is still passed so that root gets layout parameters suited to
    // it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.icp_tv;
      // findViewById searches rootView and all its descendants. The assignment casts the result,
      // so a view with this ID but of another type throws ClassCastException here, not the
      // missing-view error.
      TextView icpTv = rootView.findViewById(id);
      if (icpTv == null) {
        break missingId;
      }

      id = R.id.logo;
      MultiImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.m_contact_ll;
      LinearLayout mContactLl = rootView.findViewById(id);
      if (mContactLl == null) {
        break missingId;
      }

      id = R.id.m_eva_ll;
      LinearLayout mEvaLl = rootView.findViewById(id);
      if (mEvaLl == null) {
        break missingId;
      }

      id = R.id.m_feedback_ll;
      LinearLayout mFeedbackLl = rootView.findViewById(id);
      if (mFeedbackLl == null) {
        break missingId;
      }

      id = R.id.m_log_ll;
      LinearLayout mLogLl = rootView.findViewById(id);
      if (mLogLl == null) {
        break missingId;
      }

      id = R.id.m_personal_ll;
      LinearLayout mPersonalLl = rootView.findViewById(id);
      if (mPersonalLl == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      LinearLayout mPrivacyLl = rootView.findViewById(id);
      if (mPrivacyLl == null) {
        break missingId;
      }

      id = R.id.m_publicity_ll;
      LinearLayout mPublicityLl = rootView.findViewById(id);
      if (mPublicityLl == null) {
        break missingId;
      }

      id = R.id.m_user_statement_ll;
      LinearLayout mUserStatementLl = rootView.findViewById(id);
      if (mUserStatementLl == null) {
        break missingId;
      }

      id = R.id.m_version_ll;
      LinearLayout mVersionLl = rootView.findViewById(id);
      if (mVersionLl == null) {
        break missingId;
      }

      id = R.id.m_version_num_tv;
      TextView mVersionNumTv = rootView.findViewById(id);
      if (mVersionNumTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root throws
      // ClassCastException here, even though all twelve lookups have passed.
      return new ActivityAboutBinding((LinearLayout) rootView, icpTv, logo, mContactLl, mEvaLl,
          mFeedbackLl, mLogLl, mPersonalLl, mPrivacyLl, mPublicityLl, mUserStatementLl, mVersionLl,
          mVersionNumTv);
    }
    // Reached only through a break, with id still holding the first ID whose lookup failed. For
    // example, if both logo and m_version_num_tv are absent, the logo check breaks first and only
    // logo is named. getResourceName gives the full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
