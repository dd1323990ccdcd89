/*
 * Inflates the ViewBinding type given by the subclass's generic argument. It then calls init,
 * which calls the subclass's initView once the view exists.
 */
package com.velleria.czl.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.ResourcesAction;
import com.velleria.czl.action.ToastAction;
import com.dylanc.viewbinding.ViewBindingUtil;
import com.socks.library.KLog;

public abstract class BaseVBFragment<VB extends ViewBinding> extends BaseFragment implements ToastAction, ResourcesAction, HandlerAction {

    public VB getBinding() {
        return mBinding;
    }

    protected VB mBinding;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The binding class is resolved from this subclass's generic VB argument.
            // attachToParent is false because the fragment manager adds the root itself.
            mBinding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
            return mBinding.getRoot();
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
        // Reached only when inflation throws. The error is logged and the base implementation
        // supplies the view, so mBinding cannot be assumed non-null afterwards.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void init(){
        initView();
    }


    protected abstract void initView();

}
