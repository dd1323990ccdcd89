/*
 * Binds the fragment_summary_generation layout, whose root is a ConstraintLayout. bind resolves
 * sixteen descendants by id, among them a SwitchButton and a GradientView from outside libraries,
 * and passes them with the root to the private constructor. inflate builds the tree and delegates
 * to bind. The result exposes each view as a final public field for the lifetime of that tree.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;
import com.suke.widget.SwitchButton;

public final class FragmentSummaryGenerationBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts it to ConstraintLayout, so the layout's top element must be
     * one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mAgainUploadTv;

    /**
     * Typed as the library's SwitchButton. A view with this id of another class makes the
     * assignment in bind throw a ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final SwitchButton mInputBtn;

    @NonNull
    public final LinearLayout mInputLl;

    @NonNull
    public final LinearLayout mLanguageEnLl;

    @NonNull
    public final LinearLayout mLanguageSetLl;

    @NonNull
    public final LinearLayout mLanguageZhLl;

    @NonNull
    public final TextView mNameTv;

    @NonNull
    public final ImageView mSelectEnIv;

    /**
     * This field, mUploadLayout and mUploadStyle are ConstraintLayouts found by id. They are
     * descendants, separate from the root, which is kept only in rootView.
     */
    @NonNull
    public final ConstraintLayout mSelectStyle;

    @NonNull
    public final ImageView mSelectZhIv;

    @NonNull
    public final TextView mSizeTv;

    /**
     * Typed as GradientView from an outside library. Any view behavior beyond View comes from that
     * class.
     */
    @NonNull
    public final GradientView mSubmitGv;

    @NonNull
    public final ImageView mTypeIv;

    @NonNull
    public final ImageView mUploadIv;

    @NonNull
    public final ConstraintLayout mUploadLayout;

    @NonNull
    public final ConstraintLayout mUploadStyle;

    /**
     * Called only from bind, after each of the sixteen views has been found non-null. Arguments
     * must stay in this order, because many share a type and a swap would compile without error.
     */
    private FragmentSummaryGenerationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView mAgainUploadTv, @NonNull SwitchButton mInputBtn,
            @NonNull LinearLayout mInputLl, @NonNull LinearLayout mLanguageEnLl,
            @NonNull LinearLayout mLanguageSetLl, @NonNull LinearLayout mLanguageZhLl,
            @NonNull TextView mNameTv, @NonNull ImageView mSelectEnIv,
            @NonNull ConstraintLayout mSelectStyle, @NonNull ImageView mSelectZhIv,
            @NonNull TextView mSizeTv, @NonNull GradientView mSubmitGv, @NonNull ImageView mTypeIv,
            @NonNull ImageView mUploadIv, @NonNull ConstraintLayout mUploadLayout,
            @NonNull ConstraintLayout mUploadStyle) {
        this.rootView = rootView;
        this.mAgainUploadTv = mAgainUploadTv;
        this.mInputBtn = mInputBtn;
        this.mInputLl = mInputLl;
        this.mLanguageEnLl = mLanguageEnLl;
        this.mLanguageSetLl = mLanguageSetLl;
        this.mLanguageZhLl = mLanguageZhLl;
        this.mNameTv = mNameTv;
        this.mSelectEnIv = mSelectEnIv;
        this.mSelectStyle = mSelectStyle;
        this.mSelectZhIv = mSelectZhIv;
        this.mSizeTv = mSizeTv;
        this.mSubmitGv = mSubmitGv;
        this.mTypeIv = mTypeIv;
        this.mUploadIv = mUploadIv;
        this.mUploadLayout = mUploadLayout;
        this.mUploadStyle = mUploadStyle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSummaryGenerationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummaryGenerationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the layout root is what bind receives. Attaching
        // happens afterwards.
        View root = inflater.inflate(R.layout.fragment_summary_generation, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id, so a null result breaks out with id naming that view. Only
     * the earliest missing view in this sequence is reported.
     */
    @NonNull
    public static FragmentSummaryGenerationBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource that was not found.
        int id;
        // Every break jumps past the return to the exception below. The return at the end is the
        // only way out without an exception.
        missingId: {
            id = R.id.m_again_upload_tv;
            TextView mAgainUploadTv = rootView.findViewById(id);
            if (mAgainUploadTv == null) {
                break missingId;
            }

            id = R.id.m_input_btn;
            // findViewById infers its type from this local. A mismatch shows up as a
            // ClassCastException at this line, not as a null.
            SwitchButton mInputBtn = rootView.findViewById(id);
            if (mInputBtn == null) {
                break missingId;
            }

            id = R.id.m_input_ll;
            LinearLayout mInputLl = rootView.findViewById(id);
            if (mInputLl == null) {
                break missingId;
            }

            id = R.id.m_language_en_ll;
            LinearLayout mLanguageEnLl = rootView.findViewById(id);
            if (mLanguageEnLl == null) {
                break missingId;
            }

            id = R.id.m_language_set_ll;
            LinearLayout mLanguageSetLl = rootView.findViewById(id);
            if (mLanguageSetLl == null) {
                break missingId;
            }

            id = R.id.m_language_zh_ll;
            LinearLayout mLanguageZhLl = rootView.findViewById(id);
            if (mLanguageZhLl == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView mNameTv = rootView.findViewById(id);
            if (mNameTv == null) {
                break missingId;
            }

            id = R.id.m_select_en_iv;
            ImageView mSelectEnIv = rootView.findViewById(id);
            if (mSelectEnIv == null) {
                break missingId;
            }

            id = R.id.m_select_style;
            ConstraintLayout mSelectStyle = rootView.findViewById(id);
            if (mSelectStyle == null) {
                break missingId;
            }

            id = R.id.m_select_zh_iv;
            ImageView mSelectZhIv = rootView.findViewById(id);
            if (mSelectZhIv == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView mSizeTv = rootView.findViewById(id);
            if (mSizeTv == null) {
                break missingId;
            }

            id = R.id.m_submit_gv;
            GradientView mSubmitGv = rootView.findViewById(id);
            if (mSubmitGv == null) {
                break missingId;
            }

            id = R.id.m_type_iv;
            ImageView mTypeIv = rootView.findViewById(id);
            if (mTypeIv == null) {
                break missingId;
            }

            id = R.id.m_upload_iv;
            ImageView mUploadIv = rootView.findViewById(id);
            if (mUploadIv == null) {
                break missingId;
            }

            id = R.id.m_upload_layout;
            ConstraintLayout mUploadLayout = rootView.findViewById(id);
            if (mUploadLayout == null) {
                break missingId;
            }

            id = R.id.m_upload_style;
            ConstraintLayout mUploadStyle = rootView.findViewById(id);
            if (mUploadStyle == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a non-ConstraintLayout root fails here with a
            // ClassCastException.
            return new FragmentSummaryGenerationBinding((ConstraintLayout) rootView, mAgainUploadTv,
                    mInputBtn, mInputLl, mLanguageEnLl, mLanguageSetLl, mLanguageZhLl, mNameTv,
                    mSelectEnIv, mSelectStyle, mSelectZhIv, mSizeTv, mSubmitGv, mTypeIv, mUploadIv,
                    mUploadLayout, mUploadStyle);
        }
        // Converts the failing id into its full resource name, so the exception text identifies
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
