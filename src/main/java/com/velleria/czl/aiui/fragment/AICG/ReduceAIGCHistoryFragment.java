/*
 * Shows stored AIGC history records in a sliding list that pages in more records as the user
 * scrolls. onCreateView binds the views, registers the fragment on RxBus and calls initView, which
 * builds the adapter and item spacing and starts a live query for the first batch. onDestroyView
 * unregisters from RxBus. Reaching the list end requests the next batch, using the number of rows
 * already shown, and appends it or marks the end. Tapping a row opens its detail screen by record
 * ID, and tapping its delete child removes the record from the database and the list.
 */
package com.velleria.czl.aiui.fragment.AICG;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.ShowHistoryRecordsActivity;
import com.velleria.czl.aiui.adapter.rv.HistoryRecordsAIGCAdapter;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.SlideRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

public class ReduceAIGCHistoryFragment extends BaseFragment {

    private SlideRecyclerView recordsList;
    private HistoryRecordsAIGCAdapter historyRecordsAdapter;
    private ConstraintLayout mRemarkUpdateLl;
    private LinearLayout mRemarkLl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_reduce_aigc_history, null);
        bindView(view);
        // Registration is undone in onDestroyView, so the bus holds this fragment only while its
        // view exists.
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
        historyRecordsAdapter = new HistoryRecordsAIGCAdapter();
        historyRecordsAdapter.setOnItemClickListener(itemClickListener);
        historyRecordsAdapter.setOnItemChildClickListener(itemChildClickListener);
        //设置加载更多的配置
        historyRecordsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        historyRecordsAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        // Shown by the adapter whenever its data list is empty.
        historyRecordsAdapter.setEmptyView(LayoutInflater.from(requireContext()).inflate(R.layout.item_empty_advanced_original, null));
        recordsList.setAdapter(historyRecordsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false);
        recordsList.setLayoutManager(linearLayoutManager);
        recordsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Both gaps are 10dp converted to pixels. Only position 0 gets a top gap, so every
                // row is followed by 10dp and the first row also has 10dp above it, keeping the
                // gaps between rows at 10dp rather than 20dp.
                int topSpace = Utils.dip2px(requireContext(), 10);
                int bottomSpace = Utils.dip2px(requireContext(), 10);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, topSpace, 0, bottomSpace);
                } else {
                    outRect.set(0, 0, 0, bottomSpace);
                }
            }
        });
        // firstQuery observes with the view's lifecycle, so this callback runs on every emission
        // while the view lives, and each emission replaces the adapter data.
        firstQuery(new Observer<List<RecordResult>>() {
            @Override
            public void onChanged(List<RecordResult> recordResults) {
                // Visibility is switched only for a non-empty result; an empty result leaves the
                // views as the layout set them and lets the empty view show.
                if (recordResults.size() > 0) {
                    recordsList.setVisibility(View.VISIBLE);
                    mRemarkLl.setVisibility(View.VISIBLE);
                    mRemarkUpdateLl.setVisibility(View.INVISIBLE);
                }
                historyRecordsAdapter.setNewInstance(recordResults);
                // Closes any swiped-open row menu so it does not stay open over the replaced rows.
                recordsList.closeMenu();
            }
        });
    }

    /**
     * The item is read before removeAt, because removing it shifts the positions of the later
     * rows. The database delete uses the record's ID, and the adapter removal updates the list on
     * screen.
     */
    private OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (view.getId() == R.id.item_history_delete) {
                RecordResult recordResult = (RecordResult) adapter.getItem(position);
                AppDatabase.getAIGCHistoryRecordsDao().deleteRecord(recordResult.recordID);
                adapter.removeAt(position);
            }
        }
    };

    /**
     * Opens the detail screen, passing the record ID and marking the source as "AIGC" under "key".
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            RecordResult item = (RecordResult) adapter.getItem(position);
            Intent intent = new Intent(requireActivity(), ShowHistoryRecordsActivity.class);
            intent.putExtra("KEY_SHOW_HISTORY_RECORD", item.recordID);
            intent.putExtra("key", "AIGC");
            startActivity(intent);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The count of rows already loaded is passed on as the query's start. For example,
            // after a first batch of 4 rows, 4 is passed.
            int size = historyRecordsAdapter.getData().size();
            nextQuery(size, new Observer<List<RecordResult>>() {
                @Override
                public void onChanged(List<RecordResult> records) {
                    // An empty batch means no more records, so load-more is ended and its end view
                    // hidden; otherwise the rows are appended and load-more is re-armed.
                    if (records.isEmpty()) {
                        historyRecordsAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        historyRecordsAdapter.addData(records);
                        historyRecordsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            });
        }
    };

    /**
     * Observes persistently with the view lifecycle owner, so later database changes reach the
     * observer until the view is destroyed.
     */
    private void firstQuery(Observer<List<RecordResult>> observer) {
        AppDatabase.getAIGCHistoryRecordsDao().queryRecords(4L).observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Unlike firstQuery, this goes through AppDatabase.observeOnce with the rows already shown and
     * 4L.
     */
    private void nextQuery(long currentSize, Observer<List<RecordResult>> observer) {
        AppDatabase.observeOnce(AppDatabase.getAIGCHistoryRecordsDao().queryRecords(currentSize, 4L), getViewLifecycleOwner(), observer);
    }

    /**
     * Must run before initView, which uses recordsList and both remark views.
     */
    private void bindView(View view) {
        mRemarkUpdateLl = view.findViewById(R.id.remark_update_ll);
        recordsList = view.findViewById(R.id.advanced_original_records_list);
        mRemarkLl = view.findViewById(R.id.remark_ll);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {

    }

}
