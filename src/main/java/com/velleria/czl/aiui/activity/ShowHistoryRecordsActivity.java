/*
 * Shows one saved creation result from the app database as Markdown and lets the user copy it.
 * initView reads a record id and a "key" extra from the Intent. Key "AIGC" selects the AIGC
 * history DAO, and any other value selects the general history DAO. The record the query delivers
 * is rendered with Markwon into a StreamEditText and kept in result for copying. The copy button
 * refuses with a toast while that view reports it is still typing.
 */
package com.velleria.czl.aiui.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.widget.StreamEditText;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;

public class ShowHistoryRecordsActivity extends BaseActivity implements ToastAction {

    /**
     * Intent extra key for the record id. Callers must put it as an int, because initView reads it
     * with getIntExtra.
     */
    public final static String KEY_SHOW_HISTORY_RECORD    = "KEY_SHOW_HISTORY_RECORD";
    private StreamEditText showHistoryRecordsText;
    private Button showHistoryRecordsBtn;
    private LinearLayout mRootLl;
    private TextView mTitle;
    private View mMBackIv;
    private View mShowHistoryRecordsBtn;

    /**
     * Markdown source of the last record delivered by the observer. It is null until the query
     * delivers, and it is what the copy button hands to the clipboard.
     */
    String result;

    @Override
    protected int setLayout() {
        return R.layout.activity_show_history_records;
    }

    private Markwon mMarkwon = null; // 用于展示Markdown文本对象。

    @Override
    protected void initView() {
        bindView();
        mTitle.setText("创作结果");
        // Lets mRootLl sit under the status bar with dark icons, and makes the window resize for
        // the soft keyboard.
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        // 初始化Markdown插件。
        mMarkwon = Markwon.builder(BaseApplication.getInstance())
                .usePlugin(GlideImagesPlugin.create(BaseApplication.getInstance()))
                .usePlugin(GlideImagesPlugin.create(Glide.with(this)))
                .build();
        // 根据获取到的Record Id查询获取结果进行显示
        long recordId = getIntent().getIntExtra(KEY_SHOW_HISTORY_RECORD, -1);
        // equals is called on the extra itself, so callers must always supply "key". Every value
        // other than "AIGC" reads the general history table.
        String key = getIntent().getStringExtra("key");
        if (key.equals("AIGC")){
            // -1 is the default when the extra is absent. In that case no query runs and the text
            // view stays empty.
            if (recordId != -1) {
                // The observer is bound to this activity's lifecycle and runs on each value the
                // query emits. Each run re-renders the text and replaces result. A null delivery
                // leaves both unchanged.
                AppDatabase.getAIGCHistoryRecordsDao().queryRecord(recordId).observe(this, new Observer<RecordResult>() {
                    @Override
                    public void onChanged(RecordResult recordResult) {
                        if (recordResult != null) {
                            String record = recordResult.record;
                            mMarkwon.setMarkdown(showHistoryRecordsText, record);
                            result = record;
                        }
                    }
                });
            }
        }else {
            if (recordId != -1) {
                AppDatabase.getHistoryRecordsDao().queryRecord(recordId).observe(this, new Observer<RecordResult>() {
                    @Override
                    public void onChanged(RecordResult recordResult) {
                        if (recordResult != null) {
                            String record = recordResult.record;
                            mMarkwon.setMarkdown(showHistoryRecordsText, record);
                            result = record;
                        }
                    }
                });
            }
        }

    }

    private void onViewClicked(View v) {
        if (v.getId() == R.id.m_back_iv) {
            finish();
        } else if (v.getId() == R.id.show_history_records_btn) {
            // While the StreamEditText reports typing, the user gets a toast instead of a copy.
            if (showHistoryRecordsText.isTyping()) {
                toast("思考中，请稍后尝试");
                return;
            }
            // 复制结果。
            ClipboardHelper.getInstance().copyToClipBoard(this, result);
        }
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        showHistoryRecordsText = (StreamEditText) findViewById(R.id.show_history_records_text);
        showHistoryRecordsBtn = (Button) findViewById(R.id.show_history_records_btn);
        mTitle = (TextView) findViewById(R.id.m_title_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMBackIv.setOnClickListener(v -> onViewClicked(v));
        mShowHistoryRecordsBtn = findViewById(R.id.show_history_records_btn);
        mShowHistoryRecordsBtn.setOnClickListener(v -> onViewClicked(v));
    }
}
