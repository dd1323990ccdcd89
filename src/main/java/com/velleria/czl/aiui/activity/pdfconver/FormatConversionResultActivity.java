/*
 * Shows one converted result file, passed in as a WorksFileBean parcelable under the "key" extra,
 * with an icon picked from its file extension and its file name as text. The save button runs a
 * chain of checks in order: the file is present, storage permission is held, then VIP status. Only
 * then does it either download the file through DialogHelper before exporting it, or export it
 * straight away. A successful download is written back to the works-file DAO and remembered in
 * mDownloadSuccess, so later save taps on the same screen skip the download.
 */
package com.velleria.czl.aiui.activity.pdfconver;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.DaoManager;
import com.velleria.czl.network.bean.WorksFileBean;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;

public class FormatConversionResultActivity extends BaseActivity {

    /**
     * 布局
     */
    private LinearLayout mRootLl;
    /**
     * 结果信息
     */
    private TextView mResultUpdateTv;
    /**
     * 回退按钮
     */
    private View mMBackIv;
    /**
     * 导出按钮
     */
    private View mSaveTv;

    /**
     * 结果文件
     */
    private WorksFileBean mWorksFileBean;
    /**
     * Set only inside the download success callback and kept for the life of this activity
     * instance, so reopening the screen starts at false and downloads again if a download address
     * is present.
     */
    private boolean mDownloadSuccess = false;


    @Override
    protected int setLayout() {
        return R.layout.activity_format_conversion_result;
    }

    @Override
    protected void initView() {
        bindView();

        setTitle("格式转换结果");
        hideStatusBar(mRootLl);

        // initView uses the bean right away without a null check, so the starting intent must
        // carry it.
        mWorksFileBean = getIntent().getParcelableExtra("key");
        KLog.d(GsonUtils.beanToJson(mWorksFileBean));
        // The extension is matched exactly against lowercase literals. doc and docx share the word
        // icon, xls and xlsx the excel icon, ppt and pptx the ppt icon, and any unlisted extension
        // falls to the image icon.
        switch (FileUtil.getExtensionName(mWorksFileBean.getFileName())) {
            case "pdf":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_pdf, -1, -1);
                break;
            case "doc":
            case "docx":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_word, -1, -1);
                break;
            case "xls":
            case "xlsx":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_excel, -1, -1);
                break;
            case "ppt":
            case "pptx":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_ppt, -1, -1);
                break;
            case "txt":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_add_txt, -1, -1);
                break;
            default:
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_img, -1, -1);
                break;
        }
        mResultUpdateTv.setText(mWorksFileBean.getFileName());
    }


    /**
     * 绑定控件
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);

        mResultUpdateTv = (TextView) findViewById(R.id.result_update_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mSaveTv = findViewById(R.id.save_tv);

        // Both clickable views route into one onClick that branches on the view id.
        mMBackIv.setOnClickListener(v -> onClick(v));
        mSaveTv.setOnClickListener(v -> onClick(v));
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_back_iv) {
            finish();

        } else if (id == R.id.save_tv) {
            downloadFile(mWorksFileBean);
        }
    }

    private void downloadFile(WorksFileBean resultBean) {
        if (resultBean == null) {
            toast("文件丢失");
            return;
        }

        // Each failed check returns. A user without the permission is sent to the permission
        // screen with parallel lists of one tip per permission, and must tap save again
        // afterwards. VIP status is checked only once the permission is held.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, tips, permissions);
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        // Downloads only when no download has succeeded yet and the bean has a download address.
        // With an empty address, or after a success, the else branch exports the bean as it
        // stands. Example: the first tap with an address downloads, and a second tap exports
        // directly.
        if (!mDownloadSuccess && !StringUtil.isEmpty(resultBean.getDownloadFile())) {//未下载成功
            DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // Logs the callback's thread, then does the state, database and export work
                    // through post instead of inside the callback.
                    KLog.d("Thread:: "+Thread.currentThread().getName());
                    post(() -> {
                        KLog.d("onDownloadSuccess:: " + file.getAbsolutePath());
                        // Returns before any state change when the text view reference is null.
                        if (mResultUpdateTv == null) {
                            return;
                        }
                        mDownloadSuccess = true;
                        // The bean gets the downloaded file's length and switch result 2 before it
                        // is stored, so the row written by insertOrReplace carries the downloaded
                        // size and replaces any row with the same key.
                        resultBean.setFileSize(file.length());
                        resultBean.setFileSwitchResult(2);
                        //下载成功覆盖本地数据
                        DaoManager.getInstance().getWorksFileDao().insertOrReplace(resultBean);
                        // Export runs only after the database write and uses the updated bean.
                        FileUtil.exportPPT(FormatConversionResultActivity.this, resultBean);
                    });
                }

                @Override
                public void onDownloadFailed(String msg) {
                    // On failure mDownloadSuccess stays false, so the next save tap tries the
                    // download again.
                    toast("导出失败：" + msg);
                }
            };
            DialogHelper.showDownloadDialog(this, resultBean.getDownloadFile(), resultBean.getFileName(), listener);
        } else {//已下载或无下载地址，直接导出
            FileUtil.exportPPT(this, resultBean);
        }

    }

}
