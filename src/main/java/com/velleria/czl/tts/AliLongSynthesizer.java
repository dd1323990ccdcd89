/*
 * Turns long text into audio frame by frame using a remote long-text speech service.
 * startSynthesizer first checks the cached token map. If the token is missing or close to expiry,
 * it requests a new one and schedules a delayed handler message that calls it again. Otherwise it
 * wraps the next slice of text, starting at mEndIndex, in an SSML speak block and sends it on a
 * background thread. It then downloads the returned URL into a per-frame mp3, and
 * onSynthesisCompleted reports that frame and moves on to the next. Token, app id and expiry live
 * in static fields and a map that is serialized to a config file and read in the constructor.
 */
package com.velleria.czl.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velleria.czl.R;
import com.velleria.czl.manager.BaseShareExportVoiceDataManage;
import com.velleria.czl.manager.DownloadFileManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.download.FileManager;
import com.velleria.czl.network.BizAliLongTTSRequest;
import com.velleria.czl.network.BizAliyunTTSRequest;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class AliLongSynthesizer extends BaseSynthesizer implements BizAliyunTTSRequest.BizAliyunTTSListener {
    /**
     * Held only while onSuccess writes the token fields and map.
     */
    private ReentrantLock lock;
    //保存token、expireTime、appId字段的文件名
    static final String FileName = "aliyun.data";
    private static final int MSG_GET_TOKEN = 1;
    private static String mToken = "";
    private static String mAppId = "";
    /**
     * Seconds before expiry at which a fresh token is fetched early; the constructor overwrites
     * the 600 default.
     */
    private static int mInvalidTime = 600;
    private FileOutputStream mOs;
    /**
     * Keys are "token", "appId" and "expireTime"; null means a token fetch is pending, so the next
     * start fetches again.
     */
    private HashMap<String, String> mParamsMap;

    private String chosenVoice;
    private int speechRate;

    //上个文本切分位置最后需要添加delay
    float delay = 0;
    float sjDelay = 0;
    /**
     * Limit on the plain text characters (tags not counted) gathered into one request.
     */
    int ONECOUNT = 20000;

    //获取token后延时重新开启合成器
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_GET_TOKEN && !isWorking) {
                startSynthesizer();
            }
        }
    };

    public AliLongSynthesizer(Context context) {
        super(context);
        mInvalidTime = GrayControlManager.instance().getAliTokenInvaildTime();
        // Loads the persisted token before the first start so a still-valid token avoids a network
        // fetch.
        readData();
        lock = new ReentrantLock();
    }

    @Override
    public void startSynthesizer() {
        ONE_COUNT = 20000;
        // A missing map or an empty or literal "null" token or expiry counts as no token; each
        // such pass uses up one of the retries shared with the branches below.
        if (mParamsMap == null || mParamsMap.get("expireTime") == null || "null".equals(mParamsMap.get("expireTime").toLowerCase()) || "null".equals(mParamsMap.get("token").toLowerCase()) || StringUtil.isEmpty(mParamsMap.get("token")) || StringUtil.isEmpty(mParamsMap.get("expireTime"))) {
            mParamsMap = null;
            mTokenRetryTime++;
            // The sixth consecutive failed attempt ends synthesis with code 10001.
            if (mTokenRetryTime > 5) {
                mSynthesizerManageListener.onSynthesizeEnd(10001, "长文本token获取失败");
                return;
            }
            new BizAliyunTTSRequest(mContext);
            BizAliyunTTSRequest.start(this);
            mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN,5000);
            return;
        }
        if (mParamsMap != null && mParamsMap.get("expireTime") != null && StringUtil.isNotEmpty(mParamsMap.get("expireTime"))) {
            String expireTime = mParamsMap.get("expireTime");
            // Seconds left on the token, e.g. expireTime 1700 with the clock at 1200 gives 500,
            // which is under the 600 default and triggers an early refresh.
            Long exp = Long.parseLong(expireTime) - System.currentTimeMillis() / 1000;
            if (mTokenRetryTime > 5){//只发5次
                mSynthesizerManageListener.onSynthesizeEnd(10001, "长文本token获取失败");
                return;
            }
            // This branch does not return: the static mToken still holds the old token, so this
            // chunk is still synthesized while the new token is fetched.
            if (!isRefreshToken && exp < mInvalidTime && exp > 0) {//临近过期时提前获取新token，本次仍继续合成
                mParamsMap = null;
                mTokenRetryTime++;
                new BizAliyunTTSRequest(mContext);
                BizAliyunTTSRequest.start(this);//去拿新的token
                mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN,10000);//10s之后去重新执行开启合成器
            } else if (!isRefreshToken && exp < 5) {//过期小于5秒的就重新获取，最多尝试5次
                mTokenRetryTime++;
                if (mTokenRetryTime > 5){
                    mSynthesizerManageListener.onSynthesizeEnd(10001, "长文本token获取失败");
                    return;
                }
                new BizAliyunTTSRequest(mContext);
                BizAliyunTTSRequest.start(this);//去拿新的token
                mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN,5000);//5s之后去重新执行开启合成器
                return;
            }
        }
        // Set before the request so a pending MSG_GET_TOKEN does not start a second concurrent
        // pass.
        isWorking = true;
        // If the frame file was removed, the old stream is dropped so that a fresh file is created
        // below.
        if (!new File(getFileName(mFrame)).exists()){
            if (mOs != null) {
                try {
                    mOs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mOs = null;
        }
        if (mOs == null) {
            try {
                mOs = new FileOutputStream(getFileName(mFrame));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        this.chosenVoice = voiceId.substring(SynthesizerManage.ALLONGITAG.length());
        this.speechRate = 0;
        String newText = "<speak>";
        boolean isContinue = true;
        int textCount = 0;
        String newVoiceText = "";
        String subText;
        String synText;
        // Appends segments until the length limit is exceeded or the text runs out.
        while (isContinue) {
            // backLength replays the segment that overflowed the previous chunk, so it begins the
            // next one.
            if (backLength > 0) {
                subText = mText.substring(mEndIndex, mEndIndex + backLength);//获取一段文本起止位置
                textCount = backLength;
                backLength = 0;//清除多余标记
            } else {
                textCount = findSynthesizerLength(mText, mEndIndex, ONE_COUNT);
                subText = mText.substring(mEndIndex, mEndIndex + textCount);
            }
            //记录开始的位置
            mStartIndex = mEndIndex;
            mEndIndex += textCount;
            synText = getSynText(subText, true);
            // "," signals that no text is left; clearing synText makes the check below close the
            // speak tag.
            if (synText.equals(",")) {
                isContinue = false;
                synText = "";
            }
            newVoiceText += synText;
            // The segment that pushed the total over the limit is left out. mEndIndex is rewound
            // by its length and backLength is set so the next pass starts with it. For example, a
            // 300-character segment that lifts the total to 20050 is deferred whole.
            if (newVoiceText.length() > ONECOUNT) {

                //下次进入的时候的位置
                if (delay == 0){
                    mEndIndex-=textCount;
                }else{
                    mEndIndex-=textCount;
                }
                mStartIndex = mEndIndex;
                backLength = textCount;
                newText += "</speak>";
                isContinue = false;
                delay = 0;
            }else {
                // A pending break is only emitted once some text exists, so a chunk never opens
                // with a pause.
                if (!StringUtil.isEmpty(newVoiceText)) {
                    if (delay > 0){
                        newText += "<break time=\"" + delay * 1000 + "ms\"/>";
                        delay = 0;
                    }
                }
                newText += synText;
            }
            if (StringUtil.isEmpty(synText)) {
                newText += "</speak>";
                isContinue = false;
            }
        }
        // An empty speak block is sent as "," instead.
        if (newText.equals("<speak></speak>")) {
            newText = ",";
        }
        if (!StringUtil.isEmpty(newText)) {
            // The whole text at request time is captured so a late result can be recognized as
            // stale.
            String finalNewText = mText;
            String finalNewText1 = newText;
            requestSysc(finalNewText1, finalNewText);
        } else {
            onSynthesisCompleted();
        }
    }

    @Override
    public void initSpeechParams() {

    }

    @Override
    public void cancel() {
        super.cancel();
        mHandler.removeMessages(MSG_GET_TOKEN);
        isCanceled = true;
        if (mOs != null) {
            try {
                mOs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOs = null;
        }
    }

    private void requestSysc(String ssmlText, final String wholeText) {
        // The network call runs on its own thread; isWorking stays true until a callback clears
        // it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new BizAliLongTTSRequest(mContext).requestSycn(mAppId, mToken, ssmlText, chosenVoice, speechRate + "", new BizCallBackListener() {
                    @Override
                    public void onSuccess(String url) {
                        //已取消或文本已更换时不再处理结果
                        if (isCanceled) {
                            return;
                        }
                        // Drops the result if the synthesizer's text was replaced after the
                        // request was sent.
                        if (!mText.contains(wholeText)) {
                            return;
                        }
                        // Each chunk is saved in the temp folder as "." plus the frame number plus
                        // ".mp3".
                        DownloadFileManager.getInstance().OnDownloadFile(url,
                                CommonConfig.getTmpPath(), "." + mFrame + ".mp3", new BaseShareExportVoiceDataManage.OnCallBackTwoResult() {
                                    @Override
                                    public void onSuccess() {
                                        isWorking = false;
                                        mHandler.removeMessages(MSG_GET_TOKEN);
                                        onSynthesisCompleted();
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        isWorking = false;
                                        mSynthesizerManageListener.onSynthesizeFailed(errorMsg);
                                    }
                                }
                        );

                    }

                    @Override
                    public void onFailed(String code) {
                        isWorking = false;
                        mSynthesizerManageListener.onSynthesizeFailed(code);
                    }
                });
            }
        }).start();
    }

    public void onSynthesisCompleted() {
        // Once all buffering is done, a missing frame file is reported as the voice supporting
        // only Chinese, with code 10000.
        if (mTotalBufferProgress == 100) {
            if (!FileManager.checkFileExist(getFileName(mFrame))) {
                mSynthesizerManageListener.onSynthesizeEnd(10000, mContext.getString(R.string.OnlyPlayChinese));
                UmengUtil.event(mContext, "Synthesize_ErrorCode", "als===当前发音人只能播放中文");
                isWorking = false;
                return;
            }
        }
        // The first frame starts playback; later frames hand over their file path.
        if (mFrame == 0) {
            mSynthesizerManageListener.onSynthesizePlaying();
        } else {
            mSynthesizerManageListener.onSynthesizeFlameEnd(mFrame,getFileName(mFrame));
        }
        // Ends when all text is consumed, e.g. text length 500 with mEndIndex 500.
        if (mEndIndex+1 > mText.length()) {
            isWorking = false;
            mTotalFrames = mFrame + 1;
            mTotalBufferProgress = 100;
            mHandler.removeMessages(MSG_GET_TOKEN);
            end();
            return;
        }
        if (!isCanceled) {
            // continueSynthesizer runs before mFrame is incremented.
            continueSynthesizer();
            mFrame++;
        }
    }

    @Override
    public void onSuccess(String token, String expireTime, String appId) {
        if (StringUtil.isEmpty(token))
            return;
        if (mParamsMap == null)
            mParamsMap = new HashMap<>();
        // The same token as cached only marks it refreshed, with no rewrite of the file.
        if (!StringUtil.isEmpty(mParamsMap.get("token")) && mParamsMap.get("token").equals(token)) {
            isRefreshToken = true;
            return;
        }
        lock.lock();
        try {
            // Stops startSynthesizer from requesting yet another token on its next pass.
            isRefreshToken = true;
            mToken = token;
            mAppId = appId;
            mParamsMap.put("token", mToken);
            mParamsMap.put("appId", mAppId);
            mParamsMap.put("expireTime", expireTime);
        } finally {
            lock.unlock();
        }
        // The file is written after the lock is released.
        saveData(mParamsMap);
    }

    @Override
    public void onFailed(String errorMsg) {
        String finalErrorMsg = errorMsg;
        // Codes 100046 to 100052 are all reported as 100046. Any other failure is only logged, so
        // the delayed handler restart retries.
        if ("100046".equals(finalErrorMsg) || "100047".equals(finalErrorMsg) || "100048".equals(finalErrorMsg) || "100049".equals(finalErrorMsg) || "100050".equals(finalErrorMsg) ||
                "100051".equals(finalErrorMsg) || "100052".equals(finalErrorMsg)) {
            mSynthesizerManageListener.onSynthesizeFailed("100046");
        } else {
            UmengUtil.event(mContext, "AliTTSError", errorMsg);
        }
    }

    /**
     * Deletes and rewrites the whole file with the map serialized by Java.
     */
    private void saveData(HashMap<String, String> dataMap) {
        try {
            File file = new File(CommonConfig.getConfPath() + FileName);
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream fos = new FileOutputStream(CommonConfig.getConfPath() + FileName);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(dataMap);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readData() {
        // Returns early so an already loaded map is never replaced from disk.
        if (mParamsMap != null) {
            return;
        }
        mParamsMap = new HashMap<>();
        File file = new File(CommonConfig.getConfPath() + FileName);
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                ObjectInputStream is = new ObjectInputStream(fis);
                mParamsMap = (HashMap<String, String>) is.readObject();
                mToken = mParamsMap.get("token");
                mAppId = mParamsMap.get("appId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
