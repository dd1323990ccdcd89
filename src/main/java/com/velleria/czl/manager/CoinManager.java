/*
 * Deducts coins from the network coin count kept in UserBizInfo, which is shared by all callers
 * through this singleton. Deduction is skipped for VIP users, and a server report can be sent
 * through BizGetConsumeInfoRequest. Counts read back are clamped so they are never negative.
 */
package com.velleria.czl.manager;

import android.content.Context;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.action.ResourcesAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.network.BizGetConsumeInfoRequest;

/**
 * coin入口
 */
public class CoinManager implements ResourcesAction, ToastAction {

    private volatile static CoinManager instance;

    private CoinManager() {
    }

    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    public void consume() {
        consume(1, false);
    }

    public void consume(boolean consumePost) {
        consume(1, consumePost);
    }

    /**
     * Example: with 3 coins, consume(1, true) stores 2 and sends aiLimit(1, true). With 0 coins
     * nothing changes and no report is sent.
     */
    public void consume(int consume, boolean consumePost) {
        if(ChargeManager.getInstance().isVip()){
            return;
        }
        int coin = getCoin() - consume;
        if (coin >= 0) {
            setCoin(coin);
            if (consumePost) {
                BizGetConsumeInfoRequest request = new BizGetConsumeInfoRequest(BaseApplication.getInstance());
                request.aiLimit(1, true);
            }
        }
    }

    /**
     * A null or non-numeric string sets the count to 0.
     */
    public void setCoin(String coin) {
        try {
            setCoin(Integer.parseInt(coin));
        } catch (Exception e) {
            setCoin(0);
        }
    }

    public void setCoin(int coin) {
        UserBizInfo.instance().setNetCoins(coin);
    }

    /**
     * A negative stored value reads as 0. getCoinTruth applies the same clamp.
     */
    public int getCoin() {
        return Math.max(UserBizInfo.instance().getNetCoins(),0);
    }

    public int getCoinTruth() {
        return Math.max(UserBizInfo.instance().getNetCoins(),0);
    }

    @Override
    public Context getContext() {
        return BaseApplication.getInstance();
    }
}
