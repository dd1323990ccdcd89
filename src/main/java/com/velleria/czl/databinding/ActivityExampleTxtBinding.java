/*
 * Wraps the activity_example_txt layout, a LinearLayout root holding a SlidingTabLayout and a
 * ViewPager, so callers get both as typed fields instead of looking up ids again. Both inflate
 * overloads end in bind, which finds each required child once and throws if one is absent.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityExampleTxtBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final SlidingTabLayout tab;

    public final ViewPager viewpager;

    private ActivityExampleTxtBinding(LinearLayout rootView, SlidingTabLayout tab,
                                      ViewPager viewpager) {
        this.rootView = rootView;
        this.tab = tab;
        this.viewpager = viewpager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against a
     * container and the view is returned detached.
     */
    public static ActivityExampleTxtBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExampleTxtBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Passes false and attaches by hand so that bind gets the inflated root, not the parent
        // that inflate would return on attach. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_example_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityExampleTxtBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups run in this order, so if both views are absent the exception names tab.
        missingId: {
            id = R.id.tab;
            SlidingTabLayout tab = rootView.findViewById(id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here, after both lookups succeed.
            return new ActivityExampleTxtBinding((LinearLayout) rootView, tab, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
