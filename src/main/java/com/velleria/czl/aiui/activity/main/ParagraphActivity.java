/*
 * Screen where the user types paragraph context and an optional title, then starts generation on a
 * result screen. A tap on create checks the input and the login, asks Utils.writeRequestHelp for
 * permission, and runs SensitivityCheckUtils over the title (if there is one) and then the
 * context. A clean result builds a ParamsInfos for ResultShowActivity. Check outcomes that need UI
 * go to the shared handler as Message codes. Text taken from a photo arrives through an RxBus
 * "refresh" event and is read from SPUtils key "crop_txt"; initView registers on the bus, and
 * onDestroy unregisters and clears pending handler messages.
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
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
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

/**
 * 段落生成
 */
public class ParagraphActivity extends BaseAILoadActivity {

    private LinearLayout            mRootLl;
    private TextView                mTitleTv;
    private TextView                mSizeTv;
    private ChineseNumberEditText   mKeyEt;
    private ChineseNumberEditText   mInputEt;
    private LinearLayout            mCreateLl;
    /**
     * Editable view that receives generated text only through handler code 1000.
     */
    private EditText                mResultTv;
    private TextView                mRightTv;
    /**
     * The mM-prefixed views are used only as click targets wired in bindView.
     */
    private View                    mMDeleteLl;
    private View                    mMCopyTv;
    private View                    mMRightTv;
    private View                    mMCreateTv;
    private View                    mMBackIv;
    private TextView                mResultSizeTv;
    private View                    mPhotoFetchLl;

    /**
     * The three fields are shared between click handling, the asynchronous checks and the handler.
     * The asynchronous checks and requestCreate read these fields rather than the live editors, so
     * the values captured at tap time are the ones sent. resultStr is set only by handler code
     * 1000 and gates the copy action.
     */
    String title, inputStr, resultStr;
    @Override
    protected int setLayout() {
        return R.layout.activity_ai_paragraph;
    }

    @Override
    protected void initView() {

        // Must run first: every later step here dereferences views that bindView assigns.
        bindView();
        // Lets onRefresh receive bus events; onDestroy pairs it with an unregister.
        RxBus.get().register(this);
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("段落生成");
        mRightTv.setText("历史记录");

        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int length) {
                // When the listener reports 135, the counter reads "135/2000".
                mSizeTv.setText(length+"/2000");
            }
        });
        mInputEt.setOnTouchListener(new  View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The editor claims the gesture from its parent only while it can scroll, so a
                // long text scrolls inside the field instead of moving the page. ACTION_UP
                // releases the claim so the parent can intercept later gestures. Returning false
                // keeps normal EditText touch handling.
                if (v.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(mInputEt)) {
                        //EditText可滚动时，阻止父布局拦截滑动事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {
        // Only the "camera_sysc" type is handled; other refresh events are ignored.
        if (event.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }

    private void inputChangedListener() {

        KLog.d(mInputEt == null);
        // Guards against an event that arrives before bindView has assigned the editor.
        if (mInputEt == null) return;
        String cropText = (String) SPUtils.get("crop_txt", "");
        // An empty stored crop text leaves the current input untouched.
        if(StringUtil.isNotEmpty(cropText)){
            mInputEt.setText(cropText);
        }
        // Places the cursor at the end of the text, e.g. 40 characters puts it at position 40.
        int currentPos = mInputEt.getText().toString().length();
        currentPos = currentPos < 0 ? 0 : currentPos;
        mInputEt.setSelection(currentPos);
    }


    private void onViewClicked(View view) {
        // One dispatcher for all six click targets wired in bindView, switching on view id.
        int id = view.getId();
        if (id == R.id.m_right_tv) {
            //历史记录
            startActivity(new Intent(ParagraphActivity.this, HistoryRecordsActivity.class));
        } else if (id == R.id.photo_fetch_ll) {
            //拍照取词
            DialogHelper.photoFetchDialog(ParagraphActivity.this);
        } else if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_delete_ll) {
            Utils.showTip(ParagraphActivity.this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int which) {
                    // Only which == 1 clears the input; any other choice leaves it.
                    if (which == 1) {
                        mInputEt.setText("");
                    }
                }
            });

        } else if (id == R.id.m_create_tv) {
            // Both fields are captured now so the later asynchronous checks and requestCreate use
            // the same values.
            inputStr = mInputEt.getText().toString();
            title = mKeyEt.getText().toString();

            // Order matters: empty context is rejected before the login check, and the login
            // before the quota request. A logged-out user with empty input therefore sees the
            // toast, not the login screen.
            if (StringUtil.isEmpty(inputStr)) {
                ToastUtil.show(ParagraphActivity.this, "请输入段落上下文!");
                return;
            }
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(ParagraphActivity.this);
                return;
            }
            // Checks and generation start only from onSuccess. Failure type 3 only toasts; type 5
            // toasts and opens the VIP center; other failure types show nothing.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int type) {
                    requestCreateInSensitivity();
                }

                @Override
                public void onFailure(int type) {
                    if (type == 3) toast(R.string.today_trial_procedure);
                    if (type == 5) {
                        toast(R.string.trial_procedure);
                        startActivity(new Intent(ParagraphActivity.this, VipCenterActivity.class));
                    }
                }
            });
        } else if (id == R.id.m_copy_tv) {
            // Copy needs a displayed result, which exists only after handler code 1000 has run.
            if (StringUtil.isEmpty(resultStr)) {
                ToastUtil.show(ParagraphActivity.this, "请输入您的文章需求!");
                return;
            }
            ClipboardHelper.getInstance().copyToClipBoard(ParagraphActivity.this, resultStr);
        }
    }

    /**
     * 敏感检测
     */
    private void requestCreateInSensitivity() {

        // Without a title only the context is checked. With a title, the title is checked first,
        // and the context check starts only from the title's clean callback. So the two checks
        // never overlap, and requestCreate is reached at most once per tap. In every callback type
        // 0 means clean, type 1 means flagged, and anything else means the check failed (code
        // 5000).
        if (StringUtil.isEmpty(title)) {
            SensitivityCheckUtils.sensitivityCheck(ParagraphActivity.this, inputStr, new OnCheckTextListener() {
                @Override
                public void checkText(int type, List<String> list, String content) {

                    if (type == 0) {
                        //正常
                        ParagraphActivity.this.requestCreate();
                    } else if (type == 1) {
                        //敏感词 重新输入
                        Message msg = new Message();
                        // The outcome is routed through the handler, which was created while the
                        // activity was constructed and so runs messages on that thread's looper.
                        // Code 2000 carries the tip text in obj.
                        msg.what = 2000;
                        msg.obj = "检测到敏感词，请重新输入!";
                        handler.sendMessage(msg);
                    } else {
                        //检测失败
                        handler.sendEmptyMessage(5000);
                    }
                }
            });

        } else {
            SensitivityCheckUtils.sensitivityCheck(ParagraphActivity.this, title, new OnCheckTextListener() {
                @Override
                public void checkText(int type, List<String> list, String content) {

                    if (type == 0) {
                        //正常
                        SensitivityCheckUtils.sensitivityCheck(ParagraphActivity.this, inputStr, new OnCheckTextListener() {
                            @Override
                            public void checkText(int type, List<String> list, String content) {
                                if (type == 0) {
                                    //正常
                                    ParagraphActivity.this.requestCreate();
                                } else if (type == 1) {
                                    //敏感词 重新输入
                                    Message msg = new Message();
                                    msg.what = 2000;
                                    msg.obj = "检测到敏感词，请重新输入!";
                                    handler.sendMessage(msg);
                                } else {
                                    //检测失败
                                    handler.sendEmptyMessage(5000);
                                }
                            }
                        });

                    } else if (type == 1) {
                        //敏感词 重新输入
                        Message msg = new Message();
                        msg.what = 2000;
                        // This separate text tells the user the title, not the context, was
                        // flagged.
                        msg.obj = "标题检测到敏感词，请重新输入!";
                        handler.sendMessage(msg);
                    } else {
                        //检测失败
                        handler.sendEmptyMessage(5000);
                    }
                }
            });
        }
    }

    //文本创作
    private void requestCreate() {
        ParamsInfos info = new ParamsInfos();
        // Prompt id "24" sends the context alone; "25" also passes the title as the single entry
        // in conditions.
        if (StringUtil.isEmpty(title)) {
            //段落写作创作
            info.promptId = "24";
            info.content = inputStr;

        } else {
            //段落写作创作
            info.promptId = "25";
            info.content = inputStr;
            info.conditions = new ArrayList<>();
            info.conditions.add(title);
        }
        // Generation runs in ResultShowActivity. This screen only passes the ParamsInfos under
        // "key_index" plus fixed "key" and "from" extras.
        Intent intent = new Intent(ParagraphActivity.this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", info);
        intent.putExtra("from", "段落生成");
        startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 returns a picker selection under "select_result". The first item's path
        // opens in CropActivity. A null intent shows an error toast, and an empty list does
        // nothing.
        if (requestCode == 66) {
            if (data != null) {
                ArrayList<Media> mSelectList = data.getParcelableArrayListExtra("select_result");
                if (mSelectList.size() > 0) {
                    String path = mSelectList.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", path);
                    startActivity(intent);
                }
            } else {
                toast("视频文件出错，请重新选择文件！");
            }
        }
    }
    /**
     * Main-thread dispatcher for message codes 1000 to 5000. Everything is skipped once the
     * activity is finishing. Returning false also passes the message to Handler.handleMessage,
     * which does nothing for a plain Handler.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            // Code 1000 carries text after the 4000 recheck. An empty string means the recheck
            // blanked it, so a violation tip replaces the result.
            if (msg.what == 1000) {
                //创作内容 ---检测完毕
                String content = (String) msg.obj;
                if(StringUtil.isEmpty(content)){
                    Utils.showTip(ParagraphActivity.this, "创作内容违规，请重试!",
                            "取消", "知道了", null);
                    return false;
                }
                mCreateLl.setVisibility(View.VISIBLE);
                resultStr = content;
                mResultTv.setText(content);
                // The counter shows the result's character count, e.g. 320 characters read "320字".
                mResultSizeTv.setText(content.length() + "字");

            } else if (msg.what == 2000) {
                //敏感词
                String content = (String) msg.obj;
                Utils.showTip(ParagraphActivity.this, content, "取消", "知道了", null);

            } else if (msg.what == 2500) {
                //敏感词
                String word = (String) msg.obj;
                Utils.showTip(ParagraphActivity.this, word, "取消", "知道了", null);
            } else if (msg.what == 3000) {
                String word = (String) msg.obj;
                if (word.length() > 15) {
                    // Words over 15 characters keep their first 6 and last 6 characters. A
                    // 20-character word shows chars 0–5, then "...", then chars 14–19; words of 15
                    // or fewer are shown whole.
                    Utils.showTip(ParagraphActivity.this, "'" + word.substring(0, 6) + "..." + word.substring(word.length() - 6, word.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(ParagraphActivity.this, "'" + word + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
            } else if (msg.what == 4000) {
                //创作内容 ---检测
                String content = (String) msg.obj;
                // Code 4000 rechecks generated content. Type 1 or 2 blanks it, and every outcome
                // posts code 1000, so display happens in one branch.
                SensitivityCheckUtils.sensitivityCheck(ParagraphActivity.this, content, new OnCheckTextListener() {
                    @Override
                    public void checkText(int type, List<String> list, String checkedText) {

                        String result = content;
                        if (type == 1 || type == 2) {
                            result = "";
                        }
                        Message msg = new Message();
                        msg.what = 1000;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                });
            } else if (msg.what == 5000) {
                //创作内容 ---检测失败
                ToastUtil.show(ParagraphActivity.this, "检测失败,请重试或者联系客服");
            }
            return false;
        }
    });
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so no tip or check runs after destruction, then stops bus delivery
        // to onRefresh.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }
    private void bindView() {

        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mSizeTv = findViewById(R.id.m_size_tv);
        mKeyEt = findViewById(R.id.m_key_et);
        mInputEt = findViewById(R.id.m_input_et);
        mCreateLl = findViewById(R.id.m_create_ll);
        mResultTv = findViewById(R.id.m_result_tv);
        mRightTv = findViewById(R.id.m_right_tv);
        mResultSizeTv = findViewById(R.id.result_size_tv);
        // mRightTv and mMRightTv resolve the same id: the first one gets the label text in
        // initView, the second one gets the click listener.
        mMRightTv = findViewById(R.id.m_right_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMDeleteLl = findViewById(R.id.m_delete_ll);
        mMCreateTv = findViewById(R.id.m_create_tv);
        mMCopyTv = findViewById(R.id.m_copy_tv);
        mPhotoFetchLl = findViewById(R.id.photo_fetch_ll);
        // Every listener forwards to onViewClicked, which tells the views apart by id.
        mMRightTv.setOnClickListener(v -> onViewClicked(v));
        mMBackIv.setOnClickListener(v -> onViewClicked(v));
        mMDeleteLl.setOnClickListener(v -> onViewClicked(v));
        mMCreateTv.setOnClickListener(v -> onViewClicked(v));
        mMCopyTv.setOnClickListener(v -> onViewClicked(v));
        mPhotoFetchLl.setOnClickListener(v -> onViewClicked(v));


    }
}
