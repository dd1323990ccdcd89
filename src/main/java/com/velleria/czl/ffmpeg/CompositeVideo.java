/*
 * Builds FFmpeg commands that produce MP4 video: an MP3 track under a video, burned-in subtitles,
 * or slideshows from numbered images or an image list. Each constructor checks its inputs, fills
 * the shared command field and starts it at once, synchronously when the callback is null and
 * asynchronously otherwise. The audio-mux constructor and the deprecated slideshow constructor run
 * two steps. In those, the second command is built inside the first step's onSuccess and
 * overwrites command, and first-step errors go straight to the caller's onError.
 * compositeVideoFromImage only returns a command string and runs nothing.
 */
package com.velleria.czl.ffmpeg;

import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.NetMediaManager;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.StringUtil;
import com.socks.library.KLog;

import java.util.List;

public class CompositeVideo extends BaseCMD{
/**
 * Mode 1 loops a shorter audio to the video's length, and mode 2 loops a shorter video to the
 * audio's length; any other mode runs nothing and never calls the callback. A missing input toasts
 * a message and reports ERR_CODE.
 */
public CompositeVideo(String mp4Path, String mp3Path,String savePath, int mode,  SingleExecuteCallback callback) {
    if (StringUtil.isEmpty(mp4Path) || !FileUtil.isExist(mp4Path)) {
        toast("视频丢失");
        if(callback != null) {
            callback.onError(ERR_CODE, "视频丢失");
        }
        return;
    }

    if (StringUtil.isEmpty(mp3Path) || !FileUtil.isExist(mp3Path)) {
        toast("音频丢失");
        if(callback != null) {
            callback.onError(ERR_CODE, "音频丢失");
        }
        return;
    }

    // getDuration gives milliseconds as an int, so the division truncates to whole seconds and
    // adding 1.5 before the cast adds one: 12,345 ms gives 12 + 1.5 = 13.5, cast to 13. Equal
    // rounded lengths take the plain mux branch.
    long mp4Duration = (long)(FfmpgeCMD.getDuration(mp4Path) / 1000+1.5);
    long mp3Duration = (long)(FfmpgeCMD.getDuration(mp3Path) / 1000+1.5);
    KLog.d("mp4Duration::"+mp4Duration+"; " + "mp3Duration::"+mp3Duration);

    if (mode == 1) {
        if(mp4Duration > mp3Duration) {
            // String.replace swaps every ".mp3" in the path; a path without ".mp3" yields a temp
            // name equal to the input.
            String tmpAudio = mp3Path.replace(".mp3", "_2.mp3");
            // -stream_loop -1 repeats the audio without end and -t cuts it at the video's rounded
            // length, so the looped file covers the whole video.
            command = String.format(
                    "-stream_loop -1 -i \"%s\" -t %d -c:v libx264 -threads 10 -y \"%s\"",
                    mp3Path,
                    mp4Duration,
                    tmpAudio
            );
            // This first step always runs asynchronously, even with a null callback; only the mux
            // step below follows the null check.
            executeAsync(new SingleExecuteCallback() {
                @Override
                public void onSuccess(int errcode, String msg) {
                    // The video stream is copied and the audio re-encoded to AAC; -shortest ends
                    // the output with the shorter stream, here the video.
                    command = String.format(
                            "-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"",
                            mp4Path,
                            tmpAudio,
                            savePath
                    );
                    if(callback == null) {
                        execute(null, command);
                    }else {
                        executeAsync(callback, command);
                    }
                }
                @Override
                public void onError(int errcode, String msg) {
                    if(callback != null) {
                        callback.onError(errcode, msg);
                    }
                }
            }, command);
        }else {
            // By the rounded lengths the audio already lasts at least as long as the video, so
            // -shortest trims it to the video.
            command = String.format(
                    "-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"",
                    mp4Path,
                    mp3Path,
                    savePath
            );
            if(callback == null) {
                execute(null, command);
            }else {
                executeAsync(callback, command);
            }
        }
    }else if (mode == 2) {
        // Mirrors mode 1: the video is looped to the audio's rounded length into a "_2.mp4" file,
        // which is then muxed with the original audio.
        if(mp4Duration < mp3Duration) {
            String tmpVideo = mp4Path.replace(".mp4", "_2.mp4");
            command = String.format(
                    "-stream_loop -1 -i \"%s\" -t %d -c:v libx264 -threads 10 -y \"%s\"",
                    mp4Path,
                    mp3Duration,
                    tmpVideo
            );
            executeAsync(new SingleExecuteCallback() {
                @Override
                public void onSuccess(int errcode, String msg) {
                    command = String.format(
                            "-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"",
                            tmpVideo,
                            mp3Path,
                            savePath
                    );
                    if(callback == null) {
                        execute(null, command);
                    }else {
                        executeAsync(callback, command);
                    }
                }
                @Override
                public void onError(int errcode, String msg) {
                    if(callback != null) {
                        callback.onError(errcode, msg);
                    }
                }
            }, command);
        }else {
            // The video already lasts at least as long as the audio, so -shortest ends the output
            // at the audio's end.
            command = String.format(
                    "-i \"%s\" -i \"%s\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest -threads 8 -y \"%s\"",
                    mp4Path,
                    mp3Path,
                    savePath
            );
            if(callback == null) {
                execute(null, command);
            }else {
                executeAsync(callback, command);
            }
        }
    }
}
  // 视频加字幕
  public CompositeVideo(String mp4Path, String srtPath, String srtFontName,  String srtColor,
                        String srtFontSize,String srtVMargin, String savePath, SingleExecuteCallback callback) {
      // Burns an SRT file into the video with the subtitles filter and re-encodes it with libx264;
      // a missing video or subtitle file toasts, logs the path and reports ERR_CODE.
      if (StringUtil.isEmpty(mp4Path) || !FileUtil.isExist(mp4Path)) {
          toast("视频丢失");
          KLog.e("视频丢失:"+mp4Path);
          if(callback != null) {
              callback.onError(ERR_CODE, "视频丢失");
          }
          return;
      }

      if (StringUtil.isEmpty(srtPath) || !FileUtil.isExist(srtPath)) {
          toast("字幕丢失");
          KLog.e("字幕丢失:"+srtPath);
          if(callback != null) {
            callback.onError(ERR_CODE, "字幕丢失");
          }
          return;
      }

      if(StringUtil.isEmpty(srtFontName)) {
          srtFontName = "sans-serif";
      }
      if(StringUtil.isEmpty(srtColor)){
          // The colour is placed right after "&H" in the ASS PrimaryColour style, so it is given
          // as bare hex digits.
          srtColor = "FFFFFE";
      }
      int fontSize = 10;
      if(!StringUtil.isEmpty(srtFontSize)){
           // The size is halved with integer division, so "36" gives 18 and "25" gives 12; a
           // non-numeric string makes Integer.parseInt throw NumberFormatException.
           fontSize = Integer.parseInt(srtFontSize) / 2;
      }
      if(StringUtil.isEmpty(srtVMargin)){
        srtVMargin = "80";
       }
        command = String.format(
                "-hide_banner -y -i \"%s\" -vf \"subtitles=%s:force_style='PrimaryColour=&H%s,FontName=%s,FontSize=%s,MarginV=%s'\" " +
                        "-c:v libx264 -threads 8 \"%s\"",
                mp4Path, srtPath, srtColor, srtFontName,  fontSize, srtVMargin, savePath
        );
      KLog.d("cmd::"+command);
      LogUtils.saveLogFile2("cmd::"+command);
      if(callback == null) {
          execute(null, command);
      }else {
          executeAsync(callback, command);
      }
    }
    // 按序号命名的png图片与音频合成视频
    public CompositeVideo(double  duration, List<String> mImageUrlList, String mAudioPath, float duScale, String size, String mp4Path,  SingleExecuteCallback callback) {
        // The old output is deleted before any check, so even an empty image list removes mp4Path.
        FileUtil.delFile(mp4Path);
        if (duration == 0) {
            // With duration 0 the frame rate becomes one image per configured display time: 3
            // seconds per picture gives 1.0 / 3, about 0.333 frames per second.
            duration = 1.0 / GrayControlManager.instance().getSinglePictureShowsTheDuration();
        }
        String imgPrefix = "";
        if (mImageUrlList == null || mImageUrlList.isEmpty()) {
            toast("图片丢失");
            // An empty list returns after the toast and reports onError(ERR_CODE).
            if(callback != null) {
                callback.onError(ERR_CODE, "图片丢失");
            }
            return;
        }
        String firstImgPath = mImageUrlList.get(0);
        // Only the first entry is read; its getPath result is used as a folder, and ffmpeg reads
        // the numbered files "<folder>/%d.png" rather than the listed paths.
        imgPrefix = FileUtil.getPath(firstImgPath);
        if (StringUtil.isEmpty(size)) size = "1280*720";
        if (duScale <= 0) duScale = 16.0f / 9.0f;
        // -loop 1 repeats the images without end, so -shortest makes the audio set the video's
        // length. scale=iw*duScale:-1 widens by duScale, 16/9 by default, with the height kept in
        // proportion, and -s then sets the final size, "1280*720" by default.
        command = "-framerate "+ duration + " -f image2 -loop 1 -i \""+imgPrefix + "/%d.png\" -i \""+mAudioPath+"\" -vf \"scale=iw*"+duScale+":-1\" -s " + size + " -pix_fmt yuvj420p -shortest -y \""+mp4Path+"\"";
        KLog.d("cmd::"+command);
        if(callback == null) {
            execute(null, command);
        }else {
            executeAsync(callback, command);
        }
    }

    /**
     * Turns "<imgPrefix>N.jpg" images into H.264 video. Each image is fitted inside 720x720
     * keeping its aspect ratio, then centred on black padding of vSize, where "1080x1920" becomes
     * pad=1080:1920 and an empty vSize gives 720:1280. -t cuts the result at duration seconds, and
     * the prefix is joined to "%d.jpg" with no separator.
     */
    public CompositeVideo(int frameRate, String imgPrefix, double duration, String vSize, String mp4Path, SingleExecuteCallback callback) {
        FileUtil.delFile(mp4Path);
        command = "-framerate " + frameRate + " -i \"" + imgPrefix
                + "%d.jpg\" -vf \"scale=720:720:force_original_aspect_ratio=decrease,pad="
                + (StringUtil.isEmpty(vSize) ? "720:1280" : vSize.replace("x", ":"))
                + ":(ow-iw)/2:(oh-ih)/2:black\" -c:v libx264 -pix_fmt yuv420p -threads 16 -preset ultrafast  -t " + duration
                + " -y \"" + mp4Path + "\"";
        KLog.d("cmd::"+command);
        if(callback == null) {
            execute(null, command);
        }else {
            executeAsync(callback, command);
        }
    }

    // 图片拼接合成视频，再与音频合成
    @Deprecated
    public CompositeVideo(double duration, List<String> mImageUrlList, String mp3Path, float duScale, String size, String tmpMp4Path, String mp4Path, SingleExecuteCallback callback) {
        // Two steps: compositeVideoFromImage writes a silent pan-and-fade slideshow to tmpMp4Path,
        // then that slideshow is looped under the MP3 into mp4Path and cut by -shortest at the
        // audio's end.
        FileUtil.delFile(mp4Path);
        if (duration == 0) {
            duration = 1.0 / GrayControlManager.instance().getSinglePictureShowsTheDuration();
        }
        String imgPrefix = "";
        if (mImageUrlList == null || mImageUrlList.isEmpty()) {
            toast("图片丢失");
            if(callback != null) {
                callback.onError(ERR_CODE, "图片丢失");
            }
            return;
        }
        String firstImgPath = mImageUrlList.get(0);
        imgPrefix = FileUtil.getPath(firstImgPath);
        if (StringUtil.isEmpty(size)) size = "1280*720";
        int durationDirection = 1;
        if (duScale < 0) durationDirection = -1;
        else if (duScale == 0) durationDirection = 0;
        command = compositeVideoFromImage(mImageUrlList, (double) (NetMediaManager.getDuration(mp3Path) / 1000), size, tmpMp4Path);
        KLog.d("cmd::"+command);
        // With a null callback only the first step runs, synchronously and with an empty
        // onSuccess, so mp4Path is never written.
        if(callback == null) {
            execute(new SingleExecuteCallback() {
                @Override
                public void onSuccess(int errcode, String msg) {

                }
            }, command);
        }else {
            executeAsync(new SingleExecuteCallback() {
                @Override
                public void onSuccess(int errcode, String msg) {
                    command = String.format(
                            "-stream_loop -1 -i \"%s\" -i \"%s\" -shortest -map 0:v:0 -map 1:a:0 -y \"%s\"",
                            tmpMp4Path,
                            mp3Path,
                            mp4Path
                    );
                    executeAsync(callback, command);
                }
                @Override
                public void onError(int errcode, String msg) {
                    callback.onError(errcode, msg);
                }
            }, command);
        }
    }

    /**
     * Builds, without running it, a command that feeds each listed image as its own input. Every
     * image gets a 1.5x zoompan with a one-second fade in and fade out, and the results are
     * concatenated in list order into savePath as yuv420p.
     */
    public String compositeVideoFromImage(List<String> mImageUrlList, Double duration, String size, String savePath) {
        StringBuilder cmd = new StringBuilder(" -y -threads 8 ");
        // Image paths are quoted, so a path with spaces stays one argument.
        for (String iamgeUrl : mImageUrlList) {
            cmd.append("-i \"").append(iamgeUrl + "\" ");
        }
        cmd.append("-filter_complex \"");

        Double mZoompanDuration = 25.0 * Double.valueOf(GrayControlManager.instance().getSinglePictureShowsTheDuration());//如果一张图播放3秒钟，25帧每秒则为 3秒 x 25 = 75 帧.
        Double mFadeOutStartTime = 0.0;
        // 75 frames gives (75 - 50) / 25 = 1 s. At 50 or below half the frames are used, so 40
        // gives 0.8 s. The fade start is in seconds.
        if (mZoompanDuration > 50) {// 如果一张图播放3秒是75帧，75 - 50 = 25帧
            mFadeOutStartTime = (mZoompanDuration - 50) / 25.0;//大图消失时间戳，如果图片智播放2秒，则看不到效果，因此需要将淡入淡出时间计算正确
        } else {// 如果一张图的帧数不超过50帧
            mFadeOutStartTime = mZoompanDuration / 2 / 25.0;
        }

        // 下面循环为每张图片构建 zoompan 及淡入淡出滤镜
        for (int i = 0; i < mImageUrlList.size(); i++) {
            if (i % 4 == 0) { //右左
                cmd.append(String.format("[%s:v]zoompan='1.5':x='if(lte(on,-1),(iw-iw/zoom)/2,x+1)':y='if(lte(on,1),(ih-ih/zoom)/2,y)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                        i, mZoompanDuration, mFadeOutStartTime, i));
            } else if (i % 4 == 1) { //上下
                cmd.append(String.format("[%s:v]zoompan='1.5':x='if(lte(on,1),(iw-iw/zoom)/2,x)':y='if(lte(on,-1),(ih-ih/zoom)/2,y+1)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                        i, mZoompanDuration, mFadeOutStartTime, i));
            } else if (i % 4 == 2) { //左右
                cmd.append(String.format("[%s:v]zoompan='1.5':x='if(lte(on,1),(iw/zoom)/2,x-1)':y='if(lte(on,1),(ih-ih/zoom)/2,y)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                        i, mZoompanDuration, mFadeOutStartTime, i));
            } else { // 下上
                cmd.append(String.format("[%s:v]zoompan='1.5':x='if(lte(on,1),(iw-iw/zoom)/2,x)':y='if(lte(on,1),(ih/zoom)/2,y-1)':d=%s,fade=in:st=0:d=1,fade=out:st=%s:d=1,unsharp[v%s];",
                        i, mZoompanDuration, mFadeOutStartTime, i));

            }
        }

        // Each filtered stream was labelled [v0], [v1] and so on; listing them in index order sets
        // the concat order, and n equals the list size.
        for (int i = 0; i < mImageUrlList.size(); i++) {
            cmd.append("[v").append(i).append("]");
        }
        cmd.append("concat=n=").append(mImageUrlList.size()).append(":v=1:a=0,format=yuv420p[v]\" -map \"[v]\" -y \"").append(savePath).append("\"");

        return cmd.toString();
    }
}
