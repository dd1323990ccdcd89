/*
 * Shows the tools of one type, taken from a JSON map of tool lists keyed by type id. Only the "-1"
 * entry is loaded, and tapping a tool opens a chat screen for that tool. showRightData must be
 * called after the view exists, since it sets up the list view.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.ChatActivity;
import com.velleria.czl.aiui.adapter.rv.ToolsRvAdapter;
import com.velleria.czl.aiui.adapter.rv.ToolsTopRvAdapter;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.network.bean.ToolsTypeBean;
import com.velleria.czl.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoleChatFragment extends BaseFragment {


    private RecyclerView mRightRv;
    private ToolsTopRvAdapter mTopRvAdapter;
    private ToolsRvAdapter mRightRvAdapter;
    /**
     * Backing list for the adapter; it is cleared and refilled on every setTypeData call.
     */
    private final List<ToolsBean> mSorts = new ArrayList<>();
    List<ToolsTypeBean> mToolsTypeBeansTop = new ArrayList<>();
    List<ToolsTypeBean> mToolsTypeBeansAll;
    /**
     * First tool of type -1, captured once and only logged.
     */
    private ToolsBean mToolsBean = null;
    HashMap<String, List<ToolsBean>> mRightMap;
    private ImageView mAddRoleIv;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_role_chat, null);

        bindView(view);
        RxBus.get().register(this);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }
    private void initView() {




    }

    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.add_role_iv) {
            toast("新增");
        }
    }

    /**
     * Each call parses the JSON again and replaces the adapter; the JSON keys are type ids as
     * strings.
     */
    public void showRightData(String data) {
        mRightMap = GsonUtils.buildGson().fromJson(data, new TypeToken<HashMap<String, List<ToolsBean>>>() {
        }.getType());
        mRightRvAdapter = new ToolsRvAdapter(requireContext(), R.layout.item_tools_search);

        mRightRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            ToolsBean item = mRightRvAdapter.getItem(position);
            // The item's second content is overwritten before it is passed, so the chat screen
            // receives the fixed opening reply.
            item.secondContent = "好的请开始你的提问";
            Intent intent = new Intent(requireActivity(), ChatActivity.class);
            intent.putExtra("TITLE", item.getName());
            intent.putExtra("TEXT", item);
            startActivity(intent);
        });
        mRightRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRightRv.setAdapter(mRightRvAdapter);
        setTypeData(-1);
    }

    private void setTypeData(int typeId) {
        if (mRightRvAdapter == null) {
            return;
        }
        mSorts.clear();
        // Type ids are looked up as decimal strings; for example, -1 becomes the key "-1". A
        // missing key leaves the list empty.
        List<ToolsBean> toolsBeans = mRightMap.get(typeId + "");
        if (toolsBeans != null && !toolsBeans.isEmpty()) {
            mSorts.addAll(toolsBeans);
        }
        // setData runs only while the adapter holds no data. Later calls refill mSorts and rely on
        // notifyDataSetChanged.
        if (mRightRvAdapter.getData() == null || mRightRvAdapter.getData().isEmpty()) {
            mRightRvAdapter.setData(mSorts);
        }
        // Captured only for type -1, only while unset, and only when at least one tool exists.
        if (typeId == -1 && mToolsBean == null && !mSorts.isEmpty()) {
            mToolsBean = mSorts.get(0);
            KLog.d(GsonUtils.beanToJson(mToolsBean));
        }
        mRightRvAdapter.notifyDataSetChanged();
    }

    private void bindView(@NonNull View inflate) {
        mRightRv = (RecyclerView) inflate.findViewById(R.id.right_rv);
        mAddRoleIv = (ImageView) inflate.findViewById(R.id.add_role_iv);

        mAddRoleIv.setOnClickListener(v -> onViewClicked(v));
    }

}
