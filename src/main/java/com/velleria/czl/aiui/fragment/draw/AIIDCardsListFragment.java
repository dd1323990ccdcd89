/*
 * Shows, in a two-column grid, the ID-card items of the group whose name matches the "key"
 * argument, and opens the ID-card create screen with a tapped item. onCreateView inflates the
 * layout, registers with RxBus and calls loadData. loadData reads the name, asks DrawDataManager
 * for all groups, then builds the adapter. The result callback and the adapter setup both read
 * mAIIDCardsList, so the list reaches the adapter whether the callback comes before or after the
 * adapter exists.
 */
package com.velleria.czl.aiui.fragment.draw;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.draw.AIIDCardsCreateActivity;
import com.velleria.czl.aiui.adapter.draw.AIIDCardsListRvAdapter;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.GsonUtils;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.List;

public class AIIDCardsListFragment extends BaseFragment {

    private String mName;
    private RecyclerView mAiIdCardRv;
    private AIIDCardsListRvAdapter mAIIDCardsListRvAdapter;
    /**
     * Items of the matched group; null until a group whose name equals mName arrives.
     */
    private List<PortraitAndIDCardsBean> mAIIDCardsList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_ai_idcards_list, null);

        bindView(v);

        // Paired with unregister in onDestroyView.
        RxBus.get().register(this);

        initView();
        loadData();

        return v;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void bindView(View v) {
        mAiIdCardRv = v.findViewById(R.id.m_ai_id_card_rv);
    }

    protected void initView() {
    }

    @Override
    public void loadData() {

        if (getArguments() != null) {
            mName = getArguments().getString("key");
        }

        // The request starts before the adapter exists; if it answers at once, the stored list is
        // picked up by setNewInstance during adapter setup.
        initAIIDCardsList();
        initAIIDCardsListRvAdapter();
    }

    private void initAIIDCardsList() {
        DrawDataManager.getInstance().getIDCardList(new OnDataListener<List<PortraitAndIDCardsBean>>() {
            @Override
            public void onSuccess(List<PortraitAndIDCardsBean> dataList) {
                KLog.d(GsonUtils.beanToJson(dataList));
                // Nothing changes when the result is null or empty or no name was given; each
                // group with a matching name replaces the list, so the last match wins.
                if (dataList != null && dataList.size() > 0 && mName != null) {
                    for (PortraitAndIDCardsBean bean : dataList) {
                        if (mName.equals(bean.getName())) {
                            mAIIDCardsList = bean.getList();
                            if (mAIIDCardsListRvAdapter != null) {
                                mAIIDCardsListRvAdapter.setNewInstance(mAIIDCardsList);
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

    private void initAIIDCardsListRvAdapter() {

        mAIIDCardsListRvAdapter = new AIIDCardsListRvAdapter();
        mAIIDCardsListRvAdapter.setNewInstance(mAIIDCardsList);
        mAIIDCardsListRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter at the tapped position and sent whole under "key"
            // to the create screen.
            PortraitAndIDCardsBean dataBean = mAIIDCardsListRvAdapter.getItem(position);
            KLog.d(GsonUtils.beanToJson(dataBean));
            Intent intent = new Intent();
            intent.setClass(requireContext(), AIIDCardsCreateActivity.class);
            intent.putExtra("key", dataBean);
            startActivity(intent);
        });

        mAiIdCardRv.setAdapter(mAIIDCardsListRvAdapter);
        mAiIdCardRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    public static AIIDCardsListFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("key", name);

        AIIDCardsListFragment fragment = new AIIDCardsListFragment();
        fragment.setArguments(args);

        return fragment;
    }

}
