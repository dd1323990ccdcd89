/*
 * Wraps the fragment_home_ppt layout, whose root is a ConstraintLayout, in an object with twenty
 * typed, non-null view fields. Nineteen of these are looked up by ID. The twentieth,
 * nestedScrollView, is the root view itself. Both inflate methods end in bind, which checks each
 * lookup in order, reports the first missing ID, and only then calls the private constructor.
 * Every field is final and assigned once there, so the binding holds view references and nothing
 * else.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class FragmentHomePptBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as nestedScrollView below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  /**
   * A ConvenientBanner view from the imported banner library, found and checked like the platform
   * views.
   */
  @NonNull
  public final ConvenientBanner mBannerCb;

  @NonNull
  public final LinearLayout mBottomLl;

  /**
   * Fields take the class the layout gives each ID, not the class their name suggests: this one is
   * an ImageView, and mMoreSetTv is a LinearLayout.
   */
  @NonNull
  public final ImageView mCoursewarePptLl;

  @NonNull
  public final LinearLayout mExampleTheme;

  @NonNull
  public final ImageView mExampleThemeIc;

  @NonNull
  public final ChineseNumberEditText mInputCet;

  @NonNull
  public final LinearLayout mInputLl;

  @NonNull
  public final LinearLayout mMoreSetTv;

  @NonNull
  public final TextView mMoreTempTv;

  @NonNull
  public final TextView mMoreTopicTv;

  @NonNull
  public final RecyclerView mOtherToPptWayRv;

  @NonNull
  public final ImageView mPaperPptIv;

  @NonNull
  public final TextView mRightTv;

  @NonNull
  public final TextView mSubmitIv;

  @NonNull
  public final RecyclerView mTemplateRv;

  @NonNull
  public final RecyclerView mToolsRv;

  /**
   * Not found by ID: bind sets it to the root cast to ConstraintLayout, so it and rootView refer
   * to the same view.
   */
  @NonNull
  public final ConstraintLayout nestedScrollView;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final ConstraintLayout titleLl;

  /**
   * Private, so only bind can create instances, and it only does so after all nineteen lookups
   * succeed.
   */
  private FragmentHomePptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mBackIv,
      @NonNull ConvenientBanner mBannerCb, @NonNull LinearLayout mBottomLl,
      @NonNull ImageView mCoursewarePptLl, @NonNull LinearLayout mExampleTheme,
      @NonNull ImageView mExampleThemeIc, @NonNull ChineseNumberEditText mInputCet,
      @NonNull LinearLayout mInputLl, @NonNull LinearLayout mMoreSetTv,
      @NonNull TextView mMoreTempTv, @NonNull TextView mMoreTopicTv,
      @NonNull RecyclerView mOtherToPptWayRv, @NonNull ImageView mPaperPptIv,
      @NonNull TextView mRightTv, @NonNull TextView mSubmitIv, @NonNull RecyclerView mTemplateRv,
      @NonNull RecyclerView mToolsRv, @NonNull ConstraintLayout nestedScrollView,
      @NonNull ImageView titleIv, @NonNull ConstraintLayout titleLl) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mBannerCb = mBannerCb;
    this.mBottomLl = mBottomLl;
    this.mCoursewarePptLl = mCoursewarePptLl;
    this.mExampleTheme = mExampleTheme;
    this.mExampleThemeIc = mExampleThemeIc;
    this.mInputCet = mInputCet;
    this.mInputLl = mInputLl;
    this.mMoreSetTv = mMoreSetTv;
    this.mMoreTempTv = mMoreTempTv;
    this.mMoreTopicTv = mMoreTopicTv;
    this.mOtherToPptWayRv = mOtherToPptWayRv;
    this.mPaperPptIv = mPaperPptIv;
    this.mRightTv = mRightTv;
    this.mSubmitIv = mSubmitIv;
    this.mTemplateRv = mTemplateRv;
    this.mToolsRv = mToolsRv;
    this.nestedScrollView = nestedScrollView;
    this.titleIv = titleIv;
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrowed to ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomePptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is done by addView below so
    // that bind works the same way either way.
    View root = inflater.inflate(R.layout.fragment_home_ppt, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePptBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // A break from any check skips the return below, so control reaches the error lines only on a
    // missing view.
    missingId: {
      // Storing each ID before its lookup lets the error name the exact view; if m_back_iv is
      // absent, the break happens with id equal to R.id.m_back_iv.
      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(R.id.m_back_iv);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_banner_cb;
      ConvenientBanner mBannerCb = rootView.findViewById(R.id.m_banner_cb);
      if (mBannerCb == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      LinearLayout mBottomLl = rootView.findViewById(R.id.m_bottom_ll);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_courseware_ppt_ll;
      ImageView mCoursewarePptLl = rootView.findViewById(R.id.m_courseware_ppt_ll);
      if (mCoursewarePptLl == null) {
        break missingId;
      }

      id = R.id.m_example_theme;
      LinearLayout mExampleTheme = rootView.findViewById(R.id.m_example_theme);
      if (mExampleTheme == null) {
        break missingId;
      }

      id = R.id.m_example_theme_ic;
      ImageView mExampleThemeIc = rootView.findViewById(R.id.m_example_theme_ic);
      if (mExampleThemeIc == null) {
        break missingId;
      }

      id = R.id.m_input_cet;
      ChineseNumberEditText mInputCet = rootView.findViewById(R.id.m_input_cet);
      if (mInputCet == null) {
        break missingId;
      }

      id = R.id.m_input_ll;
      LinearLayout mInputLl = rootView.findViewById(R.id.m_input_ll);
      if (mInputLl == null) {
        break missingId;
      }

      id = R.id.m_more_set_tv;
      LinearLayout mMoreSetTv = rootView.findViewById(R.id.m_more_set_tv);
      if (mMoreSetTv == null) {
        break missingId;
      }

      id = R.id.m_more_temp_tv;
      TextView mMoreTempTv = rootView.findViewById(R.id.m_more_temp_tv);
      if (mMoreTempTv == null) {
        break missingId;
      }

      id = R.id.m_more_topic_tv;
      TextView mMoreTopicTv = rootView.findViewById(R.id.m_more_topic_tv);
      if (mMoreTopicTv == null) {
        break missingId;
      }

      id = R.id.m_other_to_ppt_way_rv;
      RecyclerView mOtherToPptWayRv = rootView.findViewById(R.id.m_other_to_ppt_way_rv);
      if (mOtherToPptWayRv == null) {
        break missingId;
      }

      id = R.id.m_paper_ppt_iv;
      ImageView mPaperPptIv = rootView.findViewById(R.id.m_paper_ppt_iv);
      if (mPaperPptIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = rootView.findViewById(R.id.m_right_tv);
      if (mRightTv == null) {
        break missingId;
      }

      id = R.id.m_submit_iv;
      TextView mSubmitIv = rootView.findViewById(R.id.m_submit_iv);
      if (mSubmitIv == null) {
        break missingId;
      }

      id = R.id.m_template_rv;
      RecyclerView mTemplateRv = rootView.findViewById(R.id.m_template_rv);
      if (mTemplateRv == null) {
        break missingId;
      }

      id = R.id.m_tools_rv;
      RecyclerView mToolsRv = rootView.findViewById(R.id.m_tools_rv);
      if (mToolsRv == null) {
        break missingId;
      }

      // No ID is set for this step, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException, not with the missing-view error. This check is reached only after all
      // seventeen earlier lookups succeed.
      ConstraintLayout nestedScrollView = (ConstraintLayout) rootView;

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(R.id.title_iv);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.title_ll;
      ConstraintLayout titleLl = rootView.findViewById(R.id.title_ll);
      if (titleLl == null) {
        break missingId;
      }

      // The same cast of the root as above; both the rootView and nestedScrollView arguments are
      // one object.
      return new FragmentHomePptBinding((ConstraintLayout) rootView, mBackIv, mBannerCb, mBottomLl,
          mCoursewarePptLl, mExampleTheme, mExampleThemeIc, mInputCet, mInputLl, mMoreSetTv,
          mMoreTempTv, mMoreTopicTv, mOtherToPptWayRv, mPaperPptIv, mRightTv, mSubmitIv,
          mTemplateRv, mToolsRv, nestedScrollView, titleIv, titleLl);
    }
    // The name comes as package:type/entry, so a missing title_ll gives a message ending in
    // id/title_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
