/*
 * Wraps the activity_favorite_records layout, a LinearLayout root with one required RecyclerView,
 * exposed as recordsList. inflate creates the tree and bind checks that the list exists before
 * building the binding.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityFavoriteRecordsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Always non-null in a built binding; bind throws instead of storing a null list.
     */
    public final RecyclerView recordsList;

    private ActivityFavoriteRecordsBinding(LinearLayout rootView, RecyclerView recordsList) {
        this.rootView = rootView;
        this.recordsList = recordsList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFavoriteRecordsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFavoriteRecordsBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches by hand, so bind gets the layout root whether or not a
        // parent is given.
        View root = inflater.inflate(R.layout.activity_favorite_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFavoriteRecordsBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The only required view, so any failure reports records_list.
        missingId: {
            id = R.id.records_list;
            RecyclerView recordsList = rootView.findViewById(id);
            if (recordsList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout, even when
            // records_list exists.
            return new ActivityFavoriteRecordsBinding((LinearLayout) rootView, recordsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
