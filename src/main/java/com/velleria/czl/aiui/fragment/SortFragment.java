/*
 * Shows a two-column grid of creation entries for one tab, chosen by the index argument. Index 99
 * lists the favourites stored as a JSON array under COLLECT_DATA in SPUtils. Index 0 lists every
 * asset entry except the one titled "AI校对", and any other index lists the entries whose type
 * equals it. Tapping an item's collect icon checks login, toggles the entry in the stored
 * favourites, saves them and posts a "refresh" RxBus event. Each registered SortFragment handles
 * that event in onRefresh, where only the favourites tab reloads from storage. Tapping an item
 * opens a drawing, watermark-removal or generic creation screen, chosen by its promptId.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.Creater2Activity;
import com.velleria.czl.aiui.activity.draw.AIDrawActivity;
import com.velleria.czl.aiui.activity.tools.RemoveWatermarkActivity;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.adapter.rv.CreateSortRvAdapter;
import com.velleria.czl.manager.ReadAssetManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SortFragment extends Fragment {

    /**
     * Index value that switches this tab to the stored favourites instead of filtering asset
     * entries by type.
     */
    public static final int COLLECT_TYPE = 99;

    private RecyclerView mRvCreateSort;
    CreateSortRvAdapter mCreateSortRvAdapter;
    /**
     * Rows for this tab; initView and onRefresh clear and refill this same list in place before
     * the adapter is notified.
     */
    List<SortInfo> items = new ArrayList<>();
    /**
     * Tab selector read back from the arguments; it stays 0 when no arguments are set, which
     * selects the all-entries filter.
     */
    int index;
    private LinearLayout mEmptyLl;

    /**
     * Puts the tab index in the argument bundle, so it is still there if the system re-creates the
     * fragment; initView reads it back under the same "index" key.
     */
    public static SortFragment newInstance(int index){
        SortFragment fragment = new SortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, null);
        bindView(view);

        // Subscribes onRefresh to "refresh" events; the matching unregister is in onDestroy.
        RxBus.get().register(this);
        initView();
        return view;
    }

    private void initView() {

        if(getArguments() != null){
            index = getArguments().getInt("index");
        }
        // The items field outlives the view and initView runs on every onCreateView, so without
        // this clear a re-created view would show each entry twice.
        items.clear();

        if(index == COLLECT_TYPE){
            // The "[]" default gives an empty list before anything has been collected, which then
            // shows the empty layout.
            String data = (String) SPUtils.get("COLLECT_DATA", "[]");
            List<SortInfo> collectData = GsonUtils.jsonToList(data, SortInfo.class);
            items.addAll(collectData);

        }else{
            List<SortInfo> list = new ArrayList<>();
            list.addAll(ReadAssetManager.getInstance().getSortInfoList());
            // Index 0 keeps everything except the "AI校对" entry; any other index keeps only
            // matching types, e.g. index 2 keeps the entries whose type is 2 and drops the rest.
            if(index == 0){
                for (int i = 0; i < list.size(); i++) {
                    if(!"AI校对".equals(list.get(i).title)){
                        items.add(list.get(i));
                    }
                }
            }else{
                for (int i = 0; i < list.size(); i++) {
                    if(index == list.get(i).type){
                        items.add(list.get(i));
                    }
                }
            }
        }

        // The empty layout follows the final row count, so a filter that matches nothing shows it,
        // and so does an empty favourites store.
        if (items == null || items.isEmpty()) {
            mEmptyLl.setVisibility(View.VISIBLE);
        }else{
            mEmptyLl.setVisibility(View.GONE);
        }


        mCreateSortRvAdapter = new CreateSortRvAdapter(requireContext());
        mCreateSortRvAdapter.setData(items);
        mCreateSortRvAdapter.setOnChildClickListener(R.id.collect_iv, new BaseRVAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {

                // 收藏
                if(!UserBizInfo.instance().isValid()){
                    // Without a valid login the favourite is left unchanged; the listener's index
                    // parameter shadows the field, and 1 means the second button, which opens
                    // login.
                    Utils.showTip(requireContext(),"您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener(){
                        @Override
                        public void onItemsClick(int index) {
                            if(index == 1){
                                Utils.goLogin(requireActivity());
                            }
                        }
                    });
                    return;
                }

                // Toggling relies on SortInfo's equals, because the stored list is freshly parsed
                // from JSON and holds different objects from the adapter's entries.
                SortInfo sortInfo = mCreateSortRvAdapter.getItem(position);

                // 读取本地收藏
                String data = (String) SPUtils.get("COLLECT_DATA", "[]");
                List<SortInfo> collectData = GsonUtils.jsonToList(data, SortInfo.class);

                // 已收藏则移除，否则添加
                if(collectData.contains(sortInfo)){
                    collectData.remove(sortInfo);
                }else{
                    collectData.add(sortInfo);
                    UmengUtil.exportEvent("收藏", sortInfo.title);
                }
                // This redraw happens before the save; after the save, the broadcast below
                // triggers this fragment's own onRefresh as well.
                mCreateSortRvAdapter.notifyDataSetChanged();

                // 保存
                SPUtils.put("COLLECT_DATA", GsonUtils.beanToJson(collectData));
                // Each registered SortFragment, including this one, receives this on the main
                // thread; only the favourites tab reloads its rows.
                RxBus.get().post("refresh", new RefreshEvent("COLLECT_DATA"));
            }
        });
        // The tapped entry is read from items; promptId "-1" and "-2" route to dedicated screens,
        // and any other value opens the generic creation screen with the entry's title, promptId
        // and creaters.
        mCreateSortRvAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            Intent intent = new Intent();

            SortInfo sortInfo = items.get(position);
            if("-1".equals(sortInfo.promptId)){
                // AI 绘画
                intent.setClass(getActivity(), AIDrawActivity.class);
                UmengUtil.exportEvent("创作", "AI绘画");
            }else if("-2".equals(sortInfo.promptId)){
                // 视频去水印
                intent.setClass(getActivity(), RemoveWatermarkActivity.class);
                UmengUtil.exportEvent("创作", "视频去水印");
            } else{
                intent.setClass(getActivity(), Creater2Activity.class);
                intent.putExtra("title", sortInfo.title);
                intent.putExtra("promptId", sortInfo.promptId);
                intent.putExtra("creaters", (Serializable) sortInfo.creaters);
                if(sortInfo.example != null){
                    // Examples are attached only when present, so the receiving screen can get no
                    // "examples" extra.
                    intent.putExtra("examples", (Serializable) sortInfo.example);
                }
                UmengUtil.exportEvent("创作", sortInfo.title);
            }
            startActivity(intent);
        });

        mRvCreateSort.setAdapter(mCreateSortRvAdapter);
        mRvCreateSort.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event){

        // Events with any other type string are ignored; the favourites tab reloads from storage,
        // while other tabs only redraw their existing rows.
        if(event.type.equals("COLLECT_DATA")){
            // 更新
            if(index == COLLECT_TYPE){
                items.clear();
                String data = (String) SPUtils.get("COLLECT_DATA", "[]");
                List<SortInfo> collectData = GsonUtils.jsonToList(data, SortInfo.class);
                items.addAll(collectData);
            }
            // The adapter stays null until initView has run.
            if(mCreateSortRvAdapter != null){
                mCreateSortRvAdapter.notifyDataSetChanged();
            }

            if (items == null || items.isEmpty()) {
                mEmptyLl.setVisibility(View.VISIBLE);
            }else{
                mEmptyLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private void bindView(View view) {
        mRvCreateSort = view.findViewById(R.id.rv_create_sort);
        mEmptyLl = view.findViewById(R.id.empty_ll);
    }
}
