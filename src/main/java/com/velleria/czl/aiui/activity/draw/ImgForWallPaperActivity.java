/*
 * Runs a text-to-image wallpaper screen. On startup it may prefill the prompt from a "key" extra,
 * then fills two fixed resolution options and three sample prompts into their adapters. Submitting
 * checks the prompt, login, membership and network in turn, then sends the prompt and the selected
 * resolution through DrawRequestManager and keeps the returned EventSource. mDrawListener parses
 * the reply and opens AIDrawInfoActivity with the image. isRequestCancelled and currentEventSource
 * are shared by the dialog's back button, onDestroy and the listener, so a failure caused by
 * cancelling shows no toast.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.draw.PaintHeadTextSampleRVAdapter;
import com.velleria.czl.aiui.adapter.draw.PaintWallResolutionRVAdapter;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityImgForWallpaperBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.action.ApiCodeHandler;
import com.velleria.czl.network.bean.PaintListBean;
import com.velleria.czl.network.bean.draw.PaintResultBean;
import com.velleria.czl.network.bean.draw.PaintStyleBean;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.sse.EventSource;

public class ImgForWallPaperActivity extends BaseVBActivity<ActivityImgForWallpaperBinding> {
    private PaintWallResolutionRVAdapter mPaintResolutionRVAdapter;
    /**
     * Filled locally in requestTextToImgData, never from the network, and handed to the adapter as
     * its data.
     */
    private List<PaintStyleBean.DataBean.ResolutionsBean> mPaintResolutionsList = new ArrayList<>();

    private PaintHeadTextSampleRVAdapter mPaintTextSampleRVAdapter;
    private List<PaintStyleBean.DataBean.TextSamplesBean> mPaintTextSamplesList = new ArrayList<>();

    /**
     * Set only when the screen is opened with a "key" extra; otherwise it stays null and no prompt
     * or resolution is preselected.
     */
    private PaintListBean.DataBean paintListBean;
    /**
     * Set true before a stream is cancelled, so the onFailed that follows stays silent; reset to
     * false after each success or failure callback.
     */
    private boolean isRequestCancelled = false;
    /**
     * Handle returned by requestTextCreateImgV2; cancelled and set to null on back press in the
     * dialog or on destroy.
     */
    private EventSource currentEventSource;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl, true, true);
        setTitle("AI壁纸");
        initData();
        initClick();
    }

    private void initData() {
        if (getIntent().hasExtra("key")) {
            paintListBean = (PaintListBean.DataBean) getIntent().getSerializableExtra("key");
        }

        if (paintListBean != null) {
            getBinding().mInputEt.setText(paintListBean.getPrompt());
            // Set by hand because the text watcher is only added afterwards in
            // setupEditTextScrolling; a 12-character prompt shows "12/200".
            getBinding().mSizeTv.setText(paintListBean.getPrompt().length() + "/200");
        }
        setupEditTextScrolling();
        // Must run during setup because requestCreate reads mPaintResolutionRVAdapter, which is
        // only created inside this call.
        requestTextToImgData();
    }

    private void initClick() {
        getBinding().mPasteTv.setOnClickListener(view -> mPasteTvClick());
        getBinding().mClearTv.setOnClickListener(view -> getBinding().mInputEt.setText(""));
        getBinding().mSubmitTv.setOnClickListener(view -> mSubmitTvClick());
    }

    private void mSubmitTvClick() {
        String prompt = Objects.requireNonNull(getBinding().mInputEt.getText()).toString().trim();

        // The checks run in order (blank prompt, login, membership, network), and each failure
        // returns before any request is made.
        if (StringUtil.isEmpty(prompt.trim())) {
            toast("描述不能为空白内容");
            return;
        }

        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }

        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        if (!Utils.isHasNet(BaseApplication.getInstance())) {
            Toaster.show("请检查网络");
            return;
        }

        requestCreate(prompt);

    }

    private void requestCreate(String prompt) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("prompt", prompt);
        // styles and styleName go out empty; only prompt and resolution carry values.
        map.put("styles", "");
        map.put("styleName", "");
        // The value is the pixel string of whichever item the adapter reports as selected, so the
        // resolution adapter must exist before submit.
        map.put("resolution", mPaintResolutionRVAdapter.getSelectedItem().getPixel());
        // The dialog is shown before the request starts so its back button can cancel the stream;
        // the listener callbacks dismiss it.
        showDialog("生成中...");
        // Kept so the stream can be cancelled later from the dialog or onDestroy.
        currentEventSource = DrawRequestManager.getInstance().requestTextCreateImgV2(map, mDrawListener);
    }

    /*
     * 请求回调函数
     * */
    private OnDrawListener mDrawListener = new OnDrawListener() {
        @Override
        public void onSuccess(String data) {
            PaintResultBean mPaintResultBean = GsonUtils.jsonToBean(data, PaintResultBean.class);

            // Only code "0" is treated as success; any other code shows the best message
            // available.
            if ("0".equals(mPaintResultBean.getCode())) {
                if (mPaintResultBean.getData() != null) {

                    if (mPaintResultBean.getData().getResults() != null) {
                        // The results string is used directly as the picture URL of the new entry.
                        String mPicUrl = mPaintResultBean.getData().getResults();

                        PaintListBean.DataBean mDataBean = new PaintListBean.DataBean();
                        // A fixed id on an entry built here rather than taken from a list.
                        mDataBean.setId("-999");
                        mDataBean.setPic_url(mPicUrl);
                        // Read from the input box when the reply arrives, so text edited during
                        // generation is what gets passed on.
                        mDataBean.setPrompt(Objects.requireNonNull(getBinding().mInputEt.getText()).toString().trim());

                        Intent intent = new Intent(ImgForWallPaperActivity.this, AIDrawInfoActivity.class);
                        intent.putExtra("key", mDataBean);
                        startActivity(intent);

                    } else if (mPaintResultBean.getData() != null) {
                        // The message is toasted only when the handler returns true.
                        if (ApiCodeHandler.getInstance().handle(ImgForWallPaperActivity.this, mPaintResultBean.getData().getCode(), mPaintResultBean.getData().getMsg()))
                            toast(mPaintResultBean.getData().getMsg());
                    } else {
                        toast(mPaintResultBean.getData().getMsg());
                    }
                }

            } else {
                // Fallback order: top-level msg, then the data msg, then a generic retry text.
                if (mPaintResultBean.getMsg() != null && !Objects.equals(mPaintResultBean.getMsg(), "")) {
                    toast(mPaintResultBean.getMsg());
                } else {
                    if (mPaintResultBean.getData() != null && mPaintResultBean.getData().getMsg() != null && !Objects.equals(mPaintResultBean.getData().getMsg(), "")) {
                        toast(mPaintResultBean.getData().getMsg());
                    } else {
                        toast("请求失败，请稍后重试");
                    }
                }
            }
            // Cleared so the next request reports its failures again.
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onFailed() {
            // A failure that follows a back-press cancel or destroy shows no toast.
            if (!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onClose() {
            // Only dismisses; the cancel flag is left as it is.
            dismissDialog();
        }
    };

    private void mPasteTvClick() {
        // Loads the clipboard into the helper first; getContent then returns it, and empty content
        // leaves the input untouched.
        ClipboardHelper.getInstance().getContentFormClipBoard(this);
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getContent())) {
            getBinding().mInputEt.setText(ClipboardHelper.getInstance().getContent());
        }
    }

    /*
     * 初始化像素规格 Adapter
     * */
    private void initResolutionsRvAdapter(List<PaintStyleBean.DataBean.ResolutionsBean> list) {
        mPaintResolutionRVAdapter = new PaintWallResolutionRVAdapter();
        mPaintResolutionRVAdapter.setNewInstance(list);
        mPaintResolutionRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.ResolutionsBean mBean = mPaintResolutionRVAdapter.getItem(position);
            // Only moves the selection; requestCreate later reads whatever item is selected.
            mPaintResolutionRVAdapter.setSelectedPosition(position);

        });

        // Three columns, so both options sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        getBinding().mResolutionRv.setLayoutManager(layoutManager);

        getBinding().mResolutionRv.setAdapter(mPaintResolutionRVAdapter);
        if (paintListBean != null) {
            if (mPaintResolutionRVAdapter != null) {
                // Preselects the option that matches the incoming item's resolution string.
                mPaintResolutionRVAdapter.setSelectedFromResolution(paintListBean.getResolution());
            }

        }
    }

    /*
     * 初始化样例 Adapter
     * */
    private void initPaintTextSampleRvAdapter(List<PaintStyleBean.DataBean.TextSamplesBean> list) {
        mPaintTextSampleRVAdapter = new PaintHeadTextSampleRVAdapter();
        mPaintTextSampleRVAdapter.setNewInstance(list);
        mPaintTextSampleRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.TextSamplesBean mBean = mPaintTextSampleRVAdapter.getItem(position);

            getBinding().mInputEt.setText(mBean.getDesc());
            // Puts the cursor at the end of the sample text; the text watcher updates the counter.
            getBinding().mInputEt.setSelection(mBean.getDesc().length());

            if (mPaintResolutionRVAdapter != null) {
                // Selects the resolution by the sample's resolution id; every local sample carries
                // "5".
                mPaintResolutionRVAdapter.setSelectedItem(mBean.getResolutionId());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        getBinding().mTextSampleRv.setLayoutManager(layoutManager);

        getBinding().mTextSampleRv.setAdapter(mPaintTextSampleRVAdapter);

    }

    /*
     * 文生图初步数据
     * */
    private void requestTextToImgData() {
        // Both options share id "1"; the last two strings are swapped between them (576, 1024
        // versus 1024, 576).
        mPaintResolutionsList.add(new PaintStyleBean.DataBean.ResolutionsBean("1", "手机壁纸", "https://assets.example/aiImg/template/tw/9%EF%BC%9A16.png", "576", "1024"));
        mPaintResolutionsList.add(new PaintStyleBean.DataBean.ResolutionsBean("1", "电脑壁纸", "https://assets.example/aiImg/template/tw/16%EF%BC%9A9.png", "1024", "576"));
        initResolutionsRvAdapter(mPaintResolutionsList);

        mPaintTextSamplesList.add(new PaintStyleBean.DataBean.TextSamplesBean("", "5", "猫咪元素简笔画，简单，写实风，一套图，炫彩迷幻，艺术风，小众，美感", "幻彩猫咪"));
        mPaintTextSamplesList.add(new PaintStyleBean.DataBean.TextSamplesBean("", "5", "水墨画融合穆夏风格，二次元情侣，花，水流与霓虹烟雾融合，烟雾缭绕，柔和线条，背景纯黑，水墨意境，梦幻，超现实主义，意识流，神秘，唯美，极致细腻，超清", "情侣壁纸"));
        mPaintTextSamplesList.add(new PaintStyleBean.DataBean.TextSamplesBean("", "5", "超美丽梦幻，奇幻世界，童话，幽灵粒子，光谱光，一闪一闪，花卉，虚幻，皮影戏，唯美，暖色灯光开放，辐射光超高清8k，魔幻现实，结构清晰，淡彩，长焦，多次曝光，俯瞰，慕夏", "皮影戏"));
        initPaintTextSampleRvAdapter(mPaintTextSamplesList);

    }

    /*
     * 输入框处理
     * */
    private void setupEditTextScrolling() {
        getBinding().mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking over the touch while the finger is on the input, so
                // the input can scroll its own text.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The mask strips the pointer-index bits, so the release is caught for any
                // pointer. The parent regains control on ACTION_UP.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText handle the event normally.
                return false;
            }
        });

        getBinding().mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, so spaces and line breaks are counted too.
                String mInputStr = Objects.requireNonNull(getBinding().mInputEt.getText()).toString();
                getBinding().mSizeTv.setText(mInputStr.length() + "/200");

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Set before cancelling so the onFailed triggered by the cancel shows no toast.
        isRequestCancelled = true;
        if (currentEventSource != null) {
            currentEventSource.cancel();
            currentEventSource = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDialog(String title) {
        // Posted to the UI thread so callers on other threads can show the dialog safely.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and reused; later calls only change its title.
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(ImgForWallPaperActivity.this, title, new ProgressDialog.IDialogListener() {
                        @Override
                        public void onDialogConfirm() {
                        }

                        @Override
                        public void onBackClick() {
                            // 设置取消标志位
                            isRequestCancelled = true;
                            // Cancelling the stream makes the listener's failure callback fire,
                            // which the flag set just above keeps silent.
                            if (currentEventSource != null) {
                                currentEventSource.cancel();
                                currentEventSource = null;
                            }
                            // The dialog is dismissed here and again through dismissDialog.
                            if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                                saveProgressDialog.dismiss();
                            }
                            dismissDialog();

                        }
                    });
                } else {
                    saveProgressDialog.setTitle(title);
                }
                saveProgressDialog.show();
            }
        });
    }

}
