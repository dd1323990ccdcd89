/*
 * Lazy-loading base that calls lazyLoad once the view exists and the fragment is resumed, treating
 * resume and pause as the visibility signal. onDestroyView resets its three flags, so a recreated
 * view loads again.
 */
package com.velleria.czl.aiui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class BaseLazyFragment<VB extends ViewBinding> extends BaseVBFragment<VB> {
    private boolean isViewCreated = false;
    private boolean isVisibleToUser = false;
    private boolean isDataLoaded = false;
    boolean isDestroy;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Cleared before super.onViewCreated, because initView runs inside that call and must
        // already see isNotAvailable as false.
        isDestroy = false;
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
        tryLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isVisibleToUser = false;
        isDataLoaded = false;
        isDestroy = true;
    }

    private void tryLoadData() {
        if (isViewCreated &&
                isVisibleToUser &&
                !isDataLoaded &&
                isAdded()) {
            lazyLoad();
            isDataLoaded = true;
        }
    }

    protected abstract void lazyLoad();

    /**
     * Clears the loaded flag but still waits for a created view, the resumed state and attachment.
     * forceLoadData ignores the resumed state and loads at once.
     */
    public void resetLoadState() {
        isDataLoaded = false;
        tryLoadData();
    }

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    public void forceLoadData() {
        isDataLoaded = false;
        // Without a view, isDataLoaded stays false, so the next onViewCreated and onResume pair
        // loads normally.
        if (isViewCreated && isAdded()) {
            lazyLoad();
            isDataLoaded = true;
        }
    }

    @Override
    public boolean isNotAvailable(){
        return isDetached() || isDestroy;
    }
}
