/*
 * Gives typed access to six views of the fragment_tools layout, whose root is a ConstraintLayout.
 * Both inflate methods inflate the layout and hand the result to bind. bind finds each child by id
 * and builds the binding only when all six are present; otherwise it throws with the name of the
 * missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * View Binding for com.velleria.czl.databinding.FragmentToolsBinding
 */
public final class FragmentToolsBinding implements ViewBinding {
    /**
     * Holds the view bind received, cast to ConstraintLayout; a root of any other class fails that
     * cast inside bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLl;
    @NonNull
    public final RecyclerView leftRv;
    @NonNull
    public final LinearLayout mCreateLl;
    @NonNull
    public final LinearLayout mRootLl;
    @NonNull
    public final RecyclerView rightRv;
    @NonNull
    public final RecyclerView searchSortRv;

    /**
     * Only bind calls this. contentLl, mCreateLl and mRootLl share the LinearLayout type, and the
     * three RecyclerView arguments share a type too, so the argument order in bind is what keeps
     * each field on its own view.
     */
    private FragmentToolsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentLl, @NonNull RecyclerView leftRv,
            @NonNull LinearLayout mCreateLl, @NonNull LinearLayout mRootLl,
            @NonNull RecyclerView rightRv, @NonNull RecyclerView searchSortRv) {
        this.rootView = rootView;
        this.contentLl = contentLl;
        this.leftRv = leftRv;
        this.mCreateLl = mCreateLl;
        this.mRootLl = mRootLl;
        this.rightRv = rightRv;
        this.searchSortRv = searchSortRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind always gets the layout root. With
        // attachToParent true, a null parent makes addView throw NullPointerException.
        @NonNull View root = inflater.inflate(R.layout.fragment_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the ids up from content_ll to search_sort_rv; the first one missing ends the block,
     * and the ids after it are not checked.
     */
    @NonNull
    public static FragmentToolsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.content_ll;
            LinearLayout contentLl = rootView.findViewById(id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.left_rv;
            RecyclerView leftRv = rootView.findViewById(id);
            if (leftRv == null) {
                break missingId;
            }

            id = R.id.m_create_ll;
            LinearLayout mCreateLl = rootView.findViewById(id);
            if (mCreateLl == null) {
                break missingId;
            }

            id = R.id.m_root_ll;
            LinearLayout mRootLl = rootView.findViewById(id);
            if (mRootLl == null) {
                break missingId;
            }

            id = R.id.right_rv;
            RecyclerView rightRv = rootView.findViewById(id);
            if (rightRv == null) {
                break missingId;
            }

            id = R.id.search_sort_rv;
            RecyclerView searchSortRv = rootView.findViewById(id);
            if (searchSortRv == null) {
                break missingId;
            }

            return new FragmentToolsBinding((ConstraintLayout) rootView, contentLl, leftRv,
                    mCreateLl, mRootLl, rightRv, searchSortRv);
        }
        // Resolves the last id tried to its resource name. For example, when content_ll was found
        // and left_rv was not, the message names left_rv, which tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
