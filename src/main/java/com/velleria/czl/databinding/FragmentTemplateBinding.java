/*
 * Binds the fragment_template layout, which has a ConstraintLayout root. It resolves five
 * descendant views by id plus one included title section. The include's root is found by id and
 * wrapped in a CommonTitle4Binding, which is stored as a nested binding rather than a view.
 * inflate builds the tree and calls bind, and the private constructor keeps the results as final
 * fields.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding, not a view. The title's own children are reached through this object,
     * which wraps the include's root found by id.
     */
    @NonNull
    public final CommonTitle4Binding includeTitle;

    @NonNull
    public final MagicIndicator mMagicIndicator;

    @NonNull
    public final LinearLayout mMagicIndicatorLl;

    /**
     * Found by id, so it is a descendant LinearLayout distinct from the ConstraintLayout root.
     */
    @NonNull
    public final LinearLayout mRootLl;

    @NonNull
    public final LinearLayout mSearchLl;

    @NonNull
    public final ViewPager mViewPager;

    private FragmentTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitle4Binding includeTitle, @NonNull MagicIndicator mMagicIndicator,
            @NonNull LinearLayout mMagicIndicatorLl, @NonNull LinearLayout mRootLl,
            @NonNull LinearLayout mSearchLl, @NonNull ViewPager mViewPager) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.mMagicIndicator = mMagicIndicator;
        this.mMagicIndicatorLl = mMagicIndicatorLl;
        this.mRootLl = mRootLl;
        this.mSearchLl = mSearchLl;
        this.mViewPager = mViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind works on the layout root. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemplateBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource that was not found.
        int id;
        missingId: {
            id = R.id.include_title;
            // Looked up as plain View, because only its presence is checked here. Its children are
            // resolved by the nested bind call.
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // Runs before the remaining lookups. Any exception it raises for the title's contents
            // is thrown ahead of this method's own checks. If a later view is missing, the nested
            // binding built here is discarded along with everything else.
            CommonTitle4Binding binding_includeTitle = CommonTitle4Binding.bind(includeTitle);

            id = R.id.m_magic_indicator;
            MagicIndicator mMagicIndicator = rootView.findViewById(id);
            if (mMagicIndicator == null) {
                break missingId;
            }

            id = R.id.m_magic_indicator_ll;
            LinearLayout mMagicIndicatorLl = rootView.findViewById(id);
            if (mMagicIndicatorLl == null) {
                break missingId;
            }

            id = R.id.m_root_ll;
            LinearLayout mRootLl = rootView.findViewById(id);
            if (mRootLl == null) {
                break missingId;
            }

            id = R.id.m_search_ll;
            LinearLayout mSearchLl = rootView.findViewById(id);
            if (mSearchLl == null) {
                break missingId;
            }

            id = R.id.m_view_pager;
            ViewPager mViewPager = rootView.findViewById(id);
            if (mViewPager == null) {
                break missingId;
            }

            // Casts the root after every lookup and passes the nested binding in place of a raw
            // view for the title.
            return new FragmentTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
                    mMagicIndicator, mMagicIndicatorLl, mRootLl, mSearchLl, mViewPager);
        }
        // Resolves the id of the first missing view to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
