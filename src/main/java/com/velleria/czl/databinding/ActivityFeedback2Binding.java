/*
 * Binds the activity_feedback2 layout, whose ConstraintLayout root holds ten required views plus
 * an included title section. inflate creates the tree and bind resolves each id in order. The
 * include is found as a plain View and handed to CommonTitleBinding.bind, so its inner views come
 * through a nested binding stored in includeTitle. As in the other lookups, the first id that
 * resolves to null ends the search and its resource name goes into the exception message.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GridViewForScrollView;

public final class ActivityFeedback2Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView contentIv;

    public final TextView descriptionTv;

    public final TextView firstTag;

    /**
     * A nested binding rather than a view. Callers reach the title's own children through it, and
     * getRoot on it returns the included view that bind found by include_title.
     */
    public final CommonTitleBinding includeTitle;

    public final TextView mCommitTv;

    public final EditText mFeedbackEt;

    public final EditText mMobileEt;

    public final GridViewForScrollView mPicGv;

    public final ImageView mPicIv;

    public final TextView secondTag;

    public final TextView thirdTag;

    private ActivityFeedback2Binding(ConstraintLayout rootView, ImageView contentIv,
                                     TextView descriptionTv, TextView firstTag, CommonTitleBinding includeTitle, TextView mCommitTv,
                                     EditText mFeedbackEt, EditText mMobileEt, GridViewForScrollView mPicGv, ImageView mPicIv,
                                     TextView secondTag, TextView thirdTag) {
        this.rootView = rootView;
        this.contentIv = contentIv;
        this.descriptionTv = descriptionTv;
        this.firstTag = firstTag;
        this.includeTitle = includeTitle;
        this.mCommitTv = mCommitTv;
        this.mFeedbackEt = mFeedbackEt;
        this.mMobileEt = mMobileEt;
        this.mPicGv = mPicGv;
        this.mPicIv = mPicIv;
        this.secondTag = secondTag;
        this.thirdTag = thirdTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedback2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so that bind sees the ConstraintLayout root. A non-null parent supplies
     * layout params, and the root is added to it only when attachToParent is true.
     */
    public static ActivityFeedback2Binding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedback2Binding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in this order. For example, with first_tag and m_pic_iv both absent,
        // content_iv and description_tv succeed, first_tag returns null, and the message names
        // first_tag.
        missingId: {
            id = R.id.content_iv;
            ImageView contentIv = rootView.findViewById(id);
            if (contentIv == null) {
                break missingId;
            }

            id = R.id.description_tv;
            TextView descriptionTv = rootView.findViewById(id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.first_tag;
            TextView firstTag = rootView.findViewById(id);
            if (firstTag == null) {
                break missingId;
            }

            id = R.id.include_title;
            // Found as a plain View because only the nested binding needs its exact type. A
            // missing include is reported like any other missing id.
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // Runs before m_commit_tv and the later ids are checked, so any failure inside the
            // nested bind happens first, even when a later view is also absent.
            CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

            id = R.id.m_commit_tv;
            TextView mCommitTv = rootView.findViewById(id);
            if (mCommitTv == null) {
                break missingId;
            }

            id = R.id.m_feedback_et;
            EditText mFeedbackEt = rootView.findViewById(id);
            if (mFeedbackEt == null) {
                break missingId;
            }

            id = R.id.m_mobile_et;
            EditText mMobileEt = rootView.findViewById(id);
            if (mMobileEt == null) {
                break missingId;
            }

            id = R.id.m_pic_gv;
            GridViewForScrollView mPicGv = rootView.findViewById(id);
            if (mPicGv == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            // A separate ImageView from contentIv, with its own id, so each must exist on its own.
            ImageView mPicIv = rootView.findViewById(id);
            if (mPicIv == null) {
                break missingId;
            }

            id = R.id.second_tag;
            TextView secondTag = rootView.findViewById(id);
            if (secondTag == null) {
                break missingId;
            }

            id = R.id.third_tag;
            TextView thirdTag = rootView.findViewById(id);
            if (thirdTag == null) {
                break missingId;
            }

            // The included section is stored as its binding, not as the raw view found by
            // include_title. The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ActivityFeedback2Binding((ConstraintLayout) rootView, contentIv,
                    descriptionTv, firstTag, binding_includeTitle, mCommitTv, mFeedbackEt,
                    mMobileEt, mPicGv, mPicIv, secondTag, thirdTag);
        }
        // Builds the message from the id held when the block was exited, so the name matches the
        // lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
