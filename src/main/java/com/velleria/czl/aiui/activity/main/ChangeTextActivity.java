/*
 * Converts the text in the input box between simplified and traditional Chinese characters, after
 * first running it through a sensitive-word check. A tap on either convert button takes the input
 * text and runs the check. A 0 result converts the text on a pool thread. Every outcome then goes
 * as a message code to the handler, which shows the result panel, a tip or a toast. The last
 * result is kept in resultStr, which the copy action reads and the clear action resets. Text saved
 * under the crop_txt key is loaded into the input when a "camera_sysc" refresh event arrives on
 * the bus, and a picked image path is passed on to CropActivity.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.network.interfaces.OnCheckTextListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.entity.Media;
import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeTextActivity extends BaseAILoadActivity implements ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * Text taken from the input by the latest convert tap; each tap overwrites it.
     */
    String inputStr;
    /**
     * Last conversion result shown in mChangeTv; while it is null or empty the copy action only
     * shows a toast, and clearing the input resets it to an empty string.
     */
    String resultStr;
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mSizeTv;
    private EditText mInputEt;
    private LinearLayout mChangeLl;
    private TextView mChangeTv;
    private ScrollView mScrollView;
    private View mMBackIv;
    private View mMSimpleTv;
    private View mMComplicatedTv;
    private View mMDeleteLl;
    private View mMCopyTv;
    private View mPhotoFetchLl;


    @Override
    protected int setLayout() {
        return R.layout.activity_change_text;
    }

    @Override
    protected void initView() {
        // Registered before the views are bound so onRefresh can be delivered; the matching
        // unregister is in onDestroy, and without it the bus would keep calling a destroyed
        // screen.
        RxBus.get().register(this);
        bindView();

        // 适配沉浸式
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("简繁体转换");

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Uses the length of the whole current text, not the size of the change, so
                // pasting 12 characters into an empty box shows 字数 12.
                mSizeTv.setText("字数 " + mInputEt.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Lets the EditText scroll its own text inside the outer ScrollView: while it can still
        // scroll vertically the parent is told not to intercept touches, and the hold is released
        // on ACTION_UP so the page can scroll again on the next gesture.
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean vScrollable = Utils.canVerticalScroll(mInputEt);
                KLog.d(vScrollable);
                if (vScrollable) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the EditText's normal handling, so caret
                // placement and selection still work.
                return false;
            }
        });

    }


    /**
     * Receives RefreshEvents posted under the "refresh" tag on the main thread; only the
     * "camera_sysc" type is acted on, every other type is ignored.
     */
    @Subscribe(
            tags = {@Tag(value = "refresh")},
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }

    /**
     * Loads the text saved under crop_txt into the input and moves the caret to its end; an empty
     * saved value leaves the current text as it is, and the early return skips everything if the
     * input view has not been bound.
     */
    private void inputChangedListener() {

        KLog.d(mInputEt == null);

        if (mInputEt == null) {
            return;
        }

        String cropTxt = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropTxt)) {
            mInputEt.setText(cropTxt);
        }

        // Selecting at the text length puts the caret after the last character, e.g. index 5 for a
        // five-character text.
        int index = mInputEt.getText().toString().length();
        if (index < 0) {
            index = 0;
        }
        mInputEt.setSelection(index);

    }

    /**
     * Single click dispatcher for all six views wired in bindView, branching on the view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.photo_fetch_ll) {
            //拍照提取文案
            DialogHelper.photoFetchDialog(ChangeTextActivity.this);
        } else if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_simple_tv) {

            inputStr = mInputEt.getText().toString();
            // Copied into a final local so the anonymous check callback and runnable can capture
            // it.
            final String input = inputStr;

            // isEmptyTrim rejects blank input, so whitespace-only text shows a toast and is never
            // sent to the check.
            if (StringUtil.isEmptyTrim(inputStr)) {
                ToastUtil.show(this, "请输入文案!");
            } else {
                //转简体
                //统计事件
                UmengUtil.useEvent("", "简繁体转换,转换简体");
                // 检测返回回调
                SensitivityCheckUtils.sensitivityCheck(this, inputStr, new OnCheckTextListener() {
                    @Override
                    public void checkText(int type, List<String> items, String checkTxt) {
                        // Outcome codes as handled here: 0 shows the loading dialog and starts the
                        // conversion, 1 posts 3000 for the sensitive-word tip, 2 posts 4000 for
                        // the failure toast, and any other code does nothing.
                        if (type == 0) {
                            //转换简体
                            showDialog("转换中...");
                            // The loading dialog shown just before stays up until the handler's
                            // 1000 case dismisses it.
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs off the main thread. The result goes back through the
                                    // handler so that mChangeTv is only set on the main thread. It
                                    // converts the input snapshot taken at tap time, not the
                                    // live text.
                                    String result = ChineseHelper.
                                            convertToSimplifiedChinese(input);
                                    // Message 1000 carries the converted string in obj for the
                                    // handler to display and store.
                                    handler.obtainMessage(1000, result).sendToTarget();
                                }
                            });

                        } else if (type == 1) {
                            handler.sendEmptyMessage(3000);
                        } else if (type == 2) {
                            handler.sendEmptyMessage(4000);
                        }
                    }
                });


            }

        } else if (id == R.id.m_complicated_tv) {
            // Same flow as the simplified branch; only the conversion call and the event label
            // differ.
            inputStr = mInputEt.getText().toString();
            final String input = inputStr;

            if (StringUtil.isEmptyTrim(inputStr)) {
                ToastUtil.show(this, "请输入文案!");
            } else {
                //转繁体
                //统计事件
                UmengUtil.useEvent("", "简繁体转换,转换繁体");
                // 检测返回回调
                SensitivityCheckUtils.sensitivityCheck(this, inputStr, new OnCheckTextListener() {
                    @Override
                    public void checkText(int type, List<String> items, String checkTxt) {
                        if (type == 0) {
                            //转换繁体
                            showDialog("转换中...");
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    String result = ChineseHelper.
                                            convertToTraditionalChinese(input);
                                    handler.obtainMessage(1000, result).sendToTarget();
                                }
                            });

                        } else if (type == 1) {
                            handler.sendEmptyMessage(3000);
                        } else if (type == 2) {
                            handler.sendEmptyMessage(4000);
                        }
                    }
                });

            }

        } else if (id == R.id.m_delete_ll) {
            // Asks before clearing; only item position 1 clears the input, forgets the last result
            // and hides the result panel, so a later copy reports that there is nothing to copy.
            Utils.showTip(ChangeTextActivity.this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int positon) {
                    if (positon == 1) {
                        mInputEt.setText("");
                        resultStr = "";
                        mChangeLl.setVisibility(View.GONE);
                    }
                }
            });


        } else if (id == R.id.m_copy_tv) {
            // Copies the last conversion result, not the input text.
            if (StringUtil.isEmpty(resultStr)) {
                ToastUtil.show(this, "转换文案为空!");
            } else {
                ClipboardHelper.getInstance().copyToClipBoard(this, resultStr);
            }

        }
    }


    /**
     * Only request code 66 is handled: the path of the first selected Media goes to CropActivity
     * as the imagePath extra, an empty list does nothing, and a null intent shows an error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 66) {
            if (data != null) {
                ArrayList<Media> mediaList = data.getParcelableArrayListExtra("select_result");
                if (mediaList.size() > 0) {
                    String imagePath = mediaList.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(ChangeTextActivity.this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);

                }
            } else {
                toast("视频文件出错，请重新选择文件！");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued result and tip messages so none of them reach the views after the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Added by the handler after each result; posting waits until the current layout pass is done,
     * so the result panel's new height is known before scrolling to the bottom.
     */
    @Override
    public void onGlobalLayout() {

        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到底部
                mScrollView.fullScroll(View.FOCUS_DOWN);
                //确保只回调一次
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(ChangeTextActivity.this);
            }
        });
    }


    /**
     * Built without a Looper argument, so it binds to the main thread that creates the activity
     * and every message is handled there; messages that arrive once the activity is finishing are
     * dropped.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {


            if (isFinishing()) {
                return false;
            }

            switch (msg.what) {
                case 1000:
                    // Closes the loading dialog, shows the result panel, then stores and displays
                    // the converted text.
                    dismissDialog();

                    mChangeLl.setVisibility(View.VISIBLE);
                    resultStr = (String) msg.obj;
                    mChangeTv.setText(resultStr);


                    // 滚动到底部
                    mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(ChangeTextActivity.this);

                    break;

                // Shows the sensitive-word tip and closes the loading dialog.
                case 3000:

                    Utils.showTip(ChangeTextActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                    dismissDialog();
                    break;

                // Shows only a toast; no dialog is dismissed here.
                case 4000:

                    ToastUtil.show(ChangeTextActivity.this, "检测失败,请重试或者联系客服");
                    break;

                default:
                    break;
            }

            // Returning false lets the Handler's own handleMessage run too, which is empty on a
            // plain Handler.
            return false;
        }
    });

    /**
     * Looks up every view and routes all clicks to onViewClicked; initView calls it before it
     * touches any view field.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        mInputEt = (EditText) findViewById(R.id.m_input_et);
        mChangeLl = (LinearLayout) findViewById(R.id.m_change_ll);
        mChangeTv = (TextView) findViewById(R.id.m_change_tv);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMSimpleTv = findViewById(R.id.m_simple_tv);
        mMComplicatedTv = findViewById(R.id.m_complicated_tv);
        mMDeleteLl = findViewById(R.id.m_delete_ll);
        mMCopyTv = findViewById(R.id.m_copy_tv);
        mPhotoFetchLl = findViewById(R.id.photo_fetch_ll);

        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMSimpleTv.setOnClickListener(view -> onViewClicked(view));
        mMComplicatedTv.setOnClickListener(view -> onViewClicked(view));
        mMDeleteLl.setOnClickListener(view -> onViewClicked(view));
        mMCopyTv.setOnClickListener(view -> onViewClicked(view));
        mPhotoFetchLl.setOnClickListener(view -> onViewClicked(view));
    }


}
