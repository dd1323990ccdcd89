/*
 * Lets the user redraw single storyboard frames of an existing video work and then submit every
 * frame to regenerate the video. start packs a work task and an edit bean into the intent, and
 * initView reads them back, fills a horizontal frame list and sets up a GSY player for the current
 * video. Picking a frame shows its picture in place of the player. The redraw button sends the
 * typed prompt for that frame and swaps in the returned picture URL. The generate button is
 * refused until a redraw has succeeded, and both requests share one disposable that is cleared
 * when the dialog closes or the screen is destroyed.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.VideoEditorImageRVAdapter2;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.WorkTaskManager;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.StoryboardBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.VideoEditBean;
import com.velleria.czl.network.bean.WorkTaskBean3;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 编辑视频，重新绘制分镜图片后重新生成视频
 */
public class VideoWorkEditorActivity2 extends GSYBaseActivityDetail<SampleCoverVideo> {
    /**
     * Source label passed to every UmengUtil event logged from the request callbacks.
     */
    private final String TAG_FROM = "修改视频-制作";

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private SampleCoverVideo mVideoPlayer;

    /**
     * Gate for the generate button: cleared when a redraw starts and set only after a redraw
     * returns data, so a failed last redraw blocks generation.
     */
    private boolean mIsAdjusted = false;

    //分镜图片
    VideoEditorImageRVAdapter2 mImageRVAdapter;
    private RecyclerView mImgRv;
    private ChineseNumberEditText mInputEt;
    private TextView mTvVideo;//生成视频
    private TextView mRedrawTv;//重新绘制
    private ImageView mThumb;
    /**
     * Holds only the latest request; each new request overwrites it, and dismissDialog and
     * onDestroy dispose it.
     */
    Disposable mDisposable;

    //由外界传递过来的对象
    private WorkTaskBean3 mWorkTaskBean3;

    VideoEditBean mVideoEditBean;
    ArrayList<StoryboardBean> mStoryboards;
    private ImageView ivPreView;

    private Media mMediaImage;

    /**
     * The extras go under "key" (Serializable) and "key_2" (Parcelable); initView reads them with
     * the matching getters, so the keys and types must stay in sync.
     */
    public static void start(Context context, WorkTaskBean3 workTaskBean, VideoEditBean VideoEditBean) {
        Intent intent = new Intent(context, VideoWorkEditorActivity2.class);
        intent.putExtra("key", workTaskBean);
        intent.putExtra("key_2", VideoEditBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        bindView();
        hideStatusBar(mRootLl, true, true);

        mWorkTaskBean3 = (WorkTaskBean3) getIntent().getSerializableExtra("key");
        mVideoEditBean = getIntent().getParcelableExtra("key_2");

        // Only the edit bean is checked here; without it the screen toasts and closes before its
        // frame list is read.
        if (mVideoEditBean == null) {
            toast("数据异常");
            finish();
            return;
        }
        mStoryboards = mVideoEditBean.getList();

        KLog.d("mDbWorkInfo.status = " + mWorkTaskBean3.getStatus());
        mTitleTv.setText("编辑视频");

        // The thumbnail view is built in code and must exist before initVideoBuilderMode, because
        // getGSYVideoOptionBuilder passes it to the player together with fields of mWorkTaskBean3.
        mThumb = new ImageView(this);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        //加载封面
        GlideLoader.init(this).applyDefault(R.drawable.default_image).load(mWorkTaskBean3.getCoverUrl()).into(mThumb);
        initVideoBuilderMode();
        // Caps the prompt at 200 characters.
        mInputEt.setMaxLength(200);

        mImageRVAdapter = new VideoEditorImageRVAdapter2();
        mImageRVAdapter.setNewInstance(mStoryboards);
        // Tapping a frame loads its picture into ivPreView, hides the player and records the
        // position that the redraw button later reads; nothing in this class shows the player
        // again.
        mImageRVAdapter.setOnItemClickListener((adapter, view, position) -> {

            //load pic
            GlideLoader.init(this).applyDefault(R.drawable.default_image)
                    .load(mImageRVAdapter.getItem(position).getPicUrl()).into(ivPreView);

            mVideoPlayer.setVisibility(View.GONE);
            ivPreView.setVisibility(View.VISIBLE);
            mImageRVAdapter.setSelected(position);
        });
        mImgRv.setAdapter(mImageRVAdapter);
        mImgRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_work_editor;
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Override
    public SampleCoverVideo getGSYVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The task's result field is used directly as the playback URL.
        String proxyUrl = mWorkTaskBean3.getResult();
        KLog.d("proxyUrl = " + proxyUrl);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(mThumb)
                .setUrl(proxyUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(mWorkTaskBean3.getTaskName())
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
     * Left empty, so the full-screen hook does nothing on this screen.
     */
    @Override
    public void clickForFullScreen() {

    }


    /**
     * Redraw checks, in order, that no other work is running, that the trimmed prompt is non-empty
     * and that a frame is selected; generate first needs a successful redraw, then checks for
     * running work.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.redraw_tv) {
            if (WorkTaskManager.getInstance().isWorking()) {
                toast("已有作品正在生成");
                return;
            }

            if (StringUtil.isEmpty(mInputEt.getText().toString().trim())) {
                toast("请输入提示词");
                return;
            }

            // -1 means no frame has been tapped yet.
            if (mImageRVAdapter.getSelectedPosition() == -1) {
                toast("请选择需要调整的分镜");
                return;
            }

            intelligentRenderingMaterial(mImageRVAdapter.getSelectedPosition());

        } else if (id == R.id.tv_video) {
            if (!mIsAdjusted) {
                toast("请先填写提示词并重新绘制");
                return;
            }
            if (WorkTaskManager.getInstance().isWorking()) {
                toast("已有作品正在生成");
                return;
            }
            request();
        }
    }

    /**
     * 智能渲染
     *
     * @param position
     */
    private void intelligentRenderingMaterial(final int position) {
        // The frame is fetched before the call and changed inside the callback, so the later
        // update lands on this same object.
        StoryboardBean entity = mImageRVAdapter.getData().get(position);

        // Reset before sending, so the generate button stays blocked if this redraw fails.
        mIsAdjusted = false;
        showDialog("正在生成");

        // Null values still go in as keys; HashMap accepts them.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("screenPrompt", mInputEt.getText().toString());
        hashMap.put("screenWords", entity.getScreenWords());
        hashMap.put("roleDesc", null);
        hashMap.put("roleDesclist", null);
        hashMap.put("size", null);
        hashMap.put("style", null);

        // 视频比例
        Map style = new HashMap();
        // The ratio picked in settings supplies a resolution such as 720x1280, which is sent as
        // 720:1280; when it is empty, style stays null.
        TextBean videoRadioBean = DataManager.getInstance().getVideoRadioList().get(CommonSetting.instance().getVideoRadioPosition());
        if (!TextUtils.isEmpty(videoRadioBean.resolution)) {
            style.put("resolution", videoRadioBean.resolution.replace("x", ":"));
            hashMap.put("style", style);
        }

        // Request code "13017" carries the prompt and the frame's words for one redraw.
        mDisposable = TwRequestUtils.tweetRequestCVAT_V2(VideoWorkEditorActivity2.this, "13017", hashMap, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                UmengUtil.useEventMapUserUse(UserBizInfo.userid, "成功", TAG_FROM);
                Type type = new TypeToken<BaseNetBean<StoryboardBean>>() {
                }.getType();
                // TypeToken keeps the generic type so Gson can build the StoryboardBean inside
                // BaseNetBean.
                BaseNetBean<StoryboardBean> bean = GsonUtils.buildGson().fromJson(result, type);

                //图片地址更新
                if (bean != null && bean.getData() != null) {

                    // Only the picture URL is replaced; the frame's other fields stay as they
                    // were.
                    entity.setPicUrl(bean.getData().getPicUrl());

                    //load pic
                    GlideLoader.init(VideoWorkEditorActivity2.this).applyDefault(R.drawable.default_image)
                            .load(mImageRVAdapter.getItem(position).getPicUrl()).into(ivPreView);

                    mImageRVAdapter.notifyItemChanged(position);
                    mIsAdjusted = true;
                    // Selected state gives the generate button its ready look, matching
                    // mIsAdjusted.
                    mTvVideo.setSelected(true);
                } else {
                    toast("生成失败");
                }
                // Also disposes mDisposable through the overridden dismissDialog.
                dismissDialog();
            }

            @Override
            public void onFailed(String error, List<String> badWordsList) {
                dismissDialog();
                // Only the first flagged word is shown and logged.
                toast("注意敏感词：" + badWordsList.get(0));
                // Failure events pass "-1" as an extra leading argument, unlike the success event.
                UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + badWordsList.get(0), TAG_FROM);
            }

            @Override
            public void onFailed(String error) {
                dismissDialog();
                toast(error);
                UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, error, TAG_FROM);
            }
        });
    }

    /**
     * Sends every frame in the adapter, including redrawn picture URLs, with the task id and the
     * subtitle, font, ratio, voice and work settings copied from mVideoEditBean under request code
     * "13019".
     */
    private void request() {

        showDialog("正在生成");
        Map map = new HashMap();
        map.put("list", mImageRVAdapter.getData());
        map.put("taskId", mWorkTaskBean3.getId());
        map.put("enableSrt", mVideoEditBean.isEnableSrt());
        map.put("fontParam", mVideoEditBean.getFontParam());
        map.put("ratio", mVideoEditBean.getRatio());

        // Background fields are sent as empty strings.
        map.put("appendBgId", "");
        map.put("appendBgUrl", "");
        map.put("voicePath", mVideoEditBean.getVoicePath());
        map.put("workPath", mVideoEditBean.getWorkPath());


        mDisposable = TwRequestUtils.tweetRequestCVAT_V2(this, "13019", map, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                UmengUtil.useEventMapUserUse(UserBizInfo.userid, "成功", TAG_FROM);
                //刷新列表
                RxBus.get().post("refresh", new RefreshEvent("REFRESH_WORK_LIST"));

                dismissDialog();
                Intent intent = new Intent(VideoWorkEditorActivity2.this, AIVIdeoWorkListActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing list screen in the back stack is
                // brought forward with the screens above it removed, and it receives this intent
                // instead of a new instance being created; index 0 goes with it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(String error, List<String> badWordsList) {
                dismissDialog();
                toast("注意敏感词：" + badWordsList.get(0));
                UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + badWordsList.get(0), TAG_FROM);
            }

            @Override
            public void onFailed(String error) {
                dismissDialog();
                toast(error);
                UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, error, TAG_FROM);
            }
        });
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        TwRequestUtils.dispose(mDisposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending request keeps its callbacks from running on a destroyed screen;
        // all GSY players are released too.
        super.onDestroy();
        TwRequestUtils.dispose(mDisposable);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Must run before any view field is used; initView calls it first.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mVideoPlayer = (SampleCoverVideo) findViewById(R.id.video_player);
        mImgRv = (RecyclerView) findViewById(R.id.img_rv);
        mInputEt = (ChineseNumberEditText) findViewById(R.id.input_et);
        mTvVideo = (TextView) findViewById(R.id.tv_video);
        mRedrawTv = (TextView) findViewById(R.id.redraw_tv);

        ivPreView = (ImageView) findViewById(R.id.ivPreView);


        // Click event binding
        mRedrawTv.setOnClickListener(view -> onViewClicked(view));
        mTvVideo.setOnClickListener(view -> onViewClicked(view));
    }

}
