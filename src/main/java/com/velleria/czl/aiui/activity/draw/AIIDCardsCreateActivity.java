/*
 * Makes an ID photo in the style of a template: the template bean arrives in the Intent, its cover
 * image is shown as a preview, and its cover URL becomes the template for generation. Tapping
 * submit passes login, membership and network checks and a consent dialog before the user picks a
 * gallery image or takes a photo. onActivityResult then uploads that file, and the returned URL is
 * sent with the template in a streaming request whose events arrive at mDrawListener. The open
 * EventSource is kept so onDestroy can cancel it, and isRequestCancelled keeps that cancellation
 * from being reported as a failure.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.widget.Toast;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityAiIdcardsCreateBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.bean.draw.IDCardResultBean;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PictureSelectorUtils;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.toast.Toaster;
import com.socks.library.KLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.sse.EventSource;

/**
 * 证件照制作页面
 */
public class AIIDCardsCreateActivity extends BaseVBActivity<ActivityAiIdcardsCreateBinding> {
    private PortraitAndIDCardsBean mIDCardsBean;
    private ArrayList<Media> select;
    private String mTemplateUrl;
    /**
     * Handle of the streaming generation request. It is null when no request is open or after the
     * request has been cancelled.
     */
    private EventSource currentEventSource;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl);
        setTitle("证件照做同款");
        initData();
        initClick();
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                handleInvalidData();
                return;
            }

            // Anything other than a PortraitAndIDCardsBean under "key", including a missing extra,
            // shows the placeholder and a load-failure toast and leaves mTemplateUrl null. The
            // submit button stays usable in that case.
            Serializable serializableExtra = intent.getSerializableExtra("key");
            if (!(serializableExtra instanceof PortraitAndIDCardsBean)) {
                handleInvalidData();
                return;
            }
            
            mIDCardsBean = (PortraitAndIDCardsBean) serializableExtra;

            // mTemplateUrl is captured once here and later sent as templateurl, while
            // loadPortraitImage reads the same cover URL for the preview.
            mTemplateUrl = mIDCardsBean.getCove_url();
            KLog.d("mIDCardsBean: " + GsonUtils.beanToJson(mIDCardsBean));
            loadPortraitImage();
        } catch (Exception e) {
            KLog.e("AIIDCardsCreateActivity init data error: " + e.getMessage());
            handleInvalidData();
        }
    }

    private void initClick() {
        if (getBinding() == null) return;
        getBinding().mSubmitTv.setOnClickListener(v -> mSubmitTvClick());
    }

    /**
     * 点击上传
     * 先判断是否登录-->是否是会员-->网络是否可用-->提示授权后选择上传方式
     */
    private void mSubmitTvClick() {
        // A finishing or destroyed Activity ignores the tap, so no screen or dialog is started
        // from it.
        if (isFinishing() || isDestroyed()) return;
        //未登录
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }

        //普通用户询问提示开通会员
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            if (!isFinishing() && !isDestroyed()) {
                startActivity(new Intent(this, VipCenterActivity.class));
            }
            return;
        }
        //判断网络
        if (!Utils.isHasNet(BaseApplication.getInstance())) {
            Toaster.show("请检查网络");
            return;
        }

        DialogHelper.showTipDialog(this, "提示", "请上传脸部清晰照片，并确保照片已获得本人授权同意！",
                "拒绝", "同意", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the second button, "同意". Tapping "拒绝" (position 0) starts
                        // no picker.
                        if (position == 1) {
                            Utils.choiceUpload(AIIDCardsCreateActivity.this, true);
                        }
                    }
                });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data ends handling without any message.
        if (data == null) {
            return;
        }
        
        try {
            //判断是图库返回还是拍照返回
            if (requestCode == Utils.REQUEST_CODE_PICK_IMAGE) {
                //选择图库返回
                select = data.getParcelableArrayListExtra("select_result");
                // Only the first selected item is uploaded, and an empty or null selection is
                // ignored without a message.
                if (select == null || select.isEmpty() || select.get(0) == null) {
                    return;
                }

                KLog.d("选择图库返回路径:" , select.get(0).path);
                if (select.size() > 0){
                    requestUpload(select.get(0).path);
                }
            } else if (requestCode == PictureSelectorUtils.OPEN_CAMERA_REQUESTCODE) {
                //拍照返回
                File file = PictureSelectorUtils.getCameraFile(this, data);
                // A camera file that cannot be resolved or does not exist on disk stops here with
                // a toast instead of being uploaded.
                if (file == null || !file.exists()) {
                    KLog.e("获取拍照文件失败");
                    Toast.makeText(this, "获取拍照文件失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestUpload(file.getAbsolutePath());
            }
        } catch (Exception e) {
            KLog.e("onActivityResult error: " + e.getMessage());
            Toast.makeText(this, "处理结果时发生错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestUpload(String localPath) {
        // A random UUID is passed to uploadAIDrawToOSS along with the path, so each upload gets
        // its own identifier.
        UUID uuid = UUID.randomUUID();
        UploadFileManager.getInstance(this).uploadAIDrawToOSS(this, localPath, uuid.toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                KLog.d(data);
                List<String> cutFigureList = new ArrayList<>();
                cutFigureList.add(data);
                requestCutFigure(cutFigureList);
            }

            @Override
            public void onFailed(String message) {
                // An upload failure closes this screen rather than letting the user retry.
                KLog.d(message);
                finish();
            }
        });
    }

    /**
     * Set to true only by cancelCurrentEventSource and reset after each success or failure
     * callback, so onFailed can tell a deliberate cancel from a real error.
     */
    private boolean isRequestCancelled = false;

    private void requestCutFigure(List<String> cutFigureList) {
        // The progress dialog stays up until mDrawListener calls dismissDialog in one of its three
        // callbacks.
        showDialog("照片制作中...");
        HashMap<String, Object> params = new HashMap<>();
        // In the request body, userurls is the list from requestUpload, templateurl is the cover
        // URL taken from the Intent (null if that bean was invalid), and skinretouch is always
        // true.
        params.put("userurls", cutFigureList);
        params.put("templateurl", mTemplateUrl);
        params.put("skinretouch", true);
        
        KLog.d(GsonUtils.beanToJson(params));
        // The returned EventSource is stored so the stream can be cancelled if the Activity is
        // destroyed first.
        currentEventSource = DrawRequestManager.getInstance().requestCreateImage(params, mDrawListener);
    }

    private OnDrawListener mDrawListener = new OnDrawListener() {
        @Override
        public void onSuccess(String message) {
            KLog.d(message);
            // A message that cannot be parsed yields null and only closes the dialog, leaving the
            // user on this screen.
            IDCardResultBean drawResultBean = GsonUtils.jsonToBean(message, IDCardResultBean.class);
            if (drawResultBean == null) {
                isRequestCancelled = false;
                dismissDialog();
                return;
            }
             // Code "0" opens DrawWorkListActivity only when data and its traceid are both
             // present; without a traceid it only closes the dialog. Code "200302" shows the
             // message and opens FuelBagActivity, and any other code only shows the message.
             if ("0".equals(drawResultBean.getCode())) {
                if (drawResultBean.getData() != null && drawResultBean.getData().getTraceid() != null) {
                    toast("任务创建成功！请稍后刷新列表");
                    Intent toListIntent = new Intent();
                    toListIntent.setClass(AIIDCardsCreateActivity.this, DrawWorkListActivity.class);
                    startActivity(toListIntent);
                }
            } else {
                    if ("200302".equals(drawResultBean.getCode())) {//跳转加油包页面
                        toast(drawResultBean.getMsg());
                        Intent intent = new Intent(AIIDCardsCreateActivity.this, FuelBagActivity.class);
                        startActivity(intent);
                    } else {
                        toast(drawResultBean.getMsg());
                    }
            }

             isRequestCancelled = false;
             dismissDialog();
        }

        @Override
        public void onFailed() {
            // When the failure follows cancelCurrentEventSource no toast is shown, but the dialog
            // still closes and the screen still finishes.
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

    /**
     * Falls back to the placeholder whenever the bean or its cover URL is missing or empty, or
     * when loading throws. Glide also shows the placeholder while loading and on error, and
     * DiskCacheStrategy.ALL caches both the source and the transformed image.
     */
    private void loadPortraitImage() {
        try {
            if (getBinding() == null) return;

            //默认占位图
            if (mIDCardsBean == null || mIDCardsBean.getCove_url() == null) {
                getBinding().mCardIv.setImageResource(R.mipmap.icon_default_draw_pic);
                return;
            }
            
            String imageUrl = mIDCardsBean.getCove_url();
            if (imageUrl == null || imageUrl.isEmpty()) {
                getBinding().mCardIv.setImageResource(R.mipmap.icon_default_draw_pic);
                return;
            }
            
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.icon_default_draw_pic)
                    .error(R.mipmap.icon_default_draw_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(getBinding().mCardIv);
                    
        } catch (Exception e) {
            KLog.e("loadPortraitImage error: " + e.getMessage());
            if (getBinding() != null) {
                getBinding().mCardIv.setImageResource(R.mipmap.icon_default_draw_pic);
            }
        }
    }

    @Override
    public void showDialog(String title) {
        // Posting to the UI thread lets this be called from any thread. A single dialog instance
        // is reused across calls with only its title changed, and show is skipped when the dialog
        // is already visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(AIIDCardsCreateActivity.this, title, new ProgressDialog.IDialogListener() {
                        @Override
                        public void onBackClick() {
                        }

                        @Override
                        public void onDialogConfirm() {

                        }
                    });
                } else {
                    saveProgressDialog.setTitle(title);
                }
                if (!saveProgressDialog.isShowing()) {
                    saveProgressDialog.show();
                }
            }
        });
    }

    /**
     * 处理无效数据情况
     */
    private void handleInvalidData() {
        try {
            if (getBinding() != null) {
                getBinding().mCardIv.setImageResource(R.mipmap.icon_default_draw_pic);
            }
            // Any exception while showing the placeholder or toast is only logged, so invalid data
            // never crashes initView.
            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            KLog.e("handleInvalidData error: " + e.getMessage());
        }
    }

    /**
     * The flag is raised before cancel so that any onFailed that follows stays silent. The field
     * is then cleared, so a second call does nothing.
     */
    private void cancelCurrentEventSource() {
        if (currentEventSource != null) {
            isRequestCancelled = true;
            currentEventSource.cancel();
            currentEventSource = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy means an open generation stream does not keep running
        // after this screen is gone.
        cancelCurrentEventSource();
        super.onDestroy();
    }

}
