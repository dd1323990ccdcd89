/*
 * Screen that turns a text prompt into an avatar picture. initView prefills the input from an
 * optional serialized "key" extra, builds a fixed resolution list and three fixed prompt samples,
 * then wires the buttons. Submit checks the prompt, login, VIP status and network, then sends the
 * prompt and the selected pixel value through DrawRequestManager and keeps the returned
 * EventSource. mDrawListener parses the reply and opens AIDrawInfoActivity with the picture URL.
 * currentEventSource and isRequestCancelled are shared by the progress dialog's back handler,
 * onDestroy and the listener, so a cancel started by the user shows no error toast.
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
import com.velleria.czl.aiui.adapter.draw.PaintResolutionRVAdapter;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityImgForHeadBinding;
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

public class ImgForHeadActivity extends BaseVBActivity<ActivityImgForHeadBinding> {

    /**
     * 分辨率
     */
    private PaintResolutionRVAdapter mPaintResolutionRVAdapter;

    /**
     * 示例
     */
    private PaintHeadTextSampleRVAdapter mPaintTextSampleRVAdapter;

    /**
     * 分辨率列表
     */
    private List<PaintStyleBean.DataBean.ResolutionsBean> mPaintResolutionsList = new ArrayList<>();

    /**
     * 示例列表
     */
    private List<PaintStyleBean.DataBean.TextSamplesBean> mPaintTextSamplesList = new ArrayList<>();

    /**
     * Record passed in under "key"; when present it prefills the prompt and the preselected
     * resolution, and it stays null when the screen is opened without that extra.
     */
    private PaintListBean.DataBean paintListBean;
    
    // 当前的 SSE 连接，用于返回键取消
    private EventSource currentEventSource;
    
    // 标志位，记录是否通过返回键取消的请求
    private boolean isRequestCancelled = false;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl, true, true);
        setTitle("AI头像");
        initData();
        initClick();
    }

    private void initData() {

        // The extra is cast straight to PaintListBean.DataBean, so callers must put that
        // serializable type under "key".
        if (getIntent().hasExtra("key")) {
            paintListBean = (PaintListBean.DataBean) getIntent().getSerializableExtra("key");
        }

        if (paintListBean != null) {
            getBinding().mInputEt.setText(paintListBean.getPrompt());
            // The text watcher is not attached until setupEditTextScrolling runs, so the counter
            // is set by hand here; a 12-character prompt shows "12/200".
            getBinding().mSizeTv.setText(paintListBean.getPrompt().length() + "/200");
        }

        setupEditTextScrolling();

        // Runs after paintListBean is read so initResolutionsRvAdapter can restore that record's
        // resolution; it also creates the adapter that requestCreate later reads.
        requestTextToImgData();
    }

    private void initClick() {

        getBinding().mPasteTv.setOnClickListener(v -> mPasteTvClick());

        // Clearing goes through the text watcher, so the counter drops to "0/200".
        getBinding().mClearTv.setOnClickListener(v -> getBinding().mInputEt.setText(""));

        getBinding().mSubmitTv.setOnClickListener(v -> mSubmitTvClick());
    }

    private void mSubmitTvClick() {

        // requireNonNull throws if the EditText returns null text; the prompt is trimmed before it
        // is checked and sent.
        String prompt = Objects.requireNonNull(getBinding().mInputEt.getText()).toString().trim();

        // Checks run in order: blank prompt, login, VIP, network; the first that fails returns
        // without starting a request.
        if (StringUtil.isEmpty(prompt.trim())) {
            toast("描述不能为空白内容");
            return;
        }

        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }

        // A non-VIP user gets a toast and is sent to VipCenterActivity instead of drawing.
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            Intent intent = new Intent(this, VipCenterActivity.class);
            startActivity(intent);
            return;
        }

        if (!Utils.isHasNet(BaseApplication.getInstance())) {
            Toaster.show("请检查网络");
            return;
        }

        requestCreate(prompt);
    }

    private void requestCreate(String prompt) {

        // Style fields are sent as empty strings; only the prompt and the selected resolution's
        // pixel value vary per request.
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("prompt", prompt);
        mParams.put("styles", "");
        mParams.put("styleName", "");
        mParams.put("resolution", mPaintResolutionRVAdapter.getSelectedItem().getPixel());

        // The dialog is shown before the request starts so its back handler can cancel the
        // connection stored just below.
        showDialog("生成中...");

        // 保存 SSE 连接，用于返回键取消
        currentEventSource = DrawRequestManager.getInstance()
                .requestTextCreateImgV2(mParams, mDrawListener);
    }

    private void mPasteTvClick() {
        // The helper first loads the clipboard into its own state, then getContent reads it;
        // non-empty content replaces the whole input.
        ClipboardHelper.getInstance().getContentFormClipBoard(this);

        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getContent())) {
            getBinding().mInputEt.setText(ClipboardHelper.getInstance().getContent());
        }
    }

    /**
     * 初始化分辨率 RecycleView
     */
    private void initResolutionsRvAdapter(List<PaintStyleBean.DataBean.ResolutionsBean> list) {
        // A new adapter is built on each call and shows the given list directly.
        mPaintResolutionRVAdapter = new PaintResolutionRVAdapter();

        mPaintResolutionRVAdapter.setNewInstance(list);

        mPaintResolutionRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.ResolutionsBean itemBean = mPaintResolutionRVAdapter.getItem(position);
            mPaintResolutionRVAdapter.setSelectedPosition(position);
        });

        // Resolutions are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        getBinding().mResolutionRv.setLayoutManager(layoutManager);
        getBinding().mResolutionRv.setAdapter(mPaintResolutionRVAdapter);

        if (paintListBean != null && mPaintResolutionRVAdapter != null) {
            // Restores the resolution of the passed-in record so a redraw keeps the earlier size.
            mPaintResolutionRVAdapter.setSelectedFromResolution(paintListBean.getResolution());
        }
    }

    /**
     * 初始化示例 RecycleView
     */
    private void initPaintTextSampleRvAdapter(List<PaintStyleBean.DataBean.TextSamplesBean> list) {
        mPaintTextSampleRVAdapter = new PaintHeadTextSampleRVAdapter();
        mPaintTextSampleRVAdapter.setNewInstance(list);

        mPaintTextSampleRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.TextSamplesBean itemBean = mPaintTextSampleRVAdapter.getItem(position);

            // Tapping a sample replaces the prompt with its description, and setSelection moves
            // the cursor to the end of that text.
            getBinding().mInputEt.setText(itemBean.getDesc());
            getBinding().mInputEt.setSelection(itemBean.getDesc().length());

            // 同步选中项
            if (mPaintResolutionRVAdapter != null) {
                // The sample's resolution id is pushed to the resolution adapter so the size
                // selection follows the chosen sample.
                mPaintResolutionRVAdapter.setSelectedItem(itemBean.getResolutionId());
            }
        });

        // 横向 RecyclerView
        getBinding().mTextSampleRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        getBinding().mTextSampleRv.setAdapter(mPaintTextSampleRVAdapter);
    }

    /**
     * 获取数据
     */
    private void requestTextToImgData() {

        // The list holds this one fixed entry, which sets the pixel value every request sends
        // unless the adapter's selection changes it.
        mPaintResolutionsList.add(new PaintStyleBean.DataBean.ResolutionsBean("1", "正方形", "https://cdn-assets.example/aiImg/template/tw/1%EF%BC%9A1.png", "1024", "1024"));

        initResolutionsRvAdapter(mPaintResolutionsList);

        // Three fixed samples follow, each with a description used as the prompt and a short
        // title.
        mPaintTextSamplesList.add(new PaintStyleBean.DataBean.TextSamplesBean("", "5",
                "头像插画 五官特写 面部特写 极致光影 逆光 白色长发 少年 45度仰望天空 蓝色纯色背景 笔刷画 笔触质感 虚焦 颗粒感 朦胧感 复古 做旧 极简主义",
                "白发少年"));
        mPaintTextSamplesList.add(new PaintStyleBean.DataBean.TextSamplesBean("", "5",
                "帮我画一个卡其色头发女生，轻小说画风，鲻鱼头，酷酷的女孩子，五官立体，棕色眼睛，瓜子脸，可爱画风，成熟靠谱的气质，简笔画手账，背景是街头涂鸦",
                "卡通少女"));
        mPaintTextSamplesList.add(new PaintStyleBean.DataBean.TextSamplesBean("", "5",
                "戴红围巾的招财猫特写, 金色铃铛项圈, 衔铜钱, 红灯笼背景, 眨眼卖萌", "招财猫咪"));

        initPaintTextSampleRvAdapter(mPaintTextSamplesList);
    }

    /**
     * 设置EditText的滚动功能
     */
    private void setupEditTextScrolling() {
        getBinding().mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On every touch the parent is told not to intercept, so a scrolling parent does
                // not take vertical drags meant to scroll the multi-line input.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits; on finger up the parent may intercept
                // again.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the event for focus, cursor and
                // its own scrolling.
                return false;
            }
        });

        getBinding().mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field's full text rather than the changed span, so the counter always
                // shows the total length.
                String content = Objects.requireNonNull(getBinding().mInputEt.getText()).toString();
                getBinding().mSizeTv.setText(content.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private OnDrawListener mDrawListener = new OnDrawListener() {

        @Override
        public void onSuccess(String json) {

            PaintResultBean paintResultBean = GsonUtils.jsonToBean(json, PaintResultBean.class);

            // Code "0" marks success; any other code goes to the message fallbacks below.
            if ("0".equals(paintResultBean.getCode())) {

                if (paintResultBean.getData() != null) {
                    if (paintResultBean.getData().getResults() != null) {
                        // A non-null results value is used as the picture URL for the detail
                        // screen.
                        String picUrl = paintResultBean.getData().getResults();

                        PaintListBean.DataBean dataBean = new PaintListBean.DataBean();
                        // The record sent to AIDrawInfoActivity carries the id "-999", the new URL
                        // and the prompt as it reads in the input now, which may differ from the
                        // submitted prompt if the user edited it during generation.
                        dataBean.setId("-999");
                        dataBean.setPic_url(picUrl);
                        dataBean.setPrompt(Objects.requireNonNull(getBinding().mInputEt.getText()).toString().trim());

                        Intent intent = new Intent(ImgForHeadActivity.this, AIDrawInfoActivity.class);
                        intent.putExtra("key", dataBean);
                        startActivity(intent);
                    } else if (paintResultBean.getData() != null) {

                        // When the data carries no results, its code and message go to
                        // ApiCodeHandler, and the message is toasted only if the handler returns
                        // true.
                        if (ApiCodeHandler.getInstance().handle(ImgForHeadActivity.this,
                                paintResultBean.getData().getCode(),
                                paintResultBean.getData().getMsg())) {
                            toast(paintResultBean.getData().getMsg());
                        }
                    } else {
                        toast(paintResultBean.getData().getMsg());
                    }
                }
            } else {

                // For a failed code the top-level message is preferred, then the data message, and
                // a generic text is used when both are null or empty.
                if (paintResultBean.getMsg() != null && !Objects.equals(paintResultBean.getMsg(), "")) {
                    toast(paintResultBean.getMsg());
                } else if (paintResultBean.getData() != null && paintResultBean.getData().getMsg() != null && !Objects.equals(paintResultBean.getData().getMsg(), "")) {
                    toast(paintResultBean.getData().getMsg());
                } else {
                    toast("请求失败，请稍后重试");
                }
            }
            
            // 重置标志位
            isRequestCancelled = false;
            // The flag is reset before the dialog closes so the next request starts uncancelled.
            dismissDialog();
        }

        @Override
        public void onFailed() {
            // 如果不是用户主动取消，才显示错误提示
            if (!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            // 重置标志位
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onClose() {
            // Closing only hides the dialog and leaves the flag untouched.
            dismissDialog();
        }
    };

    @Override
    protected void onDestroy() {
        // The flag is set before cancelling so a failure callback after the cancel shows no toast,
        // and the reference is cleared so it is not cancelled twice.
        isRequestCancelled = true;
        if (currentEventSource != null) {
            currentEventSource.cancel();
            currentEventSource = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDialog(String title) {

        // Runs on the UI thread so callers on any thread can show it; the dialog is built once,
        // and later calls only change its title.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (saveProgressDialog == null) {

                    saveProgressDialog = new ProgressDialog(ImgForHeadActivity.this, title, new ProgressDialog.IDialogListener() {
                        @Override
                        public void onBackClick() {
                            // 用户点击返回键，取消 SSE 连接和对话框
                            isRequestCancelled = true;
                            if (currentEventSource != null) {
                                currentEventSource.cancel();
                                currentEventSource = null;
                            }
                            if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                                saveProgressDialog.dismiss();
                            }
                            dismissDialog();
                        }

                        @Override
                        public void onDialogConfirm() {

                        }
                    });
                } else {
                    // When the dialog already exists, only its title is updated before it is shown
                    // again.
                    saveProgressDialog.setTitle(title);
                }
                saveProgressDialog.show();
            }
        });
    }
}
