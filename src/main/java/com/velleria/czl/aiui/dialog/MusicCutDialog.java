/*
 * Lets the user trim a background music track before using it. setTask must be called before the
 * dialog is shown, because onCreate picks the audio file from the task's source, measures it to
 * size the waveform, and dismisses at once if the task is missing. Dragging the waveform handles
 * records a start second and a length, then replays that range through NetMediaManager. A single
 * Handler drives a 200 ms position refresh and a one-second counter that releases the player when
 * the range ends. Confirming either cuts the range with FfmpgeCMD or keeps the whole file, then
 * saves the name and path in CommonSetting, notifies the OnCutCallBackListener and releases the
 * player.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.ffmpeg.FfmpgeCMD;
import com.velleria.czl.manager.NetMediaManager;
import com.velleria.czl.manager.download.DownloadTask;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnCutCallBackListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.widget.WaveCutView;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.TimeUtil;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.File;

/**
 * 音频编辑
 */
public class MusicCutDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener
        , SeekBar.OnSeekBarChangeListener, BizCallBackListener, WaveCutView.OnDragListener
        , MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    RelativeLayout root;
    ImageView mImageView;
    TextView mTextView;
    RelativeLayout load;

    WaveCutView cutView;

    TextView mTotalDurTv;
    TextView mPlayDurtv;

    SeekBar seekBar;
    ImageView mPlayIv;
    TextView mSureTv;
    String path;
    /**
     * The selected range in whole seconds. end starts as the full track length, and onDragFinish
     * replaces both values.
     */
    int start, end;

    /**
     * Becomes true after the first drag. Until then, confirming keeps the full file instead of
     * cutting it.
     */
    private boolean isCut = false;
    /**
     * Seconds counted by updateTime since the range started playing, compared with length to
     * detect the end of the range.
     */
    int playedSeconds;
    private static final int DUR_UPDATE = 2;

    /**
     * time is the cut start formatted from milliseconds, and length is the range in seconds as a
     * decimal string. Both go straight to FfmpgeCMD.cutMp3, and updateTime and onStopTrackingTouch
     * parse length back to an int.
     */
    String time, length;
    boolean isPlay = false;

    Context context;
    DownloadTask task;

    /**
     * Both timers run on this handler: message 2000 ticks the one-second counter, and DUR_UPDATE
     * refreshes the position every 200 ms. removeCallbacksAndMessages(null) stops both at once.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int i = msg.what;
            switch (i) {
                // 每秒计时一次
                case 2000:
                    updateTime();
                    break;
                case DUR_UPDATE:
                    updatePb();
                default:
                    break;
            }
            return false;
        }
    });

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public MusicCutDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    OnCutCallBackListener onCallBackListener;

    public void setOnCallBackListener(OnCutCallBackListener listener) {
        this.onCallBackListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_cut);
        Window window = getWindow();
        if (window != null) {
            // 设置宽高
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置动画
            window.setWindowAnimations(R.style.BottomAnimStyle);
            // 设置重心
            window.setGravity(Gravity.BOTTOM);
        }
        root = findViewById(R.id.m_root_rl);
        cutView = findViewById(R.id.m_cut_view);
        mPlayIv = findViewById(R.id.m_play_iv);
        mSureTv = findViewById(R.id.ok);
        seekBar = findViewById(R.id.dur_bar);
        mPlayDurtv = findViewById(R.id.play_dur);
        mTotalDurTv = findViewById(R.id.total_dur);
        mTextView = findViewById(R.id.txt_info);
        mImageView = findViewById(R.id.imageView);
        load = findViewById(R.id.load);
        seekBar.setOnSeekBarChangeListener(this);
        // Everything below reads task, so a missing task ends the dialog before any other listener
        // is registered.
        if (task == null) {
            ToastUtil.show(context, "音乐异常，请退出重试!");
            dismiss();
            return;
        }
        // Picks the file to play: the bundled track in the music folder, a stored download with
        // ".mp3" appended when its name lacks that ending, or a local file as it is.
        switch (task.taskFrom) {
            case Raw:
                path = CommonConfig.getMusicPath() + "diamond.mp3";
                break;
            case Store:
                path = task.localPath.endsWith("mp3") ? task.localPath : task.localPath + ".mp3";
                break;
            case Local:
                path = task.localPath;
                break;
        }

        int duration;
        start = 0;
        // With rawId 0 the length is read from localPath. Otherwise the bundled raw resource is
        // copied into the music folder once, if absent, and measured there.
        if (task.rawId == 0) {
            duration = (int) (
                    task.localPath.endsWith("mp3") ? NetMediaManager.getDuration(task.localPath).longValue()
                            : NetMediaManager.getDuration(task.localPath + ".mp3").longValue()
            );
            cutView.setTotalDur(duration);
        } else {
            if (!new File(CommonConfig.getMusicPath() + "diamond.mp3").exists()) {
                FileUtil.copyFilesFromRaw(context, R.raw.diamond, "diamond.mp3", CommonConfig.getMusicPath());
            }
            duration = (int) NetMediaManager.getDuration(CommonConfig.getMusicPath() + "diamond.mp3").longValue();
            cutView.setTotalDur(duration);
        }
        // The duration is in milliseconds, so end is the length in whole seconds. For example, a
        // 185400 ms track gives end 185 and length "185".
        end = duration / 1000;
        length = "" + (end - start);
        KLog.d("startTime = " + start + ";end = " + end);
        // Only the name is saved here. The path is saved when the user confirms or taps outside.
        CommonSetting.instance().setBackgroundMusicName(task.name);

        mTotalDurTv.setText(TimeUtil.formatMillisecWithoutHours(duration));
        cutView.setDragListener(this);
        mSureTv.setOnClickListener(this);
        root.setOnClickListener(this);
        mPlayIv.setOnClickListener(this);
        findViewById(R.id.m_bottom_ll).setOnClickListener(this);

        KLog.d(new Gson().toJson(task));
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_root_rl) {
            // Tapping outside keeps the whole track, stored as "name;path" (the file on disk).
            CommonSetting.instance().setBackgroundMusicPath(task.name + ";" + path);
            // false reports that nothing was cut. The timers and player are stopped before
            // dismissing so that no pending message touches released playback.
            onCallBackListener.callBack(false);
            mHandler.removeCallbacksAndMessages(null);
            NetMediaManager.release();
            dismiss();
        } else if (id == R.id.ok) {
            // Each source is cut from the same file it was played from. cutMp3's callback closes
            // the dialog only when the cut succeeds.
            if (isCut) {
                switch (task.taskFrom) {
                    case Raw:
                        cutMp3(CommonConfig.getMusicPath() + "diamond.mp3", time, length, this);
                        break;
                    case Store:
                        if (task.localPath.endsWith("mp3")) {
                            cutMp3(task.localPath, time, length, this);
                        } else {
                            cutMp3(task.localPath + ".mp3", time, length, this);
                        }
                        break;
                    case Local:
                        cutMp3(task.localPath, time, length, this);
                        break;
                }
            } else {
                CommonSetting.instance().setBackgroundMusicPath(task.name + ";" + path);
                onCallBackListener.callBack(isCut);
                mHandler.removeCallbacksAndMessages(null);
                NetMediaManager.release();
                dismiss();
            }
        } else if (id == R.id.m_play_iv) {
            // Pausing clears both timers so the counter and position refresh stop with the audio.
            // Pressing play again restarts from start through playMp3.
            if (isPlay) {
                isPlay = false;
                mPlayIv.setImageResource(R.mipmap.btn_play_black);
                mHandler.removeCallbacksAndMessages(null);
                NetMediaManager.pause();
            } else {
                isPlay = true;
                mPlayIv.setImageResource(R.mipmap.btn_pause_black);
                playMp3();
            }
        }
    }

    private void updateTime() {
        // Runs once per second while the range plays. With length "20" it reschedules itself until
        // playedSeconds reaches 20, then releases the player and shows the start time again.
        playedSeconds++;
        if (playedSeconds < Integer.parseInt(length)) {
            mHandler.sendEmptyMessageDelayed(2000, 1000);
        } else {
            playedSeconds = 0;
            NetMediaManager.release();
            mPlayDurtv.setText(TimeUtil.formatMillisecWithoutHours(start * 1000));
        }
    }

    private void updatePb() {
        // Reschedules itself every 200 ms while a player exists. The seek bar counts seconds into
        // the range, so at 47 s of playback with start 40 it shows 7.
        if (!NetMediaManager.isEmpty()) {
            mPlayDurtv.setText(TimeUtil.formatMillisecWithoutHours(NetMediaManager.getCurrentTime()));
            seekBar.setProgress(NetMediaManager.getCurrentTime() / 1000 - start);
            Message msg = mHandler.obtainMessage(DUR_UPDATE);
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * 裁剪
     */
    public void cutMp3(String path, String start, String length, BizCallBackListener listener) {
        // The loading overlay and spinning image stay up while ffmpeg runs.
        load.setVisibility(View.VISIBLE);
        onStartLoading();
        FfmpgeCMD.cutMp3(path, start, length, new BizCallBackListener() {
            @Override
            public void onSuccess(String s) {
                // On success, the output at CommonConfig.getMp3TmpPath() becomes the background
                // track and the stored URL is cleared. On failure, only the overlay is hidden and
                // the given listener's onFailed is called, which in this dialog shows a toast.
                CommonSetting.instance().setBackgroundMusicUrl("");
                CommonSetting.instance().setBackgroundMusicName(task.name);
                CommonSetting.instance().setBackgroundMusicPath(task.name + ";" + CommonConfig.getMp3TmpPath());
                onCallBackListener.callBack(isCut);
                mHandler.removeCallbacksAndMessages(null);
                NetMediaManager.release();
                load.setVisibility(View.GONE);
                dismiss();
            }

            @Override
            public void onFailed(String error) {
                listener.onFailed("裁剪失败");
                load.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onDragFinish(int start, int end) {
        KLog.d("starts = " + start + ";ends = " + end);
        // start and end arrive in milliseconds and are truncated to seconds. For example, 12800 to
        // 45300 gives start 12, end 45 and length "33", while time is formatted from the unrounded
        // 12800 ms.
        this.start = start / 1000;
        this.end = end / 1000;
        time = TimeUtil.formatMillisecWithoutHours(start);
        length = "" + (this.end - this.start);
        isCut = true;
        isPlay = false;
        mPlayIv.setImageResource(R.mipmap.btn_play_black);
        cutView.setDur(start, end);
        // The current sound is released so that playMp3 begins again from the new start.
        NetMediaManager.release();
        playMp3();
    }

    private void playMp3() {
        // The whole file is loaded, but the prepared callback seeks to start and restarts both
        // timers, so the counter and seek bar measure from the range start. The seek bar maximum
        // becomes the range length in seconds.
        NetMediaManager.playSound(path, mp -> {
            isPlay = true;
            mHandler.removeCallbacksAndMessages(null);
            playedSeconds = 0;
            mPlayIv.setImageResource(R.mipmap.btn_pause_black);
            NetMediaManager.setStartMills(start * 1000);
            Message msg = mHandler.obtainMessage(DUR_UPDATE);
            mHandler.sendMessageDelayed(msg, 200);
            seekBar.setMax(end - start);
            mHandler.sendEmptyMessageDelayed(2000, 1000);
            KLog.d("startTime = " + start + ";end = " + end);
            mTotalDurTv.setText(TimeUtil.formatMillisecWithoutHours(end * 1000));
        }, p -> {
            // On completion the controls return to idle, and the total label shows the player's
            // full duration before the player is released.
            isPlay = false;
            mPlayIv.setImageResource(R.mipmap.btn_play_black);
            seekBar.setProgress(0);
            mPlayDurtv.setText(TimeUtil.formatMillisecWithoutHours(start * 1000));
            String formatMillisecWithoutHours = TimeUtil.formatMillisecWithoutHours(NetMediaManager.getDuration());
            KLog.d("startTime = " + start + ";formatMillisecWithoutHours = " + formatMillisecWithoutHours);
            mTotalDurTv.setText(formatMillisecWithoutHours);
            NetMediaManager.release();
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the dragged second within the range: with start 12 and progress 5, playback
        // moves to 17000 ms and the counter continues from 5. Dragging to the very end instead
        // rewinds to start and shows the play icon.
        if (!NetMediaManager.isEmpty()) {
            NetMediaManager.pause();
            KLog.d("seekBar.getMax() = " + seekBar.getMax());
            KLog.d("seekBar.getProgress() = " + seekBar.getProgress());
            KLog.d("Integer.parseInt(length) = " + Integer.parseInt(length));
            int startMills = seekBar.getProgress() + start;
            playedSeconds = seekBar.getProgress();
            KLog.d("startMills = " + startMills);
            if (playedSeconds == Integer.parseInt(length)) {
                isPlay = false;
                mPlayIv.setImageResource(R.mipmap.btn_play_black);
                NetMediaManager.setStartMills(start * 1000);

            } else {
                NetMediaManager.setStartMills(startMills * 1000);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onSuccess(String s) {
        // Plays path with this dialog as both player listeners.
        isPlay = true;
        mPlayIv.setImageResource(R.mipmap.btn_pause_black);
        NetMediaManager.playSound(path, this, this);
    }

    @Override
    public void onFailed(String s) {
        ToastUtil.show(context, s);
    }

    private void onStartLoading() {
        // Starts the load_animation on the loading image while the cut runs.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        animation.start();
        mImageView.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // After the dialog closes on back press, the player is released.
        super.onBackPressed();
        NetMediaManager.release();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops both timers and releases the player when the dialog is dismissed through this
        // listener.
        mHandler.removeCallbacksAndMessages(null);
        NetMediaManager.release();
    }
}
