/*
 * Singleton facade for the app's tracking reports: activation, registration, daily retention,
 * order and payment. Each method decides whether to report, then sends the event through a new
 * BizRetainEventRequest, so retry counts start fresh for each report. Local state in SPUtils (the
 * activation flag, activation date and last retention date) and in MySdk's base config (order
 * fields and fee) links the calls. requestPayOrder must run before requestPay because payment
 * reads the fee that the order call stored. The caller's listener may be null, because the
 * wrappers check it before forwarding.
 */
package com.fenvero.common.report;

import android.content.Context;
import android.util.Log;

import com.fenvero.common.MySdk;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.quarolin.baseutils.utils.TimeUtil;

public class RetainManager2 {

    private static final String TAG = "RetainManager2";

    private static volatile RetainManager2 mInstance = null;

    /**
     * Double-checked locking: the volatile field makes the instance fully visible to other threads
     * once it is published, and the lock is taken only while the instance is still null.
     */
    public static RetainManager2 getInstance() {
        if (mInstance == null) {
            synchronized (RetainManager2.class) {
                if (mInstance == null) {
                    mInstance = new RetainManager2();
                }
            }
        }
        return mInstance;
    }


    /**
     * Each constant carries the code sent as the event "type"; BizRetainEventRequest uses the
     * constant itself to pick the extra fields.
     */
    public enum EventType {
        ACTIVE("0"),//激活
        REGISTER("1"),//注册
        PAY("2"),//支付
        KEEP("3"),//留存
        PAY_ORDER("4"),//下单
        ;


        private String type;

        EventType(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }
    }


    /**
     * 上报激活接口
     *
     * @param context
     */
    public void requestActive(Context context, BizRetainEventRequest.BizRetainEventListener listener) {
        // Activation is reported at most once: only while the config folder is absent and the
        // stored "active" flag is false. Any exception here is only logged, and the listener gets
        // no callback.
        try {

            //不存在配置文件且尚未激活时才上报激活
            if (!FileUtil.isExistFolder(MySdk.getInstance().getBaseConfig().getConfPath())
                    && !(Boolean) SPUtils.get("active", false)) {
                requestUnifyEvent(EventType.ACTIVE, null, new BizRetainEventRequest.BizRetainEventListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The flag and the activation date are stored only after success, so a
                        // failed activation is attempted again on the next call. The date is built
                        // from the current time in seconds, in yyyy-MM-dd format.
                        SPUtils.put("active", true);
                        SPUtils.setActiveTime(TimeUtil.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd"));
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                });
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }


    /**
     * 上报注册接口
     */
    public void requestRegister(Context context, BizRetainEventRequest.BizRetainEventListener listener) {
        requestUnifyEvent(EventType.REGISTER, null, listener);
    }


    /**
     * 上报留存接口，每天最多上报一次
     */
    public void requestKeep(Context context, BizRetainEventRequest.BizRetainEventListener listener) {

        //获取今天的时间
        String today = TimeUtil.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");

        //获取激活当天的时间
        String active_time = SPUtils.getActiveTime();

        //获取上次留存上报的日期
        String lastRetainDate = SPUtils.getIsRetainFirst();

        // Before the first retention report, the activation date serves as the last report date;
        // if both are empty, nothing is reported.
        lastRetainDate = StringUtil.isEmpty(lastRetainDate) ? active_time : lastRetainDate;

        //有激活信息，并且当前日期与上次上报的日期不相同的  则尝试发起上报，其余则直接返回
        if (!StringUtil.isEmpty(lastRetainDate)) {

            //如果激活时间存在，但是上次上报时间不相等
            if (!today.equals(lastRetainDate)) {

                requestUnifyEvent(EventType.KEEP, null, active_time, lastRetainDate, new BizRetainEventRequest.BizRetainEventListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The date is saved only on success, so a failed retention report can be
                        // retried later the same day.
                        SPUtils.setIsRetainFirst(today);
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                });
            }

        }
    }

    /**
     * The order fields are stored in the base config because the request reads trade number and
     * product id from there, and requestPay later reads the fee. A failure to store them is
     * logged, and the order event is still sent.
     */
    public void requestPayOrder(Context context, String fee, String out_trade_no, String product_id, BizRetainEventRequest.BizRetainEventListener listener) {
        try {
            MySdk.getInstance().getBaseConfig().setOut_trade_no(out_trade_no);
            MySdk.getInstance().getBaseConfig().setProduct_id(product_id);
            MySdk.getInstance().getBaseConfig().setFee(fee);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        requestUnifyEvent(EventType.PAY_ORDER, fee, listener);
    }

    /**
     * 上报支付成功信息，金额取自配置中保存的fee
     */
    public void requestPay(Context context, BizRetainEventRequest.BizRetainEventListener listener) {
        try {
            // The fee comes from the last requestPayOrder; without one, the config value is sent
            // as it stands, and an empty or null value leaves the amount out of the report.
            String fee = MySdk.getInstance().getBaseConfig().getFee();
            requestUnifyEvent(EventType.PAY, fee, listener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 统一事件上报
     *
     * @param fee: 金额，可为空
     */
    private void requestUnifyEvent(EventType type, String fee, BizRetainEventRequest.BizRetainEventListener listener) {
        // A new request object per report keeps each report's retry counter separate.
        BizRetainEventRequest eventRequest = new BizRetainEventRequest();
        // The wrapper exists so that a null caller listener is skipped instead of being called
        // from the pool thread.
        eventRequest.requestUnifyEvent(type, fee, null, null, new BizRetainEventRequest.BizRetainEventListener() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });

    }

    /**
     * Same as the overload above, but it passes the activation and retention dates that the KEEP
     * and ACTIVE events include.
     */
    private void requestUnifyEvent(EventType type, String fee, String activation_time, String retain_time, BizRetainEventRequest.BizRetainEventListener listener) {
        BizRetainEventRequest eventRequest = new BizRetainEventRequest();
        eventRequest.requestUnifyEvent(type, fee, activation_time, retain_time, new BizRetainEventRequest.BizRetainEventListener() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
    }
}
