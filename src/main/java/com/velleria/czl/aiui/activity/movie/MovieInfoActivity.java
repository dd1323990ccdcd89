/*
 * Shows a list of MovieContentBean items parsed from the JSON in the "key" extra, with a running
 * character total and a title from the "key_index" extra. Tapping a row opens MovieEditActivity
 * with that row's text and position. onActivityResult writes the returned text back into that row,
 * flags it as edited, and recounts. Save joins all contents line by line into a HistoryRecords
 * database entry. Download writes the same joined text to a .txt file on a pool thread and reports
 * the path back on the UI thread.
 */
package com.velleria.czl.aiui.activity.movie;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.adapter.rv.MovieInfoRVAdapter;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.network.bean.HistoryRecords;
import com.velleria.czl.network.bean.MovieContentBean;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SDCardHelper;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class MovieInfoActivity extends BaseAILoadActivity {

    /**
     * Matched in onActivityResult so that only results from the edit screen change rows.
     */
    public static final int REQUEST_CODE_MOVIE_EDIT = 1000;
    private View mDownTv;
    private View mSaveTv;
    private View mMBackIv;
    private TextView mSizeTv;//当前字数
    private RecyclerView mRecyclerView;

    List<MovieContentBean> mList;
    MovieInfoRVAdapter mMovieInfoRVAdapter;

    /**
     * Becomes part of the downloaded file name.
     */
    String mTitle;

    @Override
    protected int setLayout() {
        return R.layout.activity_movie_info;
    }


    @Override
    protected void initView() {
        bindView();
        hideStatusBar(findViewById(R.id.m_root_ll));
        setTitle("详情");

        String json = getIntent().getStringExtra("key");
        mTitle = getIntent().getStringExtra("key_index");

        // A null or empty list finishes the screen at once, before the adapter or the count are
        // set up.
        mList = GsonUtils.jsonToList(json, MovieContentBean.class);
        if (mList == null || mList.isEmpty()) {
            KLog.d("mList is null");
            finish();
            return;
        }

        mMovieInfoRVAdapter = new MovieInfoRVAdapter();
        mMovieInfoRVAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                MovieContentBean bean = mMovieInfoRVAdapter.getItem(position);

                Intent intent = new Intent(MovieInfoActivity.this, MovieEditActivity.class);
                intent.putExtra("key", bean.getContent());
                // The position goes out as key_index and comes back unchanged, telling
                // onActivityResult which row to replace.
                intent.putExtra("key_index", position);
                MovieInfoActivity.this.startActivityForResult(intent, REQUEST_CODE_MOVIE_EDIT);
            }
        });

        mMovieInfoRVAdapter.setNewInstance(mList);
        mRecyclerView.setAdapter(mMovieInfoRVAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initSizeTv();
    }

    //初始化当前字数
    private void initSizeTv() {
        // Adds up the string length of every item's content; for example, "abc" and "de" show 5.
        // It runs again after each accepted edit.
        int count = 0;
        for (MovieContentBean bean : mList) {
            int length = bean.getContent().length();
            count = count + length;
        }

        mSizeTv.setText("当前字数:" + count);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.save_tv) { //保存
            // Each content is followed by a newline, so items "a" and "b" are stored as "a\nb\n".
            StringBuffer stringBuffer = new StringBuffer();
            for (MovieContentBean bean : mList) {
                stringBuffer.append(bean.getContent() + "\n");
            }

            HistoryRecords historyRecords = new HistoryRecords();
            historyRecords.record = stringBuffer.toString();
            // The insert is called straight from the click handler on the UI thread, unlike the
            // download branch.
            AppDatabase.getHistoryRecordsDao().insert(historyRecords);

            toast("保存成功!");
        } else if (id == R.id.down_tv) { //下载
            // Without MANAGE_EXTERNAL_STORAGE, the user goes to the permission flow with an
            // explanation, and this tap ends there.
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> info = new ArrayList<>();
                info.add("存储权限用于保存下载稿件!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                Utils.goPermission(this, info, permissions);
                return;
            }

            showDialog("下载中...");

            // Joining the contents and writing the file both happen on the pool thread, which
            // reads mList there.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (MovieContentBean bean : mList) {
                        stringBuffer.append(bean.getContent() + "\n");
                    }

                    // The current millisecond time comes before the title, so repeated downloads
                    // of the same title get distinct names.
                    String path = CommonConfig.getWorksPath() +
                            System.currentTimeMillis() + mTitle + ".txt";

                    FileUtil.saveFile(path, stringBuffer.toString(), false);

                    // post returns to the UI thread to close the loading dialog and show the path
                    // without the external storage prefix.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            String showMsg = "成功下载，保存路径：" + path.replace(SDCardHelper.getExternalStorageDirectory(), "");
                            Utils.showTip(MovieInfoActivity.this, showMsg, "取消", "知道了", null);
                        }
                    });
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data from the edit screen is applied.
        if (requestCode == REQUEST_CODE_MOVIE_EDIT && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("key");
            // When the extra is absent, the index defaults to 0, which targets the first row.
            int index = data.getIntExtra("key_index", 0);

            // The adapter is still null if initView returned early on an empty list.
            if (mMovieInfoRVAdapter != null) {
                MovieContentBean item = mMovieInfoRVAdapter.getItem(index);
                item.setContent(content);
                // Flags the row as rewritten before it is redrawn and the total is recounted.
                item.setEdit(true);
                mMovieInfoRVAdapter.notifyItemChanged(index);
                initSizeTv();
            }
        }
    }

    private void bindView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSizeTv = (TextView) findViewById(R.id.size_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mDownTv = findViewById(R.id.down_tv);
        mSaveTv = findViewById(R.id.save_tv);

        // The back, download and save buttons all dispatch through onViewClicked by view id.
        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mDownTv.setOnClickListener(view -> onViewClicked(view));
        mSaveTv.setOnClickListener(view -> onViewClicked(view));
    }
}
