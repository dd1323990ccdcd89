/*
 * Lets a signed-in VIP user pick or photograph a face picture, uploads it, and sends its address
 * to a streaming cut-out request whose returned image becomes the working photo. The user then
 * previews a background colour from a grid. Saving sends the photo and colour to a second
 * streaming request and downloads the result to the gallery. mImageUrl drives both the screen
 * state and the guards on saving and colour picking. The active request handle and download
 * subscription are kept in fields so the progress dialog's back action and onDestroy can cancel
 * them.
 */
package com.velleria.czl.aiui.activity.draw;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.draw.ChangeBaseColorAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityIdcardsChangeBackgroundBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DownloadManager;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.draw.IDCardResultBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.draw.DownloadCallback;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.PictureSelectorUtils;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.toast.Toaster;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.TimeUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.sse.EventSource;

public class IDCardsChangeBackGroundActivity extends BaseVBActivity<ActivityIdcardsChangeBackgroundBinding> {


    /**
     * Picker result list; only its first entry's path is uploaded.
     */
    private ArrayList<Media> select;

    private ChangeBaseColorAdapter mChangeBaseColorAdapter;

    /**
     * Index into the colour adapter's list. It is reset to 0 after every successful cut-out, and
     * requestAddBg reads that item's text as the colour to send.
     */
    private int selectedColorPosition = 0;

    /**
     * Working photo address, taken from the "key_2" extra or from a cut-out result; while it is
     * empty the screen shows the add-photo state and saving is refused.
     */
    private String mImageUrl;
    /**
     * Handle of the latest streaming request, kept so a back press on the dialog or onDestroy can
     * cancel it.
     */
    private EventSource currentEventSource;
    /**
     * Set to true just before a cancel so the listeners' onFailed skips its error toast; every
     * listener success or failure callback resets it to false.
     */
    private boolean isRequestCancelled = false;
    /**
     * When this "key" extra is present, the retry button stays hidden after a photo is loaded.
     */
    private String mTitle;

    private Disposable currentDownloadDisposable;
    /**
     * Set by the dialog's back action so the download's onFailure can report a cancel instead of a
     * failure.
     */
    private boolean isDownloadCancelled = false;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl);
        // initData builds the colour adapter before initClick wires the submit button, which reads
        // that adapter when saving.
        initData();
        initClick();
    }

    private void initData() {
        mTitle = getIntent().getStringExtra("key");
        mImageUrl = getIntent().getStringExtra("key_2");
        if (mTitle != null) {
            setTitle(mTitle);
        } else {
            setTitle("证件照换底色");
        }
        updateImageViewVisibility();
        initColorRv();
    }

    private void initClick() {
        getBinding().mAddImageLl.setOnClickListener(view -> mAddImageLlClick());

        getBinding().mAgainTv.setOnClickListener(view -> mAddImageLlClick());

        getBinding().mSubmitTv.setOnClickListener(view -> {
            // The button's label doubles as screen state: updateImageViewVisibility sets it to
            // this exact text when there is no photo, so the comparison must match that string.
            if ("选择图片".equals(getBinding().mSubmitTv.getText().toString())) {
                mAddImageLlClick();
            } else {
                if (TextUtils.isEmpty(mImageUrl)) {
                    toast("请先上传照片！");
                } else {
                    requestAddBg();
                }

            }
        });
    }

    private void mAddImageLlClick() {
        // Gates run in order: activity still alive, logged in, VIP, network available, then a
        // consent dialog. The picker opens only when the dialog reports position 1.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(IDCardsChangeBackGroundActivity.this);
        } else {
            if (!ChargeManager.getInstance().isVip()) {
                toast("当前功能需要开通会员使用");
                // Re-checked because the toast above is shown before the activity is started.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                startActivity(new Intent(IDCardsChangeBackGroundActivity.this, VipCenterActivity.class));
                return;
            }
            if (!Utils.isHasNet(BaseApplication.getInstance())) {
                Toaster.show("请检查网络");
                return;
            }
            DialogHelper.showTipDialog(this, "提示", "请上传脸部清晰照片，并确保照片已获得本人授权同意！", "拒绝", "同意", position -> {
                if (position == 1) {
                    Utils.choiceUpload(IDCardsChangeBackGroundActivity.this, true);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored entirely, so neither the picker nor the camera branch
        // runs.
        if (data != null) {
            try {
                if (requestCode == Utils.REQUEST_CODE_PICK_IMAGE) {
                    // The picker returns its selection under "select_result"; only the first
                    // non-null item is uploaded.
                    select = data.getParcelableArrayListExtra("select_result");
                    if (select != null && !select.isEmpty() && select.get(0) != null) {
                        KLog.d(select.get(0).path);
                        if (select.size() > 0) {
                            requestUpload(select.get(0).path);
                        }
                    }
                } else if (requestCode == PictureSelectorUtils.OPEN_CAMERA_REQUESTCODE) {
                    // 相机拍照返回
                    File file = PictureSelectorUtils.getCameraFile(this, data);
                    if (file != null && file.exists()) {
                        String filePath = file.getAbsolutePath();
                        requestUpload(filePath);
                    } else {
                        KLog.e("获取拍照文件失败");
                        Toast.makeText(this, "获取拍照文件失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                KLog.e("onActivityResult error: " + e.getMessage());
                Toast.makeText(this, "处理结果时发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void requestUpload(String filepath) {
        // A random UUID is passed to the upload call on each attempt.
        UUID uuid = UUID.randomUUID();
        UploadFileManager.getInstance(this).uploadAIDrawToOSS(this, filepath, uuid.toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                KLog.d(result);
                // The upload result string is passed straight on as the image address for the
                // cut-out request.
                requestCutFigure(result);
            }

            @Override
            public void onFailed(String errorBean) {
                KLog.d(errorBean);
                // A failed upload closes the screen.
                finish();
            }
        });
    }

    /**
     * Parses the streamed result JSON. With code "0" and a non-empty ossurl, the cut-out replaces
     * mImageUrl, refreshes the card and selects the first colour again. An empty ossurl toasts and
     * closes the screen, while a null data or ossurl changes nothing.
     */
    private OnDrawListener mCutFigureListener = new OnDrawListener() {
        @Override
        public void onSuccess(String result) {
            KLog.d(result);
            IDCardResultBean data = GsonUtils.jsonToBean(result, IDCardResultBean.class);
            if ("0".equals(data.getCode())) {
                if (data.getData() != null) {
                    if (data.getData().getOssurl() != null) {
                        String ossUrl = data.getData().getOssurl();
                        if (!TextUtils.isEmpty(ossUrl)) {
                            mImageUrl = ossUrl;
                            updateImageViewVisibility();
                            selectedColorPosition = 0;
                            mChangeBaseColorAdapter.setSelected(selectedColorPosition);
                            mChangeBaseColorAdapter.notifyDataSetChanged();
                        } else {
                            toast("图片生成异常:人脸检测不通过");
                            finish();
                        }
                    }
                }

            } else if (data.getCode().equals("CT-200105")) {
                toast("图像中没找到人脸，请检查您的图像中是否包含人脸或人脸太小");
            } else if (data.getCode().equals("200302")) {
                toast(data.getMsg());
                startActivity(new Intent(IDCardsChangeBackGroundActivity.this, FuelBagActivity.class));
            } else {
                toast(data.getMsg());
            }
            // Runs after every branch above, so the dialog is always dismissed on a success
            // callback.
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onFailed() {
            // Any failure closes the screen; the toast is suppressed only when the user or
            // onDestroy cancelled the request.
            if (!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            isRequestCancelled = false;
            dismissDialog();
            finish();
        }

        @Override
        public void onClose() {
            dismissDialog();
            finish();
        }
    };

    private void requestCutFigure(String imageUrl) {
        // The dialog is shown before the request starts so its back action can cancel the handle
        // stored below.
        showDialog("照片制作中...");
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("imageurl", imageUrl);
        KLog.d(GsonUtils.beanToJson(mapParams));
        currentEventSource = DrawRequestManager.getInstance().requestCutFigure(mapParams, mCutFigureListener);
    }

    private void requestAddBg() {
        showDialog("照片制作中...");
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("imageurl", mImageUrl);
        // The selected item's text holds "r,g,b", which is converted to hex here. A value without
        // exactly three parts throws IllegalArgumentException, and a non-numeric part throws
        // NumberFormatException from Integer.parseInt.
        mapParams.put("bgcolor", rgbStringToHex(mChangeBaseColorAdapter.getItem(selectedColorPosition).text));
        KLog.d(GsonUtils.beanToJson(mapParams));
        currentEventSource = DrawRequestManager.getInstance().requestAddBg(mapParams, mAddBgListener);
    }

    /**
     * Same parsing as the cut-out listener. Code "0" with a non-empty ossurl starts the gallery
     * download, an empty one toasts and closes the screen, and any other code only toasts its
     * message.
     */
    private OnDrawListener mAddBgListener = new OnDrawListener() {
        @Override
        public void onSuccess(String result) {
            KLog.d(result);
            IDCardResultBean data = GsonUtils.jsonToBean(result, IDCardResultBean.class);
            if ("0".equals(data.getCode())) {
                if (data.getData() != null) {
                    if (data.getData().getOssurl() != null) {
                        String ossUrl = data.getData().getOssurl();
                        if (!TextUtils.isEmpty(ossUrl)) {
                            mDownloadTvClick(ossUrl);
                        } else {
                            toast("图片生成异常:人脸检测不通过");
                            finish();
                        }
                    }
                }
            } else {
                toast(data.getMsg());
            }

            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onFailed() {
            if (!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            isRequestCancelled = false;
            dismissDialog();
            finish();
        }

        @Override
        public void onClose() {
            dismissDialog();
            finish();
        }
    };

    private void mDownloadTvClick(String imageUrl) {
        // Without the storage permission, this opens the permission flow and returns without
        // downloading, so the user has to tap save again afterwards.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("存储权限用于保存图片");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(IDCardsChangeBackGroundActivity.this, strings, permissions);
            return;
        }

        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(IDCardsChangeBackGroundActivity.this);
        } else {
            // 显示加载状态
            showDialog("请稍后...");
            // Cleared before starting so an earlier cancel does not make this download's failure
            // read as a cancel.
            isDownloadCancelled = false;
            
            // 使用RxJava处理下载和保存操作
            currentDownloadDisposable = DownloadManager.getInstance().downloadToGallery(
                this, 
                imageUrl, 
                CommonConfig.getWorksPath(),
                String.valueOf(TimeUtil.getIntTimestamp()),
                new DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        // 进度回调，暂时不需要实现
                    }

                    @Override
                    public void onSuccess(String path, String message) {
                        KLog.d(message);
                        dismissDialog(); // 隐藏加载状态
                        isDownloadCancelled = false;
                        toastLong("成功导出到相册");
                    }

                    @Override
                    public void onFailure(String path, String message) {
                        dismissDialog(); // 隐藏加载状态

                        // The flag is set by the dialog's back action, which also disposes this
                        // subscription.
                        if (isDownloadCancelled) {
                            KLog.d("下载已取消");
                            toast("下载已取消");
                        } else {
                            KLog.e("下载失败:info = " + message);
                            toast("下载失败");
                        }
                        isDownloadCancelled = false;
                    }
                }
            );
        }
    }

    private void initColorRv() {
        mChangeBaseColorAdapter = new ChangeBaseColorAdapter();
        // The grid items come from the shared back-colour list; each item carries an int colour
        // for preview and an "r,g,b" text for the request.
        mChangeBaseColorAdapter.setNewInstance(DrawDataManager.getInstance().getIDCardBackColorList());
        mChangeBaseColorAdapter.setSelected(selectedColorPosition);
        mChangeBaseColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextBean item = mChangeBaseColorAdapter.getItem(position);
            // Colours can only be picked once a photo exists.
            if (TextUtils.isEmpty(mImageUrl)) {
                toast("请先上传照片！");
            } else {
                selectedColorPosition = position;
                mChangeBaseColorAdapter.setSelected(selectedColorPosition);
                mChangeBaseColorAdapter.notifyDataSetChanged();
                // The preview uses the item's int colour only; the server request reads the same
                // item's text when saving.
                setCardBackgroundColor(item.imgId);
            }

        });
        getBinding().mColorRv.setAdapter(mChangeBaseColorAdapter);
        // Seven colour swatches per row.
        getBinding().mColorRv.setLayoutManager(new GridLayoutManager(this, 7));
    }


    /**
     * 根据 mImageUrl 是否有值来更新图片ui
     */
    private void updateImageViewVisibility() {
        // A non-empty address hides the add area, shows the card, and switches the button label to
        // the save text. The retry button appears only when no title extra was given.
        if (!TextUtils.isEmpty(mImageUrl)) {
            getBinding().mAddImageLl.setVisibility(View.GONE);
            getBinding().mCardIv.setVisibility(View.VISIBLE);
            if (mTitle != null) {
                getBinding().mAgainTv.setVisibility(View.GONE);
            } else {
                getBinding().mAgainTv.setVisibility(View.VISIBLE);
            }
            getBinding().mSubmitTv.setText("保存图片");
            // Resets any previewed colour to white whenever a new photo is shown.
            setCardBackgroundColor(getResources().getColor(R.color.white));

            // The default drawing picture is shown both while loading and when loading fails.
            Glide.with(this)
                    .load(mImageUrl)
                    .placeholder(R.mipmap.icon_default_draw_pic)
                    .error(R.mipmap.icon_default_draw_pic)
                    .into(getBinding().mCardIv);
        } else {
            getBinding().mAddImageLl.setVisibility(View.VISIBLE);
            getBinding().mCardIv.setVisibility(View.GONE);
            getBinding().mAgainTv.setVisibility(View.GONE);
            getBinding().mSubmitTv.setText("选择图片");
        }
    }

    /**
     * 设置 mCardLl 的背景色
     */
    private void setCardBackgroundColor(int color) {
        // A fresh rounded rectangle is built on each call. The 10 is in dp and scaled to pixels,
        // so density 2.0 gives a 20 px corner radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float radius = 10;
        drawable.setCornerRadius(radius * getResources().getDisplayMetrics().density);
        drawable.setShape(GradientDrawable.RECTANGLE);
        getBinding().mCardLl.setBackground(drawable);
    }

    /**
     * Turns "r,g,b" into an uppercase "#RRGGBB" string, trimming spaces around each number.
     */
    public static String rgbStringToHex(String colorRgb) {
        // 示例输入: "156,187,127"
        String[] parts = colorRgb.split(",");
        if (parts.length != 3) {
            throw new IllegalArgumentException("格式必须为 r,g,b");
        }

        int r = Integer.parseInt(parts[0].trim());
        int g = Integer.parseInt(parts[1].trim());
        int b = Integer.parseInt(parts[2].trim());

        // For the input "156,187,127", 156→9C, 187→BB and 127→7F, giving "#9CBB7F"; %02X pads
        // single-digit values, so 5 becomes "05".
        return String.format("#%02X%02X%02X", r, g, b);
    }

    @Override
    public void showDialog(String title) {
        // Posted with runOnUiThread so it can be called from request callbacks. A single dialog is
        // created once and only re-titled on later calls.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(IDCardsChangeBackGroundActivity.this, title, new ProgressDialog.IDialogListener() {
                        @Override
                        public void onBackClick() {
                            // Back cancels both the streaming request and any download. Each flag
                            // is set first so the failure callbacks treat the cancel as deliberate
                            // rather than an error.
                            isRequestCancelled = true;
                            // 取消SSE连接
                            if (currentEventSource != null) {
                                currentEventSource.cancel();
                                currentEventSource = null;
                            }
                            // 隐藏弹窗
                            if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                                saveProgressDialog.dismiss();
                            }
                            isDownloadCancelled = true;
                            // 取消下载
                            if (currentDownloadDisposable != null && !currentDownloadDisposable.isDisposed()) {
                                currentDownloadDisposable.dispose();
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
        // The flag is raised before cancelling so a failure callback fired by the cancel shows no
        // error toast.
        isRequestCancelled = true;
        if (currentEventSource != null) {
            currentEventSource.cancel();
            currentEventSource = null;
        }
        if (currentDownloadDisposable != null && !currentDownloadDisposable.isDisposed()) {
            // Disposing stops the download from reporting into a destroyed activity.
            currentDownloadDisposable.dispose();
        }
        super.onDestroy();
    }


}
