/*
 * Picks a document from external storage and returns it to the caller as an Mp3Info result under
 * "key". initView reads the extras "key" (a maximum size in bytes, -1 for no limit) and "key_2" (1
 * allows only txt/doc/docx; otherwise pdf is also allowed). It then scans the whole storage tree
 * recursively on a pool thread while a spinner rotates. Each match is posted to the UI thread and
 * added to the adapter. The search box filters by file name on every keystroke, and the next
 * button returns the adapter's selected item with RESULT_OK.
 */
package com.velleria.czl.aiui.extract;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.dialog.ConfirmDialog;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextWordActivity extends BaseActivity {

    private View mMBackIv;
    private TextView mTitleTv;
    private RecyclerView mRecyclerView;
    private TextView mNextTv;
    TextWordRVAdapter txtAdapter;
    /**
     * items holds every scanned file while a query is typed; list is the filtered subset that
     * filterFile rebuilds and hands to the adapter.
     */
    private List<Mp3Info> items = new ArrayList<>();
    /**
     * Size limit in bytes from the "key" extra; -1 means no limit.
     */
    private long mMaxSize = -1;
    private LinearLayout mRootLl;
    /**
     * Read from "key_2"; 1 excludes pdf from the accepted types.
     */
    private long mType = 0;
    private List<Mp3Info> list = new ArrayList<>();
    private List<Mp3Info> txtList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_txt_word;
    }

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(TextWordActivity.this, mRootLl);
        mTitleTv.setText("导入文本");
        Intent intent = getIntent();
        if (intent != null) {
            mMaxSize = intent.getLongExtra("key", -1);
            mType = intent.getIntExtra("key_2", 0);
        }

        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.load);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.load_animation);
        rotateAnimation.start();
        mRightIv.startAnimation(rotateAnimation);
        // The recursive scan runs off the UI thread. The final post stops the spinner, but only if
        // the view still exists and the activity is not finishing.
        ThreadPoolManager.getInstance().execute(() -> {
            File rootFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            listFileTxt(rootFile);
            post(() -> {
                if (mRightIv != null && !isFinishing()) {
                    mRightIv.clearAnimation();
                    mRightIv.setVisibility(View.GONE);
                }
            });
        });
        txtAdapter = new TextWordRVAdapter();
        txtAdapter.setNewInstance(items);
        txtAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection is kept in the adapter and read back by the next button through
            // getSelectPosition and getSelectItem.
            txtAdapter.setSelectPosition(position);
        });
        mRecyclerView.setAdapter(txtAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterFile();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * An empty query restores items. Otherwise it keeps names that contain the query as a
     * case-sensitive substring, e.g. "doc" matches "mydoc.txt" but not "Doc.txt". list is cleared
     * first so results do not build up across keystrokes.
     */
    private void filterFile(){
        list.clear();
        String content = mInputEt.getText().toString();
        if (StringUtil.isEmpty(content)){
            txtAdapter.setNewInstance(items);
            txtAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0;i < items.size();i++){
                if (items.get(i).getFileName().contains(content)){
                    list.add(items.get(i));
                }
            }
            txtAdapter.setNewInstance(list);
            txtAdapter.notifyDataSetChanged();
        }
    }

    private void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.m_next_tv) {
            if (txtAdapter == null) {
                showErr();
                return;
            }

            // Reaching the next step needs an adapter, a selected position other than -1, and a
            // non-null item; if any is missing, the same error dialog is shown.
            if (txtAdapter.getSelectPosition() == -1) {
                showErr();
                return;
            }
            Mp3Info info = txtAdapter.getSelectItem();
            if (info == null) {
                showErr();
                return;
            }
            Intent intent = new Intent();
            // The caller reads the chosen file back under "key", with its path in url.
            intent.putExtra("key", info);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showErr() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCaption("出错了");
        confirmDialog.setMessage("请先选择文件，然后才可以进入下一步！");
        confirmDialog.setPositiveButton("知道了", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private boolean isSupportedFileType(File file) {
        if (mType == 1) {//只能txt doc
            // Suffix checks are case-sensitive, so "NOTES.TXT" is not listed.
            if (file.getName().endsWith(".txt") || file.getName().endsWith(".doc") || file.getName().endsWith(".docx")) {
                return true;
            }
        } else {
            if (file.getName().endsWith(".txt") || file.getName().endsWith(".doc") || file.getName().endsWith(".docx")
                    || file.getName().endsWith(".pdf")) {
                return true;
            }
        }
        return false;
    }

    private void listFileTxt(File rootFile) {
        // A directory that listFiles cannot read throws inside this call's try. That stops only
        // this directory's listing, because each recursive call catches its own exception.
        File[] files = rootFile.listFiles();
        try {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (file.isDirectory()) {
                        listFileTxt(file);
                    }

                } else {
                    if (isSupportedFileType(file)) {
                        long fileLength = file.length();
                        // Empty files are skipped even when they have a supported type.
                        if (fileLength == 0) continue;

                        if (mMaxSize == -1 || fileLength <= mMaxSize) {
                            String size = null;
                            // The size label uses integer division: 1024 gives "1024B", 1536 gives
                            // "1KB", and 3000000 gives "2MB".
                            if (fileLength <= 1024) {//B KB MB
                                size = fileLength + "B";
                            } else if (fileLength > 1024 && fileLength <= 1024 * 1024) {
                                size = (fileLength / 1024) + "KB";
                            } else {
                                size = (fileLength / 1024 / 1024) + "MB";
                            }

                            Mp3Info item = new Mp3Info();
                            item.setFileName(file.getName());
                            item.setUrl(file.getAbsolutePath());
                            item.setFileSize(size);
                            // Views may be touched only on the UI thread, so each item is posted
                            // there. It is matched against the query as it stands when the post
                            // runs, so typing during the scan is respected.
                            post(() -> {
                                String query = mInputEt.getText().toString();
                                if (StringUtil.isEmpty(query)) {
                                    txtAdapter.addData(item);
                                } else {
                                    items.add(item);
                                    if (item.getFileName().contains(query)) {
                                        txtAdapter.addData(item);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mMBackIv = findViewById(R.id.m_back_iv);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mNextTv = (TextView) findViewById(R.id.m_next_tv);
        mInputEt = (EditText) findViewById(R.id.m_input_et);
        mRightIv = (ImageView) findViewById(R.id.m_right_iv);
        mMBackIv.setOnClickListener(v -> onClick(v));
        mNextTv.setOnClickListener(v -> onClick(v));
    }

    private ImageView mRightIv;
    private EditText mInputEt;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the base class's removeCallbacks after the normal teardown.
        removeCallbacks();
    }
}
