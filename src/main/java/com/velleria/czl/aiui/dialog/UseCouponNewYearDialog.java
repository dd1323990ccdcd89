/*
 * A variant of UseCouponDialog for the new-year layout. It prices against a ChargeInfo's
 * promotionPrice and also shows the coupon amount with its fraction dropped. It keeps its own
 * copies of the parent's fields. The overridden setters write those copies, and the methods here
 * read only them. setVipData(ChargeInfo) is an overload, so the inherited setVipData(VipProducts)
 * still exists and fills only the parent's field. The countdown, the "vip_coupon" preference and
 * the RxBus refresh event work as in the parent, and the listener gets index when pay is tapped.
 */
package com.velleria.czl.aiui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.velleria.czl.R;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.bean.ChargeInfo;
import com.velleria.czl.network.bean.CouponInfos;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.quarolin.baseutils.utils.TimeUtil;

public class UseCouponNewYearDialog extends UseCouponDialog implements View.OnClickListener{

    Context context;
    CountdownView mCouponTimeTv;
    TextView mCloseTv;
    View mBuyTv;
    TextView mPriceTv;
    TextView mOldPriceTv;
    TextView mDiscountPriceTv;
    TextView mOldPrice2Tv;
    TextView mNewCouponPrice;

    ImageView mCouponClose;
    ImageView mNewYearCoupon;

    int index = 2;
    int couponIndex = 0;
    boolean isAgree = false;

    /**
     * Its promotionPrice is the base price here. If it is null while a coupon is set, the catch
     * block closes the dialog.
     */
    ChargeInfo vipData;
    CouponInfos coupon;

    OnItemsClickListener onItemsClickListener;

    public UseCouponNewYearDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void setCouponIndex(int couponIndex) {
        this.couponIndex = couponIndex;
    }


    @Override
    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    @Override
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public void setVipData(ChargeInfo vipData) {
        this.vipData = vipData;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the parent's setup against the parent's own fields, including its setContentView.
        // The call below then replaces that layout, so every lookup after it reads the new-year
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon_new_year);
        Window window = this.getWindow();
        if(window != null){
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }
        mCouponTimeTv = (CountdownView) findViewById(R.id.m_coupon_time_tv);
        mPriceTv = (TextView) findViewById(R.id.m_price_tv);
        mDiscountPriceTv = (TextView) findViewById(R.id.m_discount_price_tv);
        mOldPriceTv = (TextView) findViewById(R.id.m_old_price_tv);
        mOldPrice2Tv = (TextView) findViewById(R.id.m_old_price2_tv);
        mBuyTv = findViewById(R.id.m_buy_tv);
        mCloseTv = (TextView) findViewById(R.id.m_close_tv);

        mNewCouponPrice = (TextView) findViewById(R.id.m_new_coupon_price);
        mNewYearCoupon = (ImageView) findViewById(R.id.m_new_year_coupon);
        mCouponClose = (ImageView) findViewById(R.id.m_coupon_close);

        // Four views share this listener. The image and the buy text pay, and the two close views
        // dismiss.
        mNewYearCoupon.setOnClickListener(this);
        mCouponClose.setOnClickListener(this);
        mBuyTv.setOnClickListener(this);
        mCloseTv.setOnClickListener(this);


        try {
            if(coupon != null) {


                // Same window rule as the parent. With no end_time, the window is now plus the
                // gray-control coupon time, capped by the coupon's endtime, and it is written back
                // into the coupon. For example, start 2000 and coupon time 300 give 2300, and an
                // endtime converting to 2100 makes end_time 2100.
                if(StringUtil.isEmpty(coupon.end_time)){
                    coupon.start_time = "" + (System.currentTimeMillis()/1000);
                    int coupouTime = GrayControlManager.instance().getCoupouTime();

                    long endTime1 = Long.parseLong(coupon.start_time) + coupouTime;
                    coupon.end_time = "" + endTime1;
                    long endTime2 = Long.parseLong(TimeUtil.convertTime(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));
                    // the countdown never runs past the coupon's own expiry
                    long endTime = endTime2 - endTime1 > 0 ? endTime1 : endTime2;
                    coupon.end_time = "" + endTime;
                }
                // Under 86400 seconds the day field is hidden, and from 86400 up it is shown. The
                // first two branches produce the same config.
                long sub = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);

                DynamicConfig.Builder builder = new DynamicConfig.Builder();
                if(sub < 3600){
                    builder.setShowDay(false)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                }else if(sub < 86400){
                    builder.setShowDay(false)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                }else {
                    builder.setShowDay(true)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                }

                DynamicConfig dynamicConfig = builder.build();
                mCouponTimeTv.dynamicShow(dynamicConfig);

                // The countdown starts from the current time. For example, end_time 2100 read at
                // 2040 starts it at 60000 ms.
                long now = System.currentTimeMillis()/1000;
                long endTime = Long.parseLong(coupon.end_time);

                long leftTime = endTime - now;

                mCouponTimeTv.start(leftTime * 1000);
                mPriceTv.setText("立减\n" + Utils.setFormat("#.##", coupon.price) + "元");
                // Keeps only the text before the first dot, truncating rather than rounding:
                // "12.50" shows "12" and "8" stays "8".
                mNewCouponPrice.setText(coupon.price.contains(".") ? coupon.price.substring(0,coupon.price.indexOf(".")) : coupon.price);

                // Float subtraction against promotionPrice. For example, "29.9" minus "10" gives a
                // float string near 19.9, and "#.##" formats that.
                float priceRealFloat = Float.parseFloat(vipData.promotionPrice) - Float.parseFloat(coupon.price);
                String priceReal = priceRealFloat + "";
                mDiscountPriceTv.setText("现价￥" + Utils.setFormat("#.##", priceReal));
                mOldPriceTv.setText("原价\n￥" + Utils.setFormat("#.##", vipData.promotionPrice));

                mOldPrice2Tv.setText("恢复原价\n￥" + Utils.setFormat("#.##", vipData.promotionPrice));
            }

            // Stores and announces the coupon only while no coupon is saved under "vip_coupon".
            String couponStr = (String)SPUtils.get("vip_coupon","");
            if(StringUtil.isEmpty(couponStr)){
                SPUtils.put("vip_coupon",new Gson().toJson(coupon));
                RefreshEvent event = new RefreshEvent("coupon_get");
                event.setCoupon(coupon);
                RxBus.get().post("refresh",event);
            }



        }catch (Exception e){
            // On any failure above, clears the saved coupon, logs the message with the coupon JSON
            // under the parent's tag, and closes.
            SPUtils.remove("vip_coupon");
            UmengUtil.exportEventLog("UseCouponDialog", e.getMessage() + ";" + GsonUtils.beanToJson(coupon));
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.m_new_year_coupon:
            case R.id.m_buy_tv:
                payVip();
                break;
            case R.id.m_coupon_close:
            case R.id.m_close_tv:
                dismiss();
                break;

        }
    }



    /**
     * Repeats the save-and-post step, which acts only if the preference is empty at tap time. It
     * then reports index and dismisses. The listener must be set first, since it is called with no
     * null check.
     */
    private void payVip() {
        String couponStr = (String)SPUtils.get("vip_coupon","");
        if(StringUtil.isEmpty(couponStr)){
            SPUtils.put("vip_coupon",new Gson().toJson(coupon));
            RefreshEvent event = new RefreshEvent("coupon_get");
            event.setCoupon(coupon);
            RxBus.get().post("refresh",event);
        }
        onItemsClickListener.onItemsClick(index);
        dismiss();
    }
}
