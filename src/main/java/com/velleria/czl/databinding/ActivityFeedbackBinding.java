/*
 * Wraps the views of the activity_feedback layout in typed fields so callers skip repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which hand
 * the new root to bind, or passes an already inflated root directly to bind. bind looks up eight
 * required children by id in a fixed order. It constructs the binding only when all are present,
 * and otherwise throws, naming the missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GridViewForScrollView;

/**
 * Built only through bind, so each public field is non-null and lies in the tree returned by
 * getRoot.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTag;

  @NonNull
  public final TextView mCommitTv;

  @NonNull
  public final EditText mFeedbackEt;

  @NonNull
  public final EditText mMobileEt;

  @NonNull
  public final GridViewForScrollView mPicGv;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView firstTag,
      @NonNull TextView mCommitTv, @NonNull EditText mFeedbackEt, @NonNull EditText mMobileEt,
      @NonNull GridViewForScrollView mPicGv, @NonNull ImageView mPicIv, @NonNull TextView secondTag,
      @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.firstTag = firstTag;
    this.mCommitTv = mCommitTv;
    this.mFeedbackEt = mFeedbackEt;
    this.mMobileEt = mMobileEt;
    this.mPicGv = mPicGv;
    this.mPicIv = mPicIv;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout attributes are resolved against it, while attaching
    // is left to the addView below. With attachToParent true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. Example: if only
    // m_mobile_et is absent, id equals R.id.m_mobile_et at the break, and the message ends in its
    // resource name, in the form package:id/m_mobile_et.
    missingId: {
      id = R.id.first_tag;
      TextView firstTag = rootView.findViewById(R.id.first_tag);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.m_commit_tv;
      TextView mCommitTv = rootView.findViewById(R.id.m_commit_tv);
      if (mCommitTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText mFeedbackEt = rootView.findViewById(R.id.m_feedback_et);
      if (mFeedbackEt == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mMobileEt = rootView.findViewById(R.id.m_mobile_et);
      if (mMobileEt == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView mPicGv = rootView.findViewById(R.id.m_pic_gv);
      if (mPicGv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = rootView.findViewById(R.id.m_pic_iv);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTag = rootView.findViewById(R.id.second_tag);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.third_tag;
      TextView thirdTag = rootView.findViewById(R.id.third_tag);
      if (thirdTag == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a view of another type
      // fails here with ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, firstTag, mCommitTv, mFeedbackEt,
          mMobileEt, mPicGv, mPicIv, secondTag, thirdTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
