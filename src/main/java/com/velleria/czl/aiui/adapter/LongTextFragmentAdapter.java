/*
 * ViewPager2 adapter that hands out the fragments of the caller's list by position.
 */
package com.velleria.czl.aiui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * ViewPager2 pages of the long-text writing steps, one fragment per page in list order.
 */
public class LongTextFragmentAdapter extends FragmentStateAdapter {

    private final ArrayList<Fragment> mFragments;

    public LongTextFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance, not a new fragment, so each position always maps to the
        // same object.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives no pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
