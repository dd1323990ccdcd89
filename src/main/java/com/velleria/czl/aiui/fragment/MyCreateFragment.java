/*
 * Shows the user's own agents as a one-column list read from a JSON string saved in preferences
 * under AGENT_INFO_KEY, and reloads that list whenever an RxBus "refresh" event of type "agent_ok"
 * arrives. Tapping a row opens ChatActivity with a ToolsBean built from that agent. The row's
 * function icon opens a dropdown whose choices edit the agent, move it to the top or delete it;
 * moves and deletes are written back to the same preference. The fragment registers on RxBus when
 * its view is created and unregisters in onDestroy.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.ChatActivity;
import com.velleria.czl.aiui.activity.CreateAgentActivity;
import com.velleria.czl.aiui.adapter.rv.AgentRvAdapter;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.dialog.AgentFunctionDialog;
import com.velleria.czl.network.bean.AgentInfoBean;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class MyCreateFragment extends BaseFragment {

    private RecyclerView mAgentRv;
    private LinearLayout mCreateLl;
    List<AgentInfoBean> items = new ArrayList<>();
    AgentRvAdapter agentRvAdapter;
    private int index = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_create, null);
        // Views must be bound before initView, because showAgent sets the adapter on mAgentRv.
        bindView(rootView);
        // Subscribes onRefresh to the "refresh" tag; onDestroy undoes this.
        RxBus.get().register(this);
        initView();
        return rootView;
    }

    public void initView() {
        // An empty string means nothing has been saved yet, so the current list, empty at first,
        // is shown.
        if (!"".equals(SPUtils.get("AGENT_INFO_KEY", ""))) {
            // Replaces the items field, so the list the menu actions edit is the freshly parsed
            // one.
            items = GsonUtils.jsonToList((String) SPUtils.get("AGENT_INFO_KEY", ""), AgentInfoBean.class);
            showAgent(items);
        } else {
            showAgent(items);
        }
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Other refresh types are ignored; "agent_ok" rereads preferences and rebuilds the list.
        if (event.type.equals("agent_ok")) {
            initView();
        }
    }

    private void onViewClicked(View view) {
        if (view.getId() == R.id.m_create_ll) {
            startActivity(new Intent(requireActivity(), CreateAgentActivity.class));
        }
    }

    public void showAgent(List<AgentInfoBean> items) {
        // Each call creates a new adapter and listeners, so every reload replaces the whole list
        // on screen.
        agentRvAdapter = new AgentRvAdapter(requireContext());
        agentRvAdapter.setData(items);
        agentRvAdapter.setOnItemClickListener((recyclerView, v, position) -> {
            index = position;
            AgentInfoBean item = agentRvAdapter.getItem(position);
            ToolsBean bean = new ToolsBean();
            ArrayList<ToolsBean> list = new ArrayList<>();
            // Fixed follow-up text shown in the chat.
            bean.secondContent = "好的请开始你的提问";
            bean.setAnchorType("AGENT");
            bean.setName(item.getName()); // 名字
            bean.setSystem(item.getDescribe());// 描述
            bean.setDesc(item.getPreamble());// 开头
            bean.setAnchorId(item.getAnchorId());
            bean.setSpeed(item.getSpeed());// 速度
            // The question list is always empty for these agents.
            bean.setQuestionList(list);
            Intent intent = new Intent(requireActivity(), ChatActivity.class);
            intent.putExtra("TITLE", bean.getName());
            intent.putExtra("TEXT", bean);
            startActivity(intent);
        });
        agentRvAdapter.setOnChildClickListener(R.id.m_function_iv, new BaseRVAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View v, int position) {
                AgentFunctionDialog agentFunctionDialog = new AgentFunctionDialog(requireContext());
                // Tells the dialog which row it was opened for.
                agentFunctionDialog.setIndex(position);
                agentFunctionDialog.setOnChooseListener(new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        // Choice 1 edits, 2 moves the agent to the top, 4 deletes it.
                        if (index == 1) {
                            Intent intent = new Intent(requireActivity(), CreateAgentActivity.class);
                            // The edit screen is given the row position, which matches the order
                            // saved in preferences.
                            intent.putExtra("index", position);
                            intent.putExtra("type", "edit");
                            startActivity(intent);
                        } else if (index == 2) {
                            // Example: with [A, B, C] and position 2 the list becomes [C, A, B],
                            // which is saved and then redrawn by showAgent.
                            AgentInfoBean item = agentRvAdapter.getItem(position);
                            items.remove(position);
                            agentRvAdapter.notifyItemRemoved(position);
                            items.add(0, item);
                            // Saving keeps the new order for the next initView.
                            SPUtils.put("AGENT_INFO_KEY", GsonUtils.beanToJson(items));
                            showAgent(items);
                        } else if (index == 3) {

                        } else if (index == 4) {
                            // Removes the row and saves the shorter list, updating the current
                            // adapter instead of rebuilding it.
                            items.remove(position);
                            agentRvAdapter.notifyItemRemoved(position);
                            SPUtils.put("AGENT_INFO_KEY", GsonUtils.beanToJson(items));
                        }
                    }
                });
                agentFunctionDialog.showAsDropDown(v);
            }
        });

        // A span count of 1 lays the grid out as a single column.
        mAgentRv.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        mAgentRv.setAdapter(agentRvAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void bindView(View rootView) {
        mAgentRv = rootView.findViewById(R.id.agent_rv);
        mCreateLl = rootView.findViewById(R.id.m_create_ll);
        // The create button opens CreateAgentActivity with no index or type extras.
        mCreateLl.setOnClickListener(v -> onViewClicked(v));
    }
}
