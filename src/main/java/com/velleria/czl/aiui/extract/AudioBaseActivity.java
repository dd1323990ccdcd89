/*
 * Provides a base activity for audio screens: it owns one MediaPlayer, plays a path
 * asynchronously, shows error and success messages through one shared custom Toast, and offers
 * start-activity and status-bar helpers. play() resets and prepares the player, and onPrepared
 * starts it. onError releases the player so the next play() builds a new one. On destroy the
 * player is stopped and released, and FileUtil.delAllFile is run on the temp path from
 * CommonConfig.
 */
package com.velleria.czl.aiui.extract;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.entity.Media;

import java.io.IOException;
import java.util.ArrayList;

public class AudioBaseActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    protected String mInputAudio;
    protected String mOutputAudio;
    protected String mTempAudio;
    private ImageView imgToast;
    private Toast toast;
    private TextView tvToast;
    protected ProgressDialog saveProgressDialog;
    protected boolean isHandling = false;
    protected boolean needClear = false;
    protected boolean needClearFt = false;


    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only MSG_SHOW_TOAST is acted on, with msg.obj cast to the toast text; returning
            // false lets the Handler's own handleMessage run as well.
            if (msg.what == MSG_SHOW_TOAST) {
                Toast.makeText(AudioBaseActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
            }
            return false;
        }
    });
    private static final int MSG_SHOW_TOAST = 1;
    ArrayList<Media> select;
    /**
     * Created in initView and again lazily in play(); it is set to null whenever it is released,
     * so a null check means there is no live player.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected int setLayout() {
        return R.layout.activity_audio_base;
    }

    @Override
    protected void initView() {
        mediaPlayer = new MediaPlayer();
    }


    protected void initData() {

    }

    /**
     * Can be called any number of times: reset() returns an existing player to the idle state so
     * setDataSource is legal again, the listeners are re-attached, and prepareAsync returns at
     * once. Playback starts later in onPrepared, and a failure after this point goes to onError.
     */
    protected void play(String path) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    protected void setTitle(String title) {
        TextView mTitle = findViewById(R.id.m_title_tv);
        mTitle.setText(title);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void startActivity(Class<?> clazz) {
        this.startActivity(new Intent(this, clazz));
    }


    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }
    /**
     * Clearing FLAG_TRANSLUCENT_STATUS undoes hideStatusBar, which adds the same flag.
     */
    protected void showStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void hideStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Releases the player and nulls the field, so the next play() creates a fresh player instead
     * of reusing one in the error state. Returning false marks the error as not handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called once prepareAsync finishes; starting here means start() is never called before the
     * player is prepared.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Only a player that is currently playing is stopped and released; a paused or merely prepared
     * one is left as it is, which is why onDestroy releases again after calling this.
     */
    public void stopPlay() {
        //停止播放
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlay();
        // Releases a player that stopPlay left alone because it was not playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The shared temp directory is cleared whenever any screen built on this class is
        // destroyed.
        FileUtil.delAllFile(CommonConfig.getTmpPath());
    }

    /**
     * The toast and its views are built on first use by either this method or showSuccessToast and
     * then shared. Each call only swaps the icon and text, so a newer message replaces the content
     * of the one before.
     */
    protected void showErrorToast(String content) {
        if (toast == null) {
            toast = new Toast(this);
            View view = LayoutInflater.from(this).inflate(R.layout.smssdk_error_toast_layout, null);
            tvToast = view.findViewById(R.id.tvToast);
            toast.setView(view);
            imgToast = view.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0, Utils.dip2px(this, -100.0F));
        }

        imgToast.setBackgroundResource(R.mipmap.warning);
        tvToast.setText(content);
        toast.show();
    }

    /**
     * Uses the same shared toast as showErrorToast, with the success icon.
     */
    protected void showSuccessToast(String content) {
        if (toast == null) {
            toast = new Toast(this);
            View view = LayoutInflater.from(this).inflate(R.layout.smssdk_error_toast_layout, null);
            tvToast = view.findViewById(R.id.tvToast);
            toast.setView(view);
            imgToast = view.findViewById(R.id.img_toast);
            toast.setGravity(Gravity.CENTER, 0, Utils.dip2px(this, -100.0F));
        }

        imgToast.setBackgroundResource(R.mipmap.toast_success);
        tvToast.setText(content);
        toast.show();
    }
}
