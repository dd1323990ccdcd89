/*
 * Shows a grid of example videos and opens VideoPlayActivity for the tapped item. The owner fills
 * the list through setExampleVideoList. onCreateView then finds the views, registers with RxBus
 * and passes the list to a VideoExampleAdapter. The registration is released in onDestroy.
 */
package com.velleria.czl.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.VideoPlayActivity;
import com.velleria.czl.aiui.adapter.VideoExampleAdapter;
import com.velleria.czl.aiui.adapter.rv.ExampleRVAdapter;
import com.velleria.czl.network.bean.ExampleVideo;
import com.velleria.czl.utils.GsonUtils;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ExampleVideoChildFragment extends BaseFragment {

    private GridViewForScrollView mExampleRv;
    private SmartRefreshLayout refreshLayout;
    private ExampleRVAdapter mExampleRVAdapter;

    private VideoExampleAdapter videoExampleAdapter;
    /**
     * Final, so setExampleVideoList and the adapter always work on the same list instance; items
     * are only appended, never replaced.
     */
    private final List<ExampleVideo> exampleVideoList = new ArrayList<>();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_example_video, null);
        bindView(view);
        RxBus.get().register(this);
        initView();
        return view;
    }

    public void setExampleVideoList( List<ExampleVideo> exampleVideoList) {
        this.exampleVideoList.addAll(exampleVideoList);
    }

    private void initView() {
        videoExampleAdapter = new VideoExampleAdapter(getActivity());
        videoExampleAdapter.setList(exampleVideoList);
        mExampleRv.setAdapter(videoExampleAdapter);
        mExampleRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is logged as JSON, and the same object is then passed to
                // VideoPlayActivity.start.
                KLog.d(GsonUtils.beanToJson(videoExampleAdapter.getItem(position)));
                VideoPlayActivity.start(requireActivity(), videoExampleAdapter.getItem(position));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the RxBus register call made in onCreateView.
        RxBus.get().unregister(this);
    }

    private void bindView(View mView) {
        mExampleRv = mView.findViewById(R.id.m_example_rv);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
    }
}
