/*
 * Binds the fragment_sort layout. Its FrameLayout root contains two descendants reached by id: the
 * LinearLayout emptyLl and the RecyclerView rvCreateSort. inflate builds the tree, and bind
 * resolves both views before the private constructor stores them with the root.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class FragmentSortBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout emptyLl;

    @NonNull
    public final RecyclerView rvCreateSort;

    private FragmentSortBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyLl,
            @NonNull RecyclerView rvCreateSort) {
        this.rootView = rootView;
        this.emptyLl = emptyLl;
        this.rvCreateSort = rvCreateSort;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand, so bind sees the layout root. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSortBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource that was not found.
        int id;
        // empty_ll is checked before rv_create_sort, so if both are missing only empty_ll is named
        // in the exception.
        missingId: {
            id = R.id.empty_ll;
            LinearLayout emptyLl = rootView.findViewById(id);
            if (emptyLl == null) {
                break missingId;
            }

            id = R.id.rv_create_sort;
            RecyclerView rvCreateSort = rootView.findViewById(id);
            if (rvCreateSort == null) {
                break missingId;
            }

            // The FrameLayout cast runs after both lookups succeed. Any other root type throws a
            // ClassCastException here.
            return new FragmentSortBinding((FrameLayout) rootView, emptyLl, rvCreateSort);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
