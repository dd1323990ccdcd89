/*
 * Hands out one cached BaseSynthesizer per engine, chosen by the prefix tag contained in the voice
 * id. The last id passed is kept in anchorId, so the one-argument instance reuses it. Both methods
 * synchronize on the class, so concurrent calls do not build two instances of one engine.
 */
package com.velleria.czl.tts;

import android.content.Context;

import com.velleria.czl.utils.StringUtil;

public class SynthesizerManage {
    private static BaseSynthesizer mTxSynthesizer;
    private static BaseSynthesizer mAliSynthesizer;
    private static BaseSynthesizer mAliLongSynthesizer;
    private static BaseSynthesizer mHsSynthesizer;

    static String anchorId;

    static String HSTAG = "hs_";
    static String ALITAG = "al_";
    static String TXTAG = "tx_";
    static String ALLONGITAG = "als_";

    public synchronized static BaseSynthesizer instance(Context context) {
        return instance(context,anchorId);
    }

    public synchronized  static BaseSynthesizer instance(Context context,String voiceId) {
        anchorId = (voiceId);
        // An empty id falls back to the same default as setSynthesizerInfo, which selects the
        // ALITAG engine.
        if(StringUtil.isEmpty(anchorId)) {
            anchorId = ALITAG+"cuijie";
        }

        // Tags are tested in the order ALITAG, TXTAG, ALLONGITAG. An id that matches none returns
        // the mAliSynthesizer field as it stands, without creating it.
        if(anchorId.contains(ALITAG)) {
            if (mAliSynthesizer == null) {
                mAliSynthesizer = new AliSynthesizer(context);
            }
            return mAliSynthesizer;
        }
        else if(anchorId.contains(TXTAG)){
            if (mTxSynthesizer == null) {
                mTxSynthesizer = new TxSynthesizer(context);
            }
            return mTxSynthesizer;
        }
        else if(anchorId.contains(ALLONGITAG)){
            if (mAliLongSynthesizer == null) {
                mAliLongSynthesizer = new AliLongSynthesizer(context);
            }
            return mAliLongSynthesizer;
        }
        return mAliSynthesizer;
    }
}
