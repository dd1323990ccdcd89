/*
 * Holds typed references to the views of the fragment_result_show layout, so callers never look
 * them up by id themselves. The inflate overloads turn the layout into a view tree and pass its
 * root to bind. bind resolves twenty-one descendant views by id in a fixed order and hands them,
 * with the root, to the private constructor. A successful bind yields an object whose every public
 * field refers to a view inside that one tree. A missing view stops the whole binding with an
 * exception that names its resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;

/**
 * Only bind creates instances, since the constructor is private. Every field is final, so a
 * binding stays tied to the view tree it was built from, and a fresh inflation needs a fresh
 * binding.
 */
public final class FragmentResultShowBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView exportTv;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout mCopy;

    @NonNull
    public final LinearLayout mLevelLl;

    @NonNull
    public final LinearLayout mOriginalLl;

    @NonNull
    public final TextView mOriginalTv;

    @NonNull
    public final LinearLayout mOriginalityLl;

    @NonNull
    public final TextView mOriginalityTv;

    /**
     * This field and reasoningResultTv use the project's StreamEditText widget. If a view with
     * this id has another type, the typed assignment in bind fails with a ClassCastException
     * rather than the missing-view message.
     */
    @NonNull
    public final StreamEditText mResultTv;

    @NonNull
    public final TextView mSaveTv;

    @NonNull
    public final TextView mShareTv;

    @NonNull
    public final LinearLayout mTipLl;

    @NonNull
    public final NestedScrollView nestedScrollview;

    @NonNull
    public final ConstraintLayout reasoningResultCl;

    @NonNull
    public final ImageView reasoningResultIv;

    @NonNull
    public final ImageView reasoningResultSwitchIv;

    @NonNull
    public final StreamEditText reasoningResultTv;

    @NonNull
    public final LinearLayout resultLl;

    @NonNull
    public final TextView saveTv;

    @NonNull
    public final TextView sizeTv;

    private FragmentResultShowBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull TextView exportTv,
            @NonNull View line, @NonNull LinearLayout mCopy, @NonNull LinearLayout mLevelLl,
            @NonNull LinearLayout mOriginalLl, @NonNull TextView mOriginalTv,
            @NonNull LinearLayout mOriginalityLl, @NonNull TextView mOriginalityTv,
            @NonNull StreamEditText mResultTv, @NonNull TextView mSaveTv, @NonNull TextView mShareTv,
            @NonNull LinearLayout mTipLl, @NonNull NestedScrollView nestedScrollview,
            @NonNull ConstraintLayout reasoningResultCl, @NonNull ImageView reasoningResultIv,
            @NonNull ImageView reasoningResultSwitchIv, @NonNull StreamEditText reasoningResultTv,
            @NonNull LinearLayout resultLl, @NonNull TextView saveTv, @NonNull TextView sizeTv) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.exportTv = exportTv;
        this.line = line;
        this.mCopy = mCopy;
        this.mLevelLl = mLevelLl;
        this.mOriginalLl = mOriginalLl;
        this.mOriginalTv = mOriginalTv;
        this.mOriginalityLl = mOriginalityLl;
        this.mOriginalityTv = mOriginalityTv;
        this.mResultTv = mResultTv;
        this.mSaveTv = mSaveTv;
        this.mShareTv = mShareTv;
        this.mTipLl = mTipLl;
        this.nestedScrollview = nestedScrollview;
        this.reasoningResultCl = reasoningResultCl;
        this.reasoningResultIv = reasoningResultIv;
        this.reasoningResultSwitchIv = reasoningResultSwitchIv;
        this.reasoningResultTv = reasoningResultTv;
        this.resultLl = resultLl;
        this.saveTv = saveTv;
        this.sizeTv = sizeTv;
    }

    /**
     * Satisfies ViewBinding with a narrower return type, so callers get the LinearLayout root
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is attached nowhere and the layout's root gets no
     * layout parameters generated against a parent.
     */
    @NonNull
    public static FragmentResultShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so bind receives the layout's own root rather
        // than the parent that inflate returns when it attaches. Passing a non-null parent still
        // lets the inflater build matching layout parameters.
        View root = inflater.inflate(R.layout.fragment_result_show, parent, false);
        // Attachment is done by hand here. attachToParent true requires a non-null parent, or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before every lookup, so when a lookup returns null the break leaves id holding
     * that view's resource. Only the first missing view in this order is reported, even if several
     * are absent; reordering the lookups changes which id appears in the message.
     */
    @NonNull
    public static FragmentResultShowBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource that was not found.
        int id;
        // A labeled block replaces a chain of nested ifs. Its only normal exit is the return at
        // its end, and every break jumps straight to the error path after it.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.export_tv;
            TextView exportTv = rootView.findViewById(id);
            if (exportTv == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.m_copy;
            LinearLayout mCopy = rootView.findViewById(id);
            if (mCopy == null) {
                break missingId;
            }

            id = R.id.m_level_ll;
            LinearLayout mLevelLl = rootView.findViewById(id);
            if (mLevelLl == null) {
                break missingId;
            }

            id = R.id.m_original_ll;
            LinearLayout mOriginalLl = rootView.findViewById(id);
            if (mOriginalLl == null) {
                break missingId;
            }

            id = R.id.m_original_tv;
            TextView mOriginalTv = rootView.findViewById(id);
            if (mOriginalTv == null) {
                break missingId;
            }

            id = R.id.m_originality_ll;
            LinearLayout mOriginalityLl = rootView.findViewById(id);
            if (mOriginalityLl == null) {
                break missingId;
            }

            id = R.id.m_originality_tv;
            TextView mOriginalityTv = rootView.findViewById(id);
            if (mOriginalityTv == null) {
                break missingId;
            }

            id = R.id.m_result_tv;
            StreamEditText mResultTv = rootView.findViewById(id);
            if (mResultTv == null) {
                break missingId;
            }

            id = R.id.m_save_tv;
            TextView mSaveTv = rootView.findViewById(id);
            if (mSaveTv == null) {
                break missingId;
            }

            id = R.id.m_share_tv;
            TextView mShareTv = rootView.findViewById(id);
            if (mShareTv == null) {
                break missingId;
            }

            id = R.id.m_tip_ll;
            LinearLayout mTipLl = rootView.findViewById(id);
            if (mTipLl == null) {
                break missingId;
            }

            id = R.id.nested_scrollview;
            NestedScrollView nestedScrollview = rootView.findViewById(id);
            if (nestedScrollview == null) {
                break missingId;
            }

            id = R.id.reasoningResultCl;
            ConstraintLayout reasoningResultCl = rootView.findViewById(id);
            if (reasoningResultCl == null) {
                break missingId;
            }

            id = R.id.reasoningResultIv;
            ImageView reasoningResultIv = rootView.findViewById(id);
            if (reasoningResultIv == null) {
                break missingId;
            }

            id = R.id.reasoningResultSwitchIv;
            ImageView reasoningResultSwitchIv = rootView.findViewById(id);
            if (reasoningResultSwitchIv == null) {
                break missingId;
            }

            id = R.id.reasoningResultTv;
            StreamEditText reasoningResultTv = rootView.findViewById(id);
            if (reasoningResultTv == null) {
                break missingId;
            }

            id = R.id.result_ll;
            LinearLayout resultLl = rootView.findViewById(id);
            if (resultLl == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveTv = rootView.findViewById(id);
            if (saveTv == null) {
                break missingId;
            }

            id = R.id.size_tv;
            TextView sizeTv = rootView.findViewById(id);
            if (sizeTv == null) {
                break missingId;
            }

            // The root is cast only after every child was found. A root of another type therefore
            // surfaces here as a ClassCastException, not as the missing-view message.
            return new FragmentResultShowBinding((LinearLayout) rootView, animationView, exportTv,
                    line, mCopy, mLevelLl, mOriginalLl, mOriginalTv, mOriginalityLl, mOriginalityTv,
                    mResultTv, mSaveTv, mShareTv, mTipLl, nestedScrollview, reasoningResultCl,
                    reasoningResultIv, reasoningResultSwitchIv, reasoningResultTv, resultLl, saveTv,
                    sizeTv);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
