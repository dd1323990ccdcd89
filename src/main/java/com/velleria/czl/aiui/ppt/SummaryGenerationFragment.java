/*
 * Lets the user pick a txt, doc, docx or pdf document, either from local storage through the
 * system picker or from a WeChat mini program, and then opens PPTOutlineStreamActivity to stream
 * an outline from it. Both sources fill mMp3Info and set mStatus, and that status decides what the
 * submit button does: -1 opens the source chooser, 0 uploads the local file first, and 1 uses the
 * mini-program URL directly. The mini-program result comes back as an RxBus "refresh" event, so
 * the fragment registers in initView and unregisters in onDestroy. The language and the "input
 * all" switch are kept in fields and passed to the next screen as extras.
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
import com.velleria.czl.databinding.FragmentSummaryGenerationBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.WXEntryActivityManager;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.MiniProgramResultEvent;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.utils.FileUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摘要生成
 */
public class SummaryGenerationFragment extends BaseVBFragment<FragmentSummaryGenerationBinding> {

    private IWXAPI api;
    /**
     * Tags mini-program requests from this screen; onRefresh ignores results whose caller type
     * differs, so other screens sharing the bus tag do not update this one.
     */
    private String CALLER_TYPE = "summary";
    private String mLanguage ="zh_hans";
    /**
     * Mirrors the SwitchButton state and is sent as the "isInputAll" extra.
     */
    boolean isInputAll = false;
    @Override
    protected void initView() {
        RxBus.get().register(this);
        api = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WX_APP_ID",true);
        api.registerApp("YOUR_WX_APP_ID");
        // AndroidX only accepts this registration while the fragment is being set up, before it
        // reaches STARTED, so it cannot be moved into a click handler.
        mActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Uri uri = result.getData().getData();
                            // A URI that cannot be resolved to a filesystem path is dropped
                            // silently, leaving the previous selection and status unchanged.
                            String path = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);
                            if (path == null) return;
                            String extName = FileUtil.getExtensionName(path).toLowerCase();
                            if (!FileUtil.isTDPFileType(extName)) {
                                toast("仅支持txt、doc、docx、pdf格式文件");
                                return;
                            }
                            long fileSize = FileUtil.getFileSize(path);
                            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, so for example a
                            // 6,000,000-byte file is rejected with a toast.
                            if(fileSize > 5*1024*1024) {
                                toast("文件大小不能超过5M");
                                return;
                            }
                            mMp3Info = new Mp3Info();
                            mMp3Info.setUrl(path);
                            mMp3Info.setFileName(FileUtil.getFileName(path));
                            mMp3Info.setFileSize(FileUtils.fileSize(fileSize));
                            // Status 0 marks a local path that has to be uploaded before
                            // generation, which mSubmitGvClick acts on.
                            mStatus = 0;
                            getBinding().mSelectStyle.setVisibility(View.VISIBLE);
                            getBinding().mUploadStyle.setVisibility(View.GONE);
                            getBinding().mSubmitGv.setText("开始生成");
                            getBinding().mNameTv.setText(mMp3Info.getFileName());
                            getBinding().mSizeTv.setText(mMp3Info.getFileSize());
                            // Any extension not listed here leaves the previous type icon in
                            // place; the check above normally keeps other types out.
                            switch (extName) {
                                case "doc":
                                case "docx":
                                    getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_word);
                                    break;
                                case "pdf":
                                    getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_pdf);
                                    break;
                                case "txt":
                                    getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_txt);
                                    break;
                            }
                        }
                    }
                });
        getBinding().mInputBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isInputAll = isChecked;
            }
        });

        initClick();

    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(MiniProgramResultEvent event) {
        String resultData = event.getResultData();
        // Results with null or empty data are ignored, as are results for another caller type.
        if (resultData != null && !resultData.isEmpty() && CALLER_TYPE.equals(event.getCallerType())) {
            WXEntryActivityManager.finishWXEntryActivity();
            parseMiniProgramResult(resultData);
        }
    }

    private void parseMiniProgramResult(String resultData) {
        try {
            JSONObject jsonObject = new JSONObject(resultData);
            String url = jsonObject.getString("upUrl");
            String fileName = jsonObject.getString("name");
            long fileSize = jsonObject.getLong("size");
            // Applies the same 5,242,880-byte limit as local picks, using the size reported in the
            // JSON.
            if(fileSize > 5*1024*1024) {
                toast("文件大小不能超过5M");
                return;
            }
            mMp3Info = new Mp3Info();
            mMp3Info.setUrl(url);
            mMp3Info.setFileName(fileName);
            mMp3Info.setFileSize(FileUtils.fileSize(fileSize));
            // Status 1 means the file already has a remote URL, so submit skips the upload step.
            mStatus = 1;
            // The view updates are posted to the activity's UI thread.
            requireActivity().runOnUiThread(()->{
                getBinding().mSelectStyle.setVisibility(View.VISIBLE);
                getBinding().mUploadStyle.setVisibility(View.GONE);
                getBinding().mSubmitGv.setText("开始生成");
                getBinding().mNameTv.setText(mMp3Info.getFileName());
                getBinding().mSizeTv.setText(mMp3Info.getFileSize());
                // The icon is chosen from the extension of the upload URL, not of the reported
                // name.
                String extensionName = FileUtil.getExtensionName(mMp3Info.getUrl()).toLowerCase();
                switch (extensionName) {
                    case "doc":
                    case "docx":
                        getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_word);
                        break;
                    case "pdf":
                        getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_pdf);
                        break;
                    case "txt":
                        getBinding().mTypeIv.setImageResource(R.mipmap.ic_upload_txt);
                        break;
                }
            });
            // Clears the caller-type key that jumpToMiniProgram stores, once a result has been
            // consumed.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            // A missing "upUrl", "name" or "size" key, or malformed JSON, lands here and leaves
            // the earlier selection untouched.
            e.printStackTrace();
            toast("解析小程序返回数据失败");
        }
    }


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
        getBinding().mAgainUploadTv.setOnClickListener(v -> mAgainUploadTvClick());
        getBinding().mSubmitGv.setOnClickListener(v -> mSubmitGvClick());
    }

    private void mAgainUploadTvClick() {
        selectFile();
    }

    private void mSubmitGvClick() {
        // Checks run in order: login first, then VIP, and only then the status dispatch, so a
        // logged-out user never reaches the VIP page.
        if (!UserBizInfo.instance().isValid()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Index 1 is the second button ("登录"); the cancel button just closes the tip.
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
        // If mStatus is outside -1..1, submit does nothing.
        if (mStatus == -1) {
            selectFile();
        } else if (mStatus == 0) {
            uploadPPTOutlineToOSS();
        }else if (mStatus == 1) {
            jumpToPPTOutlineStream(mMp3Info.getUrl());
        }
    }

    private Mp3Info mMp3Info;
    private ActivityResultLauncher<Intent> mActivityLauncher;
    private void uploadPPTOutlineToOSS() {
        UUID uuid = UUID.randomUUID();
        // A new random UUID string is passed on each call, so repeated submits of the same file
        // give distinct values. On success, the returned URL replaces the local path as the file
        // reference sent to the outline screen.
        UploadFileManager.getInstance(requireActivity()).uploadPPTOutlineToOSS(requireActivity(),mMp3Info.getUrl(),uuid.toString(),new BizCallBackListener(){
            @Override
            public void onSuccess(String url) {
                KLog.d(url);
                jumpToPPTOutlineStream(url);
            }

            @Override
            public void onFailed(String errordes) {
                KLog.d(errordes);
                toast(errordes);
                // On failure mStatus stays 0, so pressing submit again retries the upload.
                dismissDialog();
            }
        });
    }


    private int mStatus = -1;
    private void selectFile() {
        UploadDialog dialog = new UploadDialog(requireContext());
        dialog.setOnChooseListener(position -> {
            // The codes 1 (local) and 2 (mini program) match the values UploadDialog reports.
            if (position == 1) {
                // Without the permission, the user is sent to the permission flow and the picker
                // is not opened; they must tap again after granting it.
                if (!PermissionUtils.checkPermission(requireContext(),Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> tips = new ArrayList<>();
                    tips.add("存储权限用于获取SD卡中需要转换的文件");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(requireContext(),tips,permissions);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // The pipe is escaped because split takes a regex, giving four MIME types.
                String[] mimeTypes ="application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf".split("\\|");
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                mActivityLauncher.launch(intent);
            } else if (position == 2) {
                jumpToMiniProgram();
            }
        });
        dialog.show();
    }

    public void jumpToMiniProgram() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(requireContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages_my/appUpload/appUpload"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

        // Stores the caller type before sending the request; parseMiniProgramResult removes it
        // after a result is handled.
        SPUtils.put("CALLER_TYPE",CALLER_TYPE);
        api.sendReq(req);
    }

    public void jumpToPPTOutlineStream(String fileUrl) {
        String fileNameAndEx = FileUtil.getFileNameAndEx(fileUrl);
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        // The payload wraps the file name and extension in file tags and the full URL in url tags,
        // in a single CONTENT string.
        intent.putExtra("CONTENT", "< file>" + fileNameAndEx + "< /file>" + "<url>" + fileUrl + "</url>");
        intent.putExtra("Language",mLanguage);
        intent.putExtra("isInputAll",isInputAll);
        startActivity(intent);
        dismissDialog();
    }


    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
