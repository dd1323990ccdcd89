/*
 * Lets the user pick a txt, doc, docx or pdf document of at most 5 MB and hands it to
 * SelectTemplateActivity to generate a PPT outline in the chosen language. A file can come from
 * the device picker, which returns a local path that must still be uploaded, or from a WeChat mini
 * program, whose result arrives later as an RxBus "refresh" event carrying an already uploaded
 * URL. mStatus and mMp3Info are shared by both routes and record what was chosen, so the submit
 * button can open the chooser, upload first, or jump straight to template selection.
 */
package com.velleria.czl.aiui.ppt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentKeepOriginalTextBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.WXEntryActivityManager;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnDialogClickListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.MiniProgramResultEvent;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.utils.FileUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepOriginalTextFragment extends BaseVBFragment<FragmentKeepOriginalTextBinding> {

    /**
     * Optional hook; when set, it is confirmed right after the template screen is started.
     */
    private OnDialogClickListener mOnDialogClickListener;

    /**
     * Saved in SPUtils before launching the mini program and compared with the event's caller
     * type, so only results meant for this screen are handled.
     */
    private String CALLER_TYPE = "keepOriginal";
    /**
     * Either "zh_hans" or "en", toggled by the two language rows and sent as the "Language" extra.
     */
    String mLanguage = "zh_hans";
    /**
     * Holds the selected file's path or URL, name and display size; replaced on each new
     * selection.
     */
    private Mp3Info mMp3Info;
    private ActivityResultLauncher<Intent> mActivityLauncher;
    private IWXAPI api;
    /**
     * -1 means no file yet, 0 a local file still to upload, 1 a file already uploaded through the
     * mini program.
     */
    private int mStatus = -1;

    @Override
    protected void initView() {
        // Needed to receive the mini program result in onRefresh; undone in onDestroy.
        RxBus.get().register(this);
        api = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Registered during initView because the Activity Result API requires registration before
        // the fragment is started; launching later from selectFile would otherwise fail.
        mActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // The picked document's content Uri, which the next step turns into a
                            // file path.
                            Uri uri = result.getData().getData();
                            //注意这里得到的是uri,真正的地址需要通过下面那行代码解析
                            String realPath = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);

                            // If no path can be resolved, the selection is dropped silently and
                            // the previous state stays.
                            if (realPath == null) {
                                return;
                            }

                            // Lowercased so that "Report.PDF" and "report.pdf" pass the type check
                            // and the icon switch alike.
                            String AttachmentType = FileUtil.getExtensionName(realPath).toLowerCase();
                            if (!FileUtil.isTDPFileType(AttachmentType)) {
                                toast("仅支持txt、doc、docx、pdf格式文件");
                                return;
                            }
                            long length = FileUtil.getFileSize(realPath);
                            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a 6,000,000-byte
                            // file is rejected and the previous selection is kept.
                            if (length > 5 * 1024 * 1024) {
                                toast("文件大小不能超过5M");
                                return;
                            }

                            mMp3Info = new Mp3Info();
                            mMp3Info.setUrl(realPath);
                            mMp3Info.setFileName(FileUtil.getFileName(realPath));
                            // Stores the size as formatted text for display, not as a byte count.
                            mMp3Info.setFileSize(FileUtils.fileSize(length));
                            // Status 0 makes the next submit upload this local file before
                            // generating.
                            mStatus = 0;
                            // Shows the selected-file panel in place of the upload prompt and
                            // relabels the button.
                            getBinding().mSelectStyle.setVisibility(View.VISIBLE);
                            getBinding().mUploadStyle.setVisibility(View.GONE);
                            getBinding().mSubmitGv.setText("开始生成");
                            getBinding().mNameTv.setText(mMp3Info.getFileName());
                            getBinding().mSizeTv.setText(mMp3Info.getFileSize());
                            switch (AttachmentType) {
                                case "pdf":
                                    getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_pdf);
                                    break;
                                case "doc":
                                case "docx":
                                    getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_word);
                                    break;
                                case "txt":
                                    getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_txt);
                                    break;
                            }
                        }
                    }
                });

        initClick();
    }

    /**
     * Runs on the main thread for events posted with the "refresh" tag.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(MiniProgramResultEvent event) {
        String resultData = event.getResultData();
        // Empty or null results are ignored, as are results whose caller type belongs to another
        // screen.
        if (resultData != null && !resultData.isEmpty()) {
            if (CALLER_TYPE.equals(event.getCallerType())) {
                // Closes the WeChat callback activity before the result is applied to this screen.
                WXEntryActivityManager.finishWXEntryActivity();
                parseMiniProgramResult(resultData);
            }
        }
    }

    /**
     * Expects JSON with "upUrl", "name" and "size" in bytes; a missing key or wrong type throws
     * JSONException, which is caught below and reported with a toast.
     */
    private void parseMiniProgramResult(String resultData) {
        // 解析包含 upUrl，name 和 size 的数据
        try {
            JSONObject jsonObject = new JSONObject(resultData);
            String upUrl = jsonObject.getString("upUrl");
            String name = jsonObject.getString("name");
            long size = jsonObject.getLong("size");

            // Same 5,242,880-byte limit as the local branch, applied to the size reported by the
            // mini program.
            if (size > 5 * 1024 * 1024) {
                toast("文件大小不能超过5M");
                return;
            }

            mMp3Info = new Mp3Info();
            mMp3Info.setUrl(upUrl);
            mMp3Info.setFileName(name);
            mMp3Info.setFileSize(FileUtils.fileSize(size));
            // Status 1 means the file is already online, so submit goes straight to template
            // selection with upUrl.
            mStatus = 1;

            KeepOriginalTextFragment.this.requireActivity().runOnUiThread(() -> {
                getBinding().mSelectStyle.setVisibility(View.VISIBLE);
                getBinding().mUploadStyle.setVisibility(View.GONE);
                getBinding().mSubmitGv.setText("开始生成");
                getBinding().mNameTv.setText(mMp3Info.getFileName());
                getBinding().mSizeTv.setText(mMp3Info.getFileSize());
                // As in the local branch, the extension is lowercased, so matching does not
                // depend on the case used in upUrl.
                switch (FileUtil.getExtensionName(mMp3Info.getUrl()).toLowerCase()) {
                    case "pdf":
                        getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_pdf);
                        break;
                    case "doc":
                    case "docx":
                        getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_word);
                        break;
                    case "txt":
                        getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_txt);
                        break;
                }

            });

            // 在成功解析并处理数据后清除标识位
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            toast("解析小程序返回数据失败");
        }
    }

    /**
     * Wires the language toggle, the submit button and the re-upload link.
     */
    private void initClick() {
        getBinding().mLanguageZhLl.setOnClickListener(v -> {
            mLanguage = "zh_hans";
            getBinding().mSelectZhIv.setImageResource(R.mipmap.ic_lang_select);
            getBinding().mSelectEnIv.setImageResource(R.mipmap.ic_lang_unselect);
        });
        getBinding().mLanguageEnLl.setOnClickListener(v -> {
            mLanguage = "en";
            getBinding().mSelectZhIv.setImageResource(R.mipmap.ic_lang_unselect);
            getBinding().mSelectEnIv.setImageResource(R.mipmap.ic_lang_select);
        });
        getBinding().mSubmitGv.setOnClickListener(v -> {
            mSubmitGvClick();
        });
        getBinding().mAgainUploadTv.setOnClickListener(v -> {
            mAgainUploadTvClick();
        });
    }

    private void mAgainUploadTvClick() {
        selectFile();
    }

    /**
     * Login and membership are checked in that order before any file action; failing either one
     * stops here.
     */
    private void mSubmitGvClick() {
        if (!UserBizInfo.instance().isValid()) {
            // Button index 1 is "登录", which opens the login flow; "取消" does nothing.
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {

                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        Utils.goLogin(requireActivity());
                    }
                }
            });
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            return;
        }

        // Dispatches on mStatus: -1 opens the source chooser, 0 uploads then jumps, 1 jumps with
        // the stored URL.
        if (mStatus == -1) {
            selectFile();
        } else if (mStatus == 0) {
            uploadPPTOutlineToOSS();
        } else if (mStatus == 1) {
            jumpToSelectTemplate(mMp3Info.getUrl());
        }
    }

    private void uploadPPTOutlineToOSS() {
        // A fresh random id is generated per upload and passed as the task id.
        UUID taskId = UUID.randomUUID();
        UploadFileManager.getInstance(requireActivity()).uploadPPTOutlineToOSS(requireActivity(),
                mMp3Info.getUrl(), taskId.toString(), new BizCallBackListener() {
                    @Override
                    public void onSuccess(String url) {
                        KLog.d(url);
                        jumpToSelectTemplate(url);
                    }

                    @Override
                    public void onFailed(String failDesc) {
                        KLog.d(failDesc);
                        toast(failDesc);
                        // Closes any progress dialog the base class may be showing after a failed
                        // upload.
                        dismissDialog();
                    }
                });
    }

    private void selectFile() {
        UploadDialog uploadDialog = new UploadDialog(requireContext());
        uploadDialog.setOnChooseListener(position -> {
            // Option 1 picks from device storage, option 2 goes through the WeChat mini program.
            if (position == 1) {
                // Without the storage permission the user is sent to the permission flow and the
                // picker does not open; tapping again after granting opens it.
                if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> message = new ArrayList<>();
                    message.add("存储权限用于获取SD卡中需要转换的文件");
                    ArrayList<String> requestPermissionsList = new ArrayList<>();
                    requestPermissionsList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(requireContext(), message, requestPermissionsList);
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Splitting on "|" yields four MIME types: Word doc, Word docx, plain text and
                    // PDF.
                    String[] mimeTypesArray =
                            "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf"
                                    .split("\\|");
                    intent.setType("*/*");  // 设置任意类型以使附加类型生效
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypesArray);
                    // Limits the picker to documents that can be opened as streams.
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    mActivityLauncher.launch(intent);
                }
            } else if (position == 2) {
                jumpToMiniProgram();
            }
        });
        uploadDialog.show();
    }

    public void jumpToMiniProgram() {

        // Without WeChat installed a toast is shown and no caller flag is saved.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(requireContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages_my/appUpload/appUpload";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        // 保存调用类型
        SPUtils.put("CALLER_TYPE", CALLER_TYPE);

        api.sendReq(req);
    }

    public void jumpToSelectTemplate(String url) {
        // Builds the CONTENT extra by wrapping the file name part of the URL and the full URL in
        // tags, e.g. a URL ending in "a.pdf" gives "< file>" + that name + "< /file><url>" + the
        // URL + "</url>".
        String fileNameAndEx = FileUtil.getFileNameAndEx(url);
        Intent intent = new Intent(requireActivity(), SelectTemplateActivity.class);
        intent.putExtra("Language", mLanguage);
        intent.putExtra("CONTENT", "< file>" + fileNameAndEx + "< /file><url>" + url + "</url>");
        startActivity(intent);
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onDialogConfirm();
        }

        // The analytics event is sent only when the user is not a member.
        if (!ChargeManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is torn down so no later "refresh" event reaches this
        // instance.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

} // end class
