/*
 * Shows history records from the history DAO in a swipe-menu list, paged four rows at a time. It
 * follows the same pattern as the favorites screen: a live query for the first page and one-shot
 * queries at an offset for later pages. Tapping a row opens ShowHistoryRecordsActivity for that
 * record id. A child click deletes the record in the database only. The list changes only when the
 * live first-page query delivers again, which replaces the list and closes any open swipe menu.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.HistoryRecordsAdapter;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.SlideRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class HistoryRecordsActivity extends BaseActivity {
    private LinearLayout mRootLl;
    private TextView mTitle;
    private SlideRecyclerView recordsList;

    private HistoryRecordsAdapter historyRecordsAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_history_records;
    }

    @Override
    protected void initView() {
        bindView();
        mTitle.setText("历史记录");
        // Pads the title bar below the status bar, uses dark status and navigation icons, and sets
        // the window to resize for the soft keyboard.
        ImmersionBar
                .with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        historyRecordsAdapter = new HistoryRecordsAdapter();
        historyRecordsAdapter.setOnItemClickListener(itemClickListener);
        historyRecordsAdapter.setOnItemChildClickListener(itemChildClickListener);
        // Load-more may fire even when the first page does not fill the screen.
        historyRecordsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        historyRecordsAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        LayoutInflater inflater=LayoutInflater.from(this);
        historyRecordsAdapter.setEmptyView(inflater.inflate(R.layout.item_empty_advanced_original,null));
        recordsList.setAdapter(historyRecordsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recordsList.setLayoutManager(layoutManager);
        // Adds 10dp above the first item only and 10dp below every item.
        recordsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int top =Utils.dip2px(HistoryRecordsActivity.this,10);
                int noFirstBottom = Utils.dip2px(HistoryRecordsActivity.this,10);

                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, top, 0, noFirstBottom);
                } else {
                    outRect.set(0, 0, 0, noFirstBottom);
                }
            }
        });

        // Each value replaces the whole list, dropping rows loaded by later pages. It also closes
        // any open swipe menu so it is not left on a row that has changed.
        firstQuery(new Observer<List<RecordResult>>() {
            @Override
            public void onChanged(List<RecordResult> recordResults) {
                historyRecordsAdapter.setNewInstance(recordResults);
                recordsList.closeMenu();
            }
        });
    }

    private void firstQuery( Observer<List<RecordResult>> recordResultsListener) {
        AppDatabase.getHistoryRecordsDao().queryRecords(4).observe(this, recordResultsListener);
    }

    private void nextQuery(long offset,  Observer<List<RecordResult>> recordResultsListener) {
        // The offset is the number of rows already shown. Four rows are fetched per page, and the
        // result is observed only once.
        AppDatabase.observeOnce(AppDatabase.getHistoryRecordsDao().queryRecords(offset, 4), this, recordResultsListener);
    }


    /**
     * Deletes the record in the database only; the adapter is not changed here.
     */
    private OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            RecordResult recordResult = (RecordResult) adapter.getItem(position);
            AppDatabase.getHistoryRecordsDao().deleteRecord(recordResult.recordID);
        }
    };

    /**
     * Passes the record id under KEY_SHOW_HISTORY_RECORD, along with an empty "key" extra.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            RecordResult recordResult = (RecordResult) adapter.getItem(position);
            Intent intent = new Intent(HistoryRecordsActivity.this, ShowHistoryRecordsActivity.class);
            intent.putExtra("KEY_SHOW_HISTORY_RECORD", recordResult.recordID);
            intent.putExtra("key", "");
            startActivity(intent);
        }
    };


    /**
     * An empty page ends load-more; otherwise the rows are appended and loading is marked
     * complete.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            int size = historyRecordsAdapter.getData().size();
            nextQuery(size, new Observer<List<RecordResult>>() {
                @Override
                public void onChanged(List<RecordResult> recordResults) {
                    if (recordResults.isEmpty()) {
                        historyRecordsAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        historyRecordsAdapter.addData(recordResults);
                        historyRecordsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            });
        }
    };

    /**
     * The list is a SlideRecyclerView, which initView uses to close swipe menus when new data
     * arrives.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitle = (TextView) findViewById(R.id.m_title_tv);
        recordsList = (SlideRecyclerView) findViewById(R.id.advanced_original_records_list);
    }
}
