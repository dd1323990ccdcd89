/*
 * Shows favorite records from the records DAO in a paged list of four rows per page. The first
 * page comes from a query observed for the activity's lifetime; each later page is fetched once,
 * starting at the current item count. A long press opens a popup to copy a record, delete it, or
 * clear all records. Database deletes return futures, and the adapter is changed on the UI thread
 * when they complete.
 */
package com.velleria.czl.aiui.activity;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.FavoriteRecordsAdapter;
import com.velleria.czl.aiui.popup.CopyClearPopup;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

public class FavoriteRecordsActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitle;
    private RecyclerView recordsList;

    /**
     * The adapter's data list is the only in-memory copy of the shown records; its size serves as
     * the next page's offset.
     */
    FavoriteRecordsAdapter recordsAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_favorite_records;
    }

    @Override
    protected void initView() {
        bindView();

        hideStatusBar(mRootLl);

        mTitle.setText("收藏记录");
        recordsAdapter = new FavoriteRecordsAdapter();
        // Load-more may fire even when four rows do not fill the screen, so later pages can still
        // be requested.
        recordsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        recordsAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);

        // Shown when the adapter has no rows, either at start or after clearing all.
        recordsAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_fav, null));
        recordsAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                showMoreDialog(view, position);
                return false;
            }
        });
        recordsList.setAdapter(recordsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recordsList.setLayoutManager(layoutManager);
        // Adds 10dp above the first item only and 10dp below every item.
        recordsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int top = Utils.dip2px(FavoriteRecordsActivity.this,10);
                int noFirstBottom = Utils.dip2px(FavoriteRecordsActivity.this,10);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, top, 0, noFirstBottom);
                } else {
                    outRect.set(0, 0, 0, noFirstBottom);
                }
            }
        });

        // This observer stays attached, so each value it receives replaces the whole list,
        // including rows that load-more had added.
        firstQuery(new Observer<List<RecordResult>>() {
            @Override
            public void onChanged(List<RecordResult> recordResults) {
                recordsAdapter.setNewInstance(recordResults);
            }
        });
    }

    private void firstQuery( Observer<List<RecordResult>> recordResultsListener) {
        AppDatabase.getRecordsDao().queryRecords(4).observe(this, recordResultsListener);
    }

    /**
     * Offset is the count of rows already shown. Each call adds an observer tied to this
     * activity's lifecycle that takes only the first result.
     */
    private void nextQuery(long offset,  Observer<List<RecordResult>> recordResultsListener) {
        // With 8 rows shown, the offset is 8, so the next page is the following 4 rows.
        AppDatabase.observeOnce(AppDatabase.getRecordsDao().queryRecords(offset, 4), this, recordResultsListener);
    }

    /**
     * An empty page ends load-more; a non-empty page is appended and marked complete so that
     * scrolling can trigger the next page.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            int size = recordsAdapter.getData().size();
            nextQuery(size, new Observer<List<RecordResult>>() {
                @Override
                public void onChanged(List<RecordResult> recordResults) {
                    if (recordResults.isEmpty()) {
                        recordsAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        recordsAdapter.addData(recordResults);
                        recordsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            });
        }
    };

    private void showMoreDialog(View view, int position) {

        new CopyClearPopup.Builder(this, R.layout.popup_copy_clear2)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setOnClickListener(R.id.del_tv, (window, view1) -> {
                    // The position is fixed when the popup opens and is used for the lookup; the
                    // later removal goes by the record itself.
                    RecordResult item = recordsAdapter.getItem(position);
                    // The listener runs via Runnable::run on whatever thread completes the future,
                    // which is why the adapter change is posted to the UI thread.
                    AppDatabase.getRecordsDao().deleteRecordById(item.recordID)
                            .addListener(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            recordsAdapter.remove(item);
                                        }
                                    });
                                }
                            }, Runnable::run);

                    // The popup closes and the toast shows at once, before the delete has
                    // finished.
                    window.dismiss();
                    toast("删除成功");
                })
                .setOnClickListener(R.id.copy_tv, (window, view1) -> {
                    RecordResult item = recordsAdapter.getItem(position);
                    // Copies the record's text field to the clipboard.
                    ClipboardHelper.getInstance().copyToClipBoard(this, item.record);
                    window.dismiss();
                })
                .setOnClickListener(R.id.del_all_tv, (window, view1) -> {
                    // The adapter's list is cleared and redrawn only after the database finishes
                    // deleting every record.
                    AppDatabase.getRecordsDao().deleteRecordAll().addListener(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    recordsAdapter.getData().clear();
                                    recordsAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }, Runnable::run);

                    window.dismiss();
                    toast("清空成功");
                })
                .setGravity(Gravity.BOTTOM)
                .showAsDropDown(view.findViewById(R.id.head_iv));
    }

    /**
     * Must run before initView touches any of these views.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitle = (TextView) findViewById(R.id.m_title_tv);
        recordsList = (RecyclerView) findViewById(R.id.records_list);
    }
}
