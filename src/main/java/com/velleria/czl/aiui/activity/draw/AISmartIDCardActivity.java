/*
 * Lets the user pick an ID-photo size from a two-column grid, then turns one uploaded face photo
 * into a result shown on the background-change screen. An item click stores its position in
 * mCurrentIndex and runs the login, VIP and network checks, then a consent dialog whose agree
 * button opens the picture picker. onActivityResult hands the gallery or camera file to
 * requestUpload, whose success callback starts requestDetectFace with the chosen item's reqSize.
 * mDrawListener reads the streamed reply, opens IDCardsChangeBackGroundActivity or shows an error,
 * and closes the progress dialog. currentEventSource and isRequestCancelled are shared by the
 * listener, the dialog's back button and onDestroy so that a cancelled request does not show a
 * failure toast.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.draw.AISmartIDCardListRvAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityAiSmartIdcardBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.bean.draw.IDCardResultBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PictureSelectorUtils;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.toast.Toaster;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.sse.EventSource;

/**
 * AISmartIDCardActivity 是一个用于处理智能证件照的 Activity。
 * 它继承自 BaseVBActivity，用于管理与智能证件照相关的功能和逻辑。
 */
public class AISmartIDCardActivity extends BaseVBActivity<ActivityAiSmartIdcardBinding> {

    /**
     * 用于选择的媒体列表。
     */
    private ArrayList<Media> select;

    /**
     * 与智能证件照相关的 RecyclerView 适配器。
     */
    private AISmartIDCardListRvAdapter mAISmartIDCardListRvAdapter;

    /**
     * 当前选中的索引。
     */
    private int mCurrentIndex;

    /**
     * 当前事件源，用于处理网络请求的事件。
     */
    private EventSource currentEventSource;

    /**
     * 标志请求是否已取消。
     */
    private boolean isRequestCancelled = false;

    /**
     * 初始化视图。
     */
    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl); // 隐藏状态栏
        setTitle("智能证件照"); // 设置标题
        initData(); // 初始化数据
        initClick(); // 初始化点击事件
    }

    /**
     * 初始化数据，包括适配器的初始化。
     */
    private void initData() {
        initAISmartIDCardListRvAdapter();
    }

    /**
     * 处理点击事件的监听器初始化。
     */
    private void initClick() {
    }

    /**
     * 处理列表项被点击后的提交逻辑。
     */
    private void mSubmitTvClick() {
        // Item clicks can still arrive while the screen is closing, so the checks stop before any
        // dialog or activity is started on a dead window.
        if (isFinishing() || isDestroyed()) return; // 如果 Activity 正在结束或已销毁，直接返回

        if (!UserBizInfo.instance().isValid()) { // 检查用户登录状态
            Utils.goLogin(this);
            return;
        }

        if (!ChargeManager.getInstance().isVip()) { // 检查用户是否为会员
            toast("当前功能需要开通会员使用");
            // The screen is checked again after the toast so the VIP page is not launched from a
            // screen that is finishing.
            if (!isFinishing() && !isDestroyed()) {
                startActivity(new Intent(this, VipCenterActivity.class));
            }
            return;
        }

        if (!Utils.isHasNet(BaseApplication.getInstance())) { // 检查网络连接
            Toaster.show("请检查网络");
            return;
        }
        // 显示提示对话框，要求用户同意上传照片的说明
        DialogHelper.showTipDialog(this,
                "提示",
                "请上传脸部清晰照片，并确保照片已获得本人授权同意！",
                "拒绝",
                "同意",
                new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        // Any other index, such as 0 for the decline button, leaves the flow here
                        // with nothing uploaded.
                        if (index == 1) { // 用户同意上传
                            Utils.choiceUpload(AISmartIDCardActivity.this, true); // 选择上传方式
                        }
                    }
                }
        );
    }

    /**
     * 初始化智能证件照的 RecyclerView 适配器。
     */
    private void initAISmartIDCardListRvAdapter() {
        mAISmartIDCardListRvAdapter = new AISmartIDCardListRvAdapter();
        // Adapter positions index into this list, and the same position is read back later through
        // getItem(mCurrentIndex) for the request size and the result title.
        mAISmartIDCardListRvAdapter.setNewInstance(DrawDataManager.getInstance().getSmartIDCardList());
        mAISmartIDCardListRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Set before the checks because it is only read after the asynchronous picker and
            // upload return, so a later click replaces the item whose size and title are used.
            mCurrentIndex = position;
            mSubmitTvClick();
        });
        getBinding().mSmartCardRv.setAdapter(mAISmartIDCardListRvAdapter);
        getBinding().mSmartCardRv.setLayoutManager(new GridLayoutManager(this, 2)); // 设置为两列网格布局
    }

    /**
     * 处理从相机或相册返回的结果。
     *
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored for both request codes, so backing out of the picker or
        // camera does nothing.
        if (data != null) {
            try {
                if (requestCode == Utils.REQUEST_CODE_PICK_IMAGE) { // 处理相册选择的结果
                    select = data.getParcelableArrayListExtra("select_result");
                    // Only the first selected media is used; an empty or null selection ends the
                    // flow quietly.
                    if (select == null || select.isEmpty() || select.get(0) == null) {
                        return; // 如果没有选择有效的媒体，直接返回
                    }

                    KLog.d(select.get(0).path); // 记录选中的图片路径
                    // 处理选择的媒体文件
                    if (select.size() > 0) {
                        requestUpload(select.get(0).path); // 上传选中的图片
                    }
                } else if (requestCode == PictureSelectorUtils.OPEN_CAMERA_REQUESTCODE) { // 处理相机捕获的结果
                    // The captured image is only uploaded if the helper returns a file that exists
                    // on disk; otherwise the user sees a failure toast and stays on the list.
                    File photoFile = PictureSelectorUtils.getCameraFile(this, data);
                    if (photoFile != null && photoFile.exists()) {
                        requestUpload(photoFile.getAbsolutePath()); // 上传捕获的照片
                    } else {
                        KLog.e("获取拍照文件失败");
                        Toast.makeText(this, "获取拍照文件失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while reading the result is logged and shown as a generic
                // toast instead of crashing the screen.
                KLog.e("onActivityResult error: " + e.getMessage());
                Toast.makeText(this, "处理结果时发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 请求上传图片到 OSS。
     *
     * @param strPath 图片路径
     */
    private void requestUpload(String strPath) {
        // A new random UUID string is passed with every upload, so two uploads of the same local
        // path never share that value.
        UUID uuid = UUID.randomUUID();
        UploadFileManager.getInstance(this).uploadAIDrawToOSS(this, strPath, uuid.toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String path) {
                KLog.d(path);
                // The path returned by the upload becomes the imageurl parameter of the detection
                // request.
                requestDetectFace(path); // 上传成功后请求人脸检测
            }

            @Override
            public void onFailed(String msg) {
                KLog.d(msg);
                // An upload failure closes the whole screen and only logs the message.
                finish(); // 上传失败时结束 Activity
            }
        });
    }

    /**
     * 请求人脸检测。
     *
     * @param path 图片路径
     */
    private void requestDetectFace(String path) {
        showDialog("生成中..."); // 显示进度对话框
        HashMap<String, Object> params = new HashMap<>();
        params.put("imageurl", path);
        // The photosize comes from the grid item tapped earlier, for example the item at position
        // 1 supplies its own reqSize.
        params.put("photosize", mAISmartIDCardListRvAdapter.getItem(mCurrentIndex).reqSize);
        KLog.d(GsonUtils.beanToJson(params)); // 记录请求参数

        // The returned EventSource is kept so the dialog's back button and onDestroy can cancel
        // the stream.
        currentEventSource = DrawRequestManager.getInstance().requestDetectFace(params, mDrawListener); // 发送请求
    }

    /**
     * 处理绘制事件的监听器。
     */
    private OnDrawListener mDrawListener = new OnDrawListener() {
        @Override
        public void onSuccess(String data) {
            IDCardResultBean smartIDCardResultBean = GsonUtils.jsonToBean(data, IDCardResultBean.class);
            // Code "0" with a non-empty faceurl opens the background screen with the item title
            // under "key" and the URL under "key_2", while this screen stays open. Code "200302"
            // shows the message and opens FuelBagActivity, and any other code only shows the
            // message.
            if ("0".equals(smartIDCardResultBean.getCode())) {
                if (smartIDCardResultBean.getData() != null && smartIDCardResultBean.getData().getFaceurl() != null) {
                    String mImageUrl = smartIDCardResultBean.getData().getFaceurl();
                    // An empty faceurl counts as a failed face check and closes the screen. A null
                    // data object or null faceurl leaves the screen open, and only the dialog is
                    // dismissed.
                    if (!TextUtils.isEmpty(mImageUrl)) {
                        Intent intent = new Intent(AISmartIDCardActivity.this, IDCardsChangeBackGroundActivity.class);
                        intent.putExtra("key", mAISmartIDCardListRvAdapter.getItem(mCurrentIndex).title);
                        intent.putExtra("key_2", mImageUrl);
                        startActivity(intent);
                    } else {
                        toast("图片生成异常:人脸检测不通过");
                        finish();
                    }
                }
            } else if (smartIDCardResultBean.getCode().equals("200302")) {
                toast(smartIDCardResultBean.getMsg());
                startActivity(new Intent(AISmartIDCardActivity.this, FuelBagActivity.class)); // 跳转到加油包页面
            } else {
                toast(smartIDCardResultBean.getMsg());
            }
            // Clearing the flag means the next request starts without a leftover cancellation
            // state.
            isRequestCancelled = false;
            dismissDialog(); // 关闭进度对话框
        }

        @Override
        public void onFailed() {
            // When the back button or onDestroy set the flag first, the failure is silent, because
            // the user cancelled the request.
            if (!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            isRequestCancelled = false;
            dismissDialog();
            finish(); // 请求失败时结束 Activity
        }

        @Override
        public void onClose() {
            // Each close of the stream dismisses the dialog and finishes the activity, whatever
            // the earlier result was.
            dismissDialog();
            finish(); // 关闭事件时结束 Activity
        }
    };

    /**
     * 显示进度对话框。
     *
     * @param title 对话框标题
     */
    @Override
    public void showDialog(String title) {
        // The dialog work is posted to the UI thread, so callers on any thread can use this
        // method.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The dialog is created only once. Later calls reuse it and only change its title,
                // so the back-button listener is set just once.
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(AISmartIDCardActivity.this, title,
                            new ProgressDialog.IDialogListener() {
                                @Override
                                public void onBackClick() {
                                    // 设置取消标志
                                    isRequestCancelled = true;

                                    // 取消请求
                                    if (currentEventSource != null) {
                                        // The flag is raised before cancelling so that a failure
                                        // callback caused by the cancel does not show an error
                                        // toast. The field is then cleared so a second cancel is
                                        // skipped.
                                        currentEventSource.cancel();
                                        currentEventSource = null;
                                    }
                                    // 关闭对话框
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
                    saveProgressDialog.setTitle(title);
                }
                saveProgressDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The same flag-then-cancel order as the back button keeps a stream that is still running
        // from reporting a failure after the screen is gone.
        isRequestCancelled = true;
        if (currentEventSource != null) {
            currentEventSource.cancel();
            currentEventSource = null;
        }
        super.onDestroy();
    }
}
