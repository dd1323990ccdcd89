/*
 * Collects a theme in the first input and a source article in the second, then sends both to a
 * result screen for generation. The article can be typed, loaded from a picked file, or chosen
 * from a recent-file list read and written through Utils. initView binds the views, registers with
 * RxBus and sets up the file-picker launcher, and onViewClicked dispatches every click. Creating a
 * result needs both inputs non-blank, a valid user and a successful Utils.writeRequestHelp check
 * before requestCreate starts ResultShowActivity. The RxBus registration made in initView is
 * undone in onDestroy.
 */
package com.velleria.czl.aiui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.ShowHistoryFileDialog;
import com.velleria.czl.aiui.extract.TextWordActivity;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.HistoryFileInfoBean;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnItemsClickListener2;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.utils.WordUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleImitationActivity extends BaseActivity{
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mHistoryTv;
    private EditText mInput1;
    private TextView mImitationTop;
    private TextView mImitationHistory;
    private EditText mInput2;
    private ImageView mDeleteIv;
    private TextView mSizeTv;
    private TextView mCreateTv;

    /**
     * Assigned in initView and used only by the file-pick click. registerForActivityResult must be
     * called before the activity reaches STARTED, so the registration has to stay in setup code.
     */
    private ActivityResultLauncher<Intent> mActivityLauncher;
    private String inputStr1;
    private String inputStr2;
    /**
     * Replaced by Utils.getHistoryFileList() on each file result and each history click, so the
     * empty list only holds until the first of those.
     */
    List<HistoryFileInfoBean> list = new ArrayList<>();
    /**
     * Shared across requestCreate calls. Its two keys are overwritten each time, so the map never
     * holds values from an earlier request.
     */
    HashMap<String, String> map = new HashMap<>();
    @Override
    protected void initView() {
        bindView();
        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        RxBus.get().register(this);
        mTitleTv.setText("文章仿写");
        // While the field can scroll, the parent is asked not to intercept touches, so a drag
        // scrolls the text rather than the page. The block is lifted on ACTION_UP. Returning false
        // keeps the EditText's own touch handling.
        mInput1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if((Utils.canVerticalScroll(mInput1))) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 3000, for example 120 characters gives
                // "120/3000". This line only displays the count and does not enforce the limit.
                mSizeTv.setText(mInput2.getText().toString().length() + "/3000");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // This is the same nested-scroll handling as the first input, applied to the longer
        // article field.
        mInput2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if((Utils.canVerticalScroll(mInput2))) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Cancelled results and results without data are ignored.
                if(result.getResultCode()== Activity.RESULT_OK && result.getData() != null) {
                    Mp3Info fileInfo = result.getData().getParcelableExtra("key");
                    String fileText;
                    // The reader is chosen by the path's ending. ".txt" goes to FileUtil, ".doc"
                    // goes to the old Word reader, and every other path is read as .docx.
                    if(fileInfo.getUrl().endsWith(".txt")) {
                        fileText = FileUtil.readTxt(fileInfo.getUrl());
                    }else if(fileInfo.getUrl().endsWith(".doc")) {
                        fileText = WordUtil.readWordDoc(fileInfo.getUrl());
                    }else {
                        fileText = WordUtil.readWordDocx(fileInfo.getUrl());
                    }
                    mInput2.setText(fileText);
                    boolean alreadyListed = false;
                    HistoryFileInfoBean bean = new HistoryFileInfoBean();
                    bean.setName(fileInfo.getFileName());
                    bean.setContent(fileText);
                    // The list is re-read from Utils before editing so that changes made elsewhere
                    // are kept. Entries are matched only by file name.
                    list = Utils.getHistoryFileList();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().equals(fileInfo.getFileName())) {
                                alreadyListed = true;
                                break;
                            }
                        }
                    }
                    // A file whose name is already listed is neither moved nor given the new text.
                    // A new file goes to the front, so index 0 is the most recent.
                    if (!alreadyListed) {
                        list.add(0, bean);
                    }
                    // keep at most five recent files
                    if (list.size() > 5) {
                        // At most one entry is added per result, so one removal brings a
                        // five-entry list back to five. For example, five entries plus one new
                        // file makes six, and index 5, the oldest, is dropped.
                        list.remove(5);
                    }
                    Utils.setHistoryFileList(list);
                }
            }
        });
    }

    /**
     * Receives RefreshEvent posts tagged "refresh" on the main thread. They arrive only between
     * the register call in initView and the unregister call in onDestroy.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag(value = "refresh")
            }
    )
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("update_audio")) {
        }
    }

    /**
     * All six click targets wired in bindView arrive here and are told apart by view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_history_tv) {
            startActivity(new Intent(ArticleImitationActivity.this, HistoryRecordsActivity.class));
        } else if (id == R.id.m_imitation_top) {
            // Without MANAGE_EXTERNAL_STORAGE the permission flow is shown with a one-line
            // explanation, and the method returns without opening the picker. The user has to tap
            // again after granting.
            if (!PermissionUtils.checkPermission(ArticleImitationActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> permissionDes = new ArrayList<>();
                permissionDes.add("存储权限用于获取SD卡中的文件,视频等!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(ArticleImitationActivity.this, permissionDes, permissions);
                return;
            }
            Intent intent = new Intent(ArticleImitationActivity.this, TextWordActivity.class);
            // The file-size setting from GrayControlManager is passed under "key" and 1 under
            // "key_2". The chosen file comes back through mActivityLauncher's callback.
            intent.putExtra("key", GrayControlManager.instance().getFileGenerationFileSize());
            intent.putExtra("key_2", 1);
            mActivityLauncher.launch(intent);
        } else if (id == R.id.m_imitation_history) {
            list = Utils.getHistoryFileList();
            // The dialog opens only when stored entries exist. Selecting an item with type 1
            // copies its saved text into the article field.
            if (list.size() > 0) {
                ShowHistoryFileDialog dialog = new ShowHistoryFileDialog(this);
                dialog.setList(list);
                dialog.setOnChooseListener(new OnItemsClickListener2() {
                    @Override
                    public void onItemsClick(int type, String content) {
                        if(type == 1) {
                            mInput2.setText(content);
                        }
                    }
                });
                dialog.show();
            } else {
                toast("暂无历史文档记录!");
            }
        } else if (id == R.id.m_delete_iv) {
            mInput2.setText("");
        } else if (id == R.id.m_create_tv) {
            // Both fields are read at click time. If either fails StringUtil.isEmptyTrim, a toast
            // is shown and nothing else happens.
            inputStr1 = mInput1.getText().toString();
            inputStr2 = mInput2.getText().toString();
            if (StringUtil.isEmptyTrim(inputStr1) || StringUtil.isEmptyTrim(inputStr2)) {
                ToastUtil.show(ArticleImitationActivity.this, "请输入您的文章需求!");
                return;
            }

            // The login check comes before the quota request, so signed-out users never call
            // writeRequestHelp.
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(ArticleImitationActivity.this);
                return;
            }
            // requestCreate runs only on success. Failure code 5 shows a toast and opens the VIP
            // screen, code 3 only shows a toast, and any other code is ignored silently.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int code) {
                    requestCreate();
                }

                @Override
                public void onFailure(int code) {
                    if (code == 5) {
                        toast(R.string.trial_procedure);
                        startActivity(new Intent(ArticleImitationActivity.this, VipCenterActivity.class));
                    } else if (code == 3) {
                        toast(R.string.today_trial_procedure);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The text fields are read again here rather than taken from inputStr1 and inputStr2. The
     * article goes under "copyObj" and the theme under "copyTheme". The request carries empty
     * content, a fixed promptId and empty conditions, and goes to ResultShowActivity with "1038"
     * under "key" and a source label under "from".
     */
    public void requestCreate(){
        map.put("copyObj",mInput2.getText().toString());
        map.put("copyTheme",mInput1.getText().toString());
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = "11183";
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.conditionsMap = map;
        Intent intent = new Intent(ArticleImitationActivity.this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "文章仿写");
        startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_article_imitation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this activity once it
        // is destroyed.
        RxBus.get().unregister(this);
    }

    /**
     * These are a second set of references to the clickable views. Some point to the same views as
     * the typed fields above, and they are used only to attach click listeners.
     */
    private View mMBackIv;
    private View mMHistoryTv;
    private View mMImitationTop;
    private View mMImitationHistory;
    private View mMDeleteIv;
    private View mMCreateTv;

    /**
     * initView calls this first, because every listener set up afterwards reads these fields.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mHistoryTv = (TextView) findViewById(R.id.m_history_tv);
        mInput1 = (EditText) findViewById(R.id.m_input_1);
        mImitationTop = (TextView) findViewById(R.id.m_imitation_top);
        mImitationHistory = (TextView) findViewById(R.id.m_imitation_history);
        mInput2 = (EditText) findViewById(R.id.m_input_2);
        mDeleteIv = (ImageView) findViewById(R.id.m_delete_iv);
        mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        mCreateTv = (TextView) findViewById(R.id.m_create_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMHistoryTv = findViewById(R.id.m_history_tv);
        mMImitationTop = findViewById(R.id.m_imitation_top);
        mMImitationHistory = findViewById(R.id.m_imitation_history);
        mMDeleteIv = findViewById(R.id.m_delete_iv);
        mMCreateTv = findViewById(R.id.m_create_tv);
        // Each listener forwards to the single onViewClicked dispatcher.
        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMHistoryTv.setOnClickListener(view -> onViewClicked(view));
        mMImitationTop.setOnClickListener(view -> onViewClicked(view));
        mMImitationHistory.setOnClickListener(view -> onViewClicked(view));
        mMDeleteIv.setOnClickListener(view -> onViewClicked(view));
        mMCreateTv.setOnClickListener(view -> onViewClicked(view));
    }

}
