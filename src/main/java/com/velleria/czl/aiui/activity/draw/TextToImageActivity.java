/*
 * Runs the text-to-image screen: it loads the styles, resolutions and sample prompts, lets the
 * user pick them, and submits a prompt as a streaming drawing request. requestTextToImgData fills
 * three adapters from one async response, and requestCreate reads the current selections from two
 * of them, so submitting only works once that response has arrived. The EventSource returned by
 * DrawRequestManager is kept in currentEventSource so that the progress dialog's back action and
 * onDestroy can cancel it. Both of those set isRequestCancelled first, which stops onFailed from
 * showing an error for a request the user abandoned.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.draw.PaintResolutionRVAdapter;
import com.velleria.czl.aiui.adapter.draw.PaintStyleRVAdapter;
import com.velleria.czl.aiui.adapter.draw.PaintTextSampleRVAdapter;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityTextToImageBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.action.ApiCodeHandler;
import com.velleria.czl.network.bean.PaintListBean;
import com.velleria.czl.network.bean.draw.PaintResultBean;
import com.velleria.czl.network.bean.draw.PaintStyleBean;
import com.velleria.czl.network.interfaces.OnDataListener;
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

/**
 * The layout is reached through getBinding(), and the progress dialog lives in saveProgressDialog,
 * a field inherited from BaseVBActivity that showDialog creates lazily.
 */
public class TextToImageActivity extends BaseVBActivity<ActivityTextToImageBinding> {

    /**
     * Stays null until the style list response succeeds, and requestCreate refuses to submit while
     * it is null.
     */
    private PaintStyleRVAdapter mPaintStyleRVAdapter;

    private List<PaintStyleBean.DataBean.StyleBean> mPaintStyleList = new ArrayList<>();

    /**
     * A previous drawing record passed in under the "key" extra; it prefills the prompt and,
     * later, the resolution selection.
     */
    private PaintListBean.DataBean paintListBean;

    private List<PaintStyleBean.DataBean.ResolutionsBean> mPaintResolutionsList = new ArrayList<>();

    private List<PaintStyleBean.DataBean.TextSamplesBean> mPaintTextSamplesList = new ArrayList<>();

    private PaintTextSampleRVAdapter mPaintTextSampleRVAdapter;

    private PaintResolutionRVAdapter mPaintResolutionRVAdapter;

    /**
     * Handle of the in-flight streaming request, or null when none is running or it was cancelled.
     */
    private EventSource currentEventSource;

    /**
     * Set to true just before a deliberate cancel so the failure callback stays quiet, and set
     * back to false after every success or failure callback.
     */
    private boolean isRequestCancelled = false;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl, true, true);
        setTitle("文生图");
        initData();
        initClick();
    }

    private void initData() {
        if (getIntent().hasExtra("key")) {
            paintListBean = (PaintListBean.DataBean) getIntent().getSerializableExtra("key");
        }
        if (paintListBean != null) {
            getBinding().mInputEt.setText(paintListBean.getPrompt());
            // The counter is written by hand here because the TextWatcher that normally keeps it
            // in sync is only attached afterwards, in setupEditTextScrolling.
            getBinding().mSizeTv.setText(paintListBean.getPrompt().length() + "/200");
        }
        setupEditTextScrolling();
        // Asynchronous; the three lists stay empty and the adapters stay null until the callback
        // runs.
        requestTextToImgData();
    }

    private void initClick() {
        getBinding().mPasteTv.setOnClickListener(v -> mPasteTvClick());
        getBinding().mClearTv.setOnClickListener(v -> getBinding().mInputEt.setText(""));
        getBinding().mSubmitTv.setOnClickListener(v -> mSubmitTvClick());
    }

    private void mSubmitTvClick() {
        // The checks run in this order: blank prompt, login, VIP, then network, and each one
        // returns early without sending anything.
        String mInputStr = Objects.requireNonNull(getBinding().mInputEt.getText()).toString().trim();
        if (StringUtil.isEmpty(mInputStr.trim())) {
            toast("描述不能为空白内容");
            return;
        }

        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }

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
        requestCreate(mInputStr);
    }

    //生图
    private void requestCreate(String mInputStr) {
        HashMap<String, Object> map = new HashMap<>();
        // Both adapters are built in the style data callback, so tapping submit before that data
        // loads, or after it failed, ends here.
        if (mPaintStyleRVAdapter == null || mPaintResolutionRVAdapter == null) {
            toast("请求失败，请稍后重试");
            return;
        }
        map.put("prompt", mInputStr);
        map.put("styles", mPaintStyleRVAdapter.getSelectedItem().getStyleId());
        map.put("styleName", mPaintStyleRVAdapter.getSelectedItem().getTitle());
        map.put("resolution", mPaintResolutionRVAdapter.getSelectedItem().getPixel());
        // The dialog is shown before the request starts so that its back action can cancel the
        // EventSource stored on the next line.
        showDialog("生成中...");
        currentEventSource = DrawRequestManager.getInstance().requestTextCreateImgV2(map, mDrawListener);
    }

    private void mPasteTvClick() {
        // The helper first copies the clipboard into its own state, which getContent then returns;
        // the input is replaced only when that content is not empty.
        ClipboardHelper.getInstance().getContentFormClipBoard(this);
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getContent()))
            getBinding().mInputEt.setText(ClipboardHelper.getInstance().getContent());
    }


    /**
     * Result callbacks for the streaming draw request; every path through onSuccess, onFailed and
     * onClose ends by dismissing the progress dialog.
     */
    private OnDrawListener mDrawListener = new OnDrawListener() {
        @Override
        public void onSuccess(String json) {
            PaintResultBean bean = GsonUtils.jsonToBean(json, PaintResultBean.class);
            // The response code is compared as the string "0"; any other value, including null,
            // goes to the message fallback branch.
            if ("0".equals(bean.getCode())) {
                if (!(bean.getData() == null)) {
                    // On success, the result URL and the prompt currently in the input box are
                    // packed into a new record and handed to AIDrawInfoActivity under the same
                    // "key" extra this screen reads.
                    if (bean.getData().getResults() != null) {

                        // 创建绘画信息对象
                        PaintListBean.DataBean paintBean = new PaintListBean.DataBean();
                        paintBean.setId("-999"); // 设置特殊ID标记
                        paintBean.setPic_url(bean.getData().getResults());
                        paintBean.setPrompt(Objects.requireNonNull(getBinding().mInputEt.getText()).toString().trim());

                        // 跳转到绘画信息页面
                        Intent intent = new Intent(TextToImageActivity.this, AIDrawInfoActivity.class);
                        intent.putExtra("key", paintBean);
                        startActivity(intent);

                    } else {
                        if (!(bean.getData() == null)) {
                            // The message is toasted only when the API code handler returns true
                            // for the nested code.
                            if (ApiCodeHandler.getInstance().handle(TextToImageActivity.this, bean.getData().getCode(), bean.getData().getMsg())) {
                                toast(bean.getData().getMsg());
                            }
                        } else {
                            toast(bean.getData().getMsg());
                        }
                    }
                }
            } else {
                // Message fallback order: the non-empty top-level msg, then the non-empty nested
                // data msg, then a generic retry message.
                if (!(bean.getMsg() == null) && !Objects.equals(bean.getMsg(), "")) {
                    toast(bean.getMsg());
                } else if (bean.getData() != null && !(bean.getData().getMsg() == null) && !Objects.equals(bean.getData().getMsg(), "")) {
                    toast(bean.getData().getMsg());
                } else {
                    toast("请求失败，请稍后重试");
                }
            }
            // 重置请求取消标志
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onFailed() {
            // 如果请求不是因为用户取消而失败，才显示失败提示
            if (!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            // 重置请求取消标志
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onClose() {
            // Closing only hides the dialog and leaves isRequestCancelled unchanged.
            dismissDialog();
        }
    };

    /*风格适配器*/
    private void initStyleRvAdapter(List<PaintStyleBean.DataBean.StyleBean> list) {
        // A new adapter is built on every successful load, replacing any earlier one.
        mPaintStyleRVAdapter = new PaintStyleRVAdapter();
        mPaintStyleRVAdapter.setNewInstance(list);

        mPaintStyleRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.StyleBean item = mPaintStyleRVAdapter.getItem(position);
            // Selection lives in the adapter; requestCreate later reads it through
            // getSelectedItem.
            mPaintStyleRVAdapter.setSelectedPosition(position);
        });
        getBinding().mStyleRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int bottom2 = Utils.dip2px(TextToImageActivity.this, 4);
                int left2 = Utils.dip2px(TextToImageActivity.this, 2);
                // Each style cell gets 2dp on the left and right and 4dp below.
                outRect.set(left2, 0, left2, bottom2);
            }
        });
        // Two rows that scroll horizontally; the items fill column by column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        layoutManager.setItemPrefetchEnabled(false);
        getBinding().mStyleRv.setLayoutManager(layoutManager);
        getBinding().mStyleRv.setAdapter(mPaintStyleRVAdapter);

        // Posting defers the scroll until after the first layout pass, so the adapter's initial
        // selection is brought to the start of the list.
        if (mPaintStyleRVAdapter != null && mPaintStyleRVAdapter.getSelectedPosition() >= 0) {
            // 设置选中的风格后，自动滚动到选中位置
            getBinding().mStyleRv.post(() -> layoutManager.scrollToPositionWithOffset(mPaintStyleRVAdapter.getSelectedPosition(), 0));
        }

        ((SimpleItemAnimator) Objects.requireNonNull(getBinding().mStyleRv.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    private void initResolutionsRvAdapter(List<PaintStyleBean.DataBean.ResolutionsBean> list) {
        mPaintResolutionRVAdapter = new PaintResolutionRVAdapter();
        mPaintResolutionRVAdapter.setNewInstance(list);
        mPaintResolutionRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.ResolutionsBean item = mPaintResolutionRVAdapter.getItem(position);
            mPaintResolutionRVAdapter.setSelectedPosition(position);
        });

        // Resolutions are shown in a fixed four-column vertical grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        getBinding().mResolutionRv.setLayoutManager(layoutManager);
        getBinding().mResolutionRv.setAdapter(mPaintResolutionRVAdapter);

        // 处理历史记录的分辨率选择
        if (paintListBean != null && mPaintResolutionRVAdapter != null) {
            // This runs after setAdapter, so a resolution from the previous record overrides any
            // default selection.
            mPaintResolutionRVAdapter.setSelectedFromResolution(paintListBean.getResolution());
        }
    }

    /*文本适配器*/
    private void initPaintTextSampleRvAdapter(List<PaintStyleBean.DataBean.TextSamplesBean> list) {
        mPaintTextSampleRVAdapter = new PaintTextSampleRVAdapter();
        mPaintTextSampleRVAdapter.setNewInstance(list);
        mPaintTextSampleRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.TextSamplesBean item = mPaintTextSampleRVAdapter.getItem(position);
            getBinding().mInputEt.setText(item.getDesc());
            // Moves the cursor to the end of the sample text just inserted.
            getBinding().mInputEt.setSelection(item.getDesc().length());
            // 设置对应的风格selected并滚动到中间
            if (mPaintStyleRVAdapter != null) {
                // Returns the adapter position of the matching style, or -1 when the sample's
                // style id is not in the list.
                int scrollPosition = mPaintStyleRVAdapter.setSelectedItem(item.getStyleId());
                // 仅当找到有效位置时才执行滚动
                if (scrollPosition != -1) {
                    scrollToCenterPosition(scrollPosition);
                }
            }
            // 设置对应的分辨率selected
            if (mPaintResolutionRVAdapter != null) {
                // Selects the sample's resolution; a missing id is left to the adapter to handle.
                mPaintResolutionRVAdapter.setSelectedItem(item.getResolutionId());
            }
        });
        getBinding().mTextSampleRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().mTextSampleRv.setAdapter(mPaintTextSampleRVAdapter);
    }


    // 获取绘画风格
    private void requestTextToImgData() {
        DrawDataManager.getInstance().getMixToImgStyleList(new OnDataListener<PaintStyleBean.DataBean>() {
            @Override
            public void onSuccess(PaintStyleBean.DataBean dataBean) {
                if (dataBean != null) {
                    mPaintStyleList = dataBean.getStyles();
                    mPaintResolutionsList = dataBean.getResolutions();
                    mPaintTextSamplesList = dataBean.getTextSamples();
                    // All three adapters are rebuilt together from the same response, so the style
                    // and resolution adapters a sample click relies on exist once this finishes.
                    initStyleRvAdapter(mPaintStyleList);
                    initResolutionsRvAdapter(mPaintResolutionsList);
                    initPaintTextSampleRvAdapter(mPaintTextSamplesList);

                }
            }

            @Override
            public void onFailed(String msg) {
                Log.e("TextToImageActivity", "获取绘画风格失败: " + msg);
                // On failure the adapters stay null, so submitting later shows the retry toast.
                toast(msg);
            }
        });
    }

    /**
     * 根据位置索引滚动到对应位置，数据加载完成后再调用滚动操作
     */
    private void scrollToCenterPosition(int position) {
        // 确保RecyclerView和布局管理器可用
        RecyclerView recyclerView = getBinding().mStyleRv;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout manager is read before the post, so a list that has none yet is skipped
        // entirely.
        if (layoutManager == null) return;

        // 使用post()确保在视图布局完成后执行滚动
        recyclerView.post(() -> {
            // 获取目标位置的视图（可能为null，如果视图尚未布局）
            View targetView = layoutManager.findViewByPosition(position);

            // 确定项宽度：优先使用实际视图宽度，否则使用估算值
            int itemWidth;
            // A laid-out target view gives its exact width; when it is scrolled off screen, an
            // estimate is used instead.
            if (targetView != null) {
                itemWidth = targetView.getWidth();
            } else {
                // 确保数据有效且位置在范围内
                if (mPaintStyleRVAdapter == null || position >= mPaintStyleRVAdapter.getItemCount()) {
                    return;
                }
                itemWidth = estimateItemWidth();
            }

            // 计算空间参数
            int totalWidth = recyclerView.getWidth();
            int paddingLeft = recyclerView.getPaddingLeft();
            int paddingRight = recyclerView.getPaddingRight();

            // 计算偏移量使目标位置居中
            int availableWidth = totalWidth - paddingLeft - paddingRight;
            // Centers the item inside the padded area. For example, a width of 1080 with 24 of
            // padding on each side and a 300 wide item gives an available width of 1032 and a
            // center offset of (1032 - 300) / 2 = 366, which is also the scroll offset, since the
            // layout manager measures it from the padded start.
            int centerOffset = (availableWidth - itemWidth) / 2;
            int scrollOffset = centerOffset;

            // 根据布局管理器类型执行滚动
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, scrollOffset);
            } else if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, scrollOffset);
            }
        });
    }

    /**
     * 估算项宽度，作为实际视图不可用时的备选方案
     * <p>
     * 策略：尝试获取第一个子项的宽度作为参考值，如果无法获取，则使用基于密度的默认值
     *
     * @return 估算的项宽度（像素）
     */
    private int estimateItemWidth() {
        // 优先使用第一个子项的宽度
        if (getBinding().mStyleRv.getChildCount() > 0) {
            // The first attached child is whichever cell is currently shown first, not necessarily
            // position 0.
            View firstChild = getBinding().mStyleRv.getChildAt(0);
            return firstChild.getWidth();
        }

        // 备选方案：使用基于密度的默认值（约100dp）
        return Utils.dip2px(this, 100);
    }

    private void setupEditTextScrolling() {
        // 添加触摸监听器，确保文本可以滚动
        getBinding().mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The parent is asked not to intercept while the finger is down so that dragging
                // scrolls the text instead of the enclosing container; this is released on
                // ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the touch for cursor placement
                // and its own scrolling.
                return false;
            }
        });

        getBinding().mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentText = Objects.requireNonNull(getBinding().mInputEt.getText()).toString();
                // Counts the untrimmed text, so spaces count toward the 200 shown in the counter.
                getBinding().mSizeTv.setText(currentText.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is set before cancel() so that a failure callback raised by the cancel shows no
        // toast.
        isRequestCancelled = true;
        if (currentEventSource != null) {
            currentEventSource.cancel();
            currentEventSource = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDialog(final String title) {
        // The dialog is always built and shown on the UI thread, so this method can also be called
        // from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused; later calls only change its title, and
                // its back listener stays the one registered here.
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(TextToImageActivity.this, title,
                            new ProgressDialog.IDialogListener() {
                                @Override
                                public void onBackClick() {
                                    // 用户点击返回时取消请求并关闭dialog
                                    isRequestCancelled = true; // 设置取消标志

                                    if (currentEventSource != null) {
                                        currentEventSource.cancel();
                                        currentEventSource = null;
                                    }
                                    if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                                        saveProgressDialog.dismiss();
                                    }
                                    // Hides the dialog through the base class as well, after the
                                    // direct dismiss above.
                                    dismissDialog();
                                }

                                @Override
                                public void onDialogConfirm() {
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
