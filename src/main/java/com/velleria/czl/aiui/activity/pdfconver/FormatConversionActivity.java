/*
 * Runs one format conversion screen: the launching intent's "key" extra picks the conversion, and
 * a picked file is checked for size and type, copied into app storage and recorded through the
 * DAO. The start button then hands the record to one of three conversion methods. PDF to image is
 * rendered on the device into a JPEG on a pool thread. Every other type is uploaded through
 * OSSService and then converted by a FileConversionRequest call, with a timer-driven progress bar
 * while the server works. mStatus is shared by the click handler, the callbacks and back handling,
 * and decides which actions are allowed; mWorksFileBean carries the current record from import to
 * the result screen, which toResult opens before finishing.
 */
package com.velleria.czl.aiui.activity.pdfconver;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.export.OSSService;
import com.velleria.czl.export.OSSServiceListener;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.DaoManager;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.WorksFileBeanDao;
import com.velleria.czl.network.FileConversionRequest;
import com.velleria.czl.network.FileConversionService;
import com.velleria.czl.network.bean.WorksFileBean;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FormatConversionActivity extends BaseActivity {
    private ActivityResultLauncher<Intent> mActivityLauncher;
    private View mTipLl;
    private TextView mUpdateTv, mSubmitTv, mTitleTv;
    private ImageView mUpdateIv, mObjectFileIv;
    private ProgressBar mUpdateProgress;
    private TextView mTvProgressPercentage;
    private ConstraintLayout mProgressCl;
    private View mMBackIv, mUpdateCl, mStartConversionTv;
    private TextView mTipTv;
    private LinearLayout mVipTipLl;

    /**
     * mFormatType comes from the intent and selects the title, icons, tip, picker MIME types,
     * server target format and trial key. mTotalType picks the method in onClick: 1 PDF to other,
     * 0 other to PDF, 2 other to image. Only mTotalType is initialised to -1 here; mFormatType
     * starts at 0. initTitle leaves mTotalType at -1 for types 8, 9 and any unlisted type, so no
     * method branch in onClick matches them.
     */
    private int mFormatType, mTotalType = -1;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; a picked file longer than this is refused in the picker
     * callback before anything is copied.
     */
    private final long MAX_FILE_SIZE = 10 * 1024 * 1024;
    /**
     * Holds the imported record from the picker callback. The server paths rename or replace it so
     * that it describes the converted output, and it is what toResult receives on server success.
     */
    private WorksFileBean mWorksFileBean;
    /**
     * Status codes: -1 nothing imported, 0 imported and ready, 1 uploading, 2 upload done and
     * request sent (pdfToOther only), 3 upload failed, 4 converting, 5 server success (pdfToOther
     * only), 6 conversion failed, 7 downloading. Values 1, 4 and 7 are written only by
     * setProgressUI. Start works only at 0 or 3, and back leaves without a dialog only at -1, 3 or
     * 6.
     */
    private int mStatus = -1;

    @Override
    protected int setLayout() {
        return R.layout.activity_format_conversion;
    }

    @Override
    protected void initView() {
        bindView();
        hideStatusBar(findViewById(R.id.m_root_ll));
        setTitle("格式转换");
        // The VIP tip row, which opens VipCenterActivity when tapped, is shown only to
        // non-members.
        if (ChargeManager.getInstance().isVip()) {
            mVipTipLl.setVisibility(View.GONE);
        } else {
            mVipTipLl.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, which initTitle treats as PDF to Excel.
            mFormatType = intent.getIntExtra("key", 0);
        }
        // Must come after bindView and after mFormatType is read, because initTitle writes into
        // the bound views and switches on the type.
        initTitle();
        // Registered once here and launched by importFileFromICloud. The callback validates the
        // picked document, imports it and enables the start button.
        mActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled picker gives a non-OK code, so mStatus and any earlier
                        // import stay untouched.
                        if (result.getResultCode() == RESULT_OK) {
                            Uri uri = result.getData().getData();
                            String filePath = FileUtil.getPathFromUriOnKitKat(FormatConversionActivity.this,
                                    uri);
                            // A Uri that cannot be resolved to a path ends the import silently.
                            if (filePath == null) return;
                            File file = new File(filePath);
                            // Checked on the source before copying. For example, a 12 MB file
                            // (12,582,912 bytes) exceeds 10,485,760 and is rejected with a toast.
                            if (file.length() > MAX_FILE_SIZE) {
                                toast("文件过大，请选择小于10MB的文件");
                                return;
                            }
                            String suffix = FileUtil.getFileSuffix(filePath);
                            // The expected type is inferred from the text in mTitleTv, not from
                            // mFormatType. Each branch tests the word before 转, so "PDF转Word"
                            // takes the PDF branch, while "Word转PDF" fails "PDF转" and lands in the
                            // Word branch, which requires doc or docx. A title matching none of
                            // the four skips the suffix check.
                            String title = mTitleTv.getText().toString();
                            if (title.contains("PDF转")) {
                                if (!"pdf".equals(suffix)) {
                                    toast("请选择PDF文件");
                                    return;
                                }
                            } else if (title.contains("PPT转")) {
                                if (!"ppt".equals(suffix) && !"pptx".equals(suffix)) {
                                    toast("请选择PPT文件");
                                    return;
                                }
                            } else if (title.contains("图片转")) {
                                if (!"png".equals(suffix) && !"jpg".equals(suffix) && !"jpeg".equals(suffix)) {
                                    toast("请选择图片文件");
                                    return;
                                }
                            } else if (title.contains("Word转")) {
                                if (!"doc".equals(suffix) && !"docx".equals(suffix)) {
                                    toast("请选择Word文件");
                                    return;
                                }
                            }

                            // saveImportFile creates the record first, and the file is then copied
                            // to the save path derived from that record. The conversion methods
                            // later read this copy, not the picked original.
                            String fileTitle = FileUtil.getFileName(filePath);
                            mWorksFileBean = FileUtil.saveImportFile(filePath, fileTitle);
                            boolean copied = FileUtil.fileChannelCopy(
                                    filePath,
                                    FileUtil.getFileSavePath(mWorksFileBean));
                            // If the copy fails, nothing is written to the DAO, mStatus keeps its
                            // previous value and the UI is not updated.
                            if (copied == false) return;
                            mStatus = 0;
                            // The size is read from the picked original. insertOrReplace stores
                            // the record, so a row with the same key is overwritten rather than
                            // duplicated.
                            mWorksFileBean.setFileSize(FileUtil.getFileSize(filePath));
                            DaoManager.getInstance().getWorksFileDao().insertOrReplace(mWorksFileBean);
                            //更新UI 文件名
                            mUpdateTv.setText(mWorksFileBean.getFileTitle());
                            // The new background marks the start button as ready; status 0 above
                            // is what actually lets onClick run a conversion.
                            mSubmitTv.setBackgroundResource(R.drawable.rect_theme_r9);
                        }
                    }
                });
    }

    /**
     * Sets the title, the source and target icons, the tip text and mTotalType for the chosen
     * type. Types 3, 1, 0 and 2 take a PDF (mTotalType 1), 10, 5 and 7 produce a PDF (0), and 6
     * turns PPT into images (2). Types 8 and 9 set no mTotalType.
     */
    private void initTitle() {
        switch (mFormatType) {
            case 3:
                setTitle("PDF转Word");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_word);
                mTotalType = 1;
                mTipTv.setText(
                        "1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 10:
                setTitle("Word转PDF");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_word);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mTotalType = 0;
                mTipTv.setText(
                        "1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;

            case 1:
                setTitle("PDF转PPT");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mTotalType = 1;
                mTipTv.setText(
                        "1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 5:
                setTitle("PPT转PDF");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mTotalType = 0;
                mTipTv.setText(
                        "1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 0:
                setTitle("PDF转Excel");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_excel);
                mTotalType = 1;
                mTipTv.setText(
                        "1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Excel到手机上");
                break;

            case 2:
                setTitle("PDF转图片");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_img);
                mTotalType = 1;
                mTipTv.setText(
                        "1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 6:
                setTitle("PPT转图片");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_img);
                mTotalType = 2;
                mTipTv.setText(
                        "1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 7:
                setTitle("图片转PDF");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_img);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mTotalType = 0;
                mTipTv.setText("1. 支持jpg、jpeg、png图片，5MB以内\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 8:
                setTitle("PPT转Word");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_word);
                mTipTv.setText(
                        "1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 9:
                setTitle("Word转PPT");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_word);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mTipTv.setText(
                        "1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            default:
                break;
        }
    }

    /**
     * A single click router for the back icon, the VIP tip, the start button and the upload area,
     * all wired in bindView.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tip_ll) {
            startActivity(new Intent(this, VipCenterActivity.class));
        } else if (id == R.id.m_back_iv) {
            onBackPressed();
        } else if (id == R.id.start_conversion_tv) {
            // Conversion starts only from status 0 (just imported) or 3 (upload failed, retried
            // with the same record). The other codes only explain why nothing happens; 4, 5 and 6
            // all fall to the final else.
            if (mStatus == 0 || mStatus == 3) {
                if (mTotalType == 1) {
                    pdfToOther(mWorksFileBean);
                } else if (mTotalType == 0) {
                    otherToPdf(mWorksFileBean);
                } else if (mTotalType == 2) {
                    otherToPic(mWorksFileBean);
                }
            } else if (mStatus == -1) {
                toast("请选择文件");
            } else if (mStatus == 1) {
                toast("文件上传中，请耐心等待");
            } else if (mStatus == 2) {
                toast("文件上传成功，请耐心等待");
            } else {
                toast("转换中，请耐心等待");
            }
        } else if (id == R.id.update_cl) {
            // Importing needs a valid login first and then membership. Non-members are sent to
            // VipCenterActivity instead of the picker.
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(this);
                return;
            }
            if (ChargeManager.getInstance().isVip()) {
                // Re-import is refused while uploading, after the upload succeeded, or while
                // converting. At any other status a new pick replaces mWorksFileBean.
                if (mStatus == 1) {
                    toast("文件上传中，请耐心等待");
                    return;
                } else if (mStatus == 2) {
                    toast("文件上传成功，请耐心等待");
                    return;
                } else if (mStatus == 4) {
                    toast("文件转换中，请耐心等待");
                    return;
                }

                importAction();
            } else {
                toast("当前功能需要开通会员使用");
                Intent intent = new Intent(this,
                        VipCenterActivity.class);
                startActivity(intent);
            }
        }
    }

    private void importAction() {
        importFileFromICloud();

    }

    private void importFileFromICloud() {
        // Without MANAGE_EXTERNAL_STORAGE, the user is sent to the permission flow with an
        // explanation string, and the picker is not opened on this tap.
        boolean permissionOK = PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (!permissionOK) {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            names.add("存储权限用于获取SD卡中需要转换的文件!");
            Utils.goPermission(this, names, permission);
            return;
        }
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        String[] mimeTypes = null;
        // Type 7 accepts any image MIME type, but the callback then allows only png, jpg and jpeg
        // suffixes. Types without a case leave mimeTypes null.
        switch (mFormatType) {
            case 1:
            case 0:
            case 2:
            case 3:
                mimeTypes = new String[]{"application/pdf"};
                break;
            case 5:
            case 6:
                mimeTypes =  new String[]{
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // pptx
                        "application/vnd.ms-powerpoint" // ppt
                };
                break;
            case 7:
                mimeTypes = new String[]{"image/*"};
                break;
            case 10:
            case 9:
                mimeTypes = new String[]{
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // docx
                        "application/msword" // doc
                };
                break;
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mActivityLauncher.launch(intent);
    }

    /**
     * Converts a PDF to the target of mFormatType. Non-members need a remaining trial under the
     * key "FormatConversionActivity" plus the type, e.g. "FormatConversionActivity3" for PDF to
     * Word, and the trial is used only after a successful result. Type 2 is rendered on the
     * device; every other type is uploaded and then converted by the server.
     */
    private void pdfToOther(WorksFileBean workBean) {
        if (workBean == null) {
            toast("请上传文件");
            return;
        }
        KLog.d(GsonUtils.beanToJson(workBean));
        if (!ChargeManager.getInstance().isVip()) {
            // 非会员需有剩余试用次数
            boolean judgeTrialTimes = SPUtils.judgeTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
            if (!judgeTrialTimes) {
                toast("当前功能需要开通会员使用");
                Intent intent = new Intent(FormatConversionActivity.this,
                        VipCenterActivity.class);
                startActivity(intent);
                return;
            }
        }
        // Shows the progress panel at 0% in upload mode, which also sets mStatus to 1 on the UI
        // thread, so further taps on start or upload are refused.
        mProgressCl.setVisibility(View.VISIBLE);
        mSubmitTv.setText("正在转换中...");
        setProgressUI(0, 0);
        // The stored copy's path, its suffix and the record's file name without suffix are what
        // uploadPDF receives.
        String filePath = FileUtil.getFileSavePath(workBean);
        String suffix = FileUtil.getFileSuffix(filePath);

        String fileName = FileUtil.getFileNameWithoutSuffix(workBean.getFileName());
        if (mFormatType == 2) {
            // Switching to conversion mode sets mStatus to 4 before the worker starts, so back
            // press shows the exit dialog while rendering.
            setProgressUI(0, 1);
            // Rendering and JPEG writing run on a pool thread. Progress reaches the views through
            // setProgressUI, and failure toasts through post.
            ThreadPoolManager.getInstance().execute(() -> {
                String pdfPath = FileUtil.getFileSavePath(workBean);
                File pdf = new File(pdfPath);
                // The output gets a new jpeg record of its own; the imported PDF record is left as
                // it is.
                WorksFileBean workFileBean = FileUtil.creatMyWorksFileBean("jpeg");
                workFileBean.setFileSwitchResult(2);
                File jpeg = new File(FileUtil.getFileSavePath(workFileBean));
                Runnable failed = () -> {
                    mStatus = 6;
                    toast("转换失败");
                };
                Bitmap bitmap =
                        FileConversionService.pdfToBitmap(FormatConversionActivity.this,
                        pdf, new FileConversionService.ProgressCallback() {
                            @Override
                            public void onProgress(double progress) {
                                // The fraction is scaled by 100 and truncated, e.g. 0.375 gives
                                // 37.
                                setProgressUI((int) (progress * 100), 1);
                            }
                        });
                if (bitmap == null) {
                    post(failed);
                    return;
                }
                try {
                    BufferedOutputStream bufferedOutputStream =
                            new BufferedOutputStream(new FileOutputStream(jpeg));
                    Boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    // Closing flushes the buffered stream before jpeg.length() is read below, so
                    // the stored size is that of the complete file.
                    bufferedOutputStream.close();
                    KLog.e("++++++" + compress);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // A trial use is charged only after the JPEG is written. On null bitmap,
                    // compress failure or IOException a toast is shown and status 6 lets the
                    // user import again or leave, as after a server conversion failure.
                    if (compress) {
                        workFileBean.setFileSize(jpeg.length());
                        DaoManager.getInstance().getWorksFileDao().insertOrReplace(workFileBean);
                        SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
                        toResult(workFileBean);
                    } else {
                        post(failed);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    post(failed);
                }
            });
            return;
        }
        // Upload progress uses mode 0, which keeps mStatus at 1 until the upload finishes.
        OSSService.instance(this).uploadPDF(filePath,
                fileName,
                suffix,
                new OSSServiceListener() {
                    @Override
                    public void onProgress(float percent) {
                        setProgressUI((int) (percent * 100), 0);
                    }

                    @Override
                    public void onUploadFinish(boolean success, String content, String sourceObjectName) {
                        if (success) {
                            // Starts the simulated conversion progress while the server works.
                            // Each tick adds 1 every 1666 ms, so an uninterrupted run reaches 100
                            // at tick 100, about 166.6 s after upload. The success and failure
                            // handlers stop it with removeCallbacks.
                            tickProgress();
                            // The row inserted at import is re-read by file id and marked with the
                            // uploaded object name and switch result 2. That row must still exist,
                            // because the result is used without a null check.
                            WorksFileBean fileBean = DaoManager.getInstance().getWorksFileDao().queryBuilder()
                                    .where(WorksFileBeanDao.Properties.FileId.eq(workBean.getFileId()))
                                    .unique();
                            fileBean.setOssUrl(sourceObjectName);
                            fileBean.setFileSwitchResult(2);
                            DaoManager.getInstance().getWorksFileDao().update(fileBean);
                            // targetFormat is what the server is asked to produce, while the
                            // second extension only names the output record.
                            String targetFormat = FileConversionService.getFileExtention(mFormatType);

                            String extention = FileConversionService.getFileExtention2(mFormatType);
                            // For example, a title "report.pdf" with an extension of "docx" gives
                            // "report.docx".
                            String title = FileUtil.getFileNameWithoutSuffix(fileBean.getFileTitle()) + "." + extention;
                            // Here mWorksFileBean normally still holds the imported record, so the
                            // lookup by file name finds its row, and the import entry itself is
                            // renamed to the output title and later receives the download link. A
                            // fresh record is created only when the field is empty or no row
                            // matches.
                            if (mWorksFileBean == null || TextUtils.isEmpty(mWorksFileBean.getFileName())) {
                                mWorksFileBean = FileUtil.creatMyWorksFileBean(extention, title);
                            } else {
                                WorksFileBean unique = DaoManager.getInstance().getWorksFileDao().queryBuilder()
                                        .where(WorksFileBeanDao.Properties.FileName.eq(mWorksFileBean.getFileName()))
                                        .unique();
                                if (unique != null) {
                                    mWorksFileBean = unique;
                                    mWorksFileBean.setFileTitle(title);
                                    mWorksFileBean.setFileName(title);
                                    DaoManager.getInstance().getWorksFileDao().insertOrReplace(mWorksFileBean);
                                } else {
                                    mWorksFileBean = FileUtil.creatMyWorksFileBean(extention, title);
                                }
                            }

                            // Status 2 marks the upload as done; the first tick from tickProgress
                            // overwrites it with 4.
                            mStatus = 2;
                            // onSuccess stores the download link and opens the result. onFailure
                            // and onDefeat both end in conversionFailed with the server message.
                            FileConversionRequest.pdfConverterToOthert(mFormatType, sourceObjectName, targetFormat,
                                    new FileConversionRequest.FileConversionRequestCallback() {
                                        @Override
                                        public void onSuccess(String downloadFile) {
                                            // Status 5 is short-lived: setProgressUI(100, 1) below
                                            // posts a UI update that sets mStatus back to 4 before
                                            // toResult closes the screen.
                                            mStatus = 5;
                                            removeCallbacks();
                                            // removeCallbacks comes before forcing 100 so that a
                                            // pending tickProgress tick cannot later overwrite the
                                            // finished bar with a lower value.
                                            setProgressUI(100, 1);
                                            mWorksFileBean.setDownloadFile(downloadFile);
                                            DaoManager.getInstance().getWorksFileDao().insertOrReplace(mWorksFileBean);
                                            // useTrialTimes runs on every server success, members
                                            // included, and only after the record with its link is
                                            // saved.
                                            SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
                                            toResult(mWorksFileBean);
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            conversionFailed(msg);

                                        }

                                        @Override
                                        public void onDefeat(String status, String msg) {
                                            conversionFailed(msg);
                                        }
                                    });
                        } else {
                            // On upload failure the ticker was never started. Status 3 lets the
                            // user tap start to upload the same record again, or leave without the
                            // dialog.
                            post(() -> {
                                mStatus = 3;
                                toast(content);
                                KLog.d(sourceObjectName);
                            });
                        }
                    }
                });
    }

    /**
     * Converts Word, PPT or image sources to PDF (mTotalType 0) in the same way as the server
     * branch of pdfToOther. It differs in never setting status 2 or 5 and in calling
     * otherConverterToPdf, which takes no mFormatType. Its local branch reports failures with a
     * toast only, without changing mStatus.
     */
    private void otherToPdf(WorksFileBean workBean) {
        if (workBean == null) {
            toast("请上传文件");
            return;
        }
        KLog.d(GsonUtils.beanToJson(workBean));
        if (!ChargeManager.getInstance().isVip()) {
            // 非会员需有剩余试用次数
            boolean judgeTrialTimes = SPUtils.judgeTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
            if (!judgeTrialTimes) {
                toast("当前功能需要开通会员使用");
                Intent intent = new Intent(FormatConversionActivity.this,
                        VipCenterActivity.class);
                startActivity(intent);
                return;
            }
        }
        mProgressCl.setVisibility(View.VISIBLE);
        mSubmitTv.setText("正在转换中...");
        setProgressUI(0, 0);

        String filePath = FileUtil.getFileSavePath(workBean);
        String suffix = FileUtil.getFileSuffix(filePath);
        String fileName = FileUtil.getFileNameWithoutSuffix(workBean.getFileName());
        if (mFormatType == 2) {
            setProgressUI(0, 1);
            ThreadPoolManager.getInstance().execute(() -> {
                String pdfPath = FileUtil.getFileSavePath(workBean);
                File pdf = new File(pdfPath);
                WorksFileBean workFileBean = FileUtil.creatMyWorksFileBean("jpeg");
                workFileBean.setFileSwitchResult(2);
                File jpeg = new File(FileUtil.getFileSavePath(workFileBean));
                Bitmap bitmap =
                        FileConversionService.pdfToBitmap(FormatConversionActivity.this,
                        pdf, new FileConversionService.ProgressCallback() {
                            @Override
                            public void onProgress(double progress) {
                                setProgressUI((int) (progress * 100), 1);
                            }
                        });
                if (bitmap == null) {
                    post(() -> toast("转换失败"));
                    return;
                }
                try {
                    BufferedOutputStream bufferedOutputStream =
                            new BufferedOutputStream(new FileOutputStream(jpeg));
                    Boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    bufferedOutputStream.close();
                    KLog.e("++++++" + compress);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (compress) {
                        workFileBean.setFileSize(jpeg.length());
                        DaoManager.getInstance().getWorksFileDao().insertOrReplace(workFileBean);
                        SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
                        toResult(workFileBean);
                    } else {
                        post(() -> toast("转换失败"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    post(() -> toast("转换失败"));
                }
            });
            return;
        }
        OSSService.instance(this).uploadPDF(filePath,
                fileName,
                suffix,
                new OSSServiceListener() {
                    @Override
                    public void onProgress(float percent) {
                        setProgressUI((int) (percent * 100), 0);
                    }

                    @Override
                    public void onUploadFinish(boolean success, String content, String sourceObjectName) {
                        if (success) {
                            // After a successful upload the status stays 1 until the first tick,
                            // 1666 ms later, sets it to 4.
                            tickProgress();
                            WorksFileBean fileBean = DaoManager.getInstance().getWorksFileDao().queryBuilder()
                                    .where(WorksFileBeanDao.Properties.FileId.eq(workBean.getFileId()))
                                    .unique();
                            fileBean.setOssUrl(sourceObjectName);
                            fileBean.setFileSwitchResult(2);
                            DaoManager.getInstance().getWorksFileDao().update(fileBean);
                            String targetFormat = FileConversionService.getFileExtention(mFormatType);
                            String extention = FileConversionService.getFileExtention2(mFormatType);
                            String title = FileUtil.getFileNameWithoutSuffix(fileBean.getFileTitle()) + "." + extention;
                            if (mWorksFileBean == null || TextUtils.isEmpty(mWorksFileBean.getFileName())) {
                                mWorksFileBean = FileUtil.creatMyWorksFileBean(extention, title);
                            } else {
                                WorksFileBean unique = DaoManager.getInstance().getWorksFileDao().queryBuilder()
                                        .where(WorksFileBeanDao.Properties.FileName.eq(mWorksFileBean.getFileName()))
                                        .unique();
                                if (unique != null) {
                                    mWorksFileBean = unique;
                                    mWorksFileBean.setFileTitle(title);
                                    mWorksFileBean.setFileName(title);
                                    DaoManager.getInstance().getWorksFileDao().insertOrReplace(mWorksFileBean);
                                } else {
                                    mWorksFileBean = FileUtil.creatMyWorksFileBean(extention, title);
                                }
                            }
                            // On success, setProgressUI(100, 1) leaves mStatus at 4 while toResult
                            // finishes the screen. On failure, conversionFailed sets 6.
                            FileConversionRequest.otherConverterToPdf(sourceObjectName, targetFormat,
                                    new FileConversionRequest.FileConversionRequestCallback() {
                                        @Override
                                        public void onSuccess(String downloadFile) {
                                            removeCallbacks();
                                            setProgressUI(100, 1);
                                            mWorksFileBean.setDownloadFile(downloadFile);
                                            DaoManager.getInstance().getWorksFileDao().insertOrReplace(mWorksFileBean);

                                            SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
                                            toResult(mWorksFileBean);
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            conversionFailed(msg);
                                        }

                                        @Override
                                        public void onDefeat(String status, String msg) {
                                            conversionFailed(msg);
                                        }
                                    });
                        } else {
                            // Status 3 lets the start button retry the upload with the same
                            // record.
                            post(() -> {
                                mStatus = 3;
                                toast(content);
                            });
                        }
                    }
                });
    }

    /**
     * Converts PPT to images on the server (type 6, mTotalType 2) through otherConverterToPic.
     * Apart from that call it follows otherToPdf, including the trial check and the reuse of
     * mWorksFileBean as the output record.
     */
    private void otherToPic(WorksFileBean workBean) {
        if (workBean == null) {
            toast("请上传文件");
            return;
        }
        KLog.d(GsonUtils.beanToJson(workBean));
        if (!ChargeManager.getInstance().isVip()) {
            // 非会员需有剩余试用次数
            boolean judgeTrialTimes = SPUtils.judgeTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
            if (!judgeTrialTimes) {
                toast("当前功能需要开通会员使用");
                Intent intent = new Intent(FormatConversionActivity.this,
                        VipCenterActivity.class);
                startActivity(intent);
                return;
            }
        }
        mProgressCl.setVisibility(View.VISIBLE);
        mSubmitTv.setText("正在转换中...");
        setProgressUI(0, 0);

        String filePath = FileUtil.getFileSavePath(workBean);
        String suffix = FileUtil.getFileSuffix(filePath);
        String fileName = FileUtil.getFileNameWithoutSuffix(workBean.getFileName());
        if (mFormatType == 2) {
            setProgressUI(0, 1);
            ThreadPoolManager.getInstance().execute(() -> {
                String pdfPath = FileUtil.getFileSavePath(workBean);
                File pdf = new File(pdfPath);
                WorksFileBean workFileBean = FileUtil.creatMyWorksFileBean("jpeg");
                workFileBean.setFileSwitchResult(2);
                File jpeg = new File(FileUtil.getFileSavePath(workFileBean));
                Bitmap bitmap =
                        FileConversionService.pdfToBitmap(FormatConversionActivity.this,
                        pdf, new FileConversionService.ProgressCallback() {
                            @Override
                            public void onProgress(double progress) {
                                setProgressUI((int) (progress * 100), 1);
                            }
                        });
                if (bitmap == null) {
                    post(() -> toast("转换失败"));
                    return;
                }
                try {
                    BufferedOutputStream bufferedOutputStream =
                            new BufferedOutputStream(new FileOutputStream(jpeg));
                    Boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    bufferedOutputStream.close();
                    KLog.e("++++++" + compress);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (compress) {
                        workFileBean.setFileSize(jpeg.length());
                        DaoManager.getInstance().getWorksFileDao().insertOrReplace(workFileBean);
                        SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
                        toResult(workFileBean);
                    } else {
                        post(() -> toast("转换失败"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    post(() -> toast("转换失败"));
                }
            });
            return;
        }
        OSSService.instance(this).uploadPDF(filePath,
                fileName,
                suffix,
                new OSSServiceListener() {
                    @Override
                    public void onProgress(float percent) {
                        setProgressUI((int) (percent * 100), 0);
                    }

                    @Override
                    public void onUploadFinish(boolean success, String content, String sourceObjectName) {
                        if (success) {
                            tickProgress();
                            WorksFileBean fileBean = DaoManager.getInstance().getWorksFileDao().queryBuilder()
                                    .where(WorksFileBeanDao.Properties.FileId.eq(workBean.getFileId()))
                                    .unique();
                            fileBean.setOssUrl(sourceObjectName);
                            fileBean.setFileSwitchResult(2);
                            DaoManager.getInstance().getWorksFileDao().update(fileBean);
                            String targetFormat = FileConversionService.getFileExtention(mFormatType);
                            String extention = FileConversionService.getFileExtention2(mFormatType);

                            String title = FileUtil.getFileNameWithoutSuffix(fileBean.getFileTitle()) + "." + extention;
                            if (mWorksFileBean == null || TextUtils.isEmpty(mWorksFileBean.getFileName())) {
                                mWorksFileBean = FileUtil.creatMyWorksFileBean(extention, title);
                            } else {
                                WorksFileBean unique = DaoManager.getInstance().getWorksFileDao().queryBuilder().
                                        where(WorksFileBeanDao.Properties.FileName.eq(mWorksFileBean.getFileName())).unique();
                                if (unique != null) {
                                    mWorksFileBean = unique;
                                    mWorksFileBean.setFileTitle(title);
                                    mWorksFileBean.setFileName(title);
                                    DaoManager.getInstance().getWorksFileDao().insertOrReplace(mWorksFileBean);
                                } else {
                                    mWorksFileBean = FileUtil.creatMyWorksFileBean(extention, title);
                                }
                            }
                            FileConversionRequest.otherConverterToPic(sourceObjectName, targetFormat,
                                    new FileConversionRequest.FileConversionRequestCallback() {
                                        @Override
                                        public void onSuccess(String downloadFile) {
                                            removeCallbacks();
                                            setProgressUI(100, 1);
                                            mWorksFileBean.setDownloadFile(downloadFile);
                                            DaoManager.getInstance().getWorksFileDao().insertOrReplace(mWorksFileBean);
                                            SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
                                            toResult(mWorksFileBean);
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            conversionFailed(msg);
                                        }

                                        @Override
                                        public void onDefeat(String status, String msg) {
                                            conversionFailed(msg);
                                        }
                                    });
                        } else {
                            post(() -> {
                                mStatus = 3;
                                toast(content);
                            });
                        }
                    }
                });
    }

    /**
     * A server-side conversion failed. Posted so the toast and the status change run on the UI
     * thread; removeCallbacks stops the ticker there, so no later tick sets status 4 again. Status
     * 6 lets back press leave without the exit dialog.
     */
    private void conversionFailed(String msg) {
        post(() -> {
            removeCallbacks();
            mStatus = 6;
            toast(msg);
        });
    }

    /**
     * Polls the server result for job sId. A "Doing" status repeats the same query 3000 ms later.
     * Any other defeat status or a failure shows the message. Success saves the link into
     * worksFileBean, calls useTrialTimes and opens the result.
     */
    private void queryConverterStatus(String sId, WorksFileBean worksFileBean) {
        FileConversionRequest.queryConverterResult(sId,
                new FileConversionRequest.FileConversionRequestCallback() {
                    @Override
                    public void onSuccess(String downloadFile) {
                        //转换成功，更新转换结果和文件路径
                        worksFileBean.setDownloadFile(downloadFile);
                        DaoManager.getInstance().getWorksFileDao().insertOrReplace(worksFileBean);
                        SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + mFormatType);
                        toResult(worksFileBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        //请求失败
                        post(() -> toast(msg));
                    }

                    @Override
                    public void onDefeat(String status, String msg) {
                        if ("Doing".equals(status)) {
                            postDelayed(() -> queryConverterStatus(sId, worksFileBean), 3000L);
                        } else {
                            //转换失败
                            post(() -> toast(msg));
                        }
                    }

                    @Override
                    public void onProgress(double progress) {
                        KLog.d("progress = " + progress);
                        // Progress reported here uses conversion mode, so each update also sets
                        // mStatus to 4.
                        setProgressUI((int) (progress * 100), 1);
                    }
                });
    }


    /**
     * Tick counter for tickProgress. It is never reset, and the activity finishes once a result is
     * shown.
     */
    int mProgress = 0;

    /**
     * The isFinishing guard turns a second success report into a no-op once the screen is closing.
     * The record is passed under "key", and this activity finishes, so back from the result screen
     * does not return here.
     */
    private void toResult(WorksFileBean value) {
        if (isFinishing()) return;
        Intent intent = new Intent(this, FormatConversionResultActivity.class);
        intent.putExtra("key", value);
        startActivity(intent);
        finish();
    }

    /**
     * Every progress update passes through here, from any thread. The type picks the label and
     * mStatus: 0 upload (1), 1 convert (4), 2 download (7); any other type changes only the bar
     * and text. For example, progress 42 shows "42%".
     */
    final void setProgressUI(int progress, int type) {
        runOnUiThread(() -> {
            // Skipped once finishing, so late callbacks after toResult or after the exit dialog do
            // not touch the views.
            if (isFinishing()) return;
            switch (type) {
                case 0:
                    mSubmitTv.setText("上传中...");
                    mStatus = 1;
                    break;
                case 1:
                    mSubmitTv.setText("转换中...");
                    mStatus = 4;
                    break;
                case 2:
                    mSubmitTv.setText("下载中...");
                    mStatus = 7;
                    break;
            }
            mUpdateProgress.setProgress(progress);
            mTvProgressPercentage.setText(progress + "%");
        });

    }

    /**
     * Each call schedules one increment after 1666 ms, and that increment waits another 1666 ms
     * before calling tickProgress, which waits again. After the first step, increments therefore
     * come 3332 ms apart: from 0 the bar reaches 100 after 1666 + 99 × 3332 = 331,534 ms.
     * mProgress is shared, so a later upload in the same screen resumes from its previous count.
     */
    private void tickProgress() {
        postDelayed(() -> {
            // Stops the chain if the start button view was never bound.
            if (mSubmitTv == null) return;
            mProgress++;
            setProgressUI(mProgress, 1);
            // At 100 no further tick is posted; a result that arrives later still sets 100 itself.
            if (mProgress < 100) {
                postDelayed(() -> tickProgress(), 1666);
            }
        }, 1666);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticker callbacks once the screen is destroyed.
        removeCallbacks();
    }

    /**
     * Empty override, so whatever BaseActivity does in goBack does not run for this screen.
     */
    @Override
    protected void goBack() {

    }

    @Override
    public void onBackPressed() {
        KLog.d("onBackPressed mStatus = " + mStatus);
        // Leaving is immediate only with nothing imported, after an upload failure or after a
        // conversion failure. Every other status, including 0 before any upload, shows the exit
        // dialog, and confirming it finishes the activity.
        if (mStatus == -1 || mStatus == 3 || mStatus == 6) {
            super.onBackPressed();
            return;
        }
        DialogHelper.showExitDialog(this, "退出后会导致转换失败，已扣除次数不予返还。",
                new BaseDialog2.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog2 dialog, View view) {
                        finish();
                    }
                });
    }

    /**
     * Binds the views and routes the four clickable views to onClick. Must run first in initView,
     * because initTitle and the picker callback use these fields.
     */
    private void bindView() {
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mVipTipLl = (LinearLayout) findViewById(R.id.tip_ll);
        mUpdateIv = (ImageView) findViewById(R.id.update_iv);
        mObjectFileIv = (ImageView) findViewById(R.id.object_file_iv);
        mUpdateTv = (TextView) findViewById(R.id.update_tv);
        mProgressCl = (ConstraintLayout) findViewById(R.id.progress_cl);
        mSubmitTv = (TextView) findViewById(R.id.start_conversion_tv);
        mUpdateProgress = (ProgressBar) findViewById(R.id.update_progress);
        mTvProgressPercentage = (TextView) findViewById(R.id.tv_progress_percentage);
        mTipTv = (TextView) findViewById(R.id.m_tip_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mUpdateCl = findViewById(R.id.update_cl);
        mMBackIv.setOnClickListener(v -> {
            onClick(v);
        });
        mSubmitTv.setOnClickListener(v -> {
            onClick(v);
        });
        mUpdateCl.setOnClickListener(v -> {
            onClick(v);
        });
        mVipTipLl.setOnClickListener(v -> {
            onClick(v);
        });
    }
}
