/*
 * Wraps an AnchorDetail and an icon resource id, answers questions about the voice from the
 * detail's anchor fields, and maps language codes to Chinese display names. Equality, hashing and
 * cloning depend only on the detail, so two Anchors with equal details are equal whatever their
 * icons.
 */
package com.velleria.czl.tts;

import com.velleria.czl.network.AnchorDetail;
import com.socks.library.KLog;

import java.util.Arrays;
import java.util.Objects;

public class Anchor implements Cloneable {
    private static final String TAG = "Anchor";

    /**
     * Prefix strings for voice ids.
     */
    public static final String BDTAG = "bd_";
    public static final String ALITAG = "al_";
    public static final String ALLONGITAG="als_";
    public static final String SBCTAG = "sbc_";
    public static final String SOFTTAG="soft_";
    public static final String TXTAG="tx_";
    public static final String YZSTAG="yzs_";
    public static final String XZSTAG="xzs_";


    /**
     * Language codes, compared after upper-casing by getLanguage and isForeigner, paired with the
     * display names below.
     */
    public static final String ZH = "ZH";
    public static final String ZH_EN = "ZH_EN";
    public static final String EN = "EN";
    public static final String ZH_XG = "ZH_XG";
    public static final String JP = "JP";

    public static final String ZH_CHAR="普通话";
    public static final String ZH_EN_CHAR="中英双语";
    public static final String EN_CHAR="英语";
    public static final String ZH_XG_CHAR="粤语";
    public static final String JP_CHAR="日语";




    private AnchorDetail mDetail;
    private int mIcon;

    public Anchor(AnchorDetail anchorDetail) {
        this.mDetail = anchorDetail;
    }

    public Anchor(AnchorDetail anchorDetail, int mIcon) {
        this.mDetail = anchorDetail;
        this.mIcon=mIcon;
    }

    public AnchorDetail getDetail() {
        return mDetail;
    }

    public void setDetail(AnchorDetail mDetail) {
        this.mDetail = mDetail;
    }

    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }


    private static final String MAN = "1";

    /**
     * True only when the gender equals the MAN code "1".
     */
    public boolean isMan() {
        return MAN.equals(mDetail.getAnchor().getGender());
    }

    /**
     * Compares the whole type string with "6", unlike isEmotion, which splits on commas.
     */
    public boolean isChild(){
        return "6".equals(mDetail.getAnchor().getType());
    }

    /**
     * The type may hold several comma-separated codes, e.g. "6,9" counts as emotion; a null type
     * throws inside the try and gives false.
     */
    public boolean isEmotion(){
        try {
            String[] typeArr= mDetail.getAnchor().getType().split(",");
            return  Arrays.asList(typeArr).contains("9");
        }catch (Exception e){
            KLog.e("type is null");
            return false;
        }
    }

    /**
     * Only EN counts, so ZH_EN does not; upper-casing lets "en" match.
     */
    public boolean isForeigner(){
        //外国人
        String laug=mDetail.getAnchor().getLg().toUpperCase();
        return laug.equals(EN);

    }

    /**
     * Returns an empty string for any unknown code.
     */
    public static String getLanguage(String id){
        String lg=id.toUpperCase();
        if (ZH.equals(lg)){
            return ZH_CHAR;
        }else if (ZH_EN.equals(lg)){
            return ZH_EN_CHAR;
        }else if (EN.equals(lg)){
            return EN_CHAR;
        }else if (ZH_XG.equals(lg)){
            return ZH_XG_CHAR;
        }else if (JP.equals(lg)){
            return JP_CHAR;
        }else {
            return "";
        }

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Anchor that = (Anchor) o;
        return this.mDetail.equals(that.mDetail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDetail);
    }


    /**
     * Deep-copies the detail so that changes to the clone's detail do not reach the original;
     * returns null if cloning the detail throws.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        Anchor clone = null;
        try {
            clone = (Anchor) super.clone();
            clone.setDetail(clone.getDetail().clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
