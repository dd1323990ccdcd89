/*
 * Static entry points for the FFmpeg helpers. Each method constructs the matching BaseCMD
 * subclass, whose constructor builds and starts its command at once, so most methods drop the new
 * object. Only mixAudios with isStopMix and videoCut return their object to the caller.
 * getDuration reads a media file's length with Android's MediaPlayer, and CompositeVideo uses it
 * to compare video and audio lengths.
 */
package com.velleria.czl.ffmpeg;

import android.media.MediaPlayer;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.velleria.czl.network.interfaces.BizCallBackListener;

import java.io.IOException;
import java.util.List;

public class FfmpgeCMD {
    /**
     * Compared with the session return code, since ffmpeg exits with 0 on success.
     */
    public final static int SUCCESS = 0;
    public final static int PARAMETER_ERR = 188;
    // 合并多个音频
    public static void combineAudios(String attr, String mp3, SingleExecuteCallback callback) {
        new CombineAudios(attr, mp3 , callback);
    }
    // 添加字幕
    public static void compositeVideoAddSrt(String mp4Path, String srtPath, String srtFontName, String srtColor, String srtFontSize,String srtVMargin, String savePath, SingleExecuteCallback callback) {
        new CompositeVideo(mp4Path, srtPath, srtFontName, srtColor, srtFontSize, srtVMargin, savePath, callback);
    }
    // 音频混合
    public static void mixAudios(String path1, String path2, String time, String volume1, String volume2, String savePath, SingleExecuteCallback callback) {
        new MixAudios(path1, path2, time, volume1, volume2, savePath, callback);
    }
    // 音频混合
    public static MixAudios mixAudios(String path1, String path2, String time, String volume1, String volume2, String savePath, boolean isStopMix, SingleExecuteCallback callback) {
       return new MixAudios(path1, path2, time, volume1, volume2, savePath, isStopMix, callback);
    }
    // 视频合成
    public static void compositeVideoAddMP3(String vPath, String aPath, String outPath, int opts, SingleExecuteCallback callback) {
       // opts is CompositeVideo's mode: 1 loops a shorter audio to the video, and 2 loops a
       // shorter video to the audio.
       new CompositeVideo(vPath, aPath, outPath, opts, callback);
    }
    // 处理gif
    public static void gifConvertVideo(String filterPath, String savePath, int width, int height, float ratio, SingleExecuteCallback callback) {
        new GifConvertVideo(filterPath, savePath, width, height, ratio, callback);
    }
    public static void wavToMp3(String tmpTempFilePath, String savePath, BizCallBackListener callBackListener) {
        new WavToMp3(tmpTempFilePath, savePath, callBackListener);
    }

    public static void cutMp3(String path, String start, String duration, BizCallBackListener callBackListener) {
        new CutMp3(path, start, duration, callBackListener);
    }

    public static void getVideoCover(String attr , String dir, SingleExecuteCallback callback) {
        new GetVideoCover(attr, dir, callback);
    }

    public static void Mp4ToMp3(String attr , String dir, SingleExecuteCallback callback) {
        new Mp4ToMp3(attr, dir, callback);
    }

    // 视频循环
    public static void loopVideo(String videoPath, String outPath, float fragmentDuration, boolean initSyncExcuteOnce, SingleExecuteCallback callback) {
        // initSyncExcuteOnce true runs the loop asynchronously; false blocks until it ends.
        new LoopVideo(videoPath, outPath, fragmentDuration, initSyncExcuteOnce, callback);
    }

    // 视频拼接
    public static void videoStitching(List<String> videoUrlList, String outPath, SingleExecuteCallback callback) {
        new VideoStitching(videoUrlList, outPath, callback);
    }

    // 图片合成视频
    public static void compositeVideo2(int frameRate, String imgPrefix, double duration, String vSize, String tmpMp4Path, SingleExecuteCallback callback) {
        new CompositeVideo(frameRate, imgPrefix, duration, vSize, tmpMp4Path, callback);
    }

    // 视频剪切
    public static VideoCut videoCut(String outPath, String sharpPath, float fragmentDuration, String cmd, SingleExecuteCallback singleExecuteCallback) {
        return new VideoCut(outPath, sharpPath, fragmentDuration, cmd, singleExecuteCallback);
    }

    /**
     * Returns milliseconds narrowed to int. An empty path returns 0 without touching MediaPlayer,
     * and null goes to getAudioFileVoiceTime, which also returns 0.
     */
    public static int getDuration(String voiceUrl) {
        return !"".equals(voiceUrl)?((int)getAudioFileVoiceTime(voiceUrl)):0;
    }

    /**
     * Cancels all sessions library-wide, the same call BaseCMD.stop makes.
     */
    public static void stop() {
        FFmpegKit.cancel();
    }

    /**
     * MediaPlayer.prepare() loads the file synchronously to read its length, so this blocks the
     * calling thread. An IOException leaves the result at 0, and the player is still stopped,
     * reset and released on that path, as it is on success.
     */
    private static long getAudioFileVoiceTime(String filePath) {
        long voiceTime = 0;
        if (filePath == null || filePath.isEmpty()) {
            return voiceTime;
        }
        MediaPlayer player = new MediaPlayer();// 定义一个播放器用来获取时长
        try {
            player.setDataSource(filePath);
            player.prepare();
            voiceTime = player.getDuration();
        } catch (IOException e) {
        }
        player.stop();
        player.reset();// 回置到没有初始化状态
        player.release();// 释放掉已经创建的资源
        return voiceTime;
    }
}
