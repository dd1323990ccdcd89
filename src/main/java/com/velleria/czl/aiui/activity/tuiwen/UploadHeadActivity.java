/*
 * Lets the user choose one image as their avatar, preview it, and save it by uploading it to OSS
 * and storing the returned URL under "KEY_USER_IMAGE" through SPUtils. initView registers the
 * picker launcher and loads the saved URL into the preview. Tapping the image checks the storage
 * permission and then opens the picker, whose result sets mMedia. The apply button uploads mMedia
 * if it is set; if not, it accepts the already saved URL with no upload.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.databinding.ActivityUploadHeadBinding;
import com.velleria.czl.export.OSSServiceListener;
import com.velleria.czl.export.OSSShangHaiService;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.dmcbig.mediapicker.utils.FileUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 编辑头像
 */
public class UploadHeadActivity extends BaseVBActivity<ActivityUploadHeadBinding> {

    /**
     * Registered in initView, which runs while the activity is being created;
     * registerForActivityResult must be called before the activity is STARTED.
     */
    private ActivityResultLauncher<Intent> mActivityAlbumPhotoMaterialLauncher;

    /**
     * First item of the last non-empty picker result, or null until then; on apply it takes
     * priority over mImageUrl.
     */
    private Media mMedia;
    /**
     * Starts as the saved avatar URL and is replaced by the uploaded file's URL after a successful
     * upload.
     */
    private String mImageUrl;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl);
        mBinding.includeTitle.mTitleTv.setText("编辑头像");
        mActivityAlbumPhotoMaterialLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , result -> {
                    // Only result code 19901026 is handled; any other result, such as leaving the
                    // picker, keeps mMedia and the preview as they were.
                    if (result.getResultCode() == 19901026) {
                        Intent data = result.getData();
                        if (data != null) {
                            ArrayList<Media> list = data.getParcelableArrayListExtra("select_result");
                            if (list != null) {
                                KLog.d(GsonUtils.beanToJson(list));
                                // An empty selection only resets the preview to the default image;
                                // mMedia is not cleared, so an earlier pick is still what apply
                                // uploads.
                                if (!list.isEmpty()) {
                                    this.mMedia = list.get(0);
                                    Glide.with(this).load(mMedia.path).error(R.mipmap.default_image2).into(mBinding.iv);
                                } else {
                                    Glide.with(this).load(R.mipmap.default_image2).into(mBinding.iv);
                                }
                            }
                        }
                    }
                });
        // The default "" means no avatar is saved, and the apply button then asks the user to
        // choose an image.
        mImageUrl = (String) SPUtils.get("KEY_USER_IMAGE", "");

        Glide.with(this).load(mImageUrl).error(R.mipmap.default_image2).into(mBinding.iv);
        initClick();
    }

    private void initClick() {
        mBinding.iv.setOnClickListener(view -> {
            albumImage();
        });

        mBinding.tvApply.setOnClickListener(view -> {
            // A picked file counts only if it still exists on disk. With no usable file, an
            // existing URL is treated as success without uploading.
            if (mMedia != null && FileUtil.isExist(mMedia.path)) { //上传图片
                uploadFile(mMedia.path);
            } else if (StringUtil.isNotEmpty(mImageUrl)) {
                toast("设置成功");
                finish();
            } else {
                toast("请选择图片");
            }
        });
    }

    private void albumImage() {
        // Without the permission, the paired tip and permission lists (matched by index) go to
        // Utils.goPermission and the picker does not open, so the user must tap again.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> permissionShowTipsList = new ArrayList<>();
            permissionShowTipsList.add("存储权限用于选择图片素材");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, permissionShowTipsList, permissionList);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        // A limit of one keeps list.get(0) in the result handler the only selection.
        intent.putExtra("max_select_count", 1);
        mActivityAlbumPhotoMaterialLauncher.launch(intent);
    }

    public void uploadFile(String filePath) {
        // The limit comes from GrayControlManager; a larger file is rejected before any upload
        // starts, and the limit is shown through FileUtils.fileSize.
        long fileSize = FileUtil.getFileSize(this,filePath);
        long size = GrayControlManager.instance().getExtractCopyFileSize();
        if(fileSize > size){
            toast("文件不能超过" + FileUtils.fileSize(size) + "MB");
            return;
        }
        UUID uuid = UUID.randomUUID();
        int dot = filePath.lastIndexOf('.');
        // The dot must come after the last '/', so "/a.b/photo" falls back to "jpg" while
        // "/x/p.png" gives "png".
        String extension = dot > filePath.lastIndexOf('/') ? filePath.substring(dot + 1) : "jpg";
        // Each upload passes a fresh random UUID as the file id argument.
        OSSShangHaiService.instance().upload(filePath, "video_second_creation", uuid.toString(), extension, null, new OSSServiceListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onUploadFinish(boolean success, String fileId, String fileUrl) {
                // The callback can arrive after the screen has gone, so UI work stops here when
                // the activity is no longer available.
                if (isNotAvailable()) {
                    return;
                }
                dismissDialog();
                if (!success) {
                    toast("上传失败，请重试");
                    return;
                }
                // Stored both in the field and in SPUtils, so the next time this screen opens it
                // preloads the new avatar.
                mImageUrl = fileUrl;
                SPUtils.put("KEY_USER_IMAGE", fileUrl);
                toast("设置成功");
                finish();
            }
        });
    }
}
