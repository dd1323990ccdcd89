/*
 * Synthesizes text to MP3 with the NativeNui engine in batches, writing each batch's audio bytes
 * into one file per frame. startSynthesizer first checks the cached token map; when the token is
 * missing or near expiry it requests a new one through BizAliyunTTSRequest and re-enters itself
 * through mHandler after a delay. onSuccess stores the token and persists the map with saveData,
 * and readData reloads it at construction. With a usable token it opens the frame file,
 * initializes the engine, builds one SSML request of at most ONE_COUNT characters and starts it.
 * onTtsDataCallback appends audio, and the END event reaches onSynthesisCompleted, which reports
 * progress and either ends or continues with the next frame.
 */
package com.velleria.czl.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.download.FileManager;
import com.velleria.czl.network.BizAliyunTTSRequest;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class AliSynthesizer extends BaseSynthesizer implements BizAliyunTTSRequest.BizAliyunTTSListener, INativeTtsCallback {

    /**
     * Static, so a token and app key loaded in readData or set in onSuccess are shared by every
     * instance and feed both genTicket and setparamTts.
     */
    private static String mToken = "";
    private static String mAppId = "";

    private HashMap<String, String> mParamsMap;

    static final String FileName= "aliyun.data";
    /**
     * Seconds of remaining token validity below which a refresh is requested; the constructor
     * replaces it with the value from GrayControlManager.
     */
    private static int mInvalidTime = 600;
    private static final int MSG_GET_TOKEN = 1;
    private String chosenVoice;
    private float speechRate;
    /**
     * Pause in seconds to put before the next text piece as an SSML break of delay*1000 ms, e.g.
     * 0.5 gives "500.0ms"; it is reset to 0 once used or when a batch overflows.
     */
    float delay=0;
    /**
     * Retries startSynthesizer after a token request; the retry is skipped if synthesis already
     * started, and cancel and the last frame remove pending retries.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_GET_TOKEN:
                    if (!isWorking) {
                        startSynthesizer();
                    }
                    break;
            }
        }
    };


    private FileOutputStream mOs;
    private ReentrantLock lock;

    int index=0;


    /**
     * Loads the saved token map before the first startSynthesizer, so a token that is still valid
     * avoids a network request.
     */
    public AliSynthesizer(Context context) {
        super(context);
        ONE_COUNT=100;
        mInvalidTime= GrayControlManager.instance().getAliTokenInvaildTime();
        nui_tts_instance = new NativeNui(Constants.ModeType.MODE_TTS);
        readData();
        lock=new ReentrantLock();
    }

    NativeNui nui_tts_instance;
    @Override
    public void initSpeechParams() {

    }

    @Override
    public void startSynthesizer() {
        // A missing map, expireTime or token (empty, or the text "null") counts as no token: the
        // map is dropped and a request is made, so the sixth such call reports failure 10001
        // instead.
        if (mParamsMap == null || mParamsMap.get("expireTime") == null|| "null".equals(mParamsMap.get("expireTime").toLowerCase())|| "null".equals(mParamsMap.get("token").toLowerCase()) || StringUtil.isEmpty(mParamsMap.get("token")) || StringUtil.isEmpty(mParamsMap.get("expireTime"))) {
            mParamsMap = null;
            mTokenRetryTime++;
            if (mTokenRetryTime > 5) {
                mSynthesizerManageListener.onSynthesizeEnd(10001, "token获取失败");
                return;
            }
            new BizAliyunTTSRequest(mContext);
            BizAliyunTTSRequest.start(this);
            // The retry calls startSynthesizer again after 5 s, when the map holds the new token
            // if onSuccess has run by then.
            mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN, 5 * 1000);
        } else {

            if (mParamsMap.get("expireTime")!=null&&StringUtil.isNotEmpty(mParamsMap.get("expireTime"))) {

                // expireTime is in epoch seconds, e.g. expireTime 1000600 at now 1000000 gives
                // validTime 600.
                long validTime = Long.parseLong(mParamsMap.get("expireTime"))-System.currentTimeMillis()/1000;

                if (mTokenRetryTime>5){
                    mSynthesizerManageListener.onSynthesizeEnd(10001, "token获取失败");
                    return;
                }

                // A token that is still valid but has fewer than mInvalidTime seconds left is
                // refreshed ahead of time; this branch does not return, so synthesis goes on with
                // the token in mToken. onSuccess sets isRefreshToken, which stops further early
                // refreshes.
                if (!isRefreshToken&&validTime<mInvalidTime&&validTime>0){
                    mParamsMap = null;
                    mTokenRetryTime++;
                    new BizAliyunTTSRequest(mContext);
                    BizAliyunTTSRequest.start(this);
                    mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN, 10 * 1000);
                }else if (!isRefreshToken&&validTime<5){
                    mTokenRetryTime++;
                    if (mTokenRetryTime>5){
                        mSynthesizerManageListener.onSynthesizeEnd(10001, "token获取失败");
                        return;
                    }
                    new BizAliyunTTSRequest(mContext);
                    BizAliyunTTSRequest.start(this);
                    mHandler.sendEmptyMessageDelayed(MSG_GET_TOKEN, 5 * 1000);
                    return;
                }

            }

        isWorking = true;
            // If the frame file was deleted, the old stream is closed and a new file is created;
            // otherwise the open stream for mFrame is reused.
            if (!new File(getFileName(mFrame)).exists()){
                if (mOs!=null){
                    try {
                        mOs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mOs=null;
            }
            if (mOs==null){
                try {
                    mOs = new FileOutputStream(getFileName(mFrame));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }



            // voiceId carries the ALITAG prefix; the rest is passed as the engine's font_name.
            chosenVoice = voiceId.substring(SynthesizerManage.ALITAG.length());
            // speed*20 divided by 50 via Utils.div with scale 1, e.g. speed 5 gives 100/50 = 2.
            speechRate= Utils.div(Integer.parseInt(speed)*20+"","50",1);



            /** 初始化语音合成 */
            int result = nui_tts_instance.tts_initialize(this, genTicket(CommonConfig.getConfPath() +FileName ),
                        Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
            // A nonzero init result cancels the engine, reports error 110 once while isWorking is
            // set, and releases the engine.
            if (result != 0){
                nui_tts_instance.cancelTts("");
                if (isWorking){
                    isWorking =false;
                    mSynthesizerManageListener.onSynthesizeEnd(110, "启动语音合成失败,请重试");
                        UmengUtil.event(mContext, "Synthesize_ErrorCode", "ali==启动语音合成失败");
                        nui_tts_instance.tts_release();
                }
                return;
            }


            nui_tts_instance.setparamTts("sample_rate", "16000");
            nui_tts_instance.setparamTts("encode_type", "mp3");
            nui_tts_instance.setparamTts("token", mToken);
            nui_tts_instance.setparamTts("appkey", mAppId);
            nui_tts_instance.setparamTts("font_name", chosenVoice);
            nui_tts_instance.setparamTts("enable_subtitle", "1");
            nui_tts_instance.setparamTts("speed_level", ""+ speechRate);
            nui_tts_instance.setparamTts("debug_path",CommonConfig.getLogPath()+ "al_log");


            // The first batch is limited to 100 characters and later ones to 300;
            // onSynthesisCompleted increments textIndex.
            if (textIndex==0){
                ONE_COUNT=100;
            }else {
                ONE_COUNT=300;
            }
            String tempText = "";
            String text="<speak>";
            // plain text gathered so far, used to limit the length of one request
            String allText="";
            boolean isContinue=true;
            // Appends pieces of mText from mEndIndex until the cleaned text would go over
            // ONE_COUNT or runs out. A piece that overflows is saved in backLength and taken first
            // on the next call, so no text is skipped or repeated.
            while (isContinue){
                int textCount;
                if (backLength>0){
                    textCount=backLength;
                    tempText = mText.substring(mEndIndex, mEndIndex + textCount);
                    backLength=0;
                }else {
                    textCount = findSynthesizerLength(mText, mEndIndex, ONE_COUNT);
                    tempText = mText.substring(mEndIndex, mEndIndex + textCount);
                }

                mStartIndex = mEndIndex;
                mEndIndex = mEndIndex + textCount;

                String synText=getSynText(tempText,true);

                // A piece that cleans to a single comma ends the batch without being added.
                if (synText.equals(",")){
                    synText="";
                    isContinue=false;
                }

                allText+=synText;
                // On overflow the piece is rolled back by resetting mEndIndex, e.g. allText at 95
                // with ONE_COUNT 100 plus a 10-character piece gives 105, so those 10 characters
                // start the next batch.
                if (allText.length()>ONE_COUNT){
                    mEndIndex=mEndIndex-textCount;
                    mStartIndex=mEndIndex;
                    backLength=textCount;
                    text+="</speak>";
                    delay=0.0f;
                    break;
                }else {
                    if (!StringUtil.isEmpty(allText)){
                        if (delay>0){
                            text+= "<break time=\"" + delay*1000 + "ms"+"\"/>";
                            delay=0.0f;
                        }
                    }

                    text+=synText;
                }

                if (StringUtil.isEmpty(synText)){
                    isContinue=false;
                    text+="</speak>";
                }
            }

            // An empty request is replaced by a comma, so startTts always gets text.
            if (text.equals("<speak></speak>")){
                text=",";
            }

            // Cleared before starting so that data callbacks for this request are written to the
            // file.
            isCanceled=false;
            nui_tts_instance.startTts("1", "",text);
        }
    }

    /**
     * Builds the JSON ticket that tts_initialize needs from the app key, token, device id and
     * workspace path. On a JSON error it clears the cached token and its file and returns an empty
     * string.
     */
    private String genTicket(String path) {
        String ticketFlutter = "";
        try {
            JSONObject ticket = new JSONObject();
            ticket.put("app_key", mAppId);
            ticket.put("token", mToken);
            ticket.put("device_id", BaseApplication.getDeviceId_2());
            ticket.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            ticket.put("workspace", path);
            ticket.put("mode_type","2");

            ticketFlutter = ticket.toString();
        } catch (JSONException e) {
            mParamsMap = null;
            mTokenRetryTime = 0;
            FileUtil.delFile(CommonConfig.getConfPath() + FileName);
            UmengUtil.event(mContext, "AliTTSError", "初始化Ticket失败! JSONException==" + e.getMessage());
            e.printStackTrace();
        }

        return ticketFlutter;
    }

    /**
     * END hands off to onSynthesisCompleted, and CANCEL clears audio only after a cancel from this
     * class. Any error discards the token and the saved file and resets the retry count, so the
     * next start fetches a fresh token; the listener is told only once while isWorking is set, and
     * code 141010 gets its own message.
     */
    @Override
    public void onTtsEventCallback(TtsEvent ttsEvent, String taskId, int i) {

        if (ttsEvent == TtsEvent.TTS_EVENT_START) {
        } else if (ttsEvent == TtsEvent.TTS_EVENT_END) {
            onSynthesisCompleted();

        } else if (ttsEvent == TtsEvent.TTS_EVENT_CANCEL) {
            if (isCanceled){
                clearPcmFile();
            }
        } else if (ttsEvent == TtsEvent.TTS_EVENT_PAUSE) {
        } else if (ttsEvent == TtsEvent.TTS_EVENT_RESUME) {
        } else if (ttsEvent == TtsEvent.TTS_EVENT_ERROR) {
            UmengUtil.event(mContext, "AliTTSError", "错误码" + i);

            mParamsMap = null;
            mTokenRetryTime = 0;
            FileUtil.delFile(CommonConfig.getConfPath() + FileName);
            if (isWorking) {
                isWorking = false;
                if (i==141010){
                    mSynthesizerManageListener.onSynthesizeEnd(i, "错误码:"+i+",当前网络异常,请更换网络后重试!");
                }else {
                mSynthesizerManageListener.onSynthesizeEnd(i, "合成失败，错误码" + i);
                }
            }
        }
    }

    @Override
    public void onTtsDataCallback(String s, int i, byte[] bytes) {
        index++;
        // After cancel, late audio is dropped rather than written to a closed stream.
        if (isCanceled) {
            return;
        }

        //拼接数据
        try {
            if (mOs == null) {
                return;
            }
            mOs.write(bytes);
            mOs.flush();
            }catch (IOException e){

            }


    }

    @Override
    public void onTtsVolCallback(int i) {

    }

    /**
     * Repeated calls do nothing because of isCanceled. It stops pending token retries, then
     * cancels the engine and closes the frame file, but only when a file stream is open.
     */
    @Override
    public void cancel() {

        if (isCanceled) {
            return;
        }
        isCanceled = true;
        mHandler.removeMessages(MSG_GET_TOKEN);
        if (mOs != null) {

            try {
                if (nui_tts_instance!=null){
                    nui_tts_instance.cancelTts("");
                }
                if (mOs!=null){
                    mOs.close();
                }


            } catch (IOException e) {
                e.printStackTrace();
            }
            mOs = null;

        }

    }

    public void onSynthesisCompleted() {

        // If progress already reached 100 and no synthesized file exists, error 10000 is reported
        // with the OnlyPlayChinese text.
        if (mTotalBufferProgress == 100 && !FileManager.checkFileExist(getSynthesizerFilePath())) {
            mSynthesizerManageListener.onSynthesizeEnd(10000, mContext.getString(R.string.OnlyPlayChinese));
            isWorking = false;
            return;
        }

        // Progress is the share of mText used so far, e.g. mEndIndex 150 of 600 gives 25.
        mTotalBufferProgress = (int)(mEndIndex*1.0f / mText.length() *1.0f * 100);

        if (mTotalBufferProgress > 100) {
            mTotalBufferProgress = 100;
        }
            // Frame 0 signals that playback can begin; later frames report their finished file.
            if (mFrame==0){
                mSynthesizerManageListener.onSynthesizePlaying();
            }else {
                mSynthesizerManageListener.onSynthesizeFlameEnd(mFrame, getFileName(mFrame));
            }

        // Once mEndIndex reaches the text length, the frame count is recorded and end() runs;
        // otherwise the next batch starts with ONE_COUNT 300 and mFrame advances.
        if (mEndIndex + 1 > mText.length()) {
            isWorking = false;
            mHandler.removeMessages(MSG_GET_TOKEN);
            mTotalFrames = mFrame + 1;
            end();
        } else {
            if (!isCanceled){
                textIndex=textIndex+1;
                continueSynthesizer();
                mFrame++;
            }

        }

    }


    /**
     * An empty token is ignored. A token equal to the cached one only sets isRefreshToken, which
     * stops early refreshes. A new token updates the static fields and the map under the lock and
     * is saved to disk.
     */
    @Override
    public void onSuccess(String token, String expireTime, String appId) {
        if (StringUtil.isEmpty(token)) {
            return;
        }

        if (mParamsMap == null) {
            mParamsMap = new HashMap<>();
        }
        if (!StringUtil.isEmpty(mParamsMap.get("token")) && mParamsMap.get("token").equals(token)) {
            isRefreshToken=true;
            return;
        }

        try {
            lock.lock();
            isRefreshToken=true;
            mToken=token;
            mAppId=appId;
            mParamsMap.put("token", token);
            mParamsMap.put("appId",appId);
            mParamsMap.put("expireTime", expireTime);
        } finally {
            lock.unlock();
        }
        saveData(mParamsMap);
    }


    @Override
    public void onFailed(String errorInfo) {
        UmengUtil.event(mContext, "AliTTSError", "token请求失败：" + errorInfo);
    }

    /**
     * Deletes any existing file and writes a Java-serialized copy of the map; errors are only
     * printed.
     */
    private void saveData(HashMap<String, String> mParamsMap) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(CommonConfig.getConfPath() + FileName);
            if (file.exists()){
                file.delete();
            }
            fileOutputStream = new FileOutputStream(CommonConfig.getConfPath() + FileName);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(mParamsMap);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Starts from an empty map, so when no file exists or reading fails startSynthesizer finds no
     * token and requests one.
     */
    private void readData() {

        if (mParamsMap != null) {
            return;
        }

        mParamsMap = new HashMap<>();
        ObjectInputStream objectInputStream;
        File file = new File(CommonConfig.getConfPath() + FileName);
        if (!file.exists()){
            return;
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(fileInputStream);
            mParamsMap = (HashMap<String, String>) objectInputStream.readObject();
            mToken = mParamsMap.get("token");
            mAppId = mParamsMap.get("appId");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }



}
