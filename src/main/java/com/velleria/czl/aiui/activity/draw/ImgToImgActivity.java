/*
 * Lets a logged-in VIP user turn one reference image plus a text prompt and a chosen style into a
 * generated picture. On start it loads the style list and text samples through DrawDataManager;
 * the style adapter exists only after that load succeeds, and requestCreate refuses to run until
 * then. The image comes from the media picker or from a tapped text sample, and is kept in
 * mMediaArrayList. Submitting uploads that image, then opens a streaming draw request whose
 * listener opens AIDrawInfoActivity with the result URL. The stream handle in currentEventSource
 * is cancelled from the progress dialog's back action or onDestroy, and isRequestCancelled keeps
 * that manual cancel from showing a failure toast.
 */
package com.velleria.czl.aiui.activity.draw;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.draw.PaintStyleRVAdapter;
import com.velleria.czl.aiui.adapter.draw.PaintTextSampleRVAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityImgToImgBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.action.ApiCodeHandler;
import com.velleria.czl.network.bean.PaintListBean;
import com.velleria.czl.network.bean.draw.PaintResultBean;
import com.velleria.czl.network.bean.draw.PaintStyleBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.toast.Toaster;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.sse.EventSource;

public class ImgToImgActivity extends BaseVBActivity<ActivityImgToImgBinding> {

    /**
     * Holds at most one Media: the picker is capped at one and the sample click clears the list
     * before adding. Only index 0 is read, and the field stays null until the first pick.
     */
    private ArrayList<Media> mMediaArrayList; // 选择的图片
    /**
     * Replaced as a whole by the server list when the style request succeeds; the same list is
     * handed to the style adapter.
     */
    private List<PaintStyleBean.DataBean.StyleBean> mPaintStyleList = new ArrayList<>();
    private PaintTextSampleRVAdapter mPaintTextSampleRVAdapter;
    private List<PaintStyleBean.DataBean.TextSamplesBean> mPaintTextSamplesList = new ArrayList<>();
    /**
     * Set in the upload success callback, and reset to null after cancel so the back action and
     * onDestroy don't cancel the same stream twice.
     */
    private EventSource currentEventSource;
    /**
     * Raised just before a manual cancel so the onFailed that the cancel may trigger stays silent;
     * onSuccess and onFailed lower it again.
     */
    private boolean isRequestCancelled = false;


    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl, true, true);
        setTitle("图生图");
        // Starts the asynchronous style load before the click handlers are attached, so a tap can
        // arrive before the adapters exist.
        initData();
        initClick();
    }

    private void initData() {
        setupEditTextScrolling();
        // The adapters are built inside the success callback, not here.
        requestImgToImgData();
    }

    private void initClick() {
        // 粘贴按钮
        getBinding().mPasteTv.setOnClickListener(view -> {
            mPasteTvClick();
        });
        // 清除按钮
        getBinding().mClearTv.setOnClickListener(view -> {
            // Clearing fires onTextChanged, which resets the counter to "0/200".
            getBinding().mInputEt.setText("");
        });
        // 添加图片，点击
        getBinding().mAddImageLl.setOnClickListener(view -> {
            mAddImageLlClick();
        });
        // Tapping the preview runs the same flow as the add button, so the user can replace the
        // chosen picture.
        getBinding().mImageIv.setOnClickListener(view -> {
            mAddImageLlClick();
        });
        // 提交按钮
        getBinding().mSubmitTv.setOnClickListener(view -> {
            mSubmitTvClick();
        });
    }

    private void mAddImageLlClick() {
        // The login check comes first, so guests never see the consent dialog.
        if (!UserBizInfo.instance().isValid()) {
            // 未登录时
            Utils.goLogin(this);
            return;
        }
        DialogHelper.showTipDialog(this, "提示", "请上传清晰照片，并确保照片已获得本人授权同意！", "拒绝", "同意", new OnItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                // Only index 1 moves on; any other index closes the dialog and does nothing.
                if (index == 1) {
                    // Without the permission it opens the permission screen and returns without
                    // picking, so the user must tap again after granting it.
                    if (!PermissionUtils.checkPermission(ImgToImgActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        ArrayList<String> mPermissionDescList = new ArrayList<>();
                        mPermissionDescList.add(getString(R.string.存储权限用于举报_));
                        ArrayList<String> mPermissionList = new ArrayList<>();
                        mPermissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        Utils.goPermission(ImgToImgActivity.this, mPermissionDescList, mPermissionList);
                        return;
                    }
                    chooseImage();

                }
            }
        });
    }

    private void chooseImage() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("max_width", 4096);
        intent.putExtra("max_height", 4096);
        // Request code 900 is matched in onActivityResult; other codes are ignored there.
        startActivityForResult(intent, 900);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("requestCode = " + requestCode + ";resultCode = " + resultCode);
        // A null intent or an empty selection leaves the previous image and preview as they were.
        if (requestCode == 900) {
            if (data != null) {
                ArrayList<Media> select = data.getParcelableArrayListExtra("select_result");
                if (select != null && !select.isEmpty()) {
                    try {
                        // Replaces any earlier choice, including a sample URL set by a text sample
                        // click.
                        mMediaArrayList = select;
                        dismissDialog();
                        getBinding().mAddImageLl.setVisibility(View.GONE);
                        getBinding().mImageIv.setVisibility(View.VISIBLE);
                        GlideLoader.init(this)
                                .applyDefault()
                                .load(mMediaArrayList.get(0).path)
                                .into(getBinding().mImageIv);

                    } catch (Exception e) {
                        KLog.e(e.getMessage());
                    }

                }
            }
        }
    }

    private void mSubmitTvClick() {
        // Checks run in this order: prompt, image, login, VIP, network. The first one that fails
        // shows its message and returns. For example, an empty prompt with no image reports only
        // the prompt.
        String prompt = Objects.requireNonNull(getBinding().mInputEt.getText()).toString().trim();
        if (StringUtil.isEmpty(prompt.trim())) {
            toast("描述不能为空白内容");
            return;
        }
        if (null == mMediaArrayList || mMediaArrayList.isEmpty()) {
            toast("请先添加参考图！");
            return;
        }

        if (!UserBizInfo.instance().isValid()) {
            // 未登录时
            Utils.goLogin(this);
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            // 非会员时，去开通会员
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

    private boolean isNetworkImage(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private void requestCreate(String inputStr) {
        // A null adapter means the style list never loaded, so nothing is uploaded and no request
        // is made.
        if (mPaintStyleRVAdapter == null) {
            toast("请求失败，请稍后重试");
            return;
        }
        // A fresh random id for each submission, passed to the upload as its task id.
        UUID mGenerateTaskId = UUID.randomUUID();
        String pathNew = mMediaArrayList.get(0).path;
        // Both branches upload and build the same parameters. On failure, only the network branch
        // shows the error text; the other only dismisses the dialog.
        if (isNetworkImage(pathNew)) {
            UploadFileManager.getInstance(this).uploadAIDrawToOSS(this, pathNew, mGenerateTaskId.toString(), new BizCallBackListener() {
                @Override
                public void onSuccess(String photoUrl) {
                    KLog.d(photoUrl);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("prompt", inputStr);
                    params.put("aiType", "2");
                    // requestCreate has checked that the style list loaded, because
                    // mPaintStyleRVAdapter is only assigned in initStyleRvAdapter.
                    params.put("styles", mPaintStyleRVAdapter.getSelectedItem().getStyleId());
                    params.put("inputUrl", photoUrl);
                    // 显示进度
                    showDialog("生成中...");
                    // The handle is kept so the dialog's back action or onDestroy can cancel the
                    // stream.
                    currentEventSource = DrawRequestManager.getInstance().requestImgCreateImgV2(params, mDrawListener);
                }

                @Override
                public void onFailed(String error) {
                    KLog.d(error);
                    dismissDialog();
                    toast("处理图片失败: " + error);
                }
            });
        } else {
            UploadFileManager.getInstance(this).uploadAIDrawToOSS(this, pathNew, mGenerateTaskId.toString(), new BizCallBackListener() {
                @Override
                public void onSuccess(String photoUrl) {
                    KLog.d(photoUrl);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("prompt", inputStr);
                    params.put("aiType", "2");
                    // The style id comes from the adapter's current selection at upload
                    // completion, not at tap time.
                    params.put("styles", mPaintStyleRVAdapter.getSelectedItem().getStyleId());
                    params.put("inputUrl", photoUrl);
                    // 显示进度
                    showDialog("生成中...");
                    currentEventSource = DrawRequestManager.getInstance().requestImgCreateImgV2(params, mDrawListener);
                }

                @Override
                public void onFailed(String error) {
                    KLog.d(error);
                    dismissDialog();
                }
            });
        }

    }

    private void mPasteTvClick() {
        // Loads the clipboard into the helper first; getContent then reads what was loaded. An
        // empty clipboard leaves the input unchanged.
        ClipboardHelper.getInstance().getContentFormClipBoard(this);
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getContent())) {
            getBinding().mInputEt.setText(ClipboardHelper.getInstance().getContent());
        }
    }

    /**
     * Null until initStyleRvAdapter runs; requestCreate and the sample click both test for that.
     */
    private PaintStyleRVAdapter mPaintStyleRVAdapter;

    private void initStyleRvAdapter(List<PaintStyleBean.DataBean.StyleBean> mPaintStyleList) {
        mPaintStyleRVAdapter = new PaintStyleRVAdapter();
        mPaintStyleRVAdapter.setNewInstance(mPaintStyleList);
        mPaintStyleRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.StyleBean item = mPaintStyleRVAdapter.getItem(position);
            // The stored selection is what requestCreate later reads through getSelectedItem.
            mPaintStyleRVAdapter.setSelectedPosition(position);
        });
        getBinding().mStyleRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int verticalSpacing = Utils.dip2px(ImgToImgActivity.this, 4);
                int horizontalSpacing = Utils.dip2px(ImgToImgActivity.this, 2);
                // 2dp on the left and right and 4dp below, so neighbouring columns sit 4dp apart.
                outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
            }
        });
        // Span count 2 with horizontal orientation lays the styles out in two rows that scroll
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setItemPrefetchEnabled(false);
        getBinding().mStyleRv.setLayoutManager(gridLayoutManager);
        getBinding().mStyleRv.setAdapter(mPaintStyleRVAdapter);
        // 在RecyclerView完成布局后滚动到选中位置
        if (mPaintStyleRVAdapter != null && mPaintStyleRVAdapter.getSelectedPosition() >= 0) {
            getBinding().mStyleRv.post(() -> {
                gridLayoutManager.scrollToPositionWithOffset(mPaintStyleRVAdapter.getSelectedPosition(), 0);
            });
        }
        ((SimpleItemAnimator) Objects.requireNonNull(getBinding().mStyleRv.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    private void initPaintTextSampleRvAdapter(List<PaintStyleBean.DataBean.TextSamplesBean> mPaintTextSamplesList) {
        mPaintTextSampleRVAdapter = new PaintTextSampleRVAdapter();
        mPaintTextSampleRVAdapter.setNewInstance(mPaintTextSamplesList);
        mPaintTextSampleRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaintStyleBean.DataBean.TextSamplesBean item = mPaintTextSampleRVAdapter.getItem(position);
            getBinding().mInputEt.setText(item.getDesc());
            // Puts the cursor after the inserted description.
            getBinding().mInputEt.setSelection(item.getDesc().length());
            // A sample with a URL replaces the chosen image, so index 0 becomes that URL and
            // isNetworkImage later returns true for it.
            if (null != item.getUrl()) {
                // 先清空
                if (null == mMediaArrayList) {
                    mMediaArrayList = new ArrayList<>();
                } else {
                    mMediaArrayList.clear();
                }
                // 添加
                Media media = new Media();
                media.path = item.getUrl();
                mMediaArrayList.add(media);
                // 显示
                getBinding().mAddImageLl.setVisibility(View.GONE);
                getBinding().mImageIv.setVisibility(View.VISIBLE);
                GlideLoader.init(this)
                        .applyDefault()
                        .load(item.getUrl())
                        .into(getBinding().mImageIv);
            }
            if (null != mPaintStyleRVAdapter) {
                // setSelectedItem returns -1 when no style has the sample's style id; then the
                // list is not scrolled.
                int stylePosition = mPaintStyleRVAdapter.setSelectedItem(item.getStyleId());
                if (stylePosition != -1) {
                    scrollToCenterPosition(stylePosition);
                }
            }
        });
        getBinding().mTextSampleRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getBinding().mTextSampleRv.setAdapter(mPaintTextSampleRVAdapter);
    }

    private void requestImgToImgData() {
        DrawDataManager.getInstance().getMixToImgStyleList(new OnDataListener<PaintStyleBean.DataBean>() {
            @Override
            public void onSuccess(PaintStyleBean.DataBean dataBean) {
                // A null payload leaves both adapters unbuilt, so a later submit shows the retry
                // toast.
                if (null != dataBean) {
                    mPaintStyleList = dataBean.getStyles();
                    mPaintTextSamplesList = dataBean.getTextSamples();
                    initStyleRvAdapter(mPaintStyleList);
                    initPaintTextSampleRvAdapter(mPaintTextSamplesList);
                }
            }

            @Override
            public void onFailed(String error) {
                Log.e("TextToImageActivity", "获取绘画风格失败: " + error);
                toast(error);
            }
        });
    }

    private OnDrawListener mDrawListener = new OnDrawListener() {
        @Override
        public void onSuccess(String result) {
            PaintResultBean bean = GsonUtils.jsonToBean(result, PaintResultBean.class);
            // Only code "0" goes on to read the data; any other code shows a message from the
            // fallback chain below.
            if ("0".equals(bean.getCode())) {
                if (null != bean.getData()) {
                    if (null != bean.getData().getResults()) {
                        // 直接跳转到AIDrawInfoActivity
                        PaintListBean.DataBean results = new PaintListBean.DataBean();
                        results.setId("-999");
                        String url = bean.getData().getResults();
                        results.setPic_url(url);
                        results.setPrompt(Objects.requireNonNull(getBinding().mInputEt.getText()).toString().trim());
                        Intent intent = new Intent(ImgToImgActivity.this, AIDrawInfoActivity.class);
                        intent.putExtra("key", results);
                        startActivity(intent);
                    } else if (null != bean.getData()) {//特殊错误
                        // When there is no result URL, the data code and message go to
                        // ApiCodeHandler, and its message is toasted only if handle returns true.
                        if (ApiCodeHandler.getInstance().handle(ImgToImgActivity.this, bean.getData().getCode(), bean.getData().getMsg())) {
                            toast(bean.getData().getMsg());
                        }
                    } else {
                        toast(bean.getData().getMsg());
                    }
                }
            } else {
                // 流错误信息
                if (null != bean.getMsg() && !Objects.equals(bean.getMsg(), "")) {
                    toast(bean.getMsg());
                } else if (null != bean.getData() && null != bean.getData().getMsg() && !Objects.equals(bean.getData().getMsg(), "")) {
                    toast(bean.getData().getMsg());
                } else {
                    toast("请求失败，请稍后重试");
                }
            }
            // 重置取消标记
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onFailed() {
            // 只有在不是手动取消的情况下才显示失败提示
            if (!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            // 重置取消标记
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onClose() {
            // Only dismisses the dialog; the cancel flag is left untouched here.
            dismissDialog();
        }
    };

    /**
     * 滚动列表到中心位置
     *
     * @param position 目标位置
     */
    private void scrollToCenterPosition(int position) {
        RecyclerView recyclerView = getBinding().mStyleRv;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager there is nothing to scroll.
        if (layoutManager == null) return;

        // 使用post确保在UI更新周期后执行
        recyclerView.post(() -> {
            // 检查目标view是否已经布局
            View targetView = layoutManager.findViewByPosition(position);
            int itemWidth;

            if (targetView != null) {
                // Item已经存在，可以直接使用其宽度
                itemWidth = targetView.getWidth();
            } else {
                // Item不存在，估算其宽度
                if (mPaintStyleRVAdapter != null && position < mPaintStyleRVAdapter.getItemCount()) {
                    // 估算item宽度
                    itemWidth = estimateItemWidth();
                } else {
                    // 无效位置，不执行滚动
                    return;
                }
            }

            int recyclerViewWidth = recyclerView.getWidth();

            // 计算居中偏移量
            int offset = (recyclerViewWidth - recyclerView.getPaddingLeft() -
                    recyclerView.getPaddingRight() - itemWidth) / 2 +
                    recyclerView.getPaddingLeft();

            // 根据不同的LayoutManager执行对应的滚动操作
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
            } else if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
            }
        });
    }

    /**
     * 估算item宽度的辅助方法
     */
    private int estimateItemWidth() {
        // 如果有子view，使用第一个可见item的宽度
        // 否则使用一个预估值
        if (getBinding().mStyleRv.getChildCount() > 0) {
            // Uses the first child's width, on the assumption that style items share one width.
            View firstVisibleItem = getBinding().mStyleRv.getChildAt(0);
            return firstVisibleItem.getWidth();
        }
        // A 100dp guess used when nothing has been laid out yet.
        return Utils.dip2px(this, 100); // 估算值
    }


    private void setupEditTextScrolling() {
        // 设置滚动容器
        getBinding().mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking the gesture while the finger is on the input, so
                // the text box can scroll itself. Returning false lets the EditText still handle
                // the touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The mask removes the pointer index bits, so the release is seen even on
                // multi-touch.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        getBinding().mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = getBinding().mInputEt.getText().toString();
                // Shows the current length over 200; 35 characters read "35/200".
                getBinding().mSizeTv.setText(text.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Raised before cancelling so a failure callback caused by the cancel shows no toast.
        isRequestCancelled = true;
        if (currentEventSource != null) {
            currentEventSource.cancel();
            currentEventSource = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDialog(String title) {
        // Posted to the UI thread so it can be called from the upload callback whatever thread
        // that runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and reused; later calls only change its title before
                // showing it again.
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(ImgToImgActivity.this, title, new ProgressDialog.IDialogListener() {
                        @Override
                        public void onBackClick() {
                            // Back press: mark the request cancelled, cancel the stream and drop
                            // its handle, then dismiss the dialog.
                            isRequestCancelled = true;
                            if (null != currentEventSource) {
                                currentEventSource.cancel();
                                currentEventSource = null;
                            }
                            if (null != saveProgressDialog && saveProgressDialog.isShowing()) {
                                saveProgressDialog.dismiss();
                            }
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
