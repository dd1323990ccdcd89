/*
 * Builds a bottom dialog that back presses and outside touches cannot close. It lists effect types
 * in a horizontal single-choice list and plays the chosen type's example video in the top player.
 * setVfxSelectBeans must be called to create the list: the first call builds the adapter, selects
 * row 0 and starts its video, and later calls only swap the data. Tapping a row restarts the
 * player with that row's video. Fullscreen playback hides the dialog and records the player key in
 * mFullKey; leaving fullscreen resets the key and shows the dialog again.
 */
package com.velleria.czl.aiui.dialog.tweet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.adapter.tweet.VideoSecondCreationSelectRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.manager.CustomManager;
import com.velleria.czl.network.bean.VideoVfxTypeBeans;
import com.velleria.czl.video.MultiSampleVideo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.socks.library.KLog;

import java.util.List;

public class VfxInstructionsDialog {
    private static final String TAG = "VfxInstructionsDialog";

    public static final class Builder extends BaseDialog2.Builder<Builder> implements ToastAction {

        MultiSampleVideo mVideoPlayer;
        MultiSampleVideo mVideoPlayer2;
        RecyclerView mRecyclerView;
        VideoSecondCreationSelectRVAdapter mVfxSelectAdapter;
        List<VideoVfxTypeBeans.VideoVfxTypeBean> mVfxSelectBeans;

        /**
         * Holds the string "null" whenever no fullscreen player is active; onEnterFullscreen
         * stores the player's key here and onQuitFullscreen puts the string back.
         */
        private String mFullKey = "null";

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_vfx_instruction);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(R.style.BottomAnimStyle);
            // Neither back presses nor outside touches close the dialog, so the close icon is the
            // only way out; it clears all videos through CustomManager before dismissing.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            mVideoPlayer = (MultiSampleVideo) findViewById(R.id.video_player);
            mVideoPlayer2 = (MultiSampleVideo) findViewById(R.id.video_player2);
            mRecyclerView = (RecyclerView) findViewById(R.id.vfx_select_rv);
            findViewById(R.id.iv_close).setOnClickListener(view -> {
                CustomManager.clearAllVideo();
                Builder.this.dismiss();
            });

        }

        private void initVfxSelectRv() {
            mVfxSelectAdapter = new VideoSecondCreationSelectRVAdapter();
            // Single choice with row 0 selected matches the video started below, which is item 0
            // whenever the list has any items.
            mVfxSelectAdapter.setSingleChoice(true);
            mVfxSelectAdapter.setList(mVfxSelectBeans);
            mVfxSelectAdapter.setSelectPositionV2(0);
            mVfxSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The highlight moves first, then the same player is reused at play position 0
                    // with the tapped item's URL; initExampleVideo releases whatever was playing.
                    mVfxSelectAdapter.setSelectPositionV2(position);
                    VideoVfxTypeBeans.VideoVfxTypeBean item = mVfxSelectAdapter.getItem(position);
                    initExampleVideo(mVideoPlayer, 0, item.getVideo());
                }
            });
            // With a null or empty list no video is started here.
            if (mVfxSelectBeans != null && !mVfxSelectBeans.isEmpty()) {
                VideoVfxTypeBeans.VideoVfxTypeBean item = mVfxSelectAdapter.getItem(0);
                initExampleVideo(mVideoPlayer, 0, item.getVideo());
            }
            mRecyclerView.setAdapter(mVfxSelectAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * 设置示例视频
         */
        private void initExampleVideo(final MultiSampleVideo videoPlayer, int position, String videoUrl) {
            // Both callers pass position 0, so the tag and position set here are the same for
            // every video.
            videoPlayer.setPlayTag("VfxInstructionsDialog");
            videoPlayer.setPlayPosition(position);

            // A player that is still playing is released before the new URL is set up, so
            // switching rows does not leave the old stream running.
            boolean isPlaying = videoPlayer.getCurrentPlayer().isInPlayingState();
            KLog.d("isPlaying::" + isPlaying);
            if (isPlaying) {
                videoPlayer.getCurrentPlayer().release();
            }

            // The URL is prepared here, and playback starts only at startPlayLogic at the end of
            // this method.
            videoPlayer.setUpLazy(videoUrl, false, null, null, null);

            //隐藏title和返回键
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

            //设置全屏按键功能
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resolveFullBtn(videoPlayer);
                }
            });
            //设置旋转
            videoPlayer.setRotateViewAuto(true);
            videoPlayer.setLockLand(true);
            videoPlayer.setReleaseWhenLossAudio(false);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setIsTouchWiget(true);
            videoPlayer.setNeedLockFull(true);

            //不需要屏幕旋转，还需要设置 setNeedOrientationUtils(false)
            videoPlayer.setNeedOrientationUtils(false);

            //增加封面
            videoPlayer.loadCoverImage(videoUrl, R.drawable.default_image);

            // Each call installs a new callback in place of the one set for the previous video.
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    KLog.d("onQuitFullscreen");
                    super.onQuitFullscreen(url, objects);
                    mFullKey = "null";
                    Builder.this.show();
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    // Entering fullscreen toggles the dialog, hiding it if it is showing and
                    // showing it otherwise; onQuitFullscreen then always shows it again.
                    if (isShowing()) {
                        dismiss();
                    } else {
                        show();
                    }
                    KLog.d("onEnterFullscreen");
                    super.onEnterFullscreen(url, objects);
                    // objects[0] is cast to String and used as the fullscreen player's title.
                    videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    mFullKey = videoPlayer.getKey();

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    KLog.d("onAutoComplete");
                    super.onAutoComplete(url, objects);
                }
            });


            // Any exception from starting playback is logged and not rethrown, so the dialog stays
            // open.
            try {
                videoPlayer.startPlayLogic();
            } catch (Exception e) {
                KLog.d(e.getMessage());
            }
        }

        /**
         * 进入全屏
         */
        private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
            KLog.d("resolveFullBtn");
            // Opens the player's own fullscreen window; the dialog reacts through
            // onEnterFullscreen in the callback installed by initExampleVideo.
            standardGSYVideoPlayer.startWindowFullscreen(getContext(), false, true);
        }

        public String getFullKey() {
            return mFullKey;
        }

        public void setFullKey(String mFullKey) {
            this.mFullKey = mFullKey;
        }

        /**
         * The first call creates the adapter and starts item 0's video; later calls only pass the
         * new list to the adapter and do not restart the video.
         */
        public void setVfxSelectBeans(List<VideoVfxTypeBeans.VideoVfxTypeBean> vfxSelectBeans) {
            this.mVfxSelectBeans = vfxSelectBeans;
            if (mVfxSelectAdapter == null) {
                initVfxSelectRv();
            } else {
                mVfxSelectAdapter.setList(mVfxSelectBeans);
            }
        }

        /**
         * Does nothing until setVfxSelectBeans has created the adapter, and it moves only the
         * highlight, not the playing video.
         */
        public void setVfxSelectPosition(int selectPosition) {
            if (mVfxSelectAdapter != null) {
                mVfxSelectAdapter.setSingleChoice(true);
                mVfxSelectAdapter.setSelectPositionV2(selectPosition);
            }
        }
    }
}
