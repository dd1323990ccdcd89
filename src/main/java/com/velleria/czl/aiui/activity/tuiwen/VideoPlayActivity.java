/*
 * Plays one example video in a GSY player, with a cover image and full-screen options. start()
 * passes an ExampleVideo as the "key" extra. initView binds the views, reads the video URL and
 * builds the cover ImageView before calling initVideoBuilderMode; getGSYVideoOptionBuilder then
 * depends on both mThumb and mVideoPath. RxBus registration in initView is paired with
 * unregistering in onDestroy.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.ExampleVideo;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.socks.library.KLog;

/**
 * 视频播放
 */
public class VideoPlayActivity extends GSYBaseBVActivityDetail<StandardGSYVideoPlayer> {


    private LinearLayout mRootLl;
    private TextView mTitleTv;
    /**
     * The layout's SampleCoverVideo, which getGSYVideoPlayer also returns as the
     * StandardGSYVideoPlayer.
     */
    private SampleCoverVideo mVideoPlayer;
    private ImageView mThumb;
    private ExampleVideo mHomeExampleVideo;
    private String mVideoPath;


    /**
     * The ExampleVideo travels as a Serializable extra under "key", which initView reads back.
     */
    public static void start(Context context, ExampleVideo exampleVideo) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("key", exampleVideo);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Must run first, because hideStatusBar and every mVideoPlayer call below use the bound
        // views.
        bindView();
        hideStatusBar(mRootLl);
        RxBus.get().register(this);
        mHomeExampleVideo = (ExampleVideo) getIntent().getSerializableExtra("key");
        // A missing extra shows an error toast and calls finish, leaving mVideoPath null.
        if (mHomeExampleVideo != null) {
            mVideoPath = mHomeExampleVideo.getVideoURL();
        }else {
            toast("数据异常");
            finish();
        }


        //设置封面
        mThumb = new ImageView(this);
        // The cover fills the player area and is cropped at the center rather than letterboxed.
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoPlayer.setThumbImageView(mThumb);




        initVideoBuilderMode();




        //隐藏标题
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        mVideoPlayer.getBackButton().setVisibility(View.GONE);

        // Set through the static GSYVideoType call, not on this player instance.
        GSYVideoType.setShowType(0);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy to match the register call in initView.
        RxBus.get().unregister(this);
        super.onDestroy();
    }


    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The URL is passed to the player unchanged and only logged.
        String proxyUrl = mVideoPath;
        KLog.d("proxyUrl = " + proxyUrl);
        // Glide is given the video URL itself as the cover source and shows a dark gray
        // placeholder until an image loads.
        Glide.with(this).load(mVideoPath).placeholder(android.R.color.darker_gray).into(mThumb);

        return new GSYVideoOptionBuilder()
                .setThumbImageView(mThumb)
                .setUrl(proxyUrl)
                .setCacheWithPlay(true)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)  //根据视频尺寸，自动选择竖屏全屏或者横屏全屏
                .setRotateViewAuto(true)    //是否随系统方向自动旋转
                .setLockLand(false)          //一全屏就锁屏横屏
                .setShowFullAnimation(true)  //横向竖向切换全屏的动画
                .setNeedLockFull(true)      //是否需要全屏锁定屏幕功能，全屏播放的时候才会出现锁定的按钮
                .setNeedOrientationUtils(true) //是否重力旋转，关闭后，全屏播放也不会旋转
                .setSeekRatio(1);
    }



    /**
     * Returning false turns off the detail page's automatic orientation rotation.
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    /**
     * Left empty, so a full-screen click adds no action beyond what the player does itself.
     */
    @Override
    public void clickForFullScreen() {

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_video_player;
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mVideoPlayer = (SampleCoverVideo) findViewById(R.id.video_player);
    }

}
