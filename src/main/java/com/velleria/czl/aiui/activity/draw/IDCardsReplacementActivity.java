/*
 * Lets a signed-in member pick one face photo, choose a clothing item from server-provided
 * categories, and submit a clothes-change job for that photo. Picker and camera results arrive in
 * onActivityResult, which stores a local file path in mImageUrl and redraws the preview. The
 * submit button uploads that file under a random UUID and passes the returned URL, with the
 * selected item's cover URL, to a streaming draw request. mDrawListener handles the outcome: it
 * opens the work list or the fuel bag page, or it ends the activity. onDestroy cancels the open
 * EventSource and sets isRequestCancelled, so the failure callback that follows stays quiet.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.DrawCaseNavigatorAdapter;
import com.velleria.czl.aiui.adapter.draw.IDCardReplacementAdapter;
import com.velleria.czl.aiui.adapter.rv.SpaceItemDecoration;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityIdcardsReplacementBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.bean.draw.IDCardReplacementBean;
import com.velleria.czl.network.bean.draw.IDCardResultBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PictureSelectorUtils;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.MyCommonNavigator;
import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.toast.Toaster;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.sse.EventSource;

/**
 * 证件照 换装
 */
public class IDCardsReplacementActivity extends BaseVBActivity<ActivityIdcardsReplacementBinding> {


    /**
     * Category names in server order; index i here matches data.get(i) in the tab click handler,
     * so the list is cleared before each refill.
     */
    private final List<String> mReplacementTypesList = new ArrayList<>();
    /**
     * Items of the category now shown; it starts empty so the adapter can be built before the
     * category request answers, then is replaced by category 0 and by each tab click.
     */
    private List<IDCardReplacementBean.Item> mReplacementList = new ArrayList<>();
    private DrawCaseNavigatorAdapter mNavigatorAdapter;

    private IDCardReplacementAdapter mIDCardReplacementAdapter;

    /**
     * Local path of the picked or captured photo, not a remote URL; while empty,
     * updateImageViewVisibility shows the add-image prompt and the submit button opens the picker
     * instead of submitting.
     */
    private String mImageUrl;
    private ArrayList<Media> select;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl);
        setTitle("证件照换装");
        initData();
        initClick();
    }

    private void initData() {
        updateImageViewVisibility();
        // The category request is asynchronous and the adapter is created on the next line, so its
        // callback checks the adapter for null before filling it.
        initReplacementData();
        initIDCardReplacementAdapter();
    }

    private void initClick() {
        getBinding().mAddImageLl.setOnClickListener(view -> mAddImageLlClick());
        getBinding().mAgainTv.setOnClickListener(view -> mAddImageLlClick());
        getBinding().mSubmitTv.setOnClickListener(view -> {
            // The button label doubles as state: updateImageViewVisibility sets "选择图片" when there
            // is no photo and "开始生成" once there is one, so the text decides between picking and
            // submitting.
            if ("选择图片".equals(getBinding().mSubmitTv.getText().toString())) {
                mAddImageLlClick();
            } else {
                if (TextUtils.isEmpty(mImageUrl)) {
                    toast("请先上传照片！");
                    return;
                }
                requestUpload(mImageUrl);
            }
        });
    }

    private void mAddImageLlClick() {
        if (isFinishing()) return;
        if (isDestroyed()) return;
        // Users without a valid login are sent to the login flow and never see the consent dialog.
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        DialogHelper.showTipDialog(this, "提示", "请上传脸部清晰照片，并确保照片已获得本人授权同意！",
                "拒绝", "同意",
                new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int which) {
                        // Index 1 is the second button, "同意"; the picker opens only after consent,
                        // and "拒绝" does nothing.
                        if (which==1){
                            Utils.choiceUpload(IDCardsReplacementActivity.this,true);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the user backs out of the picker, leaves any earlier photo and
        // preview untouched.
        if (data == null) {
            return;
        }
        try {
            if (requestCode == Utils.REQUEST_CODE_PICK_IMAGE) {
                select = (data != null) ? data.getParcelableArrayListExtra("select_result") : null;

                // Only the first selected media item is used, even if several come back.
                if (select != null && !select.isEmpty() && select.get(0) != null) {
                    KLog.d(select.get(0).path);
                    if (select.size() > 0) {
                        mImageUrl = select.get(0).path;
                        updateImageViewVisibility();
                    }
                }
            } else if (requestCode == PictureSelectorUtils.OPEN_CAMERA_REQUESTCODE) {
                File file = com.velleria.czl.utils.PictureSelectorUtils.getCameraFile(this, data);
                // A missing or nonexistent camera file keeps the previous photo and only shows a
                // toast.
                if (file != null && file.exists()) {
                    mImageUrl = file.getAbsolutePath();
                    updateImageViewVisibility();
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

    //上传照片发起制作
    private void requestUpload(String url) {
        // Checks run in order: network first, then membership; a non-member is sent to the VIP
        // center and nothing is uploaded.
        if (!Utils.isHasNet(BaseApplication.getInstance())) {
            Toaster.show("请检查网络");
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            if (isFinishing()) return;
            if (isDestroyed()) return;
            startActivity(new Intent(IDCardsReplacementActivity.this, VipCenterActivity.class));
            return;
        }

        UUID uuid = UUID.randomUUID();
        // On success the remote URL chains into requestCutFigure; on failure the activity finishes
        // without a toast.
        UploadFileManager.getInstance(this).uploadAIDrawToOSS(this, url, uuid.toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String imageUrl) {
                KLog.d(imageUrl);
                requestCutFigure(imageUrl);
            }

            @Override
            public void onFailed(String msg) {
                KLog.d(msg);
                finish();
            }
        });
    }

    private void requestCutFigure(String path) {

        // The progress dialog opens before the request and is dismissed in each mDrawListener
        // callback.
        showDialog("照片制作中...");

        HashMap<String, Object> params = new HashMap<>();
        params.put("imageurl", path);
        // The selected item is the one last set by the list click handler through
        // setSelectedPosition; its cover URL is sent as the clothing image.
        params.put("clothesurl", mIDCardReplacementAdapter.getSelectedItem().getCove_url());

        KLog.d(GsonUtils.beanToJson(params));

        // The returned EventSource is kept so onDestroy can cancel a request still in flight.
        currentEventSource = DrawRequestManager.getInstance().requestChangeClothesTaskSubmission(params, mDrawListener);
    }

    /**
     * Set true only in onDestroy just before cancelling, so the onFailed raised by that cancel
     * skips its error toast; each callback resets it.
     */
    private boolean isRequestCancelled = false;

    private OnDrawListener mDrawListener = new OnDrawListener() {
        @Override
        public void onSuccess(String data) {
            KLog.d(data);
            IDCardResultBean idCardResultBean = GsonUtils.jsonToBean(data, IDCardResultBean.class);
            // Code "0" opens DrawWorkListActivity only when data and a traceid are present, and
            // this activity stays open; "200302" shows the server message and opens
            // FuelBagActivity; any other code only shows the message.
            if ("0".equals(idCardResultBean.getCode())) {
                //创建任务成功
                if (idCardResultBean.getData() != null && idCardResultBean.getData().getTraceid() != null) {
                    toast("任务创建成功！请稍后刷新列表");
                    Intent intent = new Intent();
                    intent.setClass(IDCardsReplacementActivity.this, DrawWorkListActivity.class);
                    startActivity(intent);
                }
            } else if (idCardResultBean.getCode().equals("200302")) {
                //费用不足
                toast(idCardResultBean.getMsg());
                startActivity(new Intent(IDCardsReplacementActivity.this, FuelBagActivity.class));
            } else {
                toast(idCardResultBean.getMsg());
            }
            // Runs after every branch above, so the dialog closes whatever the result code.
            isRequestCancelled = false;
            dismissDialog();
        }

        @Override
        public void onFailed() {
            // Unlike onSuccess, failure always ends the activity; the toast is shown only when the
            // failure did not come from the cancel in onDestroy.
            if(!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            isRequestCancelled = false;
            dismissDialog();
            finish();
        }

        @Override
        public void onClose() {
            // Closing the stream also dismisses the dialog and ends the activity.
            dismissDialog();
            finish();
        }
    };

    private void initReplacementData() {
        DrawDataManager.getInstance().getIDCardReplacementList(new OnDataListener<List<IDCardReplacementBean.Category>>() {
            @Override
            public void onSuccess(List<IDCardReplacementBean.Category> data) {
                KLog.d(GsonUtils.beanToJson(data));
                mReplacementTypesList.clear();
                // A null or empty category list builds no tabs and leaves the item list unchanged.
                if (data != null && data.size() > 0) {
                    for (IDCardReplacementBean.Category category : data) {
                        mReplacementTypesList.add(category.getName());
                    }
                    MyCommonNavigator commonNavigator = new MyCommonNavigator(IDCardsReplacementActivity.this);
                    commonNavigator.setSkimOver(true);
                    mNavigatorAdapter = new DrawCaseNavigatorAdapter();
                    mNavigatorAdapter.setNavigatorTitle(mReplacementTypesList);
                    // The first category's items are shown by default, matching the first tab.
                    mReplacementList = data.get(0).getList();
                    if (mIDCardReplacementAdapter != null) {
                        mIDCardReplacementAdapter.setNewInstance(mReplacementList);
                    }
                    mNavigatorAdapter.setOnItemClickListener(new DrawCaseNavigatorAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            KLog.d("点击了：" + position);
                            // The callback's own data list is captured here, so a tab position
                            // indexes the same order used to build the titles.
                            mReplacementList = data.get(position).getList();
                            if (mIDCardReplacementAdapter != null) {
                                mIDCardReplacementAdapter.setNewInstance(mReplacementList);
                            }
                        }
                    });
                    commonNavigator.setAdapter(mNavigatorAdapter);
                    getBinding().mMagicIndicator.setNavigator(commonNavigator);
                }
            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
            }
        });
    }

    private void initIDCardReplacementAdapter() {
        mIDCardReplacementAdapter = new IDCardReplacementAdapter();
        mIDCardReplacementAdapter.setNewInstance(mReplacementList);
        mIDCardReplacementAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap only records the selection; the chosen item is read later, at submit time.
            mIDCardReplacementAdapter.setSelectedPosition(position);
        });
        getBinding().mReplacementRv.setAdapter(mIDCardReplacementAdapter);
        // The 5 dp gap is converted to pixels for the decoration.
        getBinding().mReplacementRv.addItemDecoration(new SpaceItemDecoration(com.velleria.czl.utils.Utils.dip2px(this, 5)));
        getBinding().mReplacementRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void updateImageViewVisibility() {
        if (!TextUtils.isEmpty(mImageUrl)) {
            getBinding().mAddImageLl.setVisibility(View.GONE);
            getBinding().mCardIv.setVisibility(View.VISIBLE);
            getBinding().mAgainTv.setVisibility(View.VISIBLE);
            getBinding().mSubmitTv.setText("开始生成");
            // The white rounded card background is set only here; the empty-path branch leaves the
            // background unchanged.
            setCardBackgroundColor(getResources().getColor(R.color.white));
            // Glide loads the local path and shows the default picture while loading or if loading
            // fails.
            Glide.with(this).load(mImageUrl).placeholder(R.mipmap.icon_default_draw_pic).error(R.mipmap.icon_default_draw_pic).into(getBinding().mCardIv);
        } else {
            getBinding().mAddImageLl.setVisibility(View.VISIBLE);
            getBinding().mCardIv.setVisibility(View.GONE);
            getBinding().mAgainTv.setVisibility(View.GONE);
            getBinding().mSubmitTv.setText("选择图片");
        }
    }


    private void setCardBackgroundColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color); // 设置填充颜色
        // The radius is 10 dp in pixels; at a density of 3.0 it is 30 px.
        shape.setCornerRadius(10 * getResources().getDisplayMetrics().density); // 设置圆角半径
        shape.setShape(GradientDrawable.RECTANGLE); // 设置形状为矩形
        getBinding().mCardLl.setBackground(shape);
    }

    @Override
    public void showDialog(String title) {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise, so this
        // can be called from upload callbacks on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One dialog is created and reused; later calls only change its title, and its
                // back and confirm handlers do nothing.
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(IDCardsReplacementActivity.this, title, new ProgressDialog.IDialogListener() {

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
                // Skips show() when the dialog is already visible, so repeated calls do not reopen
                // it.
                if (!saveProgressDialog.isShowing()) {
                    saveProgressDialog.show();
                }
            }
        });
    }

    private EventSource currentEventSource;

    @Override
    protected void onDestroy() {
        if (currentEventSource != null) {
            // The flag is set before cancel() so the onFailed raised by cancelling finds it true;
            // the field is then cleared so it is not cancelled twice.
            isRequestCancelled = true;
            currentEventSource.cancel();
            currentEventSource = null;
        }
        super.onDestroy();

    }
}
