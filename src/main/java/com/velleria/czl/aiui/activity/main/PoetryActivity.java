/*
 * Collects an optional title and a poem text, then runs login, quota and sensitivity checks before
 * opening ResultShowActivity with the generation parameters. The sensitivity callbacks do not
 * touch views directly; they post coded messages to the handler, which shows tips or updates the
 * result area. A photo can be picked (result code 66) and sent to CropActivity. The text
 * recognised from it comes back through an RxBus "refresh" event and is read from SPUtils under
 * "crop_txt". RxBus registration in initView is paired with unregistration in onDestroy, which
 * also clears the handler queue.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnCheckTextListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PoetryActivity extends BaseAILoadActivity {

    /**
     * Dispatches on msg.what and always returns false. 1000 shows a result or a violation tip,
     * 2000 and 2500 show the text in obj as a tip, 3000 quotes offending text, 4000 re-checks text
     * and 5000 toasts a check failure. The handler is created during construction on the main
     * thread, so every branch runs there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages arriving once the activity is finishing are dropped, so no tip or view
            // update runs against a closing screen.
            if (isFinishing())
                return false;
            if (msg.what == 1000) {
                String content = (String) msg.obj;
                // An empty string here means the content was rejected, and 4000 deliberately posts
                // "" for that case. Non-empty text reveals the result area and is kept in
                // resultStr so copy can use it.
                if (StringUtil.isEmpty(content)) {
                    Utils.showTip(PoetryActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                } else {
                    mCreateLl.setVisibility(View.VISIBLE);
                    resultStr = content;
                    mResultTv.setText(content);
                }
            } else if (msg.what == 2000) {
                String content = (String) msg.obj;
                Utils.showTip(PoetryActivity.this, content, "取消", "知道了", null);
            } else if (msg.what == 2500) {
                String content = (String) msg.obj;
                Utils.showTip(PoetryActivity.this, content, "取消", "知道了", null);
            } else if (msg.what == 3000) {
                String txt = (String) msg.obj;
                // Long text is shortened to its first and last six characters. A 20-character
                // string shows chars 0–5, "..." and chars 14–19. At 15 characters or fewer the
                // whole text is quoted.
                if (txt.length() > 15) {
                    Utils.showTip(PoetryActivity.this, "'" + txt.substring(0, 6) + "..."
                            + txt.substring(txt.length() - 6, txt.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(PoetryActivity.this, "'" + txt + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
            } else if (msg.what == 4000) {
                String content = (String) msg.obj;
                SensitivityCheckUtils.sensitivityCheck(PoetryActivity.this, content, new OnCheckTextListener() {
                    @Override
                    public void checkText(int resultType, List<String> result, String text) {
                        String checked = content;
                        // Result types 1 and 2 both blank the text, so the follow-up 1000 message
                        // shows the violation tip instead of the content.
                        if (resultType == 1 || resultType == 2) {
                            checked = "";
                        }
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = checked;
                        handler.sendMessage(message);
                    }
                });
            } else if (msg.what == 5000) {
                ToastUtil.show(PoetryActivity.this, "检测失败,请重试或者联系客服");
            }
            return false;
        }
    });

    /**
     * inputStr and title are captured when create is clicked and read later by the asynchronous
     * check callbacks and requestCreate. resultStr is only set by message 1000.
     */
    String resultStr, inputStr, sizeStr;
    String title;

    private TextView mTitleTv;
    private TextView mSizeTv;
    private ChineseNumberEditText mKeyEt;
    private ChineseNumberEditText mInputEt;
    private LinearLayout mCreateLl;
    private EditText mResultTv;
    private View mMBackIv;
    private View mMDeleteLl;
    private View mMCreateTv;
    private View mMCopyTv;
    private LinearLayout mRootLl;
    private View mPhotoFetchLl;


    @Override
    protected int setLayout() {
        return R.layout.activity_ai_poetry;
    }

    @Override
    protected void initView() {
        bindView();
        // Registration lets onRefresh receive "refresh" events; it must be undone in onDestroy.
        RxBus.get().register(this);
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("现代诗歌创作");

        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int num) {
                // The count comes from the custom edit text's listener; 37 characters display as
                // "37/200".
                mSizeTv.setText(num + "/200");
            }
        });
        mInputEt.setOnTouchListener(new View.OnTouchListener() { // 解决嵌套滚动的问题
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input can still scroll vertically, the parent is asked not to
                // intercept the gesture, and it is released again on ACTION_UP. Returning false
                // leaves the event to the edit text's normal handling.
                switch (v.getId()) {
                    case R.id.m_input_et:
                        if (Utils.canVerticalScroll(mInputEt)) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only "camera_sysc" events refill the input; other refresh types are ignored.
        if (refreshEvent.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }

    /**
     * Pulls text saved under "crop_txt" into the input. An empty value leaves the current text as
     * it is. The cursor is always moved to the end of whatever text remains.
     */
    private void inputChangedListener() {
        KLog.d(mInputEt == null);
        // Guards against an event arriving before bindView has run.
        if (mInputEt == null)
            return;
        String txt = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(txt))
            mInputEt.setText(txt);
        int length = mInputEt.getText().toString().length();
        mInputEt.setSelection(length >= 0 ? length : 0);
    }


    /**
     * Handles clicks for the five views wired in bindView.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_delete_ll) {
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second button ("清空", clear). Cancelling leaves the text
                    // unchanged.
                    if (position == 1)
                        mInputEt.setText("");
                }
            });
        } else if (id == R.id.m_create_tv) {
            inputStr = mInputEt.getText().toString();
            title = mKeyEt.getText().toString();
            // The text is required and the title is optional. isEmptyTrim also rejects
            // whitespace-only input.
            if (StringUtil.isEmptyTrim(inputStr)) {
                ToastUtil.show(this, "请输入诗歌关键词!");
                return;
            }
            // Login is checked before the quota request, so a logged-out user is sent to login
            // without using a trial.
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(this);
                return;
            }
            // On success the flow continues to the sensitivity checks. Failure status 3 shows the
            // daily-trial toast, and 5 shows the trial toast and opens VipCenterActivity. Any
            // other status does nothing.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int defRight) {
                    requestCreateInSensitivity();
                }

                @Override
                public void onFailure(int buyStatus) {
                    if (buyStatus == 3) {
                        toast(R.string.today_trial_procedure);
                    } else if (buyStatus == 5) {
                        toast(R.string.trial_procedure);
                        startActivity(new Intent(PoetryActivity.this, VipCenterActivity.class));
                    }
                }
            });

        } else if (id == R.id.m_copy_tv) {
            // Copy needs a non-blank resultStr, which is only filled by handler message 1000.
            if (StringUtil.isEmptyTrim(resultStr)) {
                ToastUtil.show(this, "请输入您的文章需求!");
                return;
            }
            ClipboardHelper.getInstance().copyToClipBoard(this, resultStr);

        } else if (id == R.id.photo_fetch_ll) {
            DialogHelper.photoFetchDialog(this);
        }
    }

    /**
     * Without a title only the text is checked. With a title, the title is checked first and the
     * text only after the title passes. In every check, type 0 proceeds, 1 posts a 2000 tip and
     * any other type posts 5000.
     */
    private void requestCreateInSensitivity() {
        if (StringUtil.isEmpty(title)) { // 关键词没有 检测内容
            SensitivityCheckUtils.sensitivityCheck(this, inputStr, new OnCheckTextListener() {
                @Override
                public void checkText(int resultType, List<String> result, String content) {
                    if (resultType == 0) {
                        requestCreate();
                    } else if (resultType == 1) {
                        Message message = new Message();
                        message.what = 2000;
                        message.obj = "检测到敏感词，请重新输入!";
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(5000);
                    }
                }
            });
        } else {
            SensitivityCheckUtils.sensitivityCheck(this, title, new OnCheckTextListener() {
                @Override
                public void checkText(int resultType, List<String> result, String content) {
                    // 检测关键词
                    if (resultType == 0) {
                        // 检测内容
                        SensitivityCheckUtils.sensitivityCheck(PoetryActivity.this, inputStr, new OnCheckTextListener() {
                            @Override
                            public void checkText(int resultType, List<String> result, String content) {
                                if (resultType == 0) {
                                    requestCreate();
                                } else if (resultType == 1) {
                                    Message message = new Message();
                                    message.what = 2000;
                                    message.obj = "检测到敏感词，请重新输入!";
                                    handler.sendMessage(message);
                                } else {
                                    handler.sendEmptyMessage(5000);
                                }
                            }
                        });
                    } else if (resultType == 1) {
                        Message message = new Message();
                        message.what = 2000;
                        // A different message from the text check tells the user it was the title
                        // that failed.
                        message.obj = "标题检测到敏感词，请重新输入!";
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(5000);
                    }
                }
            });
        }
    }

    /**
     * Builds the request in one of two forms. With no title, promptId is "27" and content carries
     * the text. With a title, promptId is "28", content is empty and conditions holds [title,
     * text] in that order. For example, title "Moon" and text "river" give conditions ["Moon",
     * "river"].
     */
    private void requestCreate() {
        ParamsInfos paramsInfos = new ParamsInfos();
        if (StringUtil.isEmpty(title)) { // 关键词不存在
            paramsInfos.promptId = "27";
            paramsInfos.content = inputStr;
        } else {
            paramsInfos.promptId = "28";
            paramsInfos.content = "";
            paramsInfos.conditions = new ArrayList<>();
            paramsInfos.conditions.add(title);
            paramsInfos.conditions.add(inputStr);
        }
        // ResultShowActivity receives the fixed key "1038", the parameters under "key_index" and a
        // screen label under "from".
        Intent sendIntent = new Intent(this, ResultShowActivity.class);
        sendIntent.putExtra("key", "1038");
        sendIntent.putExtra("key_index", paramsInfos);
        sendIntent.putExtra("from", "现代诗歌创作");
        startActivity(sendIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 66 is handled. If a list comes back, the first selected media's path
        // goes to CropActivity and an empty selection does nothing. Null data shows an error
        // toast.
        if (requestCode == 66) {
            if (data != null) {
                ArrayList<Media> mSelectPath = data.getParcelableArrayListExtra("select_result");
                if (mSelectPath.size() > 0) {
                    String file = mSelectPath.get(0).path;
                    //打开图片剪切界面
                    Intent intent_photo = new Intent();
                    intent_photo.setClass(this, CropActivity.class);
                    intent_photo.putExtra("imagePath", file);
                    startActivity(intent_photo);
                }
            } else {
                /* 选取文件出错 */
                toast("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages keeps posted tips or result updates from running after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Looks up all views by id and sends the five clickable ones to onViewClicked. initView calls
     * it first, so the fields are set before any listener uses them.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        mKeyEt = (ChineseNumberEditText) findViewById(R.id.m_key_et);
        mInputEt = (ChineseNumberEditText) findViewById(R.id.m_input_et);
        mCreateLl = (LinearLayout) findViewById(R.id.m_create_ll);
        mResultTv = (EditText) findViewById(R.id.m_result_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMDeleteLl = findViewById(R.id.m_delete_ll);
        mMCreateTv = findViewById(R.id.m_create_tv);
        mMCopyTv = findViewById(R.id.m_copy_tv);
        mPhotoFetchLl = findViewById(R.id.photo_fetch_ll);

        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMDeleteLl.setOnClickListener(view -> onViewClicked(view));
        mMCreateTv.setOnClickListener(view -> onViewClicked(view));
        mMCopyTv.setOnClickListener(view -> onViewClicked(view));
        mPhotoFetchLl.setOnClickListener(view -> onViewClicked(view));
    }
}
