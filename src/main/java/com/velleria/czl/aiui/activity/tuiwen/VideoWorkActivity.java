/*
 * Shows one video task passed in through the intent: the player is resized to the video's aspect
 * ratio, a cover image is loaded, and the task's result URL is played through the GSY detail base
 * class. The download button checks storage permission, VIP status and the task's generating and
 * error flags, then downloads the result into the temp folder, copies it into the media store and
 * reports the export to the server. The edit button is shown only when the task allows editing; it
 * fetches edit data with request "1073" and opens the editor screen. Launch it through start(),
 * since initView reads the task back from the "key" extra.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.VideoEditBean;
import com.velleria.czl.network.bean.WorkTaskBean3;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.socks.library.KLog;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoWorkActivity extends GSYBaseActivityDetail<SampleCoverVideo> {
    private WorkTaskBean3 mWorkTaskBean;
    private SampleCoverVideo mVideoPlayer;
    private ImageView mThumb;
    /**
     * Source video size read from the task; used only to work out the scaled player size.
     */
    private float mVideoWidth;
    private float mVideoHeight;
    private TextView mTitleTv;
    private View mTvVideo;
    private TextView mModifyVideoTv;

    /**
     * Stores the task under "key", the same extra name initView reads back.
     */
    public static void start(Context context, WorkTaskBean3 workTaskBean) {
        Intent starter = new Intent(context, VideoWorkActivity.class);
        starter.putExtra("key", workTaskBean);
        context.startActivity(starter);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_work;
    }

    @Override
    protected void initView() {
        // Must run first, because the following lines use mTitleTv, mVideoPlayer and
        // mModifyVideoTv.
        bindView();
        hideStatusBar(findViewById(R.id.include_title));
        mWorkTaskBean = (WorkTaskBean3) getIntent().getSerializableExtra("key");
        KLog.d("mDbWorkInfo = " + GsonUtils.beanToJson(mWorkTaskBean));
        mTitleTv.setText("视频详情");
        // The thumbnail view is built in code rather than taken from the layout, and is handed to
        // the player in getGSYVideoOptionBuilder. It must exist before the delayed cover load in
        // initWidthHeight.
        mThumb = new ImageView(this);
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // mWorkTaskBean is already set here, which matters because the runnable posted by
        // initWidthHeight reads its width, height and result URL.
        initWidthHeight();
        initVideoBuilderMode();
        // androidx requires registerForActivityResult to be called before the activity reaches
        // STARTED, so the launcher is registered during setup and not on a click.
        mActivityAlbumImageLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only the picker's own result code is handled; any other code, such as a
                        // cancel, is ignored.
                        if (result.getResultCode() == PickerConfig.RESULT_CODE) {
                            Intent intent = result.getData();
                            ArrayList<Media> list = intent.getParcelableArrayListExtra("select_result");
                            if (list != null) {
                                KLog.d(GsonUtils.beanToJson(list));
                                if (!list.isEmpty()) {
                                    // Only the first picked item is used. The player is released
                                    // before that item's path replaces the cover image.
                                    mVideoPlayer.release();
                                    mMediaImage = list.get(0);
                                    Glide.with(VideoWorkActivity.this)
                                            .load(mMediaImage.path)
                                            .placeholder(android.R.color.darker_gray)
                                            .into(mThumb);
                                }
                            }
                        }
                    }
                });

        // The edit button follows the task's canEdit flag, so tasks that are not editable never
        // reach editorVideo.
        if(mWorkTaskBean.getCanEdit()){
            mModifyVideoTv.setVisibility(View.VISIBLE);
        }else {
            mModifyVideoTv.setVisibility(View.GONE);
        }
    }

    private void initWidthHeight() {
        // post defers the work until after layout, so getWidth and getHeight return measured sizes
        // rather than zero.
        mVideoPlayer.post(new Runnable() {
            @Override
            public void run() {
                mVideoWidth = mWorkTaskBean.getVideoWidth();
                mVideoHeight = mWorkTaskBean.getVideoHeight();
                KLog.d("mVideoWidth = " + mVideoWidth);
                KLog.d("mVideoHeight = " + mVideoHeight);
                // The smaller factor keeps the whole video inside the player. For example, a
                // 1080x600 player and a 1920x1080 video give factors 0.5625 and 0.5556, so the
                // player becomes 1066x600.
                double scaleFactor1 = (double) mVideoPlayer.getWidth() / mVideoWidth;
                double scaleFactor2 = (double) mVideoPlayer.getHeight() / mVideoHeight;
                double scaleFactor = Math.min(scaleFactor1, scaleFactor2);
                // The int cast truncates before the value is stored as a float, so the sizes set
                // below are whole pixels.
                float cutWidth = (int) (mVideoWidth * scaleFactor);
                float cutHeight = (int) (mVideoHeight * scaleFactor);
                KLog.d("cutWidth = " + cutWidth + ";cutHeight = " + cutHeight);
                // This cast assumes the player's parent is a ConstraintLayout; any other parent
                // throws ClassCastException.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                layoutParams.width = (int) cutWidth;
                layoutParams.height = (int) cutHeight;
                mVideoPlayer.setLayoutParams(layoutParams);
                // The cover load waits 300 ms after the resize.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The guard matters because Glide rejects a destroyed activity, and the
                        // delay may outlast the screen.
                        if (isFinishing() || isDestroyed() || mThumb == null) {
                            return;
                        }
                        // The result URL is loaded as a bitmap into the cover view. It is cached
                        // on disk and in memory, and falls back to the default image on error.
                        Glide.with(VideoWorkActivity.this).asBitmap().load(mWorkTaskBean.getResult()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).apply(getRequestOptions()).error(R.mipmap.default_image).into(mThumb);
                    }
                }, 300);
            }
        });
    }

    @Override
    public SampleCoverVideo getGSYVideoPlayer() {
        return mVideoPlayer;
    }

    /**
     * The builder plays the task's result URL with cache-while-playing on, uses mThumb as the
     * cover, and turns off automatic rotation and orientation handling.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        String proxyUrl = mWorkTaskBean.getResult();
        KLog.d("proxyUrl = " + proxyUrl);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(mThumb)
                .setUrl(proxyUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(mWorkTaskBean.getTaskName())
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setNeedOrientationUtils(false)
                .setSeekRatio(1);
    }

    /**
     * Single click handler for both buttons, branching on the view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_video) {
            // Without the permission, the user is sent to the permission flow and the click ends
            // here; they must tap again after granting it.
            boolean permission = PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (!permission) {
                ArrayList<String> title = new ArrayList<>();
                title.add("存储权限用于保存视频到本地sd卡");
                ArrayList<String> list = new ArrayList<>();
                list.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, title, list);
                return;
            }
            if (mWorkTaskBean != null) {
                // A download starts only when isGenerating() returns false. Otherwise the error
                // flag picks which message is shown.
                if(!mWorkTaskBean.isGenerating()){
                    videoDownload();
                }else {
                    if(mWorkTaskBean.isError()){
                        toast("资源已损坏，请重新制作");
                    }else {
                        toast("制作中，请耐心等待");
                    }
                }
            }

        }else if(id == R.id.modify_video_tv){
            editorVideo();
        }
    }

    private void videoDownload() {
        try {
            // Non-VIP users are sent to the VIP center and nothing is downloaded.
            boolean vip = ChargeManager.getInstance().isVip();
            if(!vip){
                Utils.goVipCenter(this,0);
                return;
            }
            // The file is named after the task id, so a repeat download of the same task finds the
            // existing file. In that case it is copied to the media store again, without a new
            // download or export report.
            String fileName = mWorkTaskBean.getId() + ".mp4";
            File file = new File(CommonConfig.getTmpPath() + fileName);
            if (file.exists()) {
                toast("视频已存在");
                FileUtil.saveToMediaStore(file, VideoWorkActivity.this);
                return;
            }
            // The loading dialog is created once and then reused by later downloads and by
            // dismissDialog.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog2(this);
                mLoadingDialog.showDialogWithText("下载中:0%");
            }
            // A result that is not a valid URL makes new URL throw; the outer catch below only
            // logs it.
            DownloadUtil.get().download(new URL(mWorkTaskBean.getResult()), CommonConfig.getTmpPath(), fileName, new DownloadUtil.OnDownloadListener() {

                @Override
                public void onDownloadSuccess(File videoFile) {
                    // Download callbacks are moved to the UI thread because they touch dialogs and
                    // the media store helper.
                    runOnUiThread(() -> {
                        FileUtil.saveToMediaStore(videoFile, VideoWorkActivity.this);
                        dismissDialog();
                        // The export is reported only after a successful download.
                        requestStatisticalExport();
                    });

                }

                @Override
                public void onDownloading(int progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress updates are dropped once the activity is finishing.
                            if (!isFinishing()) {
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.showDialogWithText("下载中:" + progress + "%");
                                }
                            }
                        }
                    });

                }

                @Override
                public void onDownloadFailed(Exception e) {
                    runOnUiThread(() -> {
                        dismissDialog();
                        // The partial file is deleted so the exists check above does not treat it
                        // as a finished download next time.
                        file.delete();
                        toast("下载失败");
                        KLog.e(e.getMessage());
                    });
                }
            });
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
    }

    private void editorVideo(){
        // The wait dialog is closed on every path: after a null response, after starting the
        // editor, and on failure.
        showDialog("请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId",mWorkTaskBean.getId());
        TwRequestUtils.tweetRequest(this, "1073", map, new BizCallBackListener() {

            @Override
            public void onSuccess(String data) {
                Gson buildGson = GsonUtils.buildGson();
                Type jsonType = new TypeToken<BaseNetBean<VideoEditBean>>() {

                }.getType();
                // Only a null response is rejected; getData() may still be null and is passed to
                // the editor as it is.
                BaseNetBean<VideoEditBean> baseNetBean = buildGson.fromJson(data, jsonType);
                if(baseNetBean == null){
                    toast("获取数据失败");
                    dismissDialog();
                    return;
                }
                VideoWorkEditorActivity2.start(VideoWorkActivity.this,mWorkTaskBean,baseNetBean.getData());
                dismissDialog();
            }

            @Override
            public void onFailed(String reason) {
                toast(reason);
                dismissDialog();

            }
        });
    }

    /**
     * Reports the export to the server with request "1094". The response is ignored, and no
     * failure handler is given.
     */
    private void requestStatisticalExport() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mWorkTaskBean.getId());
        TwRequestUtils.tweetRequest(this, "1094", map, new BizCallBackListener() {

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the global show type, which initView also set, and releases every GSY player so
        // playback does not continue after the screen is gone.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Left empty, so this override adds no full-screen behaviour on this screen.
     */
    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Override
    public void dismissDialog() {
        // Besides the base class dialog, this also hides the download dialog, unless the activity
        // is already finishing.
        super.dismissDialog();
        if(!isFinishing()){
            if(mLoadingDialog != null){
                mLoadingDialog.hideDialog();
            }
        }
    }

    private void bindView() {
        mTitleTv = findViewById(R.id.m_title_tv);
        mVideoPlayer = findViewById(R.id.video_player);
        mModifyVideoTv = findViewById(R.id.modify_video_tv);
        mTvVideo = findViewById(R.id.tv_video);
        // Both buttons share onViewClicked, which tells them apart by id.
        mTvVideo.setOnClickListener(this::onViewClicked);
        mModifyVideoTv.setOnClickListener(this::onViewClicked);
    }
    /**
     * Package-private, created lazily in videoDownload, and hidden in dismissDialog.
     */
    LoadingDialog2 mLoadingDialog;
    /**
     * Set only from the picker result; nothing shown here reads it afterwards.
     */
    private Media mMediaImage;
    private ActivityResultLauncher<Intent> mActivityAlbumImageLauncher;
}
