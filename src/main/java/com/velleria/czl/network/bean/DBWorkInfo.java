/*
 * Stored record of one creation job: its text, images, voice and music settings, generation status
 * and output files. Almost every path method builds a folder from a CommonConfig root plus workID,
 * creates the folder if it is missing, then appends a file name, so workID must be set before any
 * path is asked for. Output file names in the works cache folder come from getMainIdea, so
 * mainIdea or txt must stay the same between writing a file and looking it up. getWorksCachePath
 * picks the most processed video that exists, and getCoverUrlAndSave uses FfmpgeCMD to take a
 * cover from that video.
 */
package com.velleria.czl.network.bean;

import android.util.Log;

import com.velleria.czl.ffmpeg.FfmpgeCMD;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.socks.library.KLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DBWorkInfo implements Serializable {
    /**
     * Values for the type field, which stays -1 until one of these is assigned.
     */
    public static final int TYPE_GRAPHIC_FILM = 1;//图文漫画
    public static final int TYPE_FICTION_TWEET = 2;//小说转漫画
    public static final int TYPE_EMOTION_TWEET = 3;//心情美化
    public static final int TYPE_CHAT_TWEET = 4;//聊天生成动画
    public static final int TYPE_SCROLL_TWEET = 5;//滚动词
    public static final int TYPE_VIDEO_CREATIVE = 6;//视频创意
    public static final int TYPE_MANGA_TWEET = 7;//漫画脚本
    /**
     * Names every per-work folder, so two records with the same workID share temp and output
     * files.
     */
    public int workID;//制作id
    public long timeStamp = System.currentTimeMillis();//时间戳
    public String field = "";//领域
    public String key = "";//关键字
    public String imagesUrl = "";//配图
    public String imageLocal = "";//本地图片
    public String videoLocal = "";//本地视频
    public String mp3Url = "";//音频地址
    public String srtUrl = "";//字幕地址
    public String txt = "";//文本
    public String mainIdea = "";//视频标题
    public String title = "";//用户选择的标题
    public String userId = "";//用户ID
    public String status = "1";//状态：1为草稿，7、8、9为生成中或已结束，8为生成失败
    public String imageSavePath = "";//图片保存路径
    public String ttsSavePath = "";//tts保存路径
    public String anchorId = "";//主播ID
    public String anchorName = "";//主播名称
    public String anchorSpeed = "";//主播语速
    public String anchorVolume = "50";//主播音量
    public String bgmPath = "";//bgm的filepath
    public String bgmVolume = "";//bgm 音量
    /**
     * 1280 divided by 720, a 16:9 width-to-height ratio.
     */
    public float videoRatio = 1.7777778f;//视频比例：1280:720
    public String resolution = "";//视频宽高像素比例
    public String videoSubtitle = "";//视频字幕
    public String videoSubtitlePosition = "";//视频字幕位置
    public String videoSubtitleColor = "";//字幕颜色
    public String videoSubtitleSize = "";//字幕尺寸
    public String mp4CachePath = "";//mp4下载路径
    public String mp4ExportPath = "";//mp4转码路径
    public int frameRate = 25;//视频帧率
    public int type = -1;//类型
    public String error = "";//失败原因
    public String bgmTemplate = "";//模板背景音乐

    /**
     * Builds a file-name stem from mainIdea if it is non-empty, otherwise from txt. The text is
     * cut to its first 15 characters and then passed through FileUtil.sanitizeFileName. For
     * example, an empty mainIdea and a 20-character txt give the first 15 characters of txt.
     */
    public String getMainIdea() {
        String res = StringUtils.isEmpty(mainIdea)?txt:mainIdea;
        if (res != null && res.length() > 15) {
            res = res.substring(0, 15);
        }
        res = FileUtil.sanitizeFileName(res);
        return res;
    }

    /**
     * Returns the user's title untouched when it is set, otherwise the shortened stem from
     * getMainIdea.
     */
    public String getTitle() {
        if (StringUtil.isEmpty(title)) {
            return getMainIdea();
        }
        return title;
    }

    /**
     * 获取图片地址列表
     *
     * @return 图片集合
     */
    public List<String> getImages() {
        if (StringUtil.isEmpty(imagesUrl)) {
            return null;
        }
        return Arrays.asList(imagesUrl.split(","));
    }

    /**
     * Joins the entries with commas, so [a, b, c] becomes "a,b,c". A null or empty list leaves
     * imagesUrl as it was. An entry that itself contains a comma reads back from getImages as two
     * entries.
     */
    public void setImages(List<String> images) {
        if (images != null && !images.isEmpty()) {
            int nSize = images.size();
            StringBuilder strBuffer = new StringBuilder();
            for (int i = 0; i < nSize; i++) {
                strBuffer.append(images.get(i));
                if (i != nSize - 1) {
                    strBuffer.append(",");
                }
            }
            imagesUrl = strBuffer.toString();
        }
    }

    /**
     * Uses the same split as getImages. String.split drops trailing empty pieces, so "a,b," counts
     * 2 while "a,,b" counts 3.
     */
    public int getImageCount() {
        if (StringUtil.isEmpty(imagesUrl)) {
            return 0;
        }
        return imagesUrl.split(",").length;
    }

    /**
     * 获取图片临时路径 (含制作id)
     */
    public String getSaveImagePath() {
        // Per-work image folder. A mkdirs failure is only logged and the path is still returned,
        // so callers cannot rely on the folder existing; the other path methods below follow the
        // same pattern.
        String path = CommonConfig.getCacheTempImagePath() + workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path;
    }

    /**
     * 获取图片缓存地址 (含制作id)
     */
    public List<String> getSaveImagePathAsList() {
        // Maps each image URL, by its index, to a local file name in the per-work folder. The name
        // is the index, a dot, and the extension that FileUtil.getExtensionNameFromUrl gives for
        // the URL, so the second image becomes 1.png if that helper yields png. Returns null when
        // there are no images.
        List<String> images = getImages();
        if (images != null && !images.isEmpty()) {
            int count = images.size();
            List<String> newImages = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                newImages.add(getSaveImagePath() + i + "." + FileUtil.getExtensionNameFromUrl(images.get(i)));
            }
            return newImages;
        } else {
            return null;
        }
    }

    /**
     * 获取tts音频缓存地址
     */
    public String getSaveTtsPath() {
        // Per-work voice folder under the temp TTS root. The next four methods use this same
        // folder and each one creates it if it is missing.
        String path = CommonConfig.getCacheTempTtsPath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path;
    }

    /**
     * Fixed name 0.mp3 in the voice folder, so each work has exactly one path for this file.
     */
    public String getSaveTtsMp3Path() {
        String path = CommonConfig.getCacheTempTtsPath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + "0.mp3";
    }

    /**
     * 0_combine.mp3, placed beside 0.mp3 in the same voice folder.
     */
    public String getSaveTtsMp3CombineStrPath() {
        String path = CommonConfig.getCacheTempTtsPath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + "0_combine.mp3";
    }

    /**
     * mix.mp3 in the voice folder. It is separate from getWorksCacheMix, which lives in the works
     * cache folder and carries the title stem.
     */
    public String getMixPath() {
        String path = CommonConfig.getCacheTempTtsPath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + "mix.mp3";
    }

    /**
     * 1.srt in the voice folder, a fixed name for each work.
     */
    public String getSaveTtsSrtPath() {
        String path = CommonConfig.getCacheTempTtsPath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + "1.srt";
    }

    /**
     * 作品最终输出路径 根据Id为每个生产输出结果建不同的目录
     */
    public String getWorksCachePath() {
        //优先使用带背景的视频
        String videoBackdropMp4Path = getWorksCacheVideoBackdropMp4Path();
        // Prefers the backdrop video, then the subtitled one, and otherwise returns the plain
        // <stem>.mp4 path without checking that it exists. Each candidate call also creates the
        // works cache folder, so this method has that side effect even when no video is found.
        if ((StringUtil.isNotBlank(videoBackdropMp4Path)) && FileUtil.isExist(videoBackdropMp4Path)) {
            KLog.d("videoBackdropMp4Path：：" + videoBackdropMp4Path);
            return videoBackdropMp4Path;
        } else {
            // 其次使用带字幕的视频
            String srtMp4Path = getWorksCacheSrtMp4Path();
            if ((StringUtil.isNotBlank(srtMp4Path) )&& FileUtil.isExist(srtMp4Path)) {
                KLog.d("srtMp4：："+ srtMp4Path);
                return srtMp4Path;
            } else {
                return getWorksCacheMp4Path();
            }
        }

    }

    /**
     * Plain output video <stem>.mp4 in the works cache folder, the last fallback of
     * getWorksCachePath.
     */
    public String getWorksCacheMp4Path() {
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        KLog.d("getWorksCachePath2：：" + path + getMainIdea() + ".mp4");
        return path + getMainIdea() + ".mp4";
    }

    /**
     * Returns only the folder. The file-name methods that follow each add the getMainIdea stem
     * plus a suffix inside it.
     */
    public String getWorksCacheDirPath() {
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        KLog.d("getWorksCacheDirPath：：" +path );
        return path;
    }
    /**
     * This method and the next four differ only in suffix: _Transfer.mp4, _concat.mp4, _mix.mp3,
     * _bgm.mp4 and _tts.mp4. All sit in the same works cache folder, so they coexist for one work
     * as long as the stem does not change.
     */
    public String getWorksCacheTransferPath() {
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + getMainIdea() + "_Transfer.mp4";
    }
    public String getWorksCacheConcat() {
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + getMainIdea() + "_concat.mp4";
    }
    public String getWorksCacheMix() {
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + getMainIdea() + "_mix.mp3";
    }
    public String getWorksCacheBgm() {
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + getMainIdea() + "_bgm.mp4";
    }
    public String getWorksCacheTTS() {
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + getMainIdea() + "_tts.mp4";
    }
    /**
     * 作品最终输出路径 根据Id为每个生产输出结果建不同的目录
     */
    public String getWorksCacheSrtMp4Path() {
        // Subtitled video, the second choice in getWorksCachePath.
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + getMainIdea() + "_srt.mp4";
    }
    /**
     * 作品最终输出路径 根据Id为每个生产输出结果建不同的目录
     */
    public String getWorksCacheVideoBackdropMp4Path() {
        // Video with a backdrop, the first choice in getWorksCachePath.
        String path = CommonConfig.getWorksCachePath()+workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + getMainIdea() + "_backdrop.mp4";
    }
    /**
     * 作品最终输出路径 根据Id为每个生产输出结果建不同的目录
     */
    public String getWorksPath() {
        // Uses the same stem and workID folder as getWorksCacheMp4Path, but under the CommonConfig
        // works root instead of the works cache root. deleteFile does not remove this folder.
        String path = CommonConfig.getWorksPath() + workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path + getMainIdea() + ".mp4";
    }


    public String getCoverUrl() {
        // The cover image sits in the works cache folder as <stem>.jpg.
        String path = CommonConfig.getWorksCachePath() + workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        String url = path + getMainIdea() + ".jpg";
        // When that file is missing, timeStamp and another .jpg are appended. Stem abc with
        // timeStamp 12345 gives a path ending in abc.jpg12345.jpg. Repeated calls give the same
        // fallback path unless timeStamp is reassigned.
        if (!FileUtil.isExist(url)) {
            url += timeStamp + ".jpg";
        }
        return url;
    }

    public String getCoverUrlAndSave() {
        // Returns at once if the cover file exists. Otherwise it asks FfmpgeCMD.getVideoCover to
        // write the cover from the video chosen by getWorksCachePath, and returns the path without
        // checking that the file now exists.
        String cover_url = getCoverUrl();
        if (FileUtil.isExist(cover_url)) {
            return cover_url;
        } else {
            FfmpgeCMD.getVideoCover(getWorksCachePath(), cover_url, null);
            return cover_url;
        }
    }

    public String getSaveVideoPath() {
        // Per-work temp video folder, also removed by deleteFile.
        String path = CommonConfig.getCacheTempVideoPath() + workID + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path;
    }

    public String getSaveImageTempPath() {
        // Not keyed by workID, so every record returns the same temp folder and its contents are
        // shared across works.
        String path = CommonConfig.getCacheTempImagePath() + "temp" + CommonConfig.DIR_SP;
        File file = new File(path);
        if (!file.exists()) {
            boolean mkOk = file.mkdirs();
            if (!mkOk) {
                Log.d(CommonConfig.class.getSimpleName(), "initRootPath fail！");
            }
        }
        return path;
    }

    public void deleteFile() {
        // Deletes only the works cache folder and the temp video folder. getSaveVideoPath creates
        // the temp video folder if it is missing, just before it is deleted. The temp image and
        // TTS folders and the getWorksPath folder remain.
        String path = CommonConfig.getWorksCachePath() + workID + CommonConfig.DIR_SP;
        FileUtil.deleteDir(path);
        FileUtil.deleteDir(getSaveVideoPath());
    }

    public boolean isGenerating() {
        // True for every status except 7, 8 and 9, so the default draft status 1 also counts as
        // generating.
        return !"7".equals(status) && !"8".equals(status) && !"9".equals(status);
    }

    public boolean isError() {
        // Only status 8 counts as an error; 7 and 9 count as neither error nor generating.
        return "8".equals(status);
    }
}
