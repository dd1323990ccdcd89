/*
 * Shows the portrait items of one named group in a two-column grid and opens the portrait create
 * screen with a tapped item. When the fragment is first lazily shown, loadData reads the group
 * name from "key", requests all portrait groups from DrawDataManager and builds the adapter. The
 * success callback stores the matching group's list and pushes it to the adapter if one exists.
 * Otherwise the adapter setup picks up the stored list.
 */
package com.velleria.czl.aiui.fragment.draw;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velleria.czl.aiui.activity.draw.AIPortraitCreateActivity;
import com.velleria.czl.aiui.adapter.draw.AIPortraitListRvAdapter;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.databinding.FragmentAiPortraitListBinding;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.List;

public class AIPortraitListFragment extends BaseLazyFragment<FragmentAiPortraitListBinding> {

    private String mName;
    private AIPortraitListRvAdapter mAIPortraitListRvAdapter;
    /**
     * Items of the matched portrait group; stays null until a group with a matching name arrives.
     */
    private List<PortraitAndIDCardsBean> mAIPortraitList;

    @Override
    protected void lazyLoad() {
        loadData();
    }

    @Override
    protected void initView() {
    }

    @Override
    public void loadData() {

        if (getArguments() != null) {
            mName = getArguments().getString("key");
        }

        initAIPortraitList();
        initAIPortraitListRvAdapter();
    }

    private void initAIPortraitList() {
        DrawDataManager.getInstance().getPortraitList(new OnDataListener<List<PortraitAndIDCardsBean>>() {
            @Override
            public void onSuccess(List<PortraitAndIDCardsBean> dataList) {
                KLog.d(GsonUtils.beanToJson(dataList));
                // No update when the result is null or empty or no name was set; with several
                // groups of the same name the last one wins.
                if (dataList != null && dataList.size() > 0 && mName != null) {
                    for (PortraitAndIDCardsBean bean : dataList) {
                        if (mName.equals(bean.getName())) {
                            mAIPortraitList = bean.getList();
                            if (mAIPortraitListRvAdapter != null) {
                                mAIPortraitListRvAdapter.setNewInstance(mAIPortraitList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
            }
        });
    }

    private void initAIPortraitListRvAdapter() {

        mAIPortraitListRvAdapter = new AIPortraitListRvAdapter();
        mAIPortraitListRvAdapter.setNewInstance(mAIPortraitList);
        mAIPortraitListRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item at the tapped position is passed whole under "key", so putExtra accepts it
            // only because PortraitAndIDCardsBean is Serializable or Parcelable.
            PortraitAndIDCardsBean dataBean = mAIPortraitListRvAdapter.getItem(position);
            KLog.d(GsonUtils.beanToJson(dataBean));
            Intent intent = new Intent();
            intent.setClass(requireContext(), AIPortraitCreateActivity.class);
            intent.putExtra("key", dataBean);
            startActivity(intent);
        });

        // Uses getBinding(), so the binding must already exist when lazyLoad runs.
        getBinding().mAiPortraitRv.setAdapter(mAIPortraitListRvAdapter);
        getBinding().mAiPortraitRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    public static AIPortraitListFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("key", name);

        AIPortraitListFragment aiPhotoFragment = new AIPortraitListFragment();
        aiPhotoFragment.setArguments(args);

        return aiPhotoFragment;
    }

}
