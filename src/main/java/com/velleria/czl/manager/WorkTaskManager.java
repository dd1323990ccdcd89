package com.velleria.czl.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.ffmpeg.FfmpgeCMD;
import com.velleria.czl.ffmpeg.interfaces.SingleExecuteCallback;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.DBWorkInfo;
import com.velleria.czl.network.bean.WorkTaskBean;
import com.velleria.czl.network.bean.WorkTaskBean2;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.service.MyForegroundService;
import com.velleria.czl.service.ProgressUpdateBinder;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.common.base.Stopwatch;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * Its ToastAction toast() is called in two places: for an unreadable background track in addBgm
 * and for a failed GIF trim in emojiConvertVideo.
 */
public class WorkTaskManager implements ToastAction {
    /**
     * Published by getInstance; volatile so the unsynchronized first null check sees a fully built
     * instance.
     */
    private static volatile WorkTaskManager mInstance;
    /**
     * The one task being processed; null means idle, which is what isWorking reports. Stages,
     * network and FFmpeg callbacks and the timer thread all read and replace it, hence volatile;
     * the timer reads it once into a local before checking it.
     */
    private volatile DBWorkInfo mDbWorkInfo;
    /**
     * Main-looper handler on which requestTask schedules and reschedules its polling runnable.
     */
    static Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The pending poll, kept so that the next requestTask call can remove it before posting a new
     * one and only one poll chain runs.
     */
    private Runnable mRunnable;
    /**
     * Set when the foreground service connects and cleared on disconnect; while it is null,
     * updateProgress only records the title.
     */
    private ProgressUpdateBinder mBinder;
    /**
     * Shared percent: advanced by the timer, set to 100 when a task ends, and pushed to the binder
     * as soon as the service connects.
     */
    public static int WORK_PROGRESS = 0;
    /**
     * Last title sent; the timer resends it with each new percent so every tick keeps the current
     * stage name.
     */
    public static String WORK_TITLE = "生成中";
    Stopwatch mStopwatch = Stopwatch.createStarted();

    /**
     * Every construction starts its own 60-second Timer; getInstance builds one instance and then
     * reuses it.
     */
    public WorkTaskManager() {
        pollingTask();
    }

    public static WorkTaskManager getInstance() {
        if (mInstance == null) {
            synchronized (WorkTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new WorkTaskManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * True for any held task, whatever its status; err, successful and the null, "8" and "9"
     * branches of setLoopWorkInfo clear it.
     */
    public boolean isWorking() {
        return mDbWorkInfo != null;
    }

    /**
     * Replaces the task without starting a stage, binding the service or changing
     * mIsAssemblyVideo.
     */
    public void setWorkInfo(DBWorkInfo dbWorkInfo) {
        this.mDbWorkInfo = dbWorkInfo;
    }

    /**
     * Entry point that dispatches a task to the stage for its status, while null ends tracking.
     * Example: status "2" stores the task and starts the image download, "3" or "4" skip straight
     * to the audio and subtitle download, and an unlisted status only binds the service.
     */
    public void setLoopWorkInfo(DBWorkInfo dbWorkInfo) {
        KLog.d("setLoopWorkInfo");
        if (dbWorkInfo == null) {
            mDbWorkInfo = null;
            mIsAssemblyVideo = false;
            KLog.d("暂无任务");
            return;
        }

        // While assembling, if the current task's isGenerating() is true, any incoming task
        // other than status "1" is ignored.
        if (mIsAssemblyVideo && mDbWorkInfo != null && mDbWorkInfo.isGenerating()) {
            // 状态为1时可发起新的视频生成
            if (!"1".equals(dbWorkInfo.status)) {
                KLog.d("有正在执行的任务 ::" + GsonUtils.beanToJson(mDbWorkInfo));
                return;
            }
        }

        // Binds MyForegroundService once. Binding finishes asynchronously, so updateProgress calls
        // made later in this same call may still find mBinder null; onServiceConnected then sends
        // WORK_PROGRESS itself.
        if (mBinder == null) {
            Intent bindIntent = new Intent(BaseApplication.getInstance(), MyForegroundService.class);
            BaseApplication.getInstance().bindService(bindIntent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    mBinder = (ProgressUpdateBinder) service;
                    mBinder.updateProgress("作品正在生成中，当前进度 ", WORK_PROGRESS);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    KLog.d("mBinder = null");
                    mBinder = null;
                }
            }, Context.BIND_AUTO_CREATE);
        }
        if (isWorking()) {
            KLog.d("已有任务：：" + mDbWorkInfo.status);
        }

        // Status "1": a non-empty field means the remote job has to be polled through requestTask,
        // while an empty field goes straight to assembly from local files.
        if ("1".equals(dbWorkInfo.status)) {
            mDbWorkInfo = dbWorkInfo;
            if (!"1".equals(mDbWorkInfo.status)) {
                KLog.d("任务不在生产中：：" + mDbWorkInfo.status);
                return;
            }
            if (StringUtil.isNotEmpty(dbWorkInfo.field)) {
                requestTask();
            } else {
                executionPhase5(dbWorkInfo);
            }
            updateProgress("生成中", WORK_PROGRESS);
        } else if ("2".equals(dbWorkInfo.status)) {
            mDbWorkInfo = dbWorkInfo;
            KLog.d("下载图片");
            startDownloadingImage(dbWorkInfo);
            updateProgress("下载图片", WORK_PROGRESS);
        } else if ("3".equals(dbWorkInfo.status) || "4".equals(dbWorkInfo.status)) {
            mDbWorkInfo = dbWorkInfo;
            KLog.d("下载语音和字幕");
            startDownloadingTTS(dbWorkInfo);
            updateProgress("配音", WORK_PROGRESS);
        }
        else if ("5".equals(dbWorkInfo.status)) {
            // Status "5" resumes assembly; executionPhase5 stores the task and sets the flag
            // itself.
            executionPhase5(dbWorkInfo);
        } else if ("8".equals(dbWorkInfo.status)) {//结束
            KLog.d("生成失败");
            mDbWorkInfo = null;
            mIsAssemblyVideo = false;
            WORK_PROGRESS = 100;
            updateProgress("生成失败", WORK_PROGRESS);
        } else if ("9".equals(dbWorkInfo.status)) {
            KLog.d("生成成功");
            mDbWorkInfo = null;
            WORK_PROGRESS = 100;
            updateProgress("生成成功", WORK_PROGRESS);
            mIsAssemblyVideo = false;
        }
    }

    /**
     * Sets status "5" in memory only, without saving it, and picks the assembly route from type:
     * 1, 2, 6, 7 and any unlisted type go to assemblyVideo, 3 takes the GIF and image route, and 4
     * and 5 call chatTweet with ratios 16/9 (1.7777778) and 9/16.
     */
    private void executionPhase5(DBWorkInfo dbWorkInfo) {
        dbWorkInfo.status = "5";
        mIsAssemblyVideo = true;
        mDbWorkInfo = dbWorkInfo;
        updateProgress("生成视频", WORK_PROGRESS);
        switch (mDbWorkInfo.type) {
            case 1:
            case 2:
            case 6:
            case 7:
                KLog.d("合并语音和字幕");
                assemblyVideo(mDbWorkInfo);
                break;
            case 3:
                KLog.d("Emoji图片资源转成视频");
                startEmojiConvertVideo(dbWorkInfo);
                break;
            case 4:
                KLog.d("聊天推文");
                chatTweet(mDbWorkInfo, 1.7777778f);
                break;
            case 5:
                KLog.d("滚动推文");
                chatTweet(mDbWorkInfo, 9f / 16);
                break;
            default:
                KLog.d("合并语音和字幕");
                assemblyVideo(mDbWorkInfo);
                break;
        }
    }

    /**
     * Copies mBinder into a local so that a disconnect on another thread between the null check
     * and the call cannot null it mid-use; the title is stored even when no binder is bound.
     */
    private void updateProgress(String title, int progress) {
        WORK_TITLE = title;
        ProgressUpdateBinder binder = mBinder;
        if (binder != null) {
            binder.updateProgress(title, progress);
        }
    }

    /**
     * Called once from the constructor; every call starts a new Timer thread with its own ticks.
     */
    public void pollingTask() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs every 60 s on the Timer thread. It idles without a task, or once the task
                // ended with "8" or "9". Progress climbs 5 per tick. While
                // mDbWorkInfo.isGenerating() is false it holds at 95; otherwise it reaches 100
                // and restarts at 5 on the next tick.
                DBWorkInfo workInfo = mDbWorkInfo;
                if (workInfo == null || "8".equals(workInfo.status) || "9".equals(workInfo.status)) {
                    return;
                }
                if (WORK_PROGRESS >= 100) {
                    WORK_PROGRESS = 0;
                }
                WORK_PROGRESS += 5;
                // Example: at 95 with isGenerating() false, 95 + 5 = 100 is pulled back to 95, so
                // the bar stays there until a stage ends the task.
                if (!workInfo.isGenerating()&&WORK_PROGRESS>=100){
                    WORK_PROGRESS=95;
                }
                updateProgress(WORK_TITLE, WORK_PROGRESS);
            }
        }, 0, 60 * 1000);
    }

    /**
     * Estimated milliseconds spent waiting on the remote job: the initial delay plus 3 s per
     * re-poll, without the time the requests themselves take.
     */
    private long mTotalDuration = 0;
    /**
     * Timeout for requestTask: polling fails with status "8" once mTotalDuration exceeds 10
     * minutes.
     */
    private long mMaxDuration = 10 * 60 * 1000;
    private int mPollIntervalMillis = 3 * 1000;
    /**
     * Counts image re-downloads triggered by compositeVideoFromImage, which allows at most 3;
     * requestTask resets it when it replaces an earlier poll.
     */
    private int mRetryTimes = 0;

    /**
     * Schedules polling of the remote job for the task's images, audio and subtitles, and needs a
     * held task with status "1". The first request waits in proportion to the text length, then
     * each in-progress reply reposts the same runnable 3 s later until the job is done, fails or
     * times out.
     */
    public void requestTask() {
        KLog.d("requestTask");
        if (mDbWorkInfo == null) {
            KLog.d("暂无任务");
            return;
        }
        if (!"1".equals(mDbWorkInfo.status)) {
            KLog.d("任务不在生产中：：" + mDbWorkInfo.status);
            return;
        }
        // Cancels a pending poll and restarts both counters, so a second call does not leave two
        // chains running.
        if (mRunnable != null) {
            mTotalDuration = 0;
            mRetryTimes = 0;
            HANDLER.removeCallbacks(mRunnable);
        }

        TimeStatisticsManager.getInstance().start("任务总耗时", "");
        TimeStatisticsManager.getInstance().start("图片生成中", "");


        // Integer division first, then 3 s per 100 characters, with a floor of 10 s. Example: 950
        // characters give 9 × 3000 = 27000 ms, while 250 characters give 6000, which is raised to
        // 10000.
        int sendDelayMillis = mDbWorkInfo.txt.length() / 100 * 3 * 1000;
        if (sendDelayMillis < 10 * 1000) {
            sendDelayMillis = 10 * 1000;
        }

        KLog.d("开始请求：：" + sendDelayMillis);
        // The initial delay counts toward the timeout. Example: starting at 27000, each
        // in-progress reply adds 3000, so the reply after the 192nd repost sees 603000 > 600000
        // and fails.
        mTotalDuration += sendDelayMillis;
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Built when the runnable runs, so it reads whichever task is held at that moment.
                Map<String, Object> params = new HashMap<>();
                params.put("filed", mDbWorkInfo.field);
                params.put("key", mDbWorkInfo.key);
                params.put("type", "2");

                TwRequestUtils.tweetRequest(BaseApplication.getInstance(), "1028", params, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.saveLogFile2("1028::" + result);

                        WorkTaskBean bizData;
                        try {
                            // The reply is parsed as WorkTaskBean first; any exception falls back
                            // to WorkTaskBean2 and its conversion, and if that also fails the task
                            // goes to err.
                            BaseNetBean<WorkTaskBean> data = GsonUtils.buildGson().fromJson(result, new TypeToken<BaseNetBean<WorkTaskBean>>() {
                            }.getType());
                            bizData = data.getData();
                        } catch (Exception e) {
                            try {
                                BaseNetBean<WorkTaskBean2> data = GsonUtils.buildGson().fromJson(result, new TypeToken<BaseNetBean<WorkTaskBean2>>() {
                                }.getType());
                                WorkTaskBean2 bizData2 = data.getData();
                                bizData = bizData2.toWorkTaskBean();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                err(mDbWorkInfo, null, 200, "生成失败");
                                LogUtils.saveLogFile2("1028异常e::" + exception.getMessage());
                                LogUtils.saveLogFile2("1028异常result::" + result);
                                return;
                            }
                        }

                        try {
                            // Code 200 with a finished message moves on to downloading, "生成失败"
                            // fails the task, and any other message means the job is still
                            // running.
                            if (bizData.getCode() == 200) {
                                if ("已完成".equals(bizData.getMessage()) || "生成成功".equals(bizData.getMessage())) {
                                    // Status "4" is saved with the returned URLs; picUrl replaces
                                    // imagesUrl only when it is non-empty, while mp3Url and srtUrl
                                    // are always overwritten, even with null.
                                    mDbWorkInfo.status = "4";
                                    if (StringUtil.isNotEmpty(bizData.getData().getPicUrl())){
                                        mDbWorkInfo.imagesUrl = bizData.getData().getPicUrl();
                                    }
                                    mDbWorkInfo.mp3Url = bizData.getData().getMp3Url();
                                    mDbWorkInfo.srtUrl = bizData.getData().getSrtUrl();
                                    AppDatabase.getWorkInfoDao().update(mDbWorkInfo);
                                    KLog.d("任务完成");
                                    TimeStatisticsManager.getInstance().stop("图片生成中", "图片生成完成", mDbWorkInfo);
                                    startDownloadingImage(mDbWorkInfo);
                                } else if ("生成失败".equals(bizData.getMessage())) {
                                    KLog.d("任务失败：：" + bizData.getMessage());
                                    TimeStatisticsManager.getInstance().stop("图片生成中", "图片生成失败", mDbWorkInfo);
                                    // These failure branches set status "8" and clear the task
                                    // directly rather than through err, so bean.error is not
                                    // written and the total-time timer is not stopped.
                                    mDbWorkInfo.status = "8";
                                    AppDatabase.getWorkInfoDao().update(mDbWorkInfo);
                                    mDbWorkInfo = null;
                                    updateProgress("生成失败", 100);
                                } else {
                                    KLog.d("任务进行中 mTotalDuration = " + mTotalDuration);
                                    if (mMaxDuration < mTotalDuration) {
                                        KLog.d("任务失败：：" + bizData.getMessage());
                                        mDbWorkInfo.status = "8";
                                        AppDatabase.getWorkInfoDao().update(mDbWorkInfo);
                                        mDbWorkInfo = null;
                                        updateProgress("生成失败:超时", 100);
                                    } else {
                                        // Still running and within the limit: repost the same
                                        // runnable after 3 s.
                                        mTotalDuration += mPollIntervalMillis;
                                        HANDLER.postDelayed(mRunnable, mPollIntervalMillis);
                                    }
                                }
                            } else {
                                // A 400 and any other non-200 code end the same way; only the log
                                // line differs.
                                if (bizData.getCode() == 400) {
                                    KLog.d("任务不在生产中：：" + bizData.getCode());
                                    TimeStatisticsManager.getInstance().stop("图片生成中", "图片生成失败", mDbWorkInfo);
                                    mDbWorkInfo.status = "8";
                                    AppDatabase.getWorkInfoDao().update(mDbWorkInfo);
                                    mDbWorkInfo = null;
                                    updateProgress("生成失败", 100);
                                } else {
                                    KLog.d("任务失败：：" + bizData.getMessage());
                                    TimeStatisticsManager.getInstance().stop("图片生成中", "图片生成失败", mDbWorkInfo);
                                    mDbWorkInfo.status = "8";
                                    AppDatabase.getWorkInfoDao().update(mDbWorkInfo);
                                    mDbWorkInfo = null;
                                    updateProgress("生成失败", 100);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while applying the reply, for example from a missing
                            // data object, ends the task through err.
                            e.printStackTrace();
                            err(mDbWorkInfo, null, 200, "生成失败");
                            LogUtils.saveLogFile2("1028异常e::" + e.getMessage());
                            LogUtils.saveLogFile2("1028异常result::" + result);
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                        // A transport failure ends the task at once; there is no retry.
                        err(mDbWorkInfo, null, 200, "生成失败");
                    }
                });
            }
        };
        HANDLER.postDelayed(mRunnable, sendDelayMillis);
    }

    /**
     * Static flag meaning a local stage, download or assembly, is under way; together with
     * isGenerating() it makes setLoopWorkInfo reject other tasks. err, successful and the null,
     * "8" and "9" paths clear it.
     */
    public static boolean mIsAssemblyVideo = false;

    /**
     * Runs emojiConvertVideo and turns its outcome into successful or err; since both get a null
     * callback, the outcome is only saved and shown as progress.
     */
    private void startEmojiConvertVideo(DBWorkInfo dbWorkInfo) {
        mIsAssemblyVideo = true;
        TimeStatisticsManager.getInstance().start("视频合成", "");
        emojiConvertVideo(dbWorkInfo, new SingleExecuteCallback() {
            @Override
            public void onSuccess(int taskId, String outVideoPath) {
                TimeStatisticsManager.getInstance().stop("视频合成", "表情包推文成功", mDbWorkInfo);
                successful(dbWorkInfo, null, taskId);
            }

            @Override
            public void onError(int taskId, String errorMessage) {
                TimeStatisticsManager.getInstance().stop("视频合成", "表情包推文失败", mDbWorkInfo);
                err(dbWorkInfo, null, taskId, errorMessage);
            }
        });
    }


    /**
     * Downloads the task's images and on success continues to startDownloadingTTS with status "3"
     * and imageSavePath set; an empty or missing image list skips the download but still saves "3"
     * and continues.
     */
    private void startDownloadingImage(DBWorkInfo dbWorkInfo) {
        KLog.d("开始下载image");
        mIsAssemblyVideo = true;
        KLog.d(GsonUtils.beanToJson(dbWorkInfo.getImages()));
        if (dbWorkInfo.getImages() == null || dbWorkInfo.getImages().isEmpty()) {
            dbWorkInfo.status = "3";
            AppDatabase.getWorkInfoDao().update(dbWorkInfo);
            mDbWorkInfo = dbWorkInfo;
            startDownloadingTTS(dbWorkInfo);
            return;
        }

        // Started here and stopped when the TTS download finishes, so this timer spans both
        // downloads.
        TimeStatisticsManager.getInstance().start("下载资源", "");
        DownloadFileManager.getInstance().downloadImages(dbWorkInfo, new BaseShareExportVoiceDataManage.OnCallBackTwoResult() {
            @Override
            public void onSuccess(String path) {
                dbWorkInfo.status = "3";
                dbWorkInfo.imageSavePath = path;
                AppDatabase.getWorkInfoDao().update(dbWorkInfo);
                mDbWorkInfo = dbWorkInfo;
                startDownloadingTTS(dbWorkInfo);
            }

            @Override
            public void onError(String errorMessage) {
                TimeStatisticsManager.getInstance().stop("下载资源", "图片下载失败", mDbWorkInfo);
                err(dbWorkInfo, null, 400, "图片下载失败");
            }
        });
    }

    /**
     * Downloads the TTS audio and subtitles, then picks the route from the image folder: any .gif
     * file there selects startEmojiConvertVideo, otherwise ttsSavePath is set and assemblyVideo
     * runs. A folder that cannot be listed gives null from list(), which selects assemblyVideo.
     */
    private void startDownloadingTTS(DBWorkInfo dbWorkInfo) {
        KLog.d("开始下载TTS");
        mIsAssemblyVideo = true;
        DownloadFileManager.getInstance().downloadTTS(dbWorkInfo, new BaseShareExportVoiceDataManage.OnCallBackTwoResult() {
            @Override
            public void onSuccess(String path) {
                TimeStatisticsManager.getInstance().stop("下载资源", "", mDbWorkInfo);
                //过滤文件
                String[] gifFiles = new File(dbWorkInfo.imageSavePath).list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        String extensionName = FileUtil.getExtensionNameFromUrl(name);
                        return "gif".equals(extensionName);
                    }
                });
                dbWorkInfo.status = "5";
                if (gifFiles != null && gifFiles.length > 0) {
                    startEmojiConvertVideo(dbWorkInfo);
                } else {
                    dbWorkInfo.ttsSavePath = path;
                    assemblyVideo(dbWorkInfo);
                }
                // Status "5" is saved only after the next stage has been started.
                AppDatabase.getWorkInfoDao().update(dbWorkInfo);
            }

            @Override
            public void onError(String errorMessage) {
                TimeStatisticsManager.getInstance().stop("下载资源", "音频和字幕下载失败", mDbWorkInfo);
                err(dbWorkInfo, null, 400, "音频和字幕下载失败" + errorMessage);
            }
        });
    }

    public void assemblyVideo(DBWorkInfo dbWorkInfo) {
        assemblyVideo(dbWorkInfo, null);
    }

    /**
     * With a background track, addBgm first writes the mixed audio to getMixPath, then the
     * timestamp is recorded and saved and compositeVideo uses that mix; without one,
     * compositeVideo uses the plain TTS mp3. The callback is passed along to err or successful at
     * the end of the chain.
     */
    public void assemblyVideo(DBWorkInfo bean, final SingleExecuteCallback singleExecuteCallback) {
        mIsAssemblyVideo = true;
        if (StringUtil.isNotBlank(bean.bgmPath)) {
            TimeStatisticsManager.getInstance().start("音频处理", "");
            addBgm(bean, new SingleExecuteCallback() {
                @Override
                public void onSuccess(int taskId, String outVideoPath) {
                    TimeStatisticsManager.getInstance().stop("音频处理", "", mDbWorkInfo);
                    bean.timeStamp = System.currentTimeMillis();
                    AppDatabase.getWorkInfoDao().update(bean);
                    KLog.d("compositeVideo");
                    compositeVideo(bean, bean.getSaveImagePathAsList(), bean.getMixPath(), bean.videoRatio, bean.resolution, bean.getWorksCachePath(), singleExecuteCallback);
                }

                @Override
                public void onError(int taskId, String errorMessage) {
                    TimeStatisticsManager.getInstance().stop("音频处理", "添加背景音乐失败", mDbWorkInfo);
                    err(bean, singleExecuteCallback, taskId, errorMessage);
                }
            });
        } else {
            KLog.d("compositeVideo");
            compositeVideo(bean, bean.getSaveImagePathAsList(), bean.getSaveTtsMp3Path(), bean.videoRatio, bean.resolution, bean.getWorksCachePath(), singleExecuteCallback);
        }
    }
    /**
     * Two routes: with images, the images become a silent clip at getWorksCacheTransferPath, the
     * audio is muxed into saveMp4Path and subtitles follow; without images, the task's videoLocal
     * file is the video that receives the audio. Each failure stops the composition timer and goes
     * to err.
     */
    private void compositeVideo(DBWorkInfo bean, List<String> imagePaths, String mp3Path, float videoRatio, String resolution, String saveMp4Path, SingleExecuteCallback singleExecuteCallback) {
        if (imagePaths != null && !imagePaths.isEmpty()) {
            // 图片转视频
            TimeStatisticsManager.getInstance().start("视频合成", "");
            // Audio length in seconds plus 1.5, cut to whole seconds by the long cast in the next
            // call: if the division yields 12, then 12 + 1.5 = 13.5 becomes a 13 s clip.
            double durationS = FfmpgeCMD.getDuration(mp3Path) / 1000 + 1.5;
            compositeVideoFromImage(imagePaths, (double) ((long) durationS), bean.getSaveImageTempPath(), DataManager.getInstance().findVideoRadioByResolution(resolution).id, new SingleExecuteCallback() {

                @Override
                public void onSuccess(int taskId, String outVideoPath) {

                    KLog.d("compositeVideoAddMP3");
                    // Reads the transfer path from mDbWorkInfo, which is where
                    // compositeVideoFromImage writes the clip, so bean must be the current task.
                    FfmpgeCMD.compositeVideoAddMP3(mDbWorkInfo.getWorksCacheTransferPath(), mp3Path, saveMp4Path, 2, new SingleExecuteCallback() {
                        @Override
                        public void onSuccess(int taskId, String outVideoPath) {
                            KLog.d("addSrt");
                            addSrt(bean, singleExecuteCallback, taskId);
                        }

                        @Override
                        public void onError(int taskId, String errorMessage) {
                            TimeStatisticsManager.getInstance().stop("视频合成", "视频合成失败", mDbWorkInfo);
                            err(bean, singleExecuteCallback, taskId, errorMessage);
                        }
                    });
                }

                @Override
                public void onError(int taskId, String errorMessage) {
                    TimeStatisticsManager.getInstance().stop("视频合成", "视频合成失败", mDbWorkInfo);
                    err(bean, singleExecuteCallback, taskId, errorMessage);
                }
            });
        }
        else {
            //无图片
            KLog.d("compositeVideoAddMP3");
            TimeStatisticsManager.getInstance().start("视频合成", "");
            FfmpgeCMD.compositeVideoAddMP3(bean.videoLocal, mp3Path, saveMp4Path, 2, new SingleExecuteCallback() {
                @Override
                public void onSuccess(int taskId, String outVideoPath) {
                    KLog.d("addSrt");
                    addSrt(bean, singleExecuteCallback, taskId);
                }

                @Override
                public void onError(int taskId, String errorMessage) {
                    TimeStatisticsManager.getInstance().stop("视频合成", "视频合成失败", mDbWorkInfo);
                    err(bean, singleExecuteCallback, taskId, errorMessage);
                }
            });
        }
    }

    /**
     * Marks the task failed and persists it, then passes taskId on to the callback.
     * Clearing the task and the flag lets setLoopWorkInfo accept new work.
     */
    private void err(DBWorkInfo bean, final SingleExecuteCallback singleExecuteCallback, int taskId, String errorMessage) {
        bean.status = "8";
        // The cache path is recorded even on failure.
        bean.mp4CachePath = bean.getWorksCachePath();
        bean.error = errorMessage;
        TimeStatisticsManager.getInstance().stop("任务总耗时", "失败", bean);
        AppDatabase.getWorkInfoDao().update(bean);
        // The callback runs before mDbWorkInfo is cleared, so it still sees the current task.
        if (singleExecuteCallback != null) {
            singleExecuteCallback.onError(taskId, errorMessage);
        }
        updateProgress("生成失败", 100);
        LogUtils.saveLogFile2("生成失败 errorMessage::" + errorMessage);
        LogUtils.saveLogFile2("生成失败 workTaskBean::" + GsonUtils.beanToJson(bean));
        mDbWorkInfo = null;
        mIsAssemblyVideo = false;
    }

    /**
     * 对gif进行循环, 然后转成mp4.
     * 对图片进行平移动画, 然后合并, 然后转成mp4
     */
    private void emojiConvertVideo(DBWorkInfo workTaskBean, SingleExecuteCallback singleExecuteCallback) {
        // On a pool thread, builds one clip per file in imageSavePath under getSaveVideoPath, then
        // hands over to concatRes to join and finish them.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File imagesDir = new File(workTaskBean.imageSavePath);
                //计算总的截取视频的时间段.
                String[] list = imagesDir.list();
                // Every file in the folder, GIF or not, counts as a segment; an empty or
                // unreadable folder counts as one.
                int segmentNum = 1;
                if (list != null && list.length > 0) {
                    segmentNum = list.length;
                }
                long perDuration = NetMediaManager.getDuration(workTaskBean.getSaveTtsMp3Path()) / 1000;
                // Each segment gets an even share of the TTS length, rounded: 30 s over 4 files is
                // 7.5, which rounds to 8, and 30 s over 7 files is about 4.29, which rounds to 4.
                long theDuration = (long) Math.round(perDuration / (1.0f * segmentNum));

                //先循环gif
                File[] gifFiles = imagesDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        String extensionNameFromUrl = FileUtil.getExtensionNameFromUrl(pathname.getAbsolutePath());
                        return "gif".equals(extensionNameFromUrl);
                    }
                });

                if (gifFiles != null && gifFiles.length > 0) {
                    for (File gifFile : gifFiles) {
                        String gifPath = gifFile.getAbsolutePath();
                        String saveVideoName = FileUtil.getFileNameNoEx(gifFile.getName()) + ".mp4";
                        File videoFile = new File(workTaskBean.getSaveVideoPath(), saveVideoName);
                        int[] wandh = getGifSize(gifPath);
                        FfmpgeCMD.gifConvertVideo(gifPath, videoFile.getAbsolutePath(), wandh[0], wandh[1], workTaskBean.videoRatio, null);
                        long tempDuration = NetMediaManager.getDuration(videoFile.getAbsolutePath()) / 1000;
                        // A clip under one second, which is 0 after the integer division, is
                        // treated as 1 s before the length comparison.
                        tempDuration = tempDuration <= 0 ? 1 : tempDuration;
                        // Shorter than the segment: the clip is renamed to old_<name> and looped
                        // to the segment length under its original name. Longer: it is cut from 0
                        // to the segment length. Equal: it is kept. The old_ file is deleted only
                        // on success.
                        if (tempDuration < theDuration) {
                            final File tempFile = new File(workTaskBean.getSaveVideoPath(), "old_" + saveVideoName);
                            if (videoFile.renameTo(tempFile)) {
                                //不够长, 需要复制
                                FfmpgeCMD.loopVideo(tempFile.getAbsolutePath(), videoFile.getAbsolutePath(), theDuration * 1.0f, false, new SingleExecuteCallback() {
                                    @Override
                                    public void onSuccess(int taskId, String outVideoPath) {
                                        tempFile.delete();
                                    }
                                });
                            }
                        } else if (tempDuration > theDuration) {
                            //需要裁剪.
                            final File tempFile = new File(workTaskBean.getSaveVideoPath(), "old_" + saveVideoName);
                            if (videoFile.renameTo(tempFile)) {
                                FfmpgeCMD.videoCut(tempFile.getAbsolutePath(), "0", theDuration * 1.0f, videoFile.getAbsolutePath(), new SingleExecuteCallback() {
                                    @Override
                                    public void onSuccess(int taskId, String outVideoPath) {
                                        tempFile.delete();
                                    }

                                    @Override
                                    public void onError(int taskId, String errorMessage) {
                                        toast("裁剪失败");
                                    }
                                });
                            }
                        }
                    }
                }

                //再对图片进行视频转换
                File[] imgFiles = imagesDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        String extensionNameFromUrl = FileUtil.getExtensionNameFromUrl(pathname.getAbsolutePath());
                        return !("gif".equals(extensionNameFromUrl));
                    }
                });
                if (imgFiles != null && imgFiles.length > 0) {
                    for (File imgFile : imgFiles) {
                        String imgPath = imgFile.getAbsolutePath();
                        String saveVideoName = FileUtil.getFileNameNoEx(imgFile.getName()) + ".mp4";
                        File videoFile = new File(workTaskBean.getSaveVideoPath(), saveVideoName);
                        // Each non-GIF file becomes a clip of theDuration seconds at 25 fps
                        // through the single-image overload.
                        compositeVideoFromImage(imgPath, workTaskBean.getSaveImageTempPath(), videoFile.getAbsolutePath(), theDuration, DataManager.getInstance().findVideoRadioByResolution(workTaskBean.resolution).id);
                    }
                }

                //拼接.
                concatRes(workTaskBean, singleExecuteCallback);
            }
        });
    }

    /**
     * Joins the clips in numeric order of their base names, adds background music when one is set,
     * muxes the audio into getWorksCacheTTS and adds subtitles; missing inputs, or a joined file
     * that is missing or empty, are reported to the callback with taskId -1.
     */
    private void concatRes(DBWorkInfo workTaskBean, SingleExecuteCallback singleExecuteCallback) {
        File resDir = new File(workTaskBean.getSaveVideoPath());
        File outVideoFile = new File(workTaskBean.getWorksCacheConcat());
        File[] resVideoFiles = resDir.listFiles();

        if (resVideoFiles != null && resVideoFiles.length > 0) {
            List<String> resVideoPaths = new ArrayList<>();
            Arrays.sort(resVideoFiles, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Base names that do not parse as int sort as 0. Example: 10, 2 and 1 sort to
                    // 1, 2, 10, where string order would give 1, 10, 2.
                    String n1 = FileUtil.getFileNameNoEx(o1.getName());
                    String n2 = FileUtil.getFileNameNoEx(o2.getName());
                    int i1 = 0, i2 = 0;
                    try {
                        i1 = Integer.parseInt(n1);
                    } catch (NumberFormatException e) {
                        // ignore
                    }
                    try {
                        i2 = Integer.parseInt(n2);
                    } catch (NumberFormatException e) {
                        // ignore
                    }
                    return i1 - i2;
                }
            });
            for (File resVideoFile : resVideoFiles) {
                // Files that are empty or have vanished are left out of the join list.
                if (resVideoFile.exists() && resVideoFile.length() > 0) {
                    resVideoPaths.add(resVideoFile.getAbsolutePath());
                }
            }
            FfmpgeCMD.videoStitching(resVideoPaths, workTaskBean.getWorksCacheConcat(), null);
            if (outVideoFile.exists() && outVideoFile.length() > 0) {
                if (StringUtil.isNotBlank(workTaskBean.bgmPath)) {
                    // The mix at getMixPath replaces the plain TTS as the audio.
                    addBgm(workTaskBean, new SingleExecuteCallback() {
                        @Override
                        public void onSuccess(int taskId, String outVideoPath) {
                            videoAddMp3(workTaskBean, workTaskBean.getWorksCacheConcat(), workTaskBean.getMixPath(), workTaskBean.getWorksCacheTTS(), singleExecuteCallback);

                        }

                    });
                } else {
                    videoAddMp3(workTaskBean, workTaskBean.getWorksCacheConcat(), workTaskBean.getSaveTtsMp3Path(), workTaskBean.getWorksCacheTTS(), singleExecuteCallback);
                }
            } else {
                singleExecuteCallback.onError(-1, "拼接视频不存在, 或者被损坏!");
            }
        } else {
            singleExecuteCallback.onError(-1, "拼接需要的资源不存在, 或者被损坏!");
        }


    }

    /**
     * Muxes audioFilePath into the video at outVideoPath, and if that file exists with content,
     * adds subtitles from getWorksCacheTTS into getWorksCacheSrtMp4Path; otherwise it reports -1
     * to the callback.
     */
    private void videoAddMp3(DBWorkInfo workTaskBean, String inputVideoPath, String audioFilePath, String outVideoPath, SingleExecuteCallback singleExecuteCallback) {
        File outVideoFile = new File(outVideoPath);
        KLog.d("compositeVideoAddMP3");
        FfmpgeCMD.compositeVideoAddMP3(inputVideoPath, audioFilePath, outVideoPath, 2, new SingleExecuteCallback() {
            @Override
            public void onSuccess(int taskId, String outVideoPath) {
                if (outVideoFile.exists() && outVideoFile.length() > 0) {
                    addSrt(workTaskBean, workTaskBean.getWorksCacheTTS(), workTaskBean.getWorksCacheSrtMp4Path(), singleExecuteCallback, taskId);
                } else {
                    singleExecuteCallback.onError(-1, "srt文件不存在或者损坏!");
                }
            }
        });
    }

    /**
     * Returns {width, height}; a file that cannot be decoded yields -1 for both, per
     * BitmapFactory.
     */
    private int[] getGifSize(String gifPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        /* 设置inJustDecodeBounds为true后，decodeFile并不分配空间，
         * 但可计算出原始图片的长度和宽度，即options.outWidth和options.outHeight */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(gifPath, options);
        /* 下面只是为了获取options中图片的宽高*/
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Burns in subtitles when the task has a srtUrl and the subtitle setting is on, reading
     * getWorksCachePath and writing getWorksCacheSrtMp4Path, then finishes through successful or
     * err; otherwise it goes to successful at once.
     */
    final void addSrt(DBWorkInfo workTaskBean, SingleExecuteCallback singleExecuteCallback, int taskId) {
        if (StringUtil.isNotBlank(workTaskBean.srtUrl) && CommonSetting.instance().getIsSrt()) {
            // Removes any stale output first.
            FileUtil.delFile(workTaskBean.getWorksCacheSrtMp4Path());
            int resolType = DataManager.getInstance().findVideoRadioByResolution(workTaskBean.resolution).id;
            int marginV = 80;
            // videoSubtitleSize must parse as an int; otherwise a NumberFormatException leaves
            // this method.
            int fontsize = Integer.parseInt(workTaskBean.videoSubtitleSize);
            // Margin and font scale per resolution id: 1 gives margin 70 and size × 9/16, 2 gives
            // margin 45, 3 gives margin 50 and size × 3/4, and other ids keep margin 80 and the
            // size unchanged. Integer math multiplies first: 50 × 9 / 16 = 28 and 48 × 3 / 4 = 36.
            if (resolType == 1) {//横屏
                marginV = 70;
                fontsize = fontsize * 9 / 16;
            } else if (resolType == 2) {//正方形
                marginV = 45;
            } else if (resolType == 3) {//竖屏
                marginV = 50;
                fontsize = fontsize * 3 / 4;
            }
            KLog.d("compositeVideoAddSrt");
            FfmpgeCMD.compositeVideoAddSrt(workTaskBean.getWorksCachePath(), workTaskBean.getSaveTtsSrtPath(), workTaskBean.videoSubtitle, workTaskBean.videoSubtitleColor, fontsize + "", marginV + "", workTaskBean.getWorksCacheSrtMp4Path(), new SingleExecuteCallback() {
                @Override
                public void onSuccess(int taskId, String outVideoPath) {
                    TimeStatisticsManager.getInstance().stop("视频合成", "", mDbWorkInfo);
                    successful(workTaskBean, singleExecuteCallback, taskId);
                }

                @Override
                public void onError(int taskId, String errorMessage) {
                    TimeStatisticsManager.getInstance().stop("视频合成", "视频合成失败", mDbWorkInfo);
                    err(workTaskBean, singleExecuteCallback, taskId, errorMessage);
                }
            });
        } else {
            TimeStatisticsManager.getInstance().stop("视频合成", "", mDbWorkInfo);
            successful(workTaskBean, singleExecuteCallback, taskId);
        }
    }

    /**
     * Same condition and sizing as the other addSrt, except that the default margin is 70 and also
     * applies to id 1. It takes explicit paths and hands the callback straight to FFmpeg; when
     * subtitles are skipped, it reports mp4CachePath to the callback without touching status or
     * progress.
     */
    private void addSrt(DBWorkInfo workTaskBean, String inputMp4, String outputMp4, SingleExecuteCallback singleExecuteCallback, int taskId) {
        if (StringUtil.isNotBlank(workTaskBean.srtUrl) && CommonSetting.instance().getIsSrt()) {
            FileUtil.delFile(outputMp4);
            int resolType = DataManager.getInstance().findVideoRadioByResolution(workTaskBean.resolution).id;
            int fontsize = Integer.parseInt(workTaskBean.videoSubtitleSize);
            int marginV = 70;
            if (resolType == 1) {//横屏
                fontsize = fontsize * 9 / 16;
            } else if (resolType == 2) {//正方形
                marginV = 45;
            } else if (resolType == 3) {//竖屏
                marginV = 50;
                fontsize = fontsize * 3 / 4;
            }
            KLog.d("compositeVideoAddSrt");
            FfmpgeCMD.compositeVideoAddSrt(inputMp4, workTaskBean.getSaveTtsSrtPath(), workTaskBean.videoSubtitle, workTaskBean.videoSubtitleColor, fontsize + "", marginV + "", outputMp4, singleExecuteCallback);
        } else {
            if (singleExecuteCallback != null) {
                singleExecuteCallback.onSuccess(taskId, workTaskBean.mp4CachePath);
            }
        }
    }

    /**
     * When mBgmContinue is true, addBgm recomputes mLoopTime, the number of voice repeats, from
     * the voice and music lengths; otherwise the last value, 1 at first, is used. mBgmVolDecrease
     * lowers the music to 0.28 of its level outside the listed time ranges.
     */
    private float mBgmContinueDur = 2;
    private boolean mBgmContinue = false;
    private int mLoopTime = 1;
    private boolean mBgmVolDecrease = true;
    /**
     * addBgm recomputes mDelayDur, mLoopInvlDur and mBgmContinueDur from startDur and startNum,
     * loopInvlDur and loopInvlNum, and endDur and endNum; they are the silent lead-in before the
     * first voice, the silent gap between voice repeats and the music-only tail, in seconds.
     */
    private float mDelayDur = 0;//广告前奏
    float startDur = 0;//片头
    float endDur = 0;
    float loopInvlDur = 0;//停顿
    int startNum = 0;
    int endNum = 0;
    int loopInvlNum = 0;
    private int mLoopInvlDur = 0;//广告循环间隙

    /**
     * Builds a voice track from TTS repeats and silent .delay clips, joins it through
     * combineAudios into getSaveTtsMp3CombineStrPath, then mixes it with the music into
     * getMixPath, with the music level set by an FFmpeg volume expression over time ranges. The
     * outcome goes to singleExecuteCallback.
     */
    private void addBgm(DBWorkInfo workTaskBean, final SingleExecuteCallback singleExecuteCallback) {
        //合并生成的语音
        String volume_bg = workTaskBean.bgmVolume;
        String volume_voice = workTaskBean.anchorVolume;
        if (StringUtil.isEmpty(volume_voice)) {
            volume_voice = "50";
        }
        // bgmVolume has no default and must parse as a float. Music scale example: 50 × 0.63 / 10
        // = 3.15.
        float volBg = Float.parseFloat(volume_bg);
        volBg = (float) (volBg * 0.63);
        volBg = volBg / 10f;

        float volVoice = Float.parseFloat(volume_voice);
        volVoice = volVoice / 10f;

        // Voice gain in dB: "50" gives 5, then 9 + 5 × 1.3 = 15.5 dB; "5" gives 0.5, then 1 + 0.5
        // × 9 = 5.5 dB; 0 stays 0 and is passed as "0".
        if (volVoice > 1) {
            volVoice = 9 + volVoice * 1.3f;
        } else if (volVoice > 0) {
            volVoice = 1 + volVoice * 9;
        }


        // 广告循环参数
        mDelayDur = startDur + startNum;
        mLoopInvlDur = (int) loopInvlDur + loopInvlNum;
        mBgmContinueDur = endDur + endNum;


        String bgmLoudPath = workTaskBean.bgmPath;
        // An empty path or the bundled diamond track resolves to diamond.mp3 in the music folder,
        // which is copied from the raw resource on first use.
        if (StringUtil.isEmpty(bgmLoudPath) || bgmLoudPath.contains("diamond.mp3") || bgmLoudPath.contains("diamond.wav")) {
            bgmLoudPath = CommonConfig.getMusicPath() + "diamond.mp3";
            if (!new File(bgmLoudPath).exists()) {
                FileUtil.copyFilesFromRaw(BaseApplication.getInstance(), R.raw.diamond, "diamond.mp3", CommonConfig.getMusicPath());
            }
        }
        // Non-mp3 input is converted once to <path>.mp3, and that file is reused later: song.wav
        // becomes song.wav.mp3.
        if (!bgmLoudPath.endsWith("mp3")) {//先转码
            if (new File(bgmLoudPath + ".mp3").exists()) {
                bgmLoudPath = bgmLoudPath + ".mp3";
            } else {
                FfmpgeCMD.wavToMp3(bgmLoudPath, bgmLoudPath + ".mp3", null);
                bgmLoudPath = bgmLoudPath + ".mp3";
            }
        }
        // Whole seconds after integer division, so a track under 1000 ms counts as 0 and is
        // rejected below.
        long bgmDuration = NetMediaManager.getDuration(bgmLoudPath) / 1000;
        Long ttsDurationMillis = NetMediaManager.getDuration(workTaskBean.getSaveTtsMp3Path());
        // A zero-length background track shows a toast, reports an error to singleExecuteCallback
        // and returns.
        if (bgmDuration == 0) {
            toast("音乐损坏或该格式不支持，请重新导入或换首歌");
            if (singleExecuteCallback != null) {
                singleExecuteCallback.onError(-1, "音乐损坏或该格式不支持，请重新导入或换首歌");
            }
            return;
        }

        if (mBgmContinue) {
            try {
                mLoopTime = Utils.getLoopTimes(ttsDurationMillis, NetMediaManager.getDuration(bgmLoudPath), mDelayDur, mLoopInvlDur, mBgmContinueDur);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Kept at 1 or more; an IOException from getLoopTimes leaves the previous value in place.
        if (mLoopTime < 1) mLoopTime = 1;

        // 时长，单位s
        final long effectiveTime = ttsDurationMillis / 1000;
        String cMp3Path = "";
        // mBgmTimeArea collects between(t,a,b) terms joined with "+" for the music volume
        // expression, with commas escaped as \, for FFmpeg. "'if(" alone is 4 characters, so a
        // length above 4 means a range has been added. cMp3Path is a "|"-joined list of files for
        // combineAudios.
        String mBgmTimeArea = "'if(";
        long x1 = 0;


        // .delay clips are named in tenths of a second, so a 2.5 s lead-in uses 25.mp3. The
        // lead-in span 0 to x1 is the first music-only range.
        if (mDelayDur > 0) {//前奏不嵌在配音里面
            x1 = (long) mDelayDur;
            cMp3Path = CommonConfig.getSignPath() + ".delay/" + (int) (mDelayDur * 10) + ".mp3";
            mBgmTimeArea = "'if(between(t\\,0\\," + x1 + "\\)";
        }

        long xn = x1;
        // Example: lead-in 2, gap 3, two loops and 10 s of voice. The lead-in gives range 0–2.
        // Loop 0 appends TTS and 30.mp3, with tstamp = 2 + 10 + 1 = 13 because even loops add 1,
        // giving range 13–16. Loop 1 is the last, so it appends TTS and xn = 16 + 10 = 26. With
        // the defaults of no lead-in, gap or tail and one loop, the list is just the TTS file and
        // no range is added.
        for (int loop = 0; loop < mLoopTime; loop++) {
            if (loop == mLoopTime - 1) {
                //配音在广告前插入时，最后一条配音播完即可，不需要再停顿mLoopInvlDur秒
                if (StringUtil.isEmpty(cMp3Path)) {
                    cMp3Path = workTaskBean.getSaveTtsMp3Path();
                    xn = x1 + effectiveTime;
                } else {
                    xn = x1 + effectiveTime;
                    cMp3Path += "|" + workTaskBean.getSaveTtsMp3Path();
                }
            } else if (mLoopInvlDur > 0) {
                //放mLoopInvlDur秒静默音频再加上ttsmp3
                cMp3Path += (StringUtil.isEmpty(cMp3Path) ? "" : "|") + workTaskBean.getSaveTtsMp3Path() + "|";

                cMp3Path += CommonConfig.getSignPath() + ".delay/" + mLoopInvlDur * 10 + ".mp3";

                long tstamp = loop % 2 == 0 ? xn + effectiveTime + 1 : xn + effectiveTime;
                x1 = tstamp + mLoopInvlDur;
                xn = x1;

                mBgmTimeArea += (mBgmTimeArea.length() > 4 ? "+" : "") + "between(t\\," + tstamp + "\\," + xn + "\\)";
            } else {
                //完整循环, 已在配音前加了1秒
                xn += effectiveTime;
                if (StringUtil.isEmpty(cMp3Path)) {
                    cMp3Path = CommonConfig.getSignPath() + ".delay/" + 1 + ".mp3|" + workTaskBean.getSaveTtsMp3Path();
                } else {
                    cMp3Path += "|" + workTaskBean.getSaveTtsMp3Path();
                }
            }
        }

        // A tail adds a music-only range from xn to xn + mBgmContinueDur; for example, xn 26 with
        // a 4 s tail gives 26–30.
        if (mBgmContinueDur > 0) {
            cMp3Path += "|" + CommonConfig.getSignPath() + ".delay/" + (int) (mBgmContinueDur * 10) + ".mp3";
            long tstamp = (long) (xn + mBgmContinueDur);
            mBgmTimeArea += (mBgmTimeArea.length() > 4 ? "+" : "") + "between(t\\," + xn + "\\," + tstamp + "\\)";
        }


        FfmpgeCMD.combineAudios(cMp3Path, workTaskBean.getSaveTtsMp3CombineStrPath(), null);


        // Joined length rounded to the nearest second: 12600 ms becomes 13.
        final long mixedDuration = (NetMediaManager.getDuration(workTaskBean.getSaveTtsMp3CombineStrPath()) + 500) / 1000;

        String mediaConditionEnd;
        // Inside the listed ranges the music plays at volBg. Outside them it plays at volBg ×
        // 0.28, formatted to two decimals (3.15 gives 0.88), or at volBg when not decreasing.
        if (mBgmVolDecrease) {
            mediaConditionEnd = "\\," + volBg + "\\," + Utils.setFormat("#.##", volBg * 0.28 + "") + ")'";
        } else {
            mediaConditionEnd = "\\," + volBg + "\\," + volBg + ")'";
        }

        String mediaCondition;
        // With no ranges, the whole joined length counts as one range, so the music keeps volBg
        // throughout.
        if (mBgmTimeArea.length() > 4) {
            mediaCondition = mBgmTimeArea + mediaConditionEnd;
        } else {
            mediaCondition = "'if(between(t\\,0\\," + mixedDuration + "\\)" + mediaConditionEnd;
        }

        // The duration passed is the joined voice length, except that when the music is at least
        // as long and mBgmContinue is set, the full music length is used; the boolean argument
        // follows the same split.
        if (mixedDuration > bgmDuration) {//背景音乐短, 不自动裁剪
            String duration = mixedDuration + "";
            FfmpgeCMD.mixAudios(bgmLoudPath, workTaskBean.getSaveTtsMp3CombineStrPath(), duration, mediaCondition, volVoice == 0f ? "0" : volVoice + "dB", workTaskBean.getMixPath(), false, singleExecuteCallback);
        } else {
            //音乐长, 自动裁剪
            String duration = mBgmContinue ? bgmDuration + "" : mixedDuration + "";
            FfmpgeCMD.mixAudios(bgmLoudPath, workTaskBean.getSaveTtsMp3CombineStrPath(), duration, mediaCondition, volVoice == 0f ? "0" : volVoice + "dB", workTaskBean.getMixPath(), true, singleExecuteCallback);
        }
    }

    /**
     * 将图片转成视频.
     */
    public void compositeVideoFromImage(List<String> images, Double secondDuration, String saveTempPath, Integer resolutionId, SingleExecuteCallback singleExecuteCallback) {
        // An empty list returns without calling the callback.
        if (images == null || images.isEmpty()) {
            KLog.d("图片不可为空");
            return;
        }
        // If the first image is missing, up to three times the chain is restarted from
        // startDownloadingImage and this call returns without calling the callback.
        if (mRetryTimes < 3 && !FileUtil.isExist(images.get(0))) {
            startDownloadingImage(mDbWorkInfo);//重新下载
            mRetryTimes++;
            return;
        }

        KLog.d("图片列表：" + GsonUtils.beanToJson(images));
        // On a pool thread, frames for all images are cut in parallel, the latch waits for each
        // one, and then compositeVideo2 encodes img/ at the task's frame rate into
        // getWorksCacheTransferPath.
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                int FrameRate = mDbWorkInfo.frameRate;//帧率
                CountDownLatch countDownLatch = new CountDownLatch(images.size());
                String imgCopyTempPath = saveTempPath + "img/";
                // img/ is emptied first so frames from an earlier run do not mix in.
                FileUtil.deleteDir(imgCopyTempPath);
                FileUtil.createDir(imgCopyTempPath);

                TimeStatisticsManager.getInstance().start("图片裁剪", "");
                int indexNum = 0;
                for (int i = 0; i < images.size(); i++) {
                    String imagePath = images.get(i);
                    //使用线程池同时裁剪图片, 生成帧序列
                    int applyNum = (int) Math.round(secondDuration / images.size() * FrameRate);
                    final int startIndex = indexNum;
                    ThreadPoolMemoryLimitManager.getInstance().execute(() -> {
                        cutImgKeepMove(imagePath, applyNum, startIndex, imgCopyTempPath, resolutionId, countDownLatch);
                    });
                    indexNum += applyNum;

                }

                countDownLatch.await();
                TimeStatisticsManager.getInstance().stop("图片裁剪", "", mDbWorkInfo);
                TimeStatisticsManager.getInstance().start("视频合成", "");
                FfmpgeCMD.compositeVideo2(FrameRate, saveTempPath + "img/", secondDuration, mDbWorkInfo.resolution, mDbWorkInfo.getWorksCacheTransferPath(), singleExecuteCallback);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

        });
    }

    /**
     * Preview variant that works on data instead of mDbWorkInfo: it uses no timers, passes
     * videoRatio to cutImgKeepMove as the crop mode, writes to data.getWorksCachePath and then
     * runs the path-based addSrt. A missing first image re-downloads data through
     * startDownloadingImage.
     */
    public void compositeVideoFromImagePreview(DBWorkInfo data, List<String> images, Double secondDuration, String saveTempPath, Integer videoRatio, SingleExecuteCallback singleExecuteCallback) {
        if (images == null || images.isEmpty()) {
            KLog.d("图片不可为空");
            return;
        }
        if (mRetryTimes < 3 && !FileUtil.isExist(images.get(0))) {
            startDownloadingImage(data);//重新下载
            mRetryTimes++;
            return;
        }

        KLog.d("图片列表：" + GsonUtils.beanToJson(images));
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                int FrameRate = data.frameRate;//帧率
                CountDownLatch countDownLatch = new CountDownLatch(images.size());
                String imgCopyTempPath = saveTempPath + "img/";
                FileUtil.deleteDir(imgCopyTempPath);
                FileUtil.createDir(imgCopyTempPath);

                int indexNum = 0;
                for (int i = 0; i < images.size(); i++) {
                    String imagePath = images.get(i);
                    //使用线程池同时裁剪图片, 生成帧序列
                    int applyNum = (int) Math.round(secondDuration / images.size() * FrameRate);
                    final int startIndex = indexNum;
                    ThreadPoolMemoryLimitManager.getInstance().execute(() -> {
                        cutImgKeepMove(imagePath, applyNum, startIndex, imgCopyTempPath, videoRatio, countDownLatch);
                    });
                    indexNum += applyNum;

                }

                countDownLatch.await();
                FfmpgeCMD.compositeVideo2(FrameRate, saveTempPath + "img/", secondDuration, data.resolution, data.getWorksCachePath(), new SingleExecuteCallback() {
                    @Override
                    public void onSuccess(int taskId, String outVideoPath) {
                        // A preview leaves the stored task, the running task and its flag alone.
                        data.mp4CachePath = data.getWorksCachePath();
                        addSrt(data, data.mp4CachePath, data.getWorksCacheSrtMp4Path(), singleExecuteCallback, taskId);
                    }
                });
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

        });
    }

    /**
     * Single-image clip at a fixed 25 fps, run on the caller's thread: 8 s gives 200 frames. img/
     * is cleared on each call, so calls must not overlap on the same temp path.
     */
    private void compositeVideoFromImage(String imagePath, String saveTempPath, String outVideoPath, long second, int resolType) {
        String imgCopyTempPath = saveTempPath + "img/";
        FileUtil.deleteDir(imgCopyTempPath);
        FileUtil.createDir(imgCopyTempPath);
        int applyNum = Math.round(25 * second);
        cutImgKeepMove(imagePath, applyNum, 0, imgCopyTempPath, resolType, null);
        FfmpgeCMD.compositeVideo2(25, imgCopyTempPath, second, mDbWorkInfo.resolution, outVideoPath, null);
    }

    /**
     * Writes applyNum frames named indexNum, indexNum + 1 and so on with a .jpg suffix into
     * imgCopyTempPath, each a crop shifted by one pixel so the view pans across the image.
     * Portrait images and any exception fall back to still frames from copyImg. The finally block
     * counts the latch down on every exit, including the portrait return, so the waiting thread is
     * released even on failure.
     */
    public void cutImgKeepMove(String imagePath, int applyNum, int indexNum, String imgCopyTempPath, int videoRatio, CountDownLatch countDownLatch) {
        try {
            KLog.d("开始裁剪图片：" + imagePath);
            KLog.d("开始裁剪图片：isExist = " + FileUtil.isExist(imagePath));
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);//imagePath为路径
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width < height) {
                KLog.d("图片宽度小于高度，无法移动");
                copyImg(imagePath, applyNum, indexNum, imgCopyTempPath);
                return;
            }
            // Mode 4 pans vertically with a full-width window 720 pixels high; other modes pan
            // horizontally with a square window of height × height.
            if (videoRatio == 4) {
                //上下移动
                int targetWidth = width;
                int targetHeight = 720;
                int currentPianyi = 0;
                boolean downUp = true;
                for (int i = 0; i < applyNum; i++) {
                    if (currentPianyi == 0) {
                        downUp = true;
                    } else if (currentPianyi + targetHeight >= height) {
                        downUp = false;
                    }

                    if (downUp) {
                        //从上往下
                        currentPianyi++;
                        Bitmap subBitmap = Bitmap.createBitmap(bitmap, 0, currentPianyi, targetWidth, targetHeight);
                        FileUtil.saveBitmapToFile(subBitmap, imgCopyTempPath + (indexNum + i) + ".jpg");
                    } else {
                        currentPianyi--;
                        if (currentPianyi >= 0) {
                            Bitmap subBitmap = Bitmap.createBitmap(bitmap, 0, currentPianyi, targetWidth, targetHeight);
                            FileUtil.saveBitmapToFile(subBitmap, imgCopyTempPath + (indexNum + i) + ".jpg");
                        }
                    }
                }
            } else {
                //左右移动
                int targetWidth = height;
                int targetHeight = targetWidth;
                int currentPianyi = 0;
                boolean leftRight = true;
                // The offset is increased before the first crop, so frame 0 is taken at 1; at the
                // far end, where offset + window ≥ size, the direction reverses, and at 0 it turns
                // forward again. Example: a 1000 × 600 image pans through offsets 1 to 400 and
                // then back down.
                for (int i = 0; i < applyNum; i++) {
                    if (currentPianyi == 0) {
                        leftRight = true;
                    } else if (currentPianyi + targetHeight >= width) {
                        leftRight = false;
                    }

                    if (leftRight) {
                        //从左往右
                        currentPianyi++;
                        Bitmap subBitmap = Bitmap.createBitmap(bitmap, currentPianyi, 0, targetWidth, targetHeight);
                        FileUtil.saveBitmapToFile(subBitmap, imgCopyTempPath + (indexNum + i) + ".jpg");
                    } else {
                        currentPianyi--;
                        if (currentPianyi >= 0) {
                            Bitmap subBitmap = Bitmap.createBitmap(bitmap, currentPianyi, 0, targetWidth, targetHeight);
                            FileUtil.saveBitmapToFile(subBitmap, imgCopyTempPath + (indexNum + i) + ".jpg");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Reached, for example, when the decode returns null, when a mode-4 image is under 720
            // pixels high, or when a square image is cropped at x 1; copyImg overwrites any frames
            // already written.
            KLog.d("图片切割失败，不平移图片，错误信息为:" + e);
            copyImg(imagePath, applyNum, indexNum, imgCopyTempPath);
        } finally {
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }




    /**
     * Ends a successful run: sets status "9", records getWorksCachePath as the output, makes a
     * cover through getCoverUrlAndSave, then saves, calls the callback, shows 100 % and clears the
     * task and the flag.
     */
    private void successful(DBWorkInfo workTaskBean, final SingleExecuteCallback singleExecuteCallback, int taskId) {
        TimeStatisticsManager.getInstance().stop("任务总耗时", "成功", mDbWorkInfo);
        workTaskBean.status = "9";
        workTaskBean.mp4CachePath = workTaskBean.getWorksCachePath();
        workTaskBean.getCoverUrlAndSave();
        AppDatabase.getWorkInfoDao().update(workTaskBean);
        if (singleExecuteCallback != null) {
            singleExecuteCallback.onSuccess(taskId, workTaskBean.mp4CachePath);
        }

        WORK_PROGRESS = 100;
        updateProgress("生成成功", 100);
        mDbWorkInfo = null;
        mIsAssemblyVideo = false;
    }

    /**
     * Writes applyNum identical frames of source starting at indexNum, replacing existing files;
     * the first failure stops the loop and leaves the later frames unwritten.
     */
    private void copyImg(String source, int applyNum, int indexNum, String imgCopyTempPath) {
        for (int i = 0; i < applyNum; i++) {
            String targetPath = imgCopyTempPath + (indexNum + i) + ".jpg";
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(source);//imagePath为路径
                File file = new File(targetPath);
                if (file.exists()) {
                    file.delete();
                }
                FileUtil.saveBitmapToFile(bitmap, targetPath);
            } catch (Exception e) {
                KLog.e(String.format("复制图片失败，图片地址：%s，错误信息：%s", source, e.getMessage()));
                break;
            }
        }
    }

    public void resetSrt(String filePath) {
        try {
            File file = new File(filePath);
            try (FileInputStream fis = new FileInputStream(file)) {
                int size = 1024;
                byte[] buffer = new byte[size];
                StringBuilder sb = new StringBuilder();
                int len = 0;
                while ((len = fis.read(buffer)) != -1) {
                    String str = new String(buffer, 0, len);
                    sb.append(str);
                }
                fis.close();
                String s = sb.toString();
                s = s.replaceAll("\\d+", "1");
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private void chatTweet(DBWorkInfo workTaskBean, float whRatio) {
    }
}
