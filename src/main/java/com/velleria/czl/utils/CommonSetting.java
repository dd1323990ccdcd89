/*
 * Keeps the app's persisted user settings behind one lazily created shared instance: each getter
 * reads a key with a fallback default and each setter writes that key back. Most keys go through
 * SPUtils, while voice speed, anchor name and anchor ID use mSharedPref, the private "iflytts"
 * preferences file opened in the constructor. A few getters combine state: the video background
 * getters check IsVideoBg and the UPLOAD_BG_IMG marker together, getVoicePersonId consults
 * AnchorManager, and a volume multiplier is derived from the stored volume. The key strings are
 * the storage format, so renaming one leaves earlier saved values unread.
 */
package com.velleria.czl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.tts.Anchor;
import com.velleria.czl.tts.AnchorManager;

import java.util.List;

public class CommonSetting {
    /**
     * Read and written only by the voice speed, anchor name and anchor ID accessors; every other
     * setting goes through SPUtils.
     */
    private SharedPreferences mSharedPref;
    private static CommonSetting mSelf;
    private static final String TAG = "CommonSetting";
    /**
     * Marker stored under BG_UNIQUE_NO: when present, getVideoBgUniqueNo reports no id and
     * getVideoBgUrl returns the URL saved under VIDEO_BG_URL instead.
     */
    public static final String UPLOAD_BG_IMG = "上传背景";

    /**
     * Opens the preferences from BaseApplication.getInstance(), so the first instance() call must
     * come after that returns the running application.
     */
    private CommonSetting() {
        mSharedPref = BaseApplication.getInstance().getSharedPreferences("iflytts", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances with separate preference
     * handles.
     */
    public synchronized static CommonSetting instance() {

        if (mSelf == null) {
            mSelf = new CommonSetting();
        }
        return mSelf;
    }

    /**
     * Returns 0 when the key is absent or when reading it throws, for example a ClassCastException
     * if a non-Integer value is stored under rechargeVersion.
     */
    public int getChargeVersion() {
        int meRechargeVersion = 0;
        try {
            if (SPUtils.contains("rechargeVersion")) {
                meRechargeVersion = (Integer) SPUtils.get("rechargeVersion", 0);
            }
        } catch (Exception e) {
        }
        return meRechargeVersion;
    }

    public void setChargeVersion(int meRechargeVersion) {
        SPUtils.put("rechargeVersion", meRechargeVersion);
    }

    /**
     * Defaults to the empty string, which is also what setAnchorType stores for empty input.
     */
    public String getAnchorType() {
        return (String) SPUtils.get("AnchorType", "");
    }


    /**
     * On Android 10 (API 29, VERSION_CODES.Q) and later this returns false whatever was stored;
     * the stored flag, default true, applies only to older releases.
     */
    public boolean getIsClipboardEnable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        }
        return (boolean) SPUtils.get("IsClipboardEnable", true);
    }

    public void setIsClipboardEnable(boolean isClipboardEnable) {
        SPUtils.put("IsClipboardEnable", isClipboardEnable);
    }

    public boolean getISShowNextTip() {
        return (boolean) SPUtils.get("ISShowNextTip", true);
    }

    public void setISShowNextTip(boolean isShowTip) {
        SPUtils.put("ISShowNextTip", isShowTip);
    }

    public void setConsumeNums(int num) {

        SPUtils.put("consume_num", num);
    }

    /**
     * Returns 0 when consume_num has never been written.
     */
    public int getConsumeNums() {
        int nums = 0;
        if (SPUtils.contains("consume_num")) {
            nums = (int) SPUtils.get("consume_num", 0);
        }
        return nums;
    }

    public String getVipEndTime() {
        return SPUtils.contains("VipEndTime") ?
                (String) SPUtils.get("VipEndTime", "") : "";
    }

    /**
     * Input that StringUtil.isEmpty accepts is normalized to the empty string before storing,
     * matching the getter's fallback.
     */
    public void setVipEndTime(String endTime) {

        SPUtils.put("VipEndTime", StringUtil.isEmpty(endTime) ? "" : endTime);
    }

    public String getVipStatus() {

        return SPUtils.contains("VipStatus") ? (String) SPUtils.get("VipStatus", "") : "";
    }

    public void setVipStatus(String vipStatus) {

        SPUtils.put("VipStatus", vipStatus);
    }

    public void setIsTodayFirst(String time) {

        SPUtils.put("isToday", time);
    }

    /**
     * Returns "0" when isToday was never written; otherwise whatever string the caller last
     * stored.
     */
    public String getIsTodayFirst() {

        return SPUtils.contains("isToday") ? (String) SPUtils.get("isToday", "0") : "0";
    }


    public void setStrokeColor(String strokeColor) {
        SPUtils.put("StrokeColor", strokeColor);
    }

    public String getStrokeColor() {
        return (String) SPUtils.get("StrokeColor", "000000");
    }

    public void setIsVideoBg(boolean isVideoBg) {
        SPUtils.put("IsVideoBg", isVideoBg);
    }

    public boolean getIsVideoBg() {
        return (boolean) SPUtils.get("IsVideoBg", false);
    }

    /**
     * The key really is "getVideoBgPosition"; getVideoBgPosition reads the same string, so both
     * must change together or saved positions are lost.
     */
    public void setVideoBgPosition(int videoBgPosition) {
        SPUtils.put("getVideoBgPosition", videoBgPosition);
    }

    public int getVideoBgPosition() {
        return (int) SPUtils.get("getVideoBgPosition", 0);
    }

    /**
     * Returns the stored background id only while IsVideoBg is true and the id is not the
     * UPLOAD_BG_IMG marker; with IsVideoBg false, or the id equal to the marker, the result is "".
     * This is the complement of getVideoBgUrl.
     */
    public String getVideoBgUniqueNo() {

        String videoBgUniqueNo = "";
        if (getIsVideoBg()) {
            videoBgUniqueNo = (String) SPUtils.get("BG_UNIQUE_NO", "");
            if (TextUtils.equals(videoBgUniqueNo, UPLOAD_BG_IMG)) {
                videoBgUniqueNo = "";
            }
        }
        return videoBgUniqueNo;
    }

    public void setVideoBgUniqueNo(String bgUniqueNo) {

        SPUtils.put("BG_UNIQUE_NO", bgUniqueNo);

    }

    /**
     * Mirrors getVideoBgUniqueNo: a non-empty result needs IsVideoBg true and BG_UNIQUE_NO equal
     * to UPLOAD_BG_IMG, so at most one of the two getters returns a stored value at a time.
     */
    public String getVideoBgUrl() {
        String videoBgUrl = "";
        if (getIsVideoBg()) {
            String videoBgUniqueNo = (String) SPUtils.get("BG_UNIQUE_NO", "");
            if (TextUtils.equals(videoBgUniqueNo, UPLOAD_BG_IMG)) {
                videoBgUrl = (String) SPUtils.get("VIDEO_BG_URL", "");
            }
        }
        return videoBgUrl;
    }

    public void setVideoBgUrl(String videoBgUrl) {

        SPUtils.put("VIDEO_BG_URL", videoBgUrl);
    }

    /**
     * One key per background id: uniqueNo "42" reads "video_bg_url_42", and a null uniqueNo
     * becomes the key "video_bg_url_null" through string concatenation.
     */
    public String getLocalBgUrl(String uniqueNo) {
        return (String) SPUtils.get("video_bg_url_" + uniqueNo, "");
    }

    public void setLocalBgUrl(String uniqueNo, String fileName) {
        SPUtils.put("video_bg_url_" + uniqueNo, fileName);
    }

    /**
     * Defaults to 1, not 0, when never stored; the same holds for getAnchorTypeDetailVersion.
     */
    public int getAnchorDetailVersion() {
        return (int) SPUtils.get("AnchorDetailVersion", 1);
    }

    public void setAnchorDetailVersion(int version) {
        SPUtils.put("AnchorDetailVersion", version);
    }

    public int getAnchorTypeDetailVersion() {
        return (int) SPUtils.get("AnchorTypeDetailVersion", 1);
    }

    public void setAnchorTypeDetailVersion(int version) {
        SPUtils.put("AnchorTypeDetailVersion", version);
    }

    /**
     * Falls back to "al_sijia" when nothing is stored. If the resulting id is "al_sijia",
     * AnchorManager reports isSiJiaEnable false and its anchor list is non-empty, the id of the
     * list's first anchor is returned instead; the stored value itself is left unchanged.
     */
    public String getVoicePersonId() {
        String anchorId = (String) SPUtils.get("VoicePersonId", "al_sijia");
        List<Anchor> anchors = AnchorManager.instance().getAnchors();
        if (anchors != null && !anchors.isEmpty() && anchorId.equals("al_sijia") && !AnchorManager.instance().isSiJiaEnable) {
            return anchors.get(0).getDetail().getAnchor().getId();
        }
        return anchorId;
    }

    public void setVoicePersonId(String voicePersonId) {
        SPUtils.put("VoicePersonId", voicePersonId);
    }

    public void setIsRetainFirst(String time) {

        SPUtils.put("isRetainToday", time);
    }

    public String getIsRetainFirst() {

        return SPUtils.contains("isRetainToday") ? (String) SPUtils.get("isRetainToday", "0") : "0";

    }

    public int getCameraFreeNums() {
        return (int) SPUtils.get("freeNum", 0);
    }


    public void setCameraFreeNums(int nums) {
        SPUtils.put("freeNum", nums);
    }

    public String getBackgroundMusicUrl() {
        return (String) SPUtils.get("BackgroundMusicUrl", "");
    }

    public void setBackgroundMusicUrl(String url) {

        SPUtils.put("BackgroundMusicUrl", url);
    }

    public String getFeedBackUrl() {
        return (String) SPUtils.get("FeedBackUrl", "");
    }

    public void setFeedBackUrl(String url) {
        SPUtils.put("FeedBackUrl", url);
    }

    public String getVideoUrl() {
        return (String) SPUtils.get("RealVideoUrl", "");
    }

    public void setVideoUrl(String url) {
        SPUtils.put("RealVideoUrl", url);
    }

    /**
     * Empty input stores String.valueOf(Integer.MAX_VALUE), "2147483647", so getAIWriteLimit then
     * returns Integer.MAX_VALUE; the getter's own default of "0" applies only when the key was
     * never written.
     */
    public void setAIWriteLimit(String aiWriteLimit) {
        SPUtils.put("AIWriteLimit", StringUtil.isEmpty(aiWriteLimit) ? String.valueOf(Integer.MAX_VALUE) : aiWriteLimit);
    }

    /**
     * Integer.parseInt throws NumberFormatException if the stored text is not a whole number, and
     * nothing here catches it.
     */
    public int getAIWriteLimit() {
        String aiWriteLimit = (String) SPUtils.get("AIWriteLimit", "0");
        return Integer.parseInt(aiWriteLimit);
    }

    /**
     * Stored as given with no empty-input substitution, so an empty string here makes
     * getAIWriteNum throw NumberFormatException.
     */
    public void setAIWriteNum(String aiWriteNum) {
        SPUtils.put("AIWriteNum", aiWriteNum);
    }

    public int getAIWriteNum() {
        String aiWriteNum = (String) SPUtils.get("AIWriteNum", "0");
        return Integer.parseInt(aiWriteNum);
    }

    /**
     * The Senior and Original limit and count pairs follow the same scheme as the AI write pair:
     * empty limits become Integer.MAX_VALUE, getters default to "0" and parse without catching.
     */
    public void setSeniorLimit(String seniorLimit) {
        SPUtils.put("SeniorLimit", StringUtil.isEmpty(seniorLimit) ? String.valueOf(Integer.MAX_VALUE) : seniorLimit);
    }

    public int getSeniorLimit() {
        String seniorLimit = (String) SPUtils.get("SeniorLimit", "0");
        return Integer.parseInt(seniorLimit);
    }

    public void setSeniorNum(String seniorNum) {
        SPUtils.put("SeniorNum", seniorNum);
    }

    public int getSeniorNum() {
        String seniorNum = (String) SPUtils.get("SeniorNum", "0");
        return Integer.parseInt(seniorNum);

    }

    public void setOriginalLimit(String originalLimit) {
        SPUtils.put("OriginalLimit", StringUtil.isEmpty(originalLimit) ? String.valueOf(Integer.MAX_VALUE) : originalLimit);
    }

    public int getOriginalLimit() {
        String originalLimit = (String) SPUtils.get("OriginalLimit", "0");
        return Integer.parseInt(originalLimit);
    }

    public void setOriginalNum(String originalNum) {
        SPUtils.put("OriginalNum", originalNum);
    }

    public int getOriginalNum() {
        String originalNum = (String) SPUtils.get("OriginalNum", "0");
        return Integer.parseInt(originalNum);
    }

    /**
     * Speed is stored as an int but returned as text; the result is "2" when the key is absent or
     * getInt throws, such as a ClassCastException when another type is stored there.
     */
    public String getVoiceSpeed() {
        String voiceSpeed = "2";
        try {
            if (mSharedPref.contains("VoiceSpeed"))
                voiceSpeed = String.valueOf(mSharedPref.getInt("VoiceSpeed", 2));
        } catch (Exception localException) {

        }
        return voiceSpeed;
    }

    public void setVoiceSpeed(int voiceSpeed) {
        try {
            SharedPreferences.Editor localEditor = mSharedPref.edit();
            localEditor.putInt("VoiceSpeed", voiceSpeed);
            // commit() writes synchronously on the calling thread; its boolean result is not
            // checked and any exception is swallowed.
            localEditor.commit();
        } catch (Exception localException) {
        }
    }

    public void setAnchorName(String anchorName) {
        try {
            SharedPreferences.Editor localEditor = mSharedPref.edit();
            localEditor.putString("AnchorName", anchorName);
            localEditor.commit();
        } catch (Exception localException) {

        }
    }

    /**
     * Returns the fixed default name when AnchorName is absent or reading it throws.
     */
    public String getAnchorName() {
        String anchorName = "东北小芸";
        try {
            if (mSharedPref.contains("AnchorName"))
                anchorName = mSharedPref.getString("AnchorName", "东北小芸");
        } catch (Exception localException) {
        }
        return anchorName;
    }

    public void setAnchorID(String anchorID) {
        try {
            SharedPreferences.Editor localEditor = mSharedPref.edit();
            localEditor.putString("AnchorID", anchorID);
            localEditor.commit();
        } catch (Exception localException) {

        }
    }

    /**
     * Returns "al_cuijie" when AnchorID is absent or reading it throws; this key is separate from
     * the VoicePersonId key that getVoicePersonId reads.
     */
    public String getAnchorID() {
        String anchorID = "al_cuijie";
        try {
            if (mSharedPref.contains("AnchorID"))
                anchorID = mSharedPref.getString("AnchorID", "al_cuijie");
        } catch (Exception localException) {
        }
        return anchorID;
    }

    public void setIsVoiceEmotion(boolean isVoiceEmotion) {
        SPUtils.put("IsVoiceEmotion", isVoiceEmotion);
    }

    public boolean getIsVoiceEmotion() {
        return (boolean) SPUtils.get("IsVoiceEmotion", false);
    }

    public void setVoiceEmotion(String voiceEmotion) {

        SPUtils.put("VoiceEmotion", StringUtil.isEmpty(voiceEmotion) ? "" : voiceEmotion);
    }

    public String getVoiceEmotion() {

        return (String) SPUtils.get("VoiceEmotion", "");
    }

    public void setAnchorType(String anchorType) {

        SPUtils.put("AnchorType", StringUtil.isEmpty(anchorType) ? "" : anchorType);
    }

    public int getBackgroundMusicVersion() {
        int iVersion = 0;
        if (SPUtils.contains("BackgroundMusicVersion")) {
            iVersion = (int) SPUtils.get("BackgroundMusicVersion", 0);
        }
        return iVersion;
    }

    public void setVoiceDegree(String degree) {

        SPUtils.put("VoiceDegree", StringUtil.isEmpty(degree) ? "" : degree);
    }

    /**
     * Defaults to "50" only when the key was never written; after setVoiceDegree with empty input,
     * the stored "" is returned instead.
     */
    public String getVoiceDegree() {

        return (String) SPUtils.get("VoiceDegree", "50");
    }

    public void setBackgroundMusicVersion(int iVersion) {

        SPUtils.put("BackgroundMusicVersion", iVersion);
    }

    public void setSrtPosition(int position) {

        SPUtils.put("SrtPosition", position);
    }


    /**
     * Returns the fixed default name when the key is absent or reading it throws.
     */
    public String getBackgroundMusicName() {
        String backgroundMusicName = "免费音乐";

        try {
            if (SPUtils.contains("BackgroundMusicName")) {
                backgroundMusicName = (String) SPUtils.get("BackgroundMusicName", "免费音乐");
            }
        } catch (Exception localException) {
        }
        return backgroundMusicName;
    }

    public void setBackgroundMusicName(String backgroundMusicName) {
        try {
            SPUtils.put("BackgroundMusicName", backgroundMusicName);
        } catch (Exception localException) {

        }
    }

    public void setBackgroundMusicPath(String path) {
        try {
            SPUtils.put("BackgroundMusicPath", path);
        } catch (Exception localException) {

        }
    }

    public void setBackgroundMusicPath2(String path) {
        try {
            SPUtils.put("BackgroundMusicPath2", path);
        } catch (Exception localException) {

        }
    }

    /**
     * Returns "" when the key is absent or reading it throws; getBackgroundMusicPath2 behaves the
     * same on its own key.
     */
    public String getBackgroundMusicPath() {
        String sRet = "";
        try {
            if (SPUtils.contains("BackgroundMusicPath")) {
                sRet = (String) SPUtils.get("BackgroundMusicPath", "");
            }
        } catch (Exception localException) {

        }

        return sRet;
    }

    public String getBackgroundMusicPath2() {
        String sRet = "";
        try {
            if (SPUtils.contains("BackgroundMusicPath2")) {
                sRet = (String) SPUtils.get("BackgroundMusicPath2", "");
            }
        } catch (Exception localException) {

        }

        return sRet;
    }

    public boolean getIsBackgroundMusic() {
        boolean IsBackgroundMusic = false;
        try {
            if (SPUtils.contains("IsBackgroundMusic")) {
                IsBackgroundMusic = (boolean) SPUtils.get("IsBackgroundMusic", false);
            }
        } catch (Exception localException) {

        }
        return IsBackgroundMusic;
    }

    public void setIsBackgroundMusic(boolean isBackgroundMusic) {
        try {
            SPUtils.put("IsBackgroundMusic", isBackgroundMusic);
        } catch (Exception localException) {

        }

    }

    /**
     * Volume defaults to 50, which getBackgroundMusicVolumeBackstage maps to a multiplier of 1.0.
     */
    public int getBackgroundMusicVolume() {
        int volume = 50;
        try {
            if (SPUtils.contains("BackgroundMusicVolume")) {
                volume = (int) SPUtils.get("BackgroundMusicVolume", 50);
            }
        } catch (Exception localException) {

        }
        return volume;
    }
    /**
     * Piecewise linear: at or below 50 the multiplier is volume/50, so 25 gives 0.5 and 0 gives 0;
     * above 50 it is (volume-50)*0.08+1, so 75 gives 3.0 and 100 gives 5.0. Both halves meet at
     * 1.0 for 50.
     */
    public float getBackgroundMusicVolumeBackstage()
    {
        float multiplier = 1.0F;
        int volume = getBackgroundMusicVolume();
        if (volume <= 50) {
            multiplier = volume / 50.0F;
        } else {
            multiplier = (volume - 50) * 0.08F + 1.0F;
        }
        return multiplier;
    }

    public void setBackgroundMusicVolume(int volume)  {
        try {
            SPUtils.put("BackgroundMusicVolume", volume);
        } catch (Exception localException) {

        }

    }
    public void setIsSrt(boolean isSrt) {

        SPUtils.put("isSrt", isSrt);
    }

    /**
     * Subtitles default to on; SrtSize defaults to 30 and SrtColor to "FFFFFE".
     */
    public boolean getIsSrt() {
        return (boolean) SPUtils.get("isSrt", true);
    }

    public void setSrtSize(int size) {
        SPUtils.put("SrtSize", size);
    }

    public int getSrtSize() {
        return (int) SPUtils.get("SrtSize", 30);
    }

    public void setSrtColor(String color) {
        SPUtils.put("SrtColor", color);
    }

    /**
     * Adds a leading "#" to the stored color when missing: the default "FFFFFE" becomes "#FFFFFE",
     * "#123456" is kept, and an empty stored value gives "#333333".
     */
    public String getSrtColor2() {
        String color = getSrtColor();
        if (StringUtil.isEmpty(color)) {
            color = "#333333";
        } else if (!color.startsWith("#")) {
            color = "#" + color;
        }
        return color;
    }

    public String getSrtColor() {
        return (String) SPUtils.get("SrtColor", "FFFFFE");
    }

    public void setVideoRadioPosition(int videoRadioPosition) {
        SPUtils.put("videoRadioPosition", videoRadioPosition);
    }

    public int getVideoRadioPosition() {
        return (int) SPUtils.get("videoRadioPosition", 0);
    }

    public int getSrtPosition() {
        return (int) SPUtils.get("SrtPosition", 0);
    }

    public void setStrokePosition(int position) {
        SPUtils.put("StrokePosition", position);
    }

    public int getStrokePosition() {
        return (int) SPUtils.get("StrokePosition", 0);
    }

    public void setIsPaintingSettingsLocal(boolean isPaintingSettingsLocal) {
        try {
            SPUtils.put("IsPaintingSettingsLocal", isPaintingSettingsLocal);
        } catch (Exception localException) {

        }
    }

    /**
     * Returns false when the key is absent or reading it throws.
     */
    public boolean getIsPaintingSettingsLocal() {
        boolean isPaintingSettingsLocal = false;
        try {
            if (SPUtils.contains("IsPaintingSettingsLocal")) {
                isPaintingSettingsLocal = (boolean) SPUtils.get("IsPaintingSettingsLocal", false);
            }
        } catch (Exception localException) {

        }
        return isPaintingSettingsLocal;
    }

    public void setIsShowFeedBack(boolean isShowFeedBack) {
        SPUtils.put("IsShowFeedBack", isShowFeedBack);
    }

    public boolean getIsShowFeedBack() {
        return (boolean) SPUtils.get("IsShowFeedBack", false);
    }
}//end of class
