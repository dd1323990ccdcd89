/*
 * Shows a WeChat QR code fetched from the server and caches it per user in SPUtils with an expiry.
 * The user can save the rendered image to the gallery or share it to WeChat, and two entries open
 * customer service. initView binds the views, then initQrCode chooses between the cached QR data
 * and a fresh request; both paths end in loadQrCodeToView, which has Glide load the code into
 * mQrIv. mWxQrCodeBean is the shared state: initQrCode and requestQrCode set it, and
 * saveImageToAlbum only renders when it is non-null and unexpired, otherwise requesting a new
 * code. Saving and sharing draw mQrIv itself into a bitmap on a pool thread.
 */
package com.velleria.czl.aiui.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.WxQrCodeBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeChatServiceActivity extends BaseActivity {

    private TextView mTitleTv;
    private TextView mWxTv;
    private TextView mSaveTv;
    private TextView mContactTv;
    private ImageView mQrIv;
    private LinearLayout mRootLl;
    private ImageView mMBackIv;
    private TextView mRightTv;

    @Override
    protected int setLayout() {
        return R.layout.activity_wechat_service;
    }

    @Override
    protected void initView() {
        bindView();
        mTitleTv.setText("联系我们");
        Utils.setStatusBar(this, mRootLl);
        initQrCode();
        // The contact entry shows only when the gray-control channel list exists and contains this
        // build's Umeng channel; a null list hides it.
        List<String> customerServiceChannelList = GrayControlManager.instance().customerServiceChannelList();
        if (customerServiceChannelList != null && customerServiceChannelList.contains(AppConfig.umengChannel)) {
            mContactTv.setVisibility(View.VISIBLE);
        } else {
            mContactTv.setVisibility(View.GONE);
        }
        // The title's right button becomes an online-service entry; it calls the same
        // Utils.goService(0, this) as mContactTv.
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("在线客服");
        mRightTv.setBackgroundColor(getResources().getColor(R.color.white));
        mRightTv.setTextColor(getResources().getColor(R.color.third_color));
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.root);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mWxTv = (TextView) findViewById(R.id.wx_tv);
        mSaveTv = (TextView) findViewById(R.id.save_tv);
        mContactTv = (TextView) findViewById(R.id.m_contact_tv);
        mQrIv = (ImageView) findViewById(R.id.qr_iv);
        mMBackIv = (ImageView) findViewById(R.id.m_back_iv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);

        mMBackIv.setOnClickListener(v -> onViewClicked(v));
        mWxTv.setOnClickListener(v -> onViewClicked(v));
        mSaveTv.setOnClickListener(v -> onViewClicked(v));
        mContactTv.setOnClickListener(v -> onViewClicked(v));
        mRightTv.setOnClickListener(v -> onViewClicked(v));
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.wx_tv) {//分享到微信
            saveImageToAlbum(mQrIv, true);
        } else if (id == R.id.save_tv) {//保存二维码
            saveImageToAlbum(mQrIv, false);
        } else if (id == R.id.m_contact_tv) {//联系客服
            Utils.goService(0, this);
        } else if (id == R.id.m_right_tv) {//在线客服
            Utils.goService(0, this);
        }
    }

    private void initQrCode() {
        // The cache key is a fixed prefix plus the user id, so each user has a separate entry.
        // When nothing is stored, the default makes isEmpty true and a request is made.
        String wxQrCodeBeanStr = (String) SPUtils.get("CreateQyQrCode" + UserBizInfo.instance().userid, "");
        if (StringUtil.isEmpty(wxQrCodeBeanStr)) {
            requestQrCode();
        } else {
            // The parsed bean is kept in mWxQrCodeBean even when it has expired, but only an
            // unexpired one is displayed.
            WxQrCodeBean cacheWxQrCodeBean = GsonUtils.jsonToBean(wxQrCodeBeanStr, WxQrCodeBean.class);
            mWxQrCodeBean = cacheWxQrCodeBean;
            // Expiry is compared with System.currentTimeMillis(); for example, an expire_time
            // already behind the current time, or a failed parse (null), triggers requestQrCode.
            if (mWxQrCodeBean != null && mWxQrCodeBean.getExpire_time() > System.currentTimeMillis()) {
                loadQrCodeToView(mWxQrCodeBean);
            } else {
                requestQrCode();
            }
        }
    }

    private void loadQrCodeToView(WxQrCodeBean qrCodeBean) {
        Glide.with(this).load(qrCodeBean.getQr_code()).into(mQrIv);
    }

    private void saveImageToAlbum(View view, boolean shareToWeChat) {
        // Without the permission, the explanation and permission request are started and the
        // method returns; the user has to tap again after granting it.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> explainList = new ArrayList<>();
            explainList.add("存储权限用于保存图片!");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, explainList, permissionList);
            return;
        }
        // Expiry is checked again at tap time, because a code loaded earlier can expire while the
        // screen is open. A stale code triggers a new request and a toast instead of saving.
        if (mWxQrCodeBean != null && mWxQrCodeBean.getExpire_time() > System.currentTimeMillis()) {
            showDialog("请稍后...");
            // Rendering and the gallery write run on a pool thread, while the Umeng share is built
            // inside post, which the dialog dismissals also use to get off the pool thread.
            ThreadPoolManager.getInstance().execute(() -> {
                try {
                    Bitmap bitmapFromView = getBitmapFromView(view);
                    if (bitmapFromView != null) {
                        if (shareToWeChat) {
                            // Each of the onResult, onError and onCancel share callbacks dismisses
                            // the progress dialog.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    UMImage image = new UMImage(WeChatServiceActivity.this, bitmapFromView);
                                    ShareAction shareAction = new ShareAction(WeChatServiceActivity.this)
                                            .setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image);
                                    shareAction.setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            dismissDialog();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            dismissDialog();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            dismissDialog();
                                        }
                                    }).share();
                                }
                            });
                        } else {
                            FileUtil.saveImageToGallery2(this, bitmapFromView);
                            toast("成功保存到相册");
                        }
                    }
                    // Runs after either branch and also when the bitmap is null; on the share path
                    // it runs right after the share runnable is queued.
                    post(() -> dismissDialog());
                } catch (Exception e) {
                    // Any exception from rendering or saving dismisses the dialog and reports
                    // failure.
                    post(() -> dismissDialog());
                    toast("保存失败");
                }
            });
        } else {
            requestQrCode();
            toast("二维码已失效");
        }
    }


    /**
     * Uses the measured size; if either side is 0, Bitmap.createBitmap throws
     * IllegalArgumentException, which the caller's catch turns into the failure toast.
     */
    private Bitmap getBitmapFromView(View view) {
        KLog.d("width2=" + view.getWidth() + ",height2=" + view.getHeight());
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        KLog.d("width2=" + width + ",height2=" + height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view's current content at its measured size. ARGB_8888 uses 4 bytes per pixel,
        // so a 600x600 view needs 1,440,000 bytes.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Current QR data shared across methods; it stays null until the cache parse or a successful
     * request sets it.
     */
    WxQrCodeBean mWxQrCodeBean;

    private void requestQrCode() {
        // The dialog shown here is dismissed in both callbacks.
        showDialog("请稍后...");
        final String transNo = "1186";
        HashMap<String, String> map = new HashMap<>();
        // remarkState is a fixed prefix followed by the user id.
        map.put("remarkState", "创作鹿_安卓_" + UserBizInfo.instance().userid);
        NetRequestUtil.httpRequest(this, transNo, GsonUtils.beanToJson(map), new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                dismissDialog();
                // The response parses as a wrapper WxQrCodeBean whose getData() holds the QR bean
                // that is stored and displayed.
                WxQrCodeBean wxQrCodeBean = GsonUtils.buildGson().fromJson(response, WxQrCodeBean.class);
                if (wxQrCodeBean != null && wxQrCodeBean.getData() != null) {
                    mWxQrCodeBean = wxQrCodeBean.getData();
                    // initExpireTime runs before serialization, so the cached JSON carries the
                    // expire_time that initQrCode later checks.
                    wxQrCodeBean.getData().initExpireTime();
                    SPUtils.put("CreateQyQrCode" + UserBizInfo.instance().userid, GsonUtils.beanToJson(wxQrCodeBean.getData()));
                    loadQrCodeToView(wxQrCodeBean.getData());
                } else {
                    // Without data, the contact entry is made visible regardless of the channel
                    // check in initView.
                    mContactTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String errInfo) {
                // Failure only dismisses the dialog; mQrIv keeps whatever it showed before.
                dismissDialog();
            }
        });
    }
}
