/*
 * Shared base for text-to-speech engines that turn one text into numbered mp3 frame files in the
 * temp directory. start resets every cursor and counter and normalizes the text, then calls the
 * subclass hooks initSpeechParams and startSynthesizer in that order. Subclasses call splitText to
 * fill splitTexts and walk it with splitIndex and textIndex, one chunk per frame.
 * continueSynthesizer runs the next step on a new thread unless cancel has been called, and end
 * reports completion through the SynthesizerManageListener, which it calls directly.
 */
package com.velleria.czl.tts;

import android.content.Context;

import com.velleria.czl.manager.download.FileManager;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.EmojiFilter;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseSynthesizer {

    public static final int VoicePersionChoiceError = 10000;
    public static final int NetWorkError = 10001;

    protected Context mContext;

    protected int mSynthesizerCount;
    protected int mTotalFrames = 0;
    /**
     * mText holds the whitespace-normalized input; mSyncText is mText after the punctuation
     * rewrite in getSynText(text, true).
     */
    protected String mText;
    protected String mSyncText;
    /**
     * splitIndex selects the SplitText and textIndex selects the chunk inside it; together they
     * form the cursor that subclasses advance after each chunk.
     */
    protected int splitIndex = 0;
    protected int mTokenRetryTime = 0;
    /**
     * Numbers the output files and rises by one per finished chunk, so frame n is written to
     * getFileName(n).
     */
    public int mFrame = 0;
    protected SynthesizerManageListener mSynthesizerManageListener;

    public int mBufferProgress;
    /**
     * mStartIndex and mEndIndex bound the characters of mText covered by the current chunk;
     * getTotalProgress reads both.
     */
    public int mStartIndex;

    public int mProgressIndex;
    private void initByte() {

    }

    public int backLength;
    public boolean isCanceled;
    public boolean isWorking;
    public int mEndIndex;
    public int mTotalBufferProgress;
    /**
     * Static, so the chunk position is held per class rather than per instance; start resets it.
     */
    public static int textIndex;
    int index = -1;
    String voiceId;
    byte[] tmp;
    boolean isRefreshToken = false;

    /**
     * Filled by splitText; each entry is one marker-delimited piece with its chunks and the pause
     * after it.
     */
    protected List<SplitText> splitTexts =  new ArrayList<SplitText>();
    String speed;

    public BaseSynthesizer(Context context) {
        mContext = context;
    }

    /**
     * An empty voiceId falls back to the same ALITAG default that SynthesizerManage uses; speed is
     * stored as given and parsed by the subclass.
     */
    public final void setSynthesizerInfo(String voiceId, String speed) {
        this.voiceId = voiceId;
        if(StringUtil.isEmpty(voiceId)) {
            this.voiceId = SynthesizerManage.ALITAG+"cuijie";
        }
        this.speed = speed;
    }

    public final void setSynthesizerManageListener(SynthesizerManageListener synthesizerListener) {
        mSynthesizerManageListener = synthesizerListener;
    }

    public abstract void startSynthesizer();

    public abstract void initSpeechParams();

    /**
     * Each step runs on a fresh thread, so a callback that finishes one chunk does not start the
     * next inside its own call stack; a cancel before the thread runs stops the chain.
     */
    public void continueSynthesizer() {

        new Thread() {
            @Override
            public void run() {
                if(!isCanceled) {
                    startSynthesizer();
                }
            }
        }.start();

    }

    public String getSynthesizerFilePath() {
        return CommonConfig.getTmpPath()+".synthesizer.mp3";
    }

    /**
     * Deletes the temp directory and its contents, recreates it so later frame writes have a
     * directory, then cancels the current run.
     */
    public void clearPcmFile() {
        FileManager.deleteFileFromPath(CommonConfig.getTmpPath());

        //重新创建目录
        File tmpDir = new File(CommonConfig.getTmpPath());
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        cancel();
    }

    /**
     * Only the combined synthesizer file is removed; frame files are kept.
     */
    public void clearSynPcmFile() {
        //重新创建目录
        File tmpDir = new File(CommonConfig.getTmpPath());
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        FileManager.deleteFileFromPath(getSynthesizerFilePath());
    }

    /**
     * Maps a chunk-local percentage onto the whole text: with a text length of 200, start 50, end
     * 100 and progress 40, the result is 50/200*40 + 50/200*100 = 10 + 25 = 35.
     */
    public int getTotalProgress(int progress) {
        return (int)((mEndIndex - mStartIndex)*1d / mText.length() * progress + mStartIndex*1d/ mText.length() * 100);
    }


    public void combineAudioFile() {
        List<String> filePaths = new ArrayList<String>();
        for (int i = 0; i < mTotalFrames; i++) {
            if (FileUtil.getFileSize(CommonConfig.getTmpPath() + "." + i + ".mp3") > 0) {
                filePaths.add(CommonConfig.getTmpPath() + "." + i + ".mp3");
            }
        }
    }

    public void cancel() {
        isCanceled = true;
        isWorking = false;
    }

    public void end()
    {
        combineAudioFile();
        mSynthesizerManageListener.onSynthesizeEnd(0,"");
    }

    /**
     * Frame paths are the temp path plus "." + index + ".mp3", so frame 3 becomes "<tmp>.3.mp3";
     * combineAudioFile probes the same names.
     */
    protected String getFileName(int index) {
        return CommonConfig.getTmpPath() + "." + index + ".mp3";
    }

    protected String getPCMFileName(int index) {
        return CommonConfig.getTmpPath() + "." + index + ".pcm";
    }

    public void initText(String text)
    {
        mText = getSynText(text);
        mSyncText = getSynText(mText,true);
    }

    public void start(String text) {
        clearPcmFile();
        initText(text);
        mStartIndex = 0;
        mEndIndex = 0;
        backLength = 0;
        textIndex = 0;
        splitIndex = 0;
        mProgressIndex = 0;
        mSynthesizerCount = 0;
        mTotalBufferProgress = 0;
        mTokenRetryTime = 0;
        mBufferProgress = 0;
        isWorking = false;
        isRefreshToken = false;
        // clearPcmFile has already called cancel, so the flag is cleared here; otherwise the first
        // continueSynthesizer would stop at once.
        isCanceled = false;
        mFrame = 0;

        // The cursors must be zero before these run: initSpeechParams splits the text, and
        // startSynthesizer reads splitTexts at splitIndex and textIndex.
        initSpeechParams();
        startSynthesizer();
    }

    public interface SynthesizerManageListener {
        void onSynthesizePlaying();
        void onSynthesizeFlameEnd(int pieces,String path);
        void onSynthesizeEnd(int msg,String filePath);
        void onSynthesizeFailed(String msg);
    }

    /**
     * Reads the file into a buffer sized from File.length(), so a missing file gives an empty
     * array; open or read errors are printed, and the buffer is returned as it stands.
     */
    public static byte[] File2byte(File tradeFile){
        byte[] buffer = new byte[(int)tradeFile.length()];
        try {
            FileInputStream fis = new FileInputStream(tradeFile);
            fis.read(buffer);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer;
    }

    /**
     * Chunk size hint shared by all instances; TxSynthesizer sets it to 100 each time it starts a
     * chunk.
     */
    public static int ONE_COUNT = 300;

    /**
     * Returns how many characters to take from start. If more than length remain, the cut comes
     * from StringUtil.getLastDotLocation on the next length characters; otherwise it is the rest.
     * Either way the cut is capped at length. For "abc def ghi" with length 5, a cut of 5 or more
     * becomes "abc d", which is pulled back to its last space and gives 3.
     */
    public int findSynthesizerLength(String text,int start, int length)
    {
        long lastLoc = 0;
        if (text.length() - start> length) {
            String str = text.substring(start,start + length);//获取前N个字符

            lastLoc = StringUtil.getLastDotLocation(str);
        }else{
            lastLoc = text.length() - start;
        }

        if (lastLoc > length) {
            lastLoc = length;
        }

        String sub =  text.substring(start,(int)(lastLoc + start));

        // Only a cut exactly length long is pulled back to its last space, so a word is not split
        // across chunks.
        if (sub.contains(" ")) {
            if (sub.length() == length) {
                int index = sub.lastIndexOf(" ");
                sub = sub.substring(0, index);
                lastLoc = sub.length();
            }
        }

        return (int)lastLoc;
    }

    /**
     * Rewrites newlines and each listed punctuation mark, in escaped and ASCII forms, mostly to
     * commas. A dollar stays a dollar, '*' becomes the escaped character, quotes and the escaped
     * symbol are removed, and Utils.filter runs last. An exception keeps the replacements already
     * made.
     */
    public String getSynText(String text, boolean isSyn) {
        String result = text;
        try {
            result = result.replaceAll("\n", ",");
            // The replacement is "\\$" because a bare $ in a replacement string refers to a group;
            // the escape yields a literal dollar.
            result = result.replaceAll("\uff04","\\$");
            result = result.replaceAll("\uff40",",");
            result = result.replaceAll("\uff5e",",");
            result = result.replaceAll("\uff01",",");
            result = result.replaceAll("@",",");
            result = result.replaceAll("\uff03",",");
            result = result.replaceAll("\u2026\u2026",",");
            result = result.replaceAll("&",",");
            result = result.replaceAll("\uff0a",",");
            result = result.replaceAll("\uff08",",");
            result = result.replaceAll("\uff09",",");
            result = result.replaceAll("[\uff1a]",",");
            result = result.replaceAll("\uff1f",",");
            result = result.replaceAll("\uff0f",",");
            result = result.replaceAll("\uff5c",",");
            result = result.replaceAll("[\u300a]",",");
            result = result.replaceAll("[\u300b]",",");
            result = result.replaceAll("[\uff1b]",",");
            result = result.replaceAll("[\u3002]",",");

            //半角字符替换
            result = result.replaceAll("~",",");
            result = result.replaceAll("!",",");
            result = result.replaceAll("@", ",");
            result = result.replaceAll("#", ",");
            result = result.replaceAll("&", ",");
            result = result.replaceAll("\\^", ",");
            result = result.replaceAll("[:]", ",");
            result = result.replaceAll("[?]", ",");
            result = result.replaceAll("[*]", "\u4e58");
            result = result.replaceAll("[(]", ",");
            result = result.replaceAll("[)]", ",");
            result = result.replaceAll("[|]", ",");
            result = result.replaceAll("[<]", ",");
            result = result.replaceAll("[>]", ",");
            result = result.replaceAll("[;]", ",");
            result = result.replaceAll("\uff1a", ",");
            result = result.replaceAll("\\\uff1a", ",");
            result = result.replaceAll("\\\u201d", ",");
            result = result.replaceAll("\\\u201c", ",");

            result = result.replaceAll("\u263a","");
            result = result.replaceAll("\"","");
            result = Utils.filter(result);
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Turns newlines and the listed escaped space characters into plain spaces; on any exception
     * the original text is returned.
     */
    public static String getSynText(String text) {
        try {
            String result = text;
            result = result.replaceAll("\n", " ");
            result = result.replaceAll("\r\n", " ");
            result = result.replaceAll("\u00a0", " ");
            result = result.replaceAll("\u3000", " ");

            return result;
        } catch (Exception ex) {

        }
        return text;
    }




    /**
     * Splits text at bracketed number markers into pieces, each chunked by
     * StringUtil.splitLongText with count. For "A[2<marker>]B", if each piece makes one chunk, the
     * result holds A with delay 2 and delayFrame 1, then B, and the method returns 2.
     */
    protected int splitText(String text, int count) {
        text = EmojiFilter.filterEmoji(text);

        splitTexts.clear();
        int index = 0;
        int totalCount = 0;
        Pattern p = Pattern.compile("(\\[(\\d+(.\\d+)?)\u79d2\\])+");
        Matcher m = p.matcher(text);
        // The -1 limit keeps trailing empty pieces, so pieces has one more entry than there are
        // marker groups, and pieces[index] after the loop is the text after the last marker.
        String[] pieces = text.split("(\\[(\\d+(.\\d+)?)\u79d2\\])+", -1);
        while (m.find()) {
            float delay = 0;
            SplitText splitText = new SplitText();
            splitText.setIndex(index);
            String group = m.group();
            // Splitting on the brackets and the marker character leaves the numbers and empty
            // strings, so adjacent markers in one group add up, for example 1.5 and 2 give 3.5.
            String[] times = group.split("[\u79d2\\[\\]]");
            for(String time : times)
            {
                if(!StringUtil.isEmpty(time))
                {
                    delay += Float.parseFloat(time);
                }
            }

            // A piece that is only punctuation produces no chunks. Its delay is added to the
            // previous added piece when one exists; otherwise it is dropped.
            if(StringUtil.isEmpty(getSynText(pieces[index],true).replace(",","").trim()))
            {
                if(!splitTexts.isEmpty()) {
                    SplitText previous =  splitTexts.get(splitTexts.size() - 1);
                    previous.setDelay(previous.getDelay() + delay);
                }
            }
            else {
                List<String> chunks = StringUtil.splitLongText(pieces[index], count);
                splitText.setTexts(chunks);
                splitText.setDelay(delay);

                splitTexts.add(splitText);
                totalCount = totalCount + chunks.size();
                // delayFrame is the running chunk total through this piece, which is the frame
                // count after which its pause falls.
                splitText.setDelayFrame(totalCount);
            }

            index++;
        }

        // The text after the last marker is added when it has chunks, with zero delay and no
        // delayFrame.
        SplitText splitText = new SplitText();
        splitText.setDelay(0);
        List<String> chunks = StringUtil.splitLongText(pieces[index], count);
        splitText.setTexts(chunks);
        splitText.setIndex(index);
        totalCount = totalCount + chunks.size();

        if (!chunks.isEmpty()) {
            splitTexts.add(splitText);
        }
        // The total chunk count across all pieces; TxSynthesizer stores it as mTotalFrames.
        return totalCount;
    }
}
