/*
 * Lets a logged-in VIP user pick a document, sends it for summarising and opens the result screen.
 * Setup binds the four clickable views, registers with RxBus (undone in onDestroy) and creates the
 * activity-result launcher that selectFile later uses to open the file picker. A picker result
 * stores the chosen document and sets its name and icon. Submitting checks login, VIP status and
 * the selection, then uploads the file and passes the upload's returned string to a request with
 * code "1066". That response is handed to ResultShowActivity2.
 */
package com.velleria.czl.aiui.activity.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity2;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.extract.TextWordActivity;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.DataResultsBean;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 文档总结
 */
public class DocumentSummaryActivity extends BaseActivity {
    /**
     * Serves as the pick-file button and, after a pick, shows the chosen file's name and type
     * icon.
     */
    private TextView mUpdateTv;
    private TextView mCancelOrUpdateTv;
    /**
     * The document chosen in the picker. It stays null until a RESULT_OK result with data arrives,
     * and submit refuses to run while it is null.
     */
    private Mp3Info mMp3Info;
    private View mSubmitTv;
    private LinearLayout mVipTipLl;
    /**
     * Created once in initView. selectFile launches through it, so it must not be called before
     * initView has run.
     */
    private ActivityResultLauncher<Intent> mActivityLauncher;

    @Override
    protected int setLayout() {
        return R.layout.activity_document_summary;
    }

    @Override
    protected void initView() {
        bindView();
        hideStatusBar(findViewById(R.id.m_root_ll));
        setTitle("文档总结");
        RxBus.get().register(this);
        // VIP status is read once here. The tip row appears only for non-VIP users, and tapping it
        // opens the VIP center.
        if (ChargeManager.getInstance().isVip()) {
            mVipTipLl.setVisibility(View.GONE);
        } else {
            mVipTipLl.setVisibility(View.VISIBLE);
        }

        mActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData() != null) {
                                // The picker returns the document as a parcelable under "key", the
                                // same extra name selectFile uses to send the size limit.
                                mMp3Info = result.getData().getParcelableExtra("key");
                                if (mUpdateTv != null) {
                                    mUpdateTv.setText(mMp3Info.getFileName());
                                    // The extension is lowercased, so "Report.PDF" matches "pdf".
                                    // Extensions other than doc, docx, pdf and txt match no case
                                    // and leave the current icon in place.
                                    switch (FileUtil.getExtensionName(mMp3Info.getUrl()).toLowerCase()) {
                                        case "doc":
                                        case "docx":
                                            Utils.setTopDrawable(DocumentSummaryActivity.this, mUpdateTv, R.mipmap.ic_add_word, -1, -1);
                                            break;
                                        case "pdf":
                                            Utils.setTopDrawable(DocumentSummaryActivity.this, mUpdateTv, R.mipmap.ic_add_pdf, -1, -1);
                                            break;
                                        case "txt":
                                            Utils.setTopDrawable(DocumentSummaryActivity.this, mUpdateTv, R.mipmap.ic_add_txt, -1, -1);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Click handler for all four views bound in bindView, dispatched on view id.
     */
    private void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.tip_ll) {
            startActivity(new Intent(this, VipCenterActivity.class));
        } else if (id == R.id.cancel_or_update_tv) {
            // The button's current text decides its role. When it reads "取消" it closes the screen;
            // any other text makes it reopen the picker.
            if ("取消".equals(mCancelOrUpdateTv.getText().toString())) {
                finish();
            } else {
                selectFile();
            }
        } else if (id == R.id.update_tv) {
            // Picking is gated on login and then VIP status. Here an invalid login goes straight
            // to the login screen, while submit first asks through a dialog.
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(this);
                return;
            }
            if (!ChargeManager.getInstance().isVip()) {
                toast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }
            selectFile();
        } else if (id == R.id.submit_tv) {
            if (!UserBizInfo.instance().isValid()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the second button, "登录". Choosing position 0 just closes
                        // the tip.
                        if (position == 1) {
                            Utils.goLogin(DocumentSummaryActivity.this);
                        }
                    }
                });
                return;
            }

            if (!ChargeManager.getInstance().isVip()) {
                toast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }
            if (mMp3Info == null) {
                toast("请先选择文档");
                return;
            }
            showDialog("总结中...");
            // A fresh random UUID is passed with each upload, so repeated submits never reuse one.
            UUID uuid = UUID.randomUUID();

            UploadFileManager.getInstance(this).uploadPPTOutlineToOSS(this, mMp3Info.getUrl(), uuid.toString(), new BizCallBackListener() {
                @Override
                public void onSuccess(String s) {
                    KLog.d(s);
                    Map map = new HashMap<>();
                    map.put("content", s);
                    map.put("plugins", new String[]{"ChatFile"});
                    // The upload's returned string becomes "content", with the single plugin
                    // "ChatFile". The code "1066" is also passed to the result screen as "key".
                    NetRequestUtil.pptRequest(DocumentSummaryActivity.this, "1066", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
                        @Override
                        public void onSuccess(String s) {
                            // If the progress dialog is null or already hidden, the response is
                            // dropped, so a late result does not open the result screen.
                            if (saveProgressDialog == null || !saveProgressDialog.isShowing()) {
                                return;
                            }
                            dismissDialog();
                            DataResultsBean dataResultsBean = GsonUtils.jsonToBean(s, DataResultsBean.class);
                            Intent it = new Intent(DocumentSummaryActivity.this, ResultShowActivity2.class);
                            it.putExtra("from", "文档总结");
                            it.putExtra("result", dataResultsBean.getData().getResults());
                            it.putExtra("key", "1066");
                            startActivity(it);
                            // Finishing here means going back from the result screen skips this
                            // screen.
                            finish();
                        }

                        @Override
                        public void onFailed(String requestCode, String error) {
                            KLog.d(error);
                            dismissDialog();
                            toast(error);
                        }

                        // This failure variant only closes the dialog and shows no message.
                        @Override
                        public void onFailed(String requestCode, List<String> list) {
                            dismissDialog();
                        }

                        @Override
                        public void onFailed(String error) {
                            dismissDialog();
                            toast(error);
                        }
                    });
                }

                @Override
                public void onFailed(String error) {
                    KLog.d(error);
                    toast(error);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Without the storage permission, the permission flow starts with an explanation, and picking
     * does not happen on this tap. With it, TextWordActivity is launched with the size limit from
     * GrayControlManager under "key".
     */
    private void selectFile() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> explains = new ArrayList<>();
            explains.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, explains, permissions);
        } else {
            Intent intent = new Intent(this, TextWordActivity.class);
            intent.putExtra("key", GrayControlManager.instance().getFileGenerationFileSize());
            mActivityLauncher.launch(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the RxBus.register in initView so the bus drops this activity when it is
        // destroyed.
        RxBus.get().unregister(this);
    }

    private void bindView() {
        mVipTipLl = findViewById(R.id.tip_ll);
        mCancelOrUpdateTv = findViewById(R.id.cancel_or_update_tv);
        mUpdateTv = findViewById(R.id.update_tv);
        mSubmitTv = findViewById(R.id.submit_tv);

        // All four views route their clicks to onViewClicked.
        mSubmitTv.setOnClickListener(v -> onViewClicked(v));
        mCancelOrUpdateTv.setOnClickListener(this::onViewClicked);
        mUpdateTv.setOnClickListener(this::onViewClicked);
        mVipTipLl.setOnClickListener(this::onViewClicked);
    }


}
