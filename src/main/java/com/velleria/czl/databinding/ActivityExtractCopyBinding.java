/*
 * Gives typed access to the activity_extract_copy layout: a ConstraintLayout root holding a
 * MagicIndicator, a type TextView and a ViewPager. inflate creates the tree and bind resolves the
 * three children in order, throwing with the first missing id's resource name.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityExtractCopyBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The indicator and vp are separate fields here. Nothing in this class connects them, so
     * callers must link the two themselves.
     */
    public final MagicIndicator magicIndicator;

    public final TextView typeTv;

    public final ViewPager vp;

    private ActivityExtractCopyBinding(ConstraintLayout rootView, MagicIndicator magicIndicator,
                                       TextView typeTv, ViewPager vp) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.typeTv = typeTv;
        this.vp = vp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for an unattached inflate with no parent, for when the caller adds the root itself,
     * for example through setContentView.
     */
    public static ActivityExtractCopyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExtractCopyBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_extract_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityExtractCopyBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If magic_indicator is found but type_tv is not, the block exits with id still set to
        // type_tv, and that name goes into the message.
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = rootView.findViewById(id);
            if (typeTv == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager vp = rootView.findViewById(id);
            if (vp == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout only after all three lookups pass. A different
            // root type throws ClassCastException.
            return new ActivityExtractCopyBinding((ConstraintLayout) rootView, magicIndicator,
                    typeTv, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
