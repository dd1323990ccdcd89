/*
 * Shows a list of assistant entries read from a bundled JSON data file, filtered by a category
 * index, and opens a chat screen when an entry is tapped. newInstance stores the index in the
 * arguments. onCreateView binds the RecyclerView, registers with RxBus and calls initView, which
 * fills mSorts before building the adapter and picks a two-column grid or a single-column list by
 * screen size. onConfigurationChanged swaps between those two layouts when the size class changes,
 * and onDestroyView undoes the RxBus registration.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.ChatActivity;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.adapter.rv.PrivateSortRvAdapter;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class PrivateAssistantSortFragment extends BaseFragment {


    private RecyclerView mRecyclerView;

    private PrivateSortRvAdapter mSortRvAdapter;
    /**
     * Category filter: 0 shows every entry, and any other value keeps only entries whose type
     * equals it. It stays 0 when no arguments are set.
     */
    int index;
    /**
     * Shared with the adapter through setData. getPrivateAssistant clears and refills it before
     * the adapter is created.
     */
    private List<ToolsBean> mSorts = new ArrayList<>();
    RecyclerView.LayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_private_assistant_sort, null);
        bindView(view);

        // Must stay paired with the unregister call in onDestroyView.
        RxBus.get().register(this);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        // Runs before the adapter exists, so the list handed over by setData is already filled.
        getPrivateAssistant();

        mSortRvAdapter = new PrivateSortRvAdapter(requireContext());

        mSortRvAdapter.setData(mSorts);

        mSortRvAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                ToolsBean item = mSortRvAdapter.getItem(position);
                Intent intent = new Intent(requireActivity(), ChatActivity.class);
                intent.putExtra("TITLE", item.title);
                // The whole entry goes into the intent, so ToolsBean has to be Serializable or
                // Parcelable.
                intent.putExtra("TEXT", item);
                startActivity(intent);
                // 添加友盟事件统计
                UmengUtil.exportEvent("私人助理", item.title);
            }
        });

        mSortRvAdapter.setOnItemLongClickListener(new BaseRVAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView parent, View itemView, int position) {
                return false;
            }
        });

        // Large screens get two columns, and other screens get one.
        if (ScreenUtils.isLargeScreen(requireActivity())) {
            mLayoutManager = new GridLayoutManager(requireContext(), 2);
        } else {
            mLayoutManager = new LinearLayoutManager(requireContext());
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mSortRvAdapter);
    }

    private void getPrivateAssistant() {
        mSorts.clear();
        String jsonString = FileUtil.readJson(BaseApplication.getInstance(), "sort_assistant.data");
        // When the file is missing or empty, mSorts stays empty and the list shows nothing.
        if (!StringUtil.isEmpty(jsonString)) {

            List<ToolsBean> tools = GsonUtils.jsonToList(jsonString, ToolsBean.class);
            // For the "jlad" channel, only the first entry with this title is dropped. The break
            // is needed because removal shifts later items down, and the size taken before the
            // loop would then run past the end.
            if ("jlad".equals(Utils.getAppChannel())) {
                int size = tools.size();
                for (int i = 0; i < size; i++) {
                    if (tools.get(i).title.equals("医疗顾问")) {
                        tools.remove(i);
                        break;
                    }
                }
            }
            // For example, with index 2 only entries whose type is 2 are copied into mSorts.
            if (index == 0) {
                mSorts.addAll(tools);
            } else {
                int size = tools.size();
                for (int i = 0; i < size; i++) {
                    if (index == tools.get(i).type) {
                        mSorts.add(tools.get(i));
                    }
                }
            }

        }
    }


    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRecyclerView != null) {
            // Uses the dp sizes from the new configuration, since that configuration is the one
            // being applied.
            if (ScreenUtils.isLargeScreen(newConfig.screenWidthDp, newConfig.screenHeightDp)) {
                // The manager is rebuilt only when the size class actually changes. Setting the
                // adapter again makes the items lay out under the new manager.
                if (!(mLayoutManager instanceof GridLayoutManager)) {
                    KLog.d();
                    mLayoutManager = new GridLayoutManager(requireContext(), 2);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setAdapter(mSortRvAdapter);
                }
            } else {
                if (mLayoutManager instanceof GridLayoutManager) {
                    KLog.d();
                    mLayoutManager = new LinearLayoutManager(requireContext());
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setAdapter(mSortRvAdapter);
                }
            }

        }
    }

    /**
     * Keeping the index in the arguments lets it be read back in initView after the system
     * recreates the fragment.
     */
    public static PrivateAssistantSortFragment newInstance(int index) {
        PrivateAssistantSortFragment fragment = new PrivateAssistantSortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;

    }


    private void bindView(final View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }


}
