/*
 * Binds the activity_extract_word layout: a LinearLayout root holding nine required children,
 * among them a ChineseNumberEditText input, a ListViewForScrollView list and a ScrollView. inflate
 * builds the tree without attaching it, attaches it by hand if asked, and hands it to bind. bind
 * walks the ids in alphabetical field order, storing each found view and stopping at the first
 * absent one, so a returned binding always has all nine fields non-null. The custom widget fields
 * keep their own classes, so callers reach their specific methods without casting.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.quarolin.baseutils.widget.ListViewForScrollView;

public final class ActivityExtractWordBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout mCompareLl;

    /**
     * Typed as the custom list class, so the XML element for m_compare_lv must be that class or a
     * subclass. A plain ListView fails the cast in bind.
     */
    public final ListViewForScrollView mCompareLv;

    public final TextView mCopyTv;

    public final LinearLayout mDeleteLl;

    public final TextView mExtractTv;

    /**
     * The XML element for m_input_et must be a ChineseNumberEditText. A plain EditText with that
     * id throws ClassCastException in bind rather than the missing-view exception.
     */
    public final ChineseNumberEditText mInputEt;

    public final TextView mSizeTv;

    public final LinearLayout photoFetchLl;

    /**
     * Looked up by id like the other children rather than taken from the root, since the root is
     * the LinearLayout held in rootView.
     */
    public final ScrollView scrollView;

    private ActivityExtractWordBinding(LinearLayout rootView, LinearLayout mCompareLl,
                                       ListViewForScrollView mCompareLv, TextView mCopyTv, LinearLayout mDeleteLl, TextView mExtractTv,
                                       ChineseNumberEditText mInputEt, TextView mSizeTv, LinearLayout photoFetchLl,
                                       ScrollView scrollView) {
        this.rootView = rootView;
        this.mCompareLl = mCompareLl;
        this.mCompareLv = mCompareLv;
        this.mCopyTv = mCopyTv;
        this.mDeleteLl = mDeleteLl;
        this.mExtractTv = mExtractTv;
        this.mInputEt = mInputEt;
        this.mSizeTv = mSizeTv;
        this.photoFetchLl = photoFetchLl;
        this.scrollView = scrollView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root gets no layout params from a container and is not attached.
     */
    public static ActivityExtractWordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExtractWordBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates unattached so that inflate returns the layout root, not the parent. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_extract_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityExtractWordBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Order matters only for the message. For example, with m_input_et and scroll_view both
        // absent, the first five lookups succeed, m_input_et returns null, and only m_input_et is
        // reported.
        missingId: {
            id = R.id.m_compare_ll;
            LinearLayout mCompareLl = rootView.findViewById(id);
            if (mCompareLl == null) {
                break missingId;
            }

            id = R.id.m_compare_lv;
            ListViewForScrollView mCompareLv = rootView.findViewById(id);
            if (mCompareLv == null) {
                break missingId;
            }

            id = R.id.m_copy_tv;
            TextView mCopyTv = rootView.findViewById(id);
            if (mCopyTv == null) {
                break missingId;
            }

            id = R.id.m_delete_ll;
            LinearLayout mDeleteLl = rootView.findViewById(id);
            if (mDeleteLl == null) {
                break missingId;
            }

            id = R.id.m_extract_tv;
            TextView mExtractTv = rootView.findViewById(id);
            if (mExtractTv == null) {
                break missingId;
            }

            id = R.id.m_input_et;
            ChineseNumberEditText mInputEt = rootView.findViewById(id);
            if (mInputEt == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView mSizeTv = rootView.findViewById(id);
            if (mSizeTv == null) {
                break missingId;
            }

            id = R.id.photo_fetch_ll;
            LinearLayout photoFetchLl = rootView.findViewById(id);
            if (photoFetchLl == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // Every local here is non-null because any null lookup would have left the block. The
            // root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityExtractWordBinding((LinearLayout) rootView, mCompareLl, mCompareLv,
                    mCopyTv, mDeleteLl, mExtractTv, mInputEt, mSizeTv, photoFetchLl,
                    scrollView);
        }
        // Turns the integer id into its package:id/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
