/*
 * Synthesizes each chunk of splitTexts through TtsController in online mode and writes the
 * returned mp3 bytes to one frame file per chunk. initSpeechParams must run first: it parses the
 * numeric voice and the speed, splits mText with a count of 100, and registers this object as the
 * result listener. startSynthesizer opens the frame file and submits the chunk at the cursor.
 * onSynthesizeData, onError, a non-null synthesize return and skipped chunks all lead to
 * onSynthesisCompleted, which advances the cursor and frame and then either calls end or schedules
 * the next chunk.
 */
package com.velleria.czl.tts;

import android.content.Context;

import com.velleria.czl.utils.Utils;
import com.tencent.cloud.libqcloudtts.TtsController;
import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsMode;
import com.tencent.cloud.libqcloudtts.TtsResultListener;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TxSynthesizer extends BaseSynthesizer implements TtsResultListener{

    private int language;
    float speechRate;
    TtsController mTtsController;
    private FileOutputStream mOs;
    private int anchorId;

    public TxSynthesizer(Context context) {
        super(context);
    }

    String secretId = "YOUR_SECRET_ID";
    String secretKey = "YOUR_SECRET_KEY";

    @Override
    public void initSpeechParams() {

        // The numeric voice follows the TXTAG prefix, so "tx_101" gives 101; a non-numeric
        // remainder throws NumberFormatException.
        String voiceNumber = voiceId.substring(SynthesizerManage.TXTAG.length());
        anchorId = Integer.parseInt(voiceNumber);

        // Speed maps linearly to speed*80 - 200 before Utils.div with "100" and 1: speed "3" gives
        // 60, then 240, then 40, and "0" gives -200.
        int rate = Integer.parseInt(speed) * 20;
        rate = rate * 4;
        rate = rate - 200;

        speechRate = Utils.div(rate+"","100",1);

        language = 1;

        mTotalFrames = splitText(mText,100);

        mTtsController = TtsController.getInstance();
        mTtsController.setSecretId(secretId);
        mTtsController.setSecretKey(secretKey);

        mTtsController.setOnlineVoiceSpeed(speechRate);
        mTtsController.setOnlineVoiceVolume(0f);
        mTtsController.setOnlineVoiceType(anchorId);
        mTtsController.setOnlineVoiceLanguage(1);
        mTtsController.setOnlineCodec("mp3");
        mTtsController.setConnectTimeout(1000*15);
        mTtsController.setReadTimeout(1000*30);
        mTtsController.init(mContext, TtsMode.ONLINE,this);
    }

    @Override
    public void startSynthesizer() {
        // Sets the static ONE_COUNT shared by all synthesizers.
        ONE_COUNT = 100;
        isWorking = true;
        File file = new File(getFileName(mFrame));
        // When the current frame's file does not exist yet, the previous frame's stream is closed,
        // so this chunk's bytes land in getFileName(mFrame).
        if (!file.exists())
            closeStream();
        if (null == mOs) {
            try {
                mOs = new FileOutputStream(getFileName(mFrame));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        String text = splitTexts.get(splitIndex).getTexts().get(textIndex);

        int length = text.length();
        // Each chunk's character range starts where the last one ended, so chunks of 40 and 30
        // characters give 0 to 40, then 40 to 70.
        mStartIndex = mEndIndex;
        mEndIndex = length + mEndIndex;

        // Chunks that fail Utils.isLetterDigit are not sent and count as finished at once, so the
        // frame number still advances for them.
        if (Utils.isLetterDigit(text)) {
            if (mTtsController.synthesize(text) != null) {
                onSynthesisCompleted();
            }
        }
        else{
            onSynthesisCompleted();
        }
    }

    /**
     * Also stops the controller once initSpeechParams has created it.
     */
    @Override
    public void cancel() {
        super.cancel();
        isCanceled = true;
        isWorking = false;
        if(mTtsController != null) {
            mTtsController.cancel();
        }
    }

    @Override
    public void onOfflineAuthInfo(QCloudOfflineAuthInfo qCloudOfflineAuthInfo) {
    }

    @Override
    public void onSynthesizeData(byte[] ttsData, String voiceId, String text, int audioSampleRate) {
        try {
            if(mOs == null) {
                mOs = new FileOutputStream(getFileName(mFrame));
            }
            mOs.write(ttsData);
            mOs.flush();
        } catch (Exception e) {

        }

        // Progress grows by one unit per 64 bytes and is scaled by 10 over the text length, capped
        // at 100: 6400 bytes on a 500-character text give 100 units and a value of 2.
        mProgressIndex += ttsData.length / 64;
        mTotalBufferProgress = (int) ((mProgressIndex * 10.0f / mText.length()) * 1.0f);
        if(mTotalBufferProgress > 100) {
            mTotalBufferProgress = 100;
        }
        onSynthesisCompleted();
    }

    @Override
    public void onError(TtsError error, String voiceId, String text) {
        // A failed chunk is skipped rather than retried, and the run moves on.
        onSynthesisCompleted();
    }

    /**
     * Clearing mOs lets startSynthesizer and onSynthesizeData open the next frame's file.
     */
    private void closeStream() {
        if (mOs != null) {
            try {
                mOs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mOs = null;
    }

    public void onSynthesisCompleted() {
        // Ignored after cancel, so no further frames or listener calls follow.
        if(isCanceled) {
            return;
        }

        textIndex++;
        // Past the last chunk of a piece, the cursor moves to the first chunk of the next piece.
        if(textIndex  >= splitTexts.get(splitIndex).getTexts().size()) {
            splitIndex++;
            textIndex = 0;
        }

        // The first frame reports playback start; later frames report their number and file path.
        if(mFrame == 0) {
            mSynthesizerManageListener.onSynthesizePlaying();
        }
        else
        {
            mSynthesizerManageListener.onSynthesizeFlameEnd(mFrame,getFileName(mFrame));
        }

        mFrame++;

        // Once every piece is used, the stream is closed, progress is set to 100 and end runs;
        // otherwise the next chunk starts on a new thread.
        if(splitIndex >= splitTexts.size()) {
            isWorking = false;
            mTotalBufferProgress = 100;
            closeStream();
            end();
            return;
        }
        continueSynthesizer();
    }
}
