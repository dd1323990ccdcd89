/*
 * Shows a screen for buying add-on products and paying for the chosen one, gated on login, VIP
 * status and acceptance of the agreement. initView fires two independent requests: product type
 * "103", whose list is handed to the handler (message 1000) to build the adapter, and the rights
 * query that sums the user's remaining totals. setCombo keeps money, originPrice and productName
 * in step with the adapter's selected row, and payVip reads them. On the "xiaomi2" channel,
 * requestOrder creates a server order, payMiUni calls the Mi SDK, and finishPayProcess starts
 * requestCheck polling through the handler. Other channels hand the price and product id to the
 * WeChat or Alipay managers.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.HelpActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.FuelBagAdapter;
import com.velleria.czl.aiui.dialog.ConfirmDialog;
import com.velleria.czl.aiui.dialog.PayDialog;
import com.velleria.czl.aiui.dialog.ShowVipXieyiDialog;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.pay.AliPayManage;
import com.velleria.czl.manager.pay.WXPayManage;
import com.velleria.czl.network.BizPath;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.RightsInterestsRequest;
import com.velleria.czl.network.bean.Numberdetail;
import com.velleria.czl.network.bean.UserRightsDataRsp;
import com.velleria.czl.network.bean.VipProductRsp;
import com.velleria.czl.network.bean.VipProducts;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.quarolin.baseutils.glide.GlideLoader;
import com.quarolin.baseutils.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnPayProcessListener so that miUniPay can report its result code back to
 * finishPayProcess on this activity.
 */
public class FuelBagActivity extends BaseActivity implements OnPayProcessListener {
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mPayTv;
    private RecyclerView mFuelBagGv;
    private CircleImageView mHeadIv;
    private TextView mNameTv;
    private TextView mVipTimeTv;
    private TextView mTotalTv;
    private ImageView mChoiceIv;
    private TextView mXieyiTv;

    private TextView mTipTv;
    private View mMBackIv;
    private View mMAgreeIv;
    private View mMPayTv;
    private View mMembershipAgreementTv;
    //msg
    private static final int ID_PAYMENT_ALI = 2;
    private static final int ID_PAYMENT_WX = 3;
    /**
     * Used both for the first check after the SDK reports back and for retries when the check
     * response cannot be parsed.
     */
    private static final int CHECK_PAY_SUCCESS = 4;
    /**
     * Replaced as a whole by the product response, and the same reference is handed to the
     * adapter, so list positions and adapter positions match.
     */
    private List<VipProducts> list = new ArrayList<>();
    int index = 0;
    /**
     * Set by the agree toggle or by accepting the agreement dialog; paying without it opens that
     * dialog first.
     */
    boolean isAgree = false;
    /**
     * Set as soon as an order request starts and cleared on order failure or when the SDK
     * finishes, so a second tap cannot create a second order meanwhile.
     */
    boolean isPreparePay = false;//是否开始支付
    /**
     * Written from the order response and read later by requestCheck, so polling always checks the
     * most recent order.
     */
    String outTradeNo;//订单号
    boolean mAvailableCoupon = false;//是否使用过优惠券
    /**
     * Always assigned the same real price as money, in initData and in setCombo.
     */
    String originPrice;//原价
    String money;//支付金额
    String productName;//产品名称
    String totalTime;//总时长
    String totalImg;//img

    FuelBagAdapter fuelBagAdapter;

    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity; network
     * callbacks post here and the UI work happens in handleMessage. Messages that arrive while the
     * activity is finishing are dropped.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Sent once the product list has been stored, so the adapter is only built after
                // data exists.
                case 1000:
                    initData();
                    break;
                // A position of 1 in requestOrder leads here and pays with "WXWAP"; any other
                // position pays with "ALIPAY".
                case ID_PAYMENT_WX:
                    MiBuyInfo miBuyInfo2 = (MiBuyInfo) msg.obj;
                    payMiUni(miBuyInfo2, "WXWAP");
                    break;
                case ID_PAYMENT_ALI:
                    MiBuyInfo miBuyInfo = (MiBuyInfo) msg.obj;
                    payMiUni(miBuyInfo, "ALIPAY");
                    break;
                case CHECK_PAY_SUCCESS:
                    requestCheck();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_fuel_bag;
    }


    @Override
    protected void initView() {

        // Registered before the requests start and unregistered in onDestroy; onRefresh receives
        // the "refresh" tag.
        RxBus.get().register(this);

        bindView();

        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("加油包");
        mRootLl.setBackgroundResource(R.color.transparent);

        // Reads only cached login and VIP state, so it fills the header at once while the two
        // requests below are still running.
        showUserInfo();

        // Both requests are asynchronous and do not depend on each other, so their responses may
        // arrive in either order.
        requestProductInfo();
        getRemainingTime();

        String tipString = new String("" +
                "1.必须开通VIP会员后，方可购买加油包，加油包购买后永久有效\n" +
                "2.加油包购买后长期有效，但仅在会员期内可用\n" +
                "3.加油包可重复进行购买，容量会相应叠加\n" +
                "4.优先消耗会员包，当会员包消耗完毕后，再消耗加油包\n" +
                "5.购买后不支持退款，请试用满意后再购买，如有疑问请查看" +
                "《消费者权益保护法》\n");
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder(tipString);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // The phrase occurs in the literal above and is five characters long, so the span covers
        // exactly that phrase.
        int index = tipString.indexOf("不支持退款");
        mStringBuilder.setSpan(span, index, index + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The resource text must occur in tipString; indexOf returns -1 otherwise, and setSpan
        // rejects a negative start.
        String content = getString(R.string.消费者权益保护法_);
        int index2 = tipString.indexOf(content);
        // Bold, click handler and color all share the same range, so the law title is drawn styled
        // and opens the dialog in tipTextClick0.
        mStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), index2, index2 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.setSpan(tipTextClick0, index2, index2 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF620D")), index2, index2 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod a ClickableSpan in a TextView does not receive taps.
        mTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        mTipTv.setText(mStringBuilder);
        mXieyiTv.setText(Html.fromHtml("开通前请阅读<font color='#0BC46E'>《会员协议》</font>"));

    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mPayTv = (TextView) findViewById(R.id.m_pay_tv);
        mFuelBagGv = (RecyclerView) findViewById(R.id.m_fuel_package_rv);
        mHeadIv = (CircleImageView) findViewById(R.id.m_head_iv);
        mNameTv = (TextView) findViewById(R.id.m_name_tv);
        mVipTimeTv = (TextView) findViewById(R.id.m_vip_time_tv);
        mTotalTv = (TextView) findViewById(R.id.m_total_tv);
        mChoiceIv = (ImageView) findViewById(R.id.m_agree_iv);
        mXieyiTv = (TextView) findViewById(R.id.membership_agreement_tv);
        mTipTv = (TextView) findViewById(R.id.m_tip_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMAgreeIv = findViewById(R.id.m_agree_iv);
        mMPayTv = findViewById(R.id.m_pay_tv);
        mMembershipAgreementTv = findViewById(R.id.membership_agreement_tv);
        // All four views go through onViewClicked; mMAgreeIv and mChoiceIv look up the same id, as
        // do mMPayTv and mPayTv.
        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMAgreeIv.setOnClickListener(view -> onViewClicked(view));
        mMPayTv.setOnClickListener(view -> onViewClicked(view));
        mMembershipAgreementTv.setOnClickListener(view -> onViewClicked(view));
    }

    private void initData() {

        // Fills the pay button from the first product, but setCombo below picks the last product
        // right after, so with three products the button ends up showing the third one's price.
        if (list.size() > 0) {
            money = list.get(0).getRealprice();
            mPayTv.setText("同意协议并支付￥" + money);
            originPrice = money;
            productName = list.get(0).getProductname();
        }

        fuelBagAdapter = new FuelBagAdapter();
        fuelBagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                setCombo(position);
            }
        });
        fuelBagAdapter.setNewInstance(list);
        mFuelBagGv.setAdapter(fuelBagAdapter);
        mFuelBagGv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Selects the last product by default; this is the first call, so it updates the fields
        // and the adapter's selection.
        setCombo(fuelBagAdapter.getItemCount() - 1);

    }

    //产品选中
    private void setCombo(int position) {
        // Tapping the row that is already selected changes nothing. The adapter's selected
        // position is what payVip later uses for the product id, while price and name come from
        // the fields set here.
        if (fuelBagAdapter.getSelectedPosition() != position) {
            index = position;
            money = list.get(position).getRealprice();
            originPrice = money;
            productName = list.get(position).getProductname();
            mPayTv.setText("同意协议并支付￥" + money);
            fuelBagAdapter.setSelectedPosition(position);
        }
    }

    //从服务端获取配置的产品
    private void requestProductInfo() {
        // Stays true while this screen is active; it is cleared in onDestroy, on back, and before
        // moving to the VIP center.
        AppConfig.isFuelBag = true;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("apiversion", "3");
        hashMap.put("producttype", "103");
        RightsInterestsRequest.http(this, BizPath.PRODUCT.getPath(), "10201", hashMap, new BizCallBackListener() {
            @Override
            public void onSuccess(String msg) {
                VipProductRsp bean = GsonUtils.jsonToBean(msg, VipProductRsp.class);
                // A missing body leaves the list untouched and sends no message, so the adapter is
                // never built.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                list = bean.getData();
                // Hands off to the handler so the adapter is built in handleMessage, behind its
                // isFinishing check.
                handler.sendEmptyMessage(1000);
            }
        });
    }

    //显示用户信息
    private void showUserInfo() {
        if (UserBizInfo.instance().isValid()) {//已登录

            displayUserName();

            displayUserAvatar();

            displayVipInfo();

        } else {//未登录
            mNameTv.setText(R.string.请登录);
            mVipTimeTv.setVisibility(View.GONE);

            mHeadIv.setImageResource(R.mipmap.icon_head_gray);
        }

    }

    /**
     * 获取剩余时间
     */
    private void getRemainingTime() {

        HashMap<String, Object> hashMap = new HashMap<>();

        RightsInterestsRequest.http(this, BizPath.RIGHTS.getPath(), "10006", hashMap, new BizCallBackListener() {
            @Override
            public void onSuccess(String msg) {
                dismissDialog();
                UserRightsDataRsp bean = GsonUtils.jsonToBean(msg, UserRightsDataRsp.class);

                // Any missing level of the response leaves the total text unchanged.
                if (bean == null || bean.getData() == null || bean.getData().getNumberdetail() == null) {
                    return;
                }
                List<Numberdetail> numberdetail = bean.getData().getNumberdetail();
                double alltotal = 0;
                for (Numberdetail item : numberdetail) {
                    if (item == null) {
                        continue;
                    }
                    // A null sellgroup becomes -1 so it is left out of the sum.
                    int sellgroup = item.getSellgroup() != null ? item.getSellgroup() : -1;
                    //只统计 sellgroup 为 3 的记录
                    if (sellgroup == 3) {
                        double remainingfree = item.getRemainingfree() != null ? item.getRemainingfree() : 0;
                        double remainingquantity = item.getRemainingquantity() != null ? item.getRemainingquantity() : 0;
                        double oil = item.getOil() != null ? item.getOil() : 0;
                        // Null parts count as zero. For example, remainingfree 10,
                        // remainingquantity 5.4 and oil 2.3 add up to 17.7.
                        alltotal = alltotal + remainingfree + remainingquantity + oil;
                    }
                }

                // Math.round turns the sum into a whole number, so 17.7 is shown as 18.
                mTotalTv.setText("我的积分：" + Math.round(alltotal));
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                toast(msg);
            }
        });

    }


    private void displayVipInfo() {
        mVipTimeTv.setVisibility(View.VISIBLE);
        String state = CommonSetting.instance().getVipStatus();
        // Only status "1" shows an end time; an empty status and any other value both show the
        // promotional text.
        if (StringUtil.isEmpty(state)) {
            mVipTimeTv.setText(R.string.开通会员尊享高级特权);
        } else if (state.equals("1")) {
            String endTimeStr = CommonSetting.instance().getVipEndTime();
            // At least ten characters are required so that both substring calls below stay in
            // range; the first four characters are read as the year.
            if (!StringUtil.isEmpty(endTimeStr) && endTimeStr.length() > 9) {
                int endTime = Integer.parseInt(endTimeStr.substring(0, 4));
                // Current time in epoch seconds, formatted as a four-digit year so it can be
                // compared with the end year.
                int now = Integer.parseInt(TimeUtil.convertDate((System.currentTimeMillis() / 1000) + "", "yyyy"));
                int vipTime = endTime - now;
                // Only the years are compared: an end year 40 above the current one gives vipTime
                // 40 and shows the lifetime text, while 1 shows the first ten characters of the
                // end time.
                if (vipTime > 30) {
                    mVipTimeTv.setText(R.string.终身会员);
                } else {
                    mVipTimeTv.setText(getString(R.string.会员到期时间) + endTimeStr.substring(0, 10));
                }
            }
            // Saved every time the status is "1", even when the end time is too short to display.
            SPUtils.put("ShowComplaintsAndReports", true);
        } else {
            mVipTimeTv.setText(getString(R.string.开通会员尊享高级特权));
        }
    }

    private void displayUserAvatar() {
        String avatarUrl = UserBizInfo.instance().photo;
        // Skips the literal string "null" as well as null and empty values, keeping the gray
        // placeholder from the layout.
        if (avatarUrl != null && !avatarUrl.isEmpty() && !avatarUrl.equals("null")) {
            GlideLoader.init(this).applyDefault().load(avatarUrl).into(mHeadIv);
        }
    }

    private void displayUserName() {
        // Falls back from name to authName to telephone; if all are empty, the text from the
        // layout stays.
        if (StringUtil.isNotEmpty(UserBizInfo.instance().name) && !UserBizInfo.instance().name.equals("null")) {
            mNameTv.setText(UserBizInfo.instance().name);

        } else if (StringUtil.isNotEmpty(UserBizInfo.instance().authName)) {
            mNameTv.setText(UserBizInfo.instance().authName);

        } else if (StringUtil.isNotEmpty(UserBizInfo.instance().telephone)) {
            mNameTv.setText(UserBizInfo.instance().telephone);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.isFuelBag = false;
        RxBus.get().unregister(this);
        // Removes pending messages, including queued payment checks, so none of them runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }


    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String type = event.type;
        // requestCheck posts this event itself, so this activity also receives its own success
        // broadcast. The channel is only filled in when AppConfig.df is still empty.
        if (type.equals("pay_oil_success")) {//加油包
            if (StringUtil.isEmpty(AppConfig.df)) {
                AppConfig.df = Utils.getAppChannel();
            }
        }
    }


    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            AppConfig.isFuelBag = false;
            finish();

        } else if (id == R.id.m_agree_iv) {
            // Toggles the flag and the checkbox image together, so they always match.
            if (isAgree) {

                isAgree = false;
                mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
            } else {

                mChoiceIv.setImageResource(R.mipmap.icon_choose);
                isAgree = true;
            }

        } else if (id == R.id.m_pay_tv) {
            //判断用户是否登录
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(this);
                return;
            }
            //判断用户是否开通VIP，如果未开通VIP需要先开通VIP
            if (!ChargeManager.getInstance().isVip()) {
                toast("请先开通会员");
                // The flag is cleared before leaving, because this screen is no longer the active
                // purchase flow.
                AppConfig.isFuelBag = false;
                startActivity(new Intent(this, VipCenterActivity.class));
            } else {
                //判断用户是否同意协议，需要弹窗提示
                if (!isAgree) {
                    ShowVipXieyiDialog vipXieyiDialog = new ShowVipXieyiDialog(this);
                    // Accepting the dialog marks the agreement as checked and goes straight to
                    // payment.
                    vipXieyiDialog.setOnCallBackListener(new OnCallBackListener() {
                        @Override
                        public void callBack() {
                            mChoiceIv.setImageResource(R.mipmap.icon_choose);
                            isAgree = true;
                            payVip();
                        }
                    });
                    vipXieyiDialog.show();

                } else {
                    payVip();
                }

            }

        } else if (id == R.id.membership_agreement_tv) {
            HelpActivity.startThis(this, "会员协议", Utils.getAgreementUrl());
        }
    }

    private void payVip() {
        PayDialog vipPayDialog = new PayDialog(this);
        // The dialog reports the chosen method: position 1 means WeChat and any other value means
        // Alipay, in both branches below.
        vipPayDialog.setOnChooseListener((int position) -> {
            // On the "xiaomi2" channel a server order plus the Mi SDK is used; every other channel
            // pays through the WeChat or Alipay managers directly.
            if ("xiaomi2".equals(AppConfig.df)) {
                Utils.showPayTip(FuelBagActivity.this, position, new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int tag) {
                        // Only tag 1 starts a payment; any other tag does nothing.
                        if (tag == 1) {
                            if (isPreparePay) {
                                toast("正在发起支付中,请稍等!");
                                return;
                            }
                            //小米支付
                            if (MiCommplatform.getInstance().getLoginInfo() == null) {
                                toast("长时间未登录，请重新登录");
                            } else {
                                requestOrder(position, money, mAvailableCoupon);
                            }
                        }
                    }
                });
            } else {
                Utils.showPayTip(FuelBagActivity.this, position, new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int tag) {
                        // The product id comes from the adapter's selection, while price and name
                        // come from fields that setCombo keeps in step with it.
                        int selectedPosition = fuelBagAdapter.getSelectedPosition();
                        VipProducts item = fuelBagAdapter.getItem(selectedPosition);
                        String productId = item.getProductid();
                        if (tag == 1) {
                            if (position == 1) {
                                WXPayManage.instance(FuelBagActivity.this).payVip(productName, "duration_oil", Double.parseDouble(money), Double.parseDouble(originPrice), 1, "", productId, FuelBagActivity.this);
                            } else {
                                AliPayManage.instance(FuelBagActivity.this).payVip(productName, "duration_oil", Double.parseDouble(money), Double.parseDouble(originPrice), 1, "", productId, FuelBagActivity.this);

                            }
                        }
                    }
                });

            }


        });
        vipPayDialog.show();
    }


    //小米支付查询结果
    private void requestCheck() {
        // Falls back to an empty uid when none has been stored.
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap mhashMap = new HashMap();
        mhashMap.put("out_trade_no", this.outTradeNo);
        mhashMap.put("uid", uid);
        NetRequestUtil.httpRequest(this, "1128", new Gson().toJson(mhashMap), new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    // Only TRADE_SUCCESS triggers the success steps; any other status schedules no
                    // further check.
                    if ("TRADE_SUCCESS".equals(jSONObject.getJSONObject("result").getString("orderStatus"))) {
                        dismissDialog();
                        //清空消费次数
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new RefreshEvent("pay_oil_success"));
                        PayInfoManage.instance(FuelBagActivity.this).update("payVip", null);
                        toast("支付成功!");
                    }
                } catch (JSONException jSONException) {
                    // A response without result.orderStatus, or one that is not JSON, is checked
                    // again one second later, for as long as it keeps failing to parse.
                    handler.sendEmptyMessageDelayed(CHECK_PAY_SUCCESS, 1000);
                    jSONException.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                dismissDialog();
                toast("查询失败，请联系客服!");
            }
        });
    }

    /**
     * Creates the server order whose number the Mi SDK receives as the CP order id; fee and
     * originPrice are passed through Utils.setFormat with the "#.##" pattern.
     */
    final void requestOrder(int position, final String price, final boolean z) {
        // Set before the request goes out, so the isPreparePay check in payVip blocks repeat taps
        // while the order is pending.
        isPreparePay = true;
        HashMap mhashMap = new HashMap();
        mhashMap.put("type", "duration_oil");
        mhashMap.put("fee", Utils.setFormat("#.##", price + ""));
        mhashMap.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
        mhashMap.put("neednotifyadd", "1");
        mhashMap.put("productName", productName);
        NetRequestUtil.httpRequest(this, "1127", new Gson().toJson(mhashMap), new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    KLog.d("dddd=" + Thread.currentThread().getName());

                    JSONObject jSONObject = new JSONObject(response);
                    // Stored on the activity because requestCheck needs the same number after the
                    // SDK returns.
                    FuelBagActivity.this.outTradeNo = jSONObject.getString("out_trade_no");
                    Message obtainMessage = new Message();
                    if (position == 1) {
                        obtainMessage.what = ID_PAYMENT_WX;
                    } else {
                        obtainMessage.what = ID_PAYMENT_ALI;
                    }
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The product name serves as the product code, and the quantity is always 1.
                    miBuyInfo.setProductCode(FuelBagActivity.this.productName);
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(FuelBagActivity.this.outTradeNo);
                    obtainMessage.obj = miBuyInfo;
                    // Posted to the handler so miUniPay is called from handleMessage, and only
                    // while the activity is not finishing.
                    handler.sendMessage(obtainMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                //下单失败，允许重新发起支付
                isPreparePay = false;
            }
        });
    }

    private void payMiUni(MiBuyInfo miBuyInfo, String str) {
        try {
            // Passes this activity as the listener, so the result arrives in finishPayProcess; any
            // exception thrown here is only printed.
            MiCommplatform.getInstance().miUniPay(this, miBuyInfo, this, str, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishPayProcess(int i, String s) {
        // Cleared for every result code, so the user can start a new payment after any outcome.
        isPreparePay = false;
        switch (i) {
            case -4006:
                // Code -4006 shows a waiting dialog and starts the order check one second later;
                // requestCheck dismisses the dialog on success or on request failure.
                showDialog("查询支付结果中，请稍等");
                handler.sendEmptyMessageDelayed(CHECK_PAY_SUCCESS, 1000);
                break;
            case -4005:
                toast("支付取消!");
                break;
            case -4002:
                toast("参数错误!");
                break;
            case -4000:
                toast("支付失败!");
                break;
            case -1001:
                toast("点太快了,请休息一下!");
                break;
            default:
                break;
        }
    }

    /**
     * Opened from the bold title in the tip text; it shows a ConfirmDialog whose message is built
     * from five string resources, with a single button.
     */
    private final ClickableSpan tipTextClick0 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog dialog = new ConfirmDialog(FuelBagActivity.this);
            dialog.setCaption(getString(R.string.消费者权益保护法));
            dialog.setMessage(getString(R.string.第二十五条_) + getString(R.string.第二十五条_1) + getString(R.string.第二十五条_2) + getString(R.string.第二十五条_3) + getString(R.string.第二十五条_4));
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            dialog.show();
        }
    };
}
