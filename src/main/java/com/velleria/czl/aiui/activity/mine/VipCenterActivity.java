/*
 * Runs the membership purchase screen: it loads the product list from the server, lets the user
 * pick one, applies a coupon to eligible products and starts payment. initView binds views and
 * requests products; the reply reaches the main-thread handler as message 1000, which runs
 * initData and then loadCoupon, which either shows a cached coupon or fetches one with
 * requestCoupon. The selected product's price, name, id and subscription flag sit in shared fields
 * written by initData, setCombo, showCoupon and the coupon dialog, and the payment paths read them
 * later. Subscription products go straight to an Alipay subscription; others open a channel
 * chooser and then either call the WeChat and Alipay managers directly or, in the "xiaomi2" build,
 * get a server order number and hand it to MiCommplatform, whose result comes back through
 * finishPayProcess. RxBus "refresh" events and the back key redraw the user header, re-apply the
 * coupon or offer a retention coupon dialog.
 */
package com.velleria.czl.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.VipAdapter;
import com.velleria.czl.aiui.dialog.CashCouponDialog;
import com.velleria.czl.aiui.dialog.ConfirmDialog;
import com.velleria.czl.aiui.dialog.EquityDialog;
import com.velleria.czl.aiui.dialog.PayDialog;
import com.velleria.czl.aiui.dialog.ShowVipXieyiDialog;
import com.velleria.czl.aiui.dialog.UseCouponDialog;
import com.velleria.czl.aiui.dialog.UseCouponNewYearDialog;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.pay.AliPayManage;
import com.velleria.czl.manager.pay.WXPayManage;
import com.velleria.czl.network.BizCouponRequest;
import com.velleria.czl.network.BizPath;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.RightsInterestsRequest;
import com.velleria.czl.network.bean.CouponInfos;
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
import com.quarolin.baseutils.widget.CircleImageView;
import com.quarolin.baseutils.widget.GradientView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员中心
 */
public class VipCenterActivity extends BaseActivity implements OnPayProcessListener {

    /**
     * View references are assigned in bindView, which initView runs before anything else, so no
     * view may be touched before that call.
     */
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private CircleImageView mHeadIv;
    private TextView mNameTv;
    private TextView mUserinfoTv;
    private TextView mVipTimeTv;
    private LinearLayout mUserinfoLl;
    private RecyclerView mVipGv;
    private LinearLayout mCouponLl;
    private CountdownView mCouponTimeTv;
    private TextView mCouponPriceTv;
    private TextView mEquityTv;
    private TextView mTipTv;
    private GradientView mPayTv;
    private ImageView mChoiceIv;
    private View m_back_iv;
    private View m_agree_iv;
    private View m_pay_tv;
    /**
     * mAgreeIv and mChoiceIv are looked up from the same view id, so the click listener sits on
     * one reference and the check icon is swapped through the other, both acting on one widget.
     */
    ImageView mAgreeIv;
    ImageView mBackIv;
    private TextView mXieyiTv;
    /**
     * The adapter's index field holds the highlighted row; setCombo compares against it to skip
     * reselecting the current product.
     */
    private VipAdapter vipAdapter = new VipAdapter();
    /**
     * Replaced wholesale by requestCharge's reply. showCoupon, showCouponDialog and
     * requestCoupon's callback read entry 0 without a size check, so those paths need the server
     * to have returned at least one product.
     */
    private List<VipProducts> list = new ArrayList<>();
    /**
     * Single coupon, read from the "vip_coupon" cache in loadCoupon or taken as the first server
     * coupon in requestCoupon; null until one of those succeeds, which showCouponDialog and
     * onRefresh check.
     */
    CouponInfos coupon;
    /**
     * Decides what back does: when true, back finishes at once. It is set when a cached coupon is
     * still valid, when the retention dialog is shown, and on the first back press.
     */
    boolean isShowCoupon = false;
    /**
     * Selected product position from setCombo; showCoupon applies the coupon to the pay button
     * only while it is 0.
     */
    int index = 0;
    /**
     * True when the current price already has the coupon subtracted; passed to requestOrder, which
     * then adds the ".coupon" suffix to the product code if the coupon row is visible.
     */
    boolean mAvailableCoupon = false;
    /**
     * Amount to charge as decimal text: the product's realprice, minus couponPrice for discounted
     * products. With realprice "98" and a coupon of "10", Float subtraction gives 88.0 and money
     * becomes "88.0".
     */
    String money;
    /**
     * Coupon amount as text; "0" until showCoupon finds a valid coupon for a non-member and back
     * to "0" when the user is already a member.
     */
    String couponPrice;
    boolean isPreparePay = false;
    /**
     * Set by the "pay_vip_success" event so that back after a purchase finishes without offering
     * the coupon dialog.
     */
    boolean isPay = false;
    /**
     * Handled by the handler, which runs requestCheck; it is posted with a one-second delay.
     */
    private static final int CHECK_PAY_SUCCESS = 4;//查询订单结果
    /**
     * These equal the literal message codes 2 and 3 that requestOrder posts and the handler
     * switches on.
     */
    private static final int ID_PAYMENT_ALI = 2;
    private static final int ID_PAYMENT_WX = 3;

    @Override
    protected int setLayout() {
        // bindView's findViewById calls expect the ids in this layout.
        return R.layout.activity_charge;
    }

    @Override
    protected void initView() {
        // Must come first, since every later step here writes to views.
        bindView();
        // Registers onRefresh for "refresh" events; onDestroy unregisters it.
        RxBus.get().register(this);
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("会员中心");
        mRightTv.setText("兑换码");

        // Gives setCombo a parseable value, because Float.parseFloat on a null string throws
        // before any coupon has arrived.
        couponPrice = "0";

        // Asynchronous; products appear only once the handler receives message 1000.
        requestCharge();

        PayInfoManage.instance(this).update("", null);

        // The tip is six string resources joined together; the styled ranges below are found by
        // searching this joined text for other resource strings.
        String tip = getString(R.string.vip_center_1) +
                getString(R.string.vip_center_2) +
                getString(R.string.vip_center_3) +
                getString(R.string.vip_center_4) +
                getString(R.string.vip_center_5) +
                getString(R.string.vip_center_6);

        SpannableStringBuilder tipSpan = new SpannableStringBuilder(tip);
        String part1 = getString(R.string.不支持退款);

        // These first two lookups are not guarded by indexPart >= 0, so the joined tip must
        // contain both texts; a start of -1 would make setSpan throw.
        int indexPart = tip.indexOf(part1);
        tipSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF620D")), indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        part1 = getString(R.string.消费者权益保护法_);
        indexPart = tip.indexOf(part1);
        tipSpan.setSpan(new StyleSpan(Typeface.BOLD), indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span is added after the click span so the link keeps the orange colour rather
        // than only the click span's default link styling.
        tipSpan.setSpan(tipTextClick0, indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF620D")), indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        part1 = getString(R.string.联系客服);
        indexPart = tip.indexOf(part1);
        // The customer service and benefit comparison phrases are optional; when indexOf returns
        // -1 they are simply not styled.
        if (indexPart >= 0) {
            tipSpan.setSpan(new StyleSpan(Typeface.BOLD), indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipSpan.setSpan(tipTextClick1, indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF620D")), indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        part1 = getString(R.string.权益对比);
        indexPart = tip.indexOf(part1);
        if (indexPart >= 0) {
            tipSpan.setSpan(new StyleSpan(Typeface.BOLD), indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipSpan.setSpan(tipTextClick2, indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF620D")), indexPart, indexPart + part1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the ClickableSpans in the tip would not receive taps.
        mTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        mTipTv.setText(tipSpan);

        // Placeholder agreement text; showAgreement replaces it with clickable spans once products
        // load.
        mXieyiTv.setText(Html.fromHtml("开通前请阅读<font color='#0BC46E'>《会员协议》</font>"));
        showUserInfos();
    }

    /**
     * Runs from the handler after the product list arrives. It copies product 0 into the purchase
     * fields, the same as selecting it with no coupon, and then sets up the horizontal product
     * list.
     */
    private void initData() {
        if (list.size() > 0) {
            money = list.get(0).getRealprice();
            mPayTv.setText("确认协议并支付￥" + money);
            originPrice = money;
            productName = list.get(0).getProductname();
            subSubject = list.get(0).getTitle();

            isSubscribe = String.valueOf(list.get(0).getIssubscribe());
            subscribePrice = list.get(0).getRealprice();
            quantity = String.valueOf(list.get(0).getQuantity());
            productId = list.get(0).getProductid();
        }

        // With an empty list isSubscribe is still null here, which showAgreement treats as a
        // non-subscription product.
        showAgreement(isSubscribe);

        mVipGv.setAdapter(vipAdapter);
        vipAdapter.setList(list);
        mVipGv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                setCombo(position);
            }
        });
        // Adds a 15 dp left gap before every item except the first, so the row starts flush with
        // its container.
        mVipGv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int start = Utils.dip2px(VipCenterActivity.this, 15);
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(start, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Does nothing when the tapped position is already highlighted.
     */
    private void setCombo(int index) {
        setCombo(index, false);
    }

    /**
     * Copies the chosen product into the purchase fields and refreshes the pay button. force makes
     * it recompute even when the position is already selected, which showCoupon uses to reset a
     * member's price.
     */
    private void setCombo(int position, boolean force) {
        if (vipAdapter.index != position || force) {
            index = position;
            money = list.get(position).getRealprice();
            originPrice = money;
            productName = list.get(position).getProductname();
            subSubject = list.get(position).getTitle();

            isSubscribe = String.valueOf(list.get(position).getIssubscribe());
            subscribePrice = list.get(position).getRealprice();
            quantity = String.valueOf(list.get(position).getQuantity());
            productId = list.get(position).getProductid();

            // Only products whose name contains "life" take the coupon, the same test getCouponId
            // uses to send the coupon id. Example: realprice "198" and couponPrice "30" give
            // 168.0, so the button shows "￥168.0"; with couponPrice "0" it shows "￥198.0".
            if (list.get(position).getProductname().contains("life")) {
                originPrice = list.get(position).getRealprice();
                Float price = Float.parseFloat(list.get(position).getRealprice()) - Float.parseFloat(couponPrice);
                money = price + "";
                mAvailableCoupon = true;
            } else {
                mAvailableCoupon = false;
            }

            // Switches the agreement line between the member agreement alone and member plus
            // renewal agreements.
            showAgreement(isSubscribe);

            mPayTv.setText("确认协议并支付￥" + money);
            // The adapter index is updated before the redraw so the new row is drawn highlighted.
            vipAdapter.index = position;
            vipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives "refresh" RxBus events on the main thread. "coupon_get" redraws the coupon
     * unguarded, so it needs coupon to be set for non-members; "userinfo" redraws it only once a
     * coupon exists; other types not listed are ignored.
     */
    @Subscribe(tags = {@Tag(value = "refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("coupon_get")) {
            showCoupon();
        } else if (event.type.equals("pay_vip_success")) {
            // Marks the purchase done so onBack skips the retention dialog, then redraws the
            // header with the new member state.
            isPay = true;
            showUserInfos();
        } else if (event.type.equals("userinfo")) {

            if (coupon != null) {
                showCoupon();
            }
        } else if (event.type.equals("login")) {
            showUserInfos();
        }
    }

    /**
     * Agreement checkbox state; paying while false first shows the agreement dialog, whose confirm
     * callback sets it and continues to payVip.
     */
    boolean isAgree = false;

    /**
     * Dispatches taps from bindView's listeners by view id. The back check stands apart from the
     * else-if chain that follows.
     */
    private void onViewClicked(View v) {
        int vid = v.getId();

        if (vid == R.id.m_back_iv) {
            onBack();
        }

        if (vid == R.id.equity_tv) {
            EquityDialog dialog = new EquityDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (vid == R.id.m_right_tv) {
            CashCouponDialog dialog = new CashCouponDialog(this);
            dialog.show();
        } else if (v.getId() == R.id.m_agree_iv) {
            if (isAgree) {
                isAgree = false;
                mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
            } else {
                mChoiceIv.setImageResource(R.mipmap.icon_choose);
                isAgree = true;
            }
        } else if (v.getId() == R.id.m_pay_tv) {
            // Paying needs a logged-in user; otherwise the login screen opens and nothing is
            // charged.
            if (UserBizInfo.instance().isValid()) {
                if (!isAgree) {
                    ShowVipXieyiDialog dialog = new ShowVipXieyiDialog(VipCenterActivity.this);
                    // isSubscribe must already hold a number from initData or setCombo, because
                    // Integer.parseInt throws on null.
                    dialog.setIsSubscribe(Integer.parseInt(isSubscribe));
                    dialog.setOnCallBackListener(new OnCallBackListener() {
                        @Override
                        public void callBack() {
                            mChoiceIv.setImageResource(R.mipmap.icon_choose);
                            isAgree = true;
                            payVip();
                        }
                    });
                    dialog.show();
                } else {
                    isPay = false;
                    payVip();
                }
            } else {
                Utils.goLogin(VipCenterActivity.this);
            }
        } else if (v.getId() == R.id.m_userinfo_ll) {
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(VipCenterActivity.this);
            }
        }
    }

    /**
     * Auto-renew products ("1") go straight to an Alipay subscription, after a one-time privacy
     * notice whose acceptance is saved as "alipay_pay_tip". Other products open PayDialog, whose
     * choice goes to handlePaymentChoice.
     */
    private void payVip() {
        if (TextUtils.equals("1", String.valueOf(isSubscribe))) {
            if ((boolean) SPUtils.get("alipay_pay_tip", false)) {
                payAliSubscribe();
            } else {
                Utils.showTip(this, getString(R.string.app_name) + "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、基本设备信息、软件安装列表以及网络信息。为实现网络链路的选择和优化，以提升用户体验，支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，请在浏览器打开以下链接进行查看：\n https://opendocs.alipay.com/common/02kiq3", "不同意", "同意", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 saves the acceptance and starts payment; any other
                        // choice leaves the flag unset, so the notice shows again next time.
                        if (position == 1) {
                            SPUtils.put("alipay_pay_tip", true);
                            payAliSubscribe();
                        }
                    }
                });
            }
        } else {
            PayDialog dialog = new PayDialog(this, isSubscribe);
            dialog.setOnChooseListener(VipCenterActivity.this::handlePaymentChoice);
            dialog.show();
        }
    }

    /**
     * index is the channel picked in PayDialog: 1 means WeChat in both branches, and any other
     * value means Alipay. The "xiaomi2" build gets an order number from the server and pays
     * through MiCommplatform; other builds call the pay managers directly with type "1".
     */
    private void handlePaymentChoice(int index) {
        if ("xiaomi2".equals(AppConfig.df)) {
            Utils.showPayTip(this, index, new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        // isPreparePay is set in requestOrder and cleared in finishPayProcess
                        // or when the order request fails. This stops a second server order while one payment is
                        // still in flight.
                        if (isPreparePay) {
                            toast("正在发起支付中,请稍等!");
                        } else {
                            // The Mi SDK needs a current login before an order is requested.
                            if (MiCommplatform.getInstance().getLoginInfo() != null) {
                                //调用服务器接口获取订单号
                                requestOrder(index, money, mAvailableCoupon);
                            } else {
                                toast("长时间未登录，请重新登录");
                            }
                        }
                    }
                }
            });
        } else {
            Utils.showPayTip(this, index, new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        // priceMap is keyed by a discounted price formatted with pattern "0"; when
                        // the current money formats to a stored key, productName is swapped for
                        // the product name recorded with it.
                        if (priceMap.get(Utils.setFormat("0", money)) != null) {
                            productName = priceMap.get(Utils.setFormat("0", money));
                        }
                        // "0" unless the coupon really applies to this product; see getCouponId.
                        String couponId = getCouponId();
                        if (index == 1) {
                            WXPayManage.instance(VipCenterActivity.this).payVip(productName, "1", Double.parseDouble(money), Double.parseDouble(originPrice), 1, couponId, productId, VipCenterActivity.this);
                        } else {
                            AliPayManage.instance(VipCenterActivity.this).payVip(productName, "1", Double.parseDouble(money), Double.parseDouble(originPrice), 1, couponId, productId, VipCenterActivity.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same call as the one-off Alipay path but with type "2" and without the priceMap lookup.
     */
    private void payAliSubscribe() {
        String couponId = getCouponId();
        AliPayManage.instance(VipCenterActivity.this).payVip(productName, "2", Double.parseDouble(money), Double.parseDouble(originPrice), 1, couponId, productId, VipCenterActivity.this);
    }

    /**
     * Overridden with an empty body; back handling here runs through onBackPressed and the back
     * icon into onBack.
     */
    @Override
    protected void goBack() {
        //do noThing
    }

    /**
     * The first back press by a non-member who has not just paid may show the retention coupon
     * dialog; isShowCoupon is set beforehand so a second press finishes. showCouponDialog itself
     * finishes when no coupon is loaded.
     */
    private void onBack() {
        if (isShowCoupon) {
            finish();
        } else {
            isShowCoupon = true;
            if (!ChargeManager.getInstance().isVip() && !isPay) {
                showCouponDialog();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Purchase fields copied from the selected product by initData, setCombo and the coupon
     * dialog. isSubscribe holds issubscribe as text, and "1" selects the renewal agreement and the
     * Alipay subscription path.
     */
    String isSubscribe;
    String subscribePrice;
    String quantity;
    String originPrice;

    /**
     * Link ranges use fixed character offsets: the six-character prefix "开通前请阅读" ends at 6, 《会员协议》
     * spans 6 to 12, "和" sits at 12 and 《续费协议》 spans 13 to 19. Any change to these texts needs new
     * offsets.
     */
    private void showAgreement(String issubscribe) {
        if ("1".equals(issubscribe)) {
            //自动续费
            SpannableStringBuilder ssb = new SpannableStringBuilder("开通前请阅读《会员协议》和《续费协议》");
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#0BC46E"));
            // A second span object is needed because setting the same span instance again on a
            // Spannable moves it rather than adding a second range.
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#0BC46E"));

            ssb.setSpan(xyClick0, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(xyClick1, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs1, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
            mXieyiTv.setText(ssb);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder("开通前请阅读《会员协议》");
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#0BC46E"));

            ssb.setSpan(xyClick0, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
            mXieyiTv.setText(ssb);
        }
    }

    ClickableSpan privacyClick1 = new ClickableSpan() {
        @Override
        public void onClick(View v) {
            EquityDialog dialog = new EquityDialog(VipCenterActivity.this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    };

    /**
     * Shared by both branches of showAgreement; opens the member agreement page in HelpActivity.
     */
    ClickableSpan xyClick0 = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            HelpActivity.startThis(VipCenterActivity.this, "会员协议", Utils.getAgreementUrl());
        }
    };

    /**
     * Attached only when the selected product auto-renews.
     */
    ClickableSpan xyClick1 = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            HelpActivity.startThis(VipCenterActivity.this, "续费协议", Utils.getAutoCostUrl());
        }
    };

    /**
     * Uses the cached coupon while it is unexpired. An empty cache, JSON that parses to null or an
     * expired coupon clears the cache and asks the server instead.
     */
    private void loadCoupon() {
        String couponJson = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(couponJson)) {
            isShowCoupon = false;
            requestCoupon();
        } else {
            Gson gson = new Gson();
            coupon = gson.fromJson(couponJson, CouponInfos.class);
            if (coupon == null) {
                isShowCoupon = false;
                SPUtils.remove("vip_coupon");
                requestCoupon();
            } else {
                // An empty end_time becomes "0", so parseLong succeeds and the coupon counts as
                // expired, since 0 minus the current seconds is negative.
                if (StringUtil.isEmpty(coupon.end_time)) {
                    coupon.end_time = "0";
                }
                // end_time is in epoch seconds; if it is 600 more than the current second count,
                // endTime is 600 and the coupon is shown.
                long endTime = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000L;

                if (endTime < 0) {
                    isShowCoupon = false;
                    SPUtils.remove("vip_coupon");
                    requestCoupon();
                } else {
                    // A valid cached coupon is shown in the row, so back will finish without the
                    // retention dialog.
                    isShowCoupon = true;
                    showCoupon();
                }
            }
        }
    }

    /**
     * Members get the coupon row hidden and product 0 re-priced without discount. Non-members see
     * the coupon amount, and while it is unexpired the discount is recorded in priceMap, applied
     * to product 0 if it is selected, and counted down.
     */
    private void showCoupon() {

        if (ChargeManager.getInstance().isVip()) {
            couponPrice = "0";
            mCouponLl.setVisibility(View.GONE);
            setCombo(0, true);
        } else {
            mCouponLl.setVisibility(View.VISIBLE);

            // coupon must be non-null here, which every caller in the shown code checks or
            // implies.
            mCouponPriceTv.setText("￥" + Utils.setFormat("#.##", coupon.price));

            if (StringUtil.isEmpty(coupon.end_time)) {
                coupon.end_time = "0";
            }
            long endTime = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000L;

            // An expired coupon hides the row but leaves couponPrice at its previous value.
            if (endTime < 0) {
                mCouponLl.setVisibility(View.GONE);
            } else {
                couponPrice = coupon.price;
                // Example: realprice "98" minus price "10.5" gives 87.5, stored as "87.5" and
                // formatted with pattern "0" as the priceMap key.
                String discounted = Float.parseFloat(list.get(0).getRealprice()) - Float.parseFloat(coupon.price) + "";

                priceMap.put(Utils.setFormat("0", discounted), list.get(0).getProductname());

                // Here the discount goes to product 0 whatever its name; other rows get it only
                // through setCombo's "life" test.
                if (index == 0) {
                    originPrice = list.get(0).getRealprice();
                    money = Float.parseFloat(list.get(0).getRealprice()) - Float.parseFloat(couponPrice) + "";
                    mAvailableCoupon = true;
                    mPayTv.setText("确认协议并支付￥" + money);
                } else {
                    mAvailableCoupon = false;
                }

                // Total validity span in seconds picks the countdown fields: a span below 86400
                // shows hours, minutes and seconds, and a longer one also shows days. For example,
                // start 0 and end 7200 give 7200 and no day field.
                Long time = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);

                DynamicConfig.Builder builder = new DynamicConfig.Builder();
                if (time < 3600) {
                    builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
                } else if (time < 86400) {
                    builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
                } else {
                    builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
                }
                DynamicConfig dynamicConfig = builder.build();

                mCouponTimeTv.dynamicShow(dynamicConfig);
                // The countdown takes milliseconds, so the remaining seconds are multiplied by
                // 1000.
                mCouponTimeTv.start(endTime * 1000);

                mCouponTimeTv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // The activity's own onRefresh has no branch for "coupon_over".
                        RxBus.get().post("refresh", new RefreshEvent("coupon_over"));
                    }
                });
            }

        }
    }

    /**
     * With no coupon loaded, back simply finishes. Otherwise the dialog shows the coupon against
     * product 0, choosing the new-year variant when GrayControlManager enables it, and records
     * "ShowCoupou" in SPUtils.
     */
    private void showCouponDialog() {
        if (coupon == null) {
            finish();
        } else {
            SPUtils.put("ShowCoupou", true);
            UseCouponDialog dialog;
            if (GrayControlManager.instance().isNewYearCoupon()) {
                dialog = new UseCouponNewYearDialog(VipCenterActivity.this);
            } else {
                dialog = new UseCouponDialog(VipCenterActivity.this);
            }
            dialog.setCoupon(coupon);
            dialog.setVipData(list.get(0));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            dialog.setOnItemsClickListener(new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Accepting the offer while logged out opens login instead of paying.
                    if (!UserBizInfo.instance().isValid()) {
                        Utils.goLogin(VipCenterActivity.this);
                    } else {
                        originPrice = list.get(0).getRealprice();
                        isSubscribe = String.valueOf(list.get(0).getIssubscribe());
                        subscribePrice = list.get(0).getRealprice();
                        quantity = String.valueOf(list.get(0).getQuantity());
                        // Forces product 0 at the coupon price, whatever row was selected, then
                        // runs the same agreement check and payVip path as the pay button.
                        money = Float.parseFloat(list.get(0).getRealprice()) - Float.parseFloat(coupon.price) + "";
                        productId = list.get(0).getProductid();
                        mPayTv.setText("确认协议并支付￥" + money);
                        showAgreement(isSubscribe);
                        vipAdapter.index = 0;
                        vipAdapter.notifyDataSetChanged();

                        if (!isAgree) {
                            ShowVipXieyiDialog dialog = new ShowVipXieyiDialog(VipCenterActivity.this);
                            dialog.setIsSubscribe(Integer.parseInt(isSubscribe));
                            dialog.setOnCallBackListener(new OnCallBackListener() {
                                @Override
                                public void callBack() {
                                    mChoiceIv.setImageResource(R.mipmap.icon_choose);
                                    isAgree = true;
                                    payVip();
                                }
                            });
                            dialog.show();
                            return;
                        } else {
                            payVip();
                        }
                    }
                }
            });
            dialog.show();
            // Set after show so the next back press finishes instead of reopening the dialog.
            isShowCoupon = true;
        }
    }

    /**
     * Takes the first server coupon, records its discounted product 0 price in priceMap, and
     * offers the retention dialog to non-members at once. It does not call showCoupon, so the
     * coupon row updates only on a later "coupon_get" or "userinfo" event; a failed request leaves
     * coupon null.
     */
    private void requestCoupon() {
        new BizCouponRequest(this).start(new BizCallBackListener() {
            @Override
            public void onSuccess(String content) {
                Gson gson = new Gson();
                CouponInfos couponInfos = gson.fromJson(content, CouponInfos.class);

                if (couponInfos.coupo != null) {
                    if (couponInfos.coupo.size() > 0) {
                        coupon = couponInfos.coupo.get(0);
                        float money = Float.parseFloat(list.get(0).getRealprice()) - Float.parseFloat(coupon.price);
                        priceMap.put(Utils.setFormat("0", money + ""), list.get(0).getProductname());
                        //有优惠券
                        if (!ChargeManager.getInstance().isVip()) {
                            showCouponDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errStr) {
            }
        });
    }

    private void requestCharge() {
        // Requests membership products (producttype "101", code "10201"); the reply is handed to
        // the handler as message 1000.
        AppConfig.isFuelBag = false;
        HashMap<String, Object> strRequest = new HashMap<>();
        strRequest.put("apiversion", "1");
        strRequest.put("producttype", "101");
        RightsInterestsRequest.http(this, BizPath.PRODUCT.getPath(), "10201", strRequest, new BizCallBackListener() {

            @Override
            public void onSuccess(String content) {

                VipProductRsp rsp = GsonUtils.jsonToBean(content, VipProductRsp.class);
                if (rsp != null && rsp.getData() != null) {
                    // Products whose name contains ".week" are removed from the list and saved
                    // under "weekSubscribe"; with several, each put overwrites the last.
                    list = rsp.getData();

                    //数据过滤得到周订阅
                    Iterator<VipProducts> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        VipProducts vipProducts = iterator.next();
                        if (vipProducts.getProductname() != null && vipProducts.getProductname().contains(".week")) {
                            SPUtils.put("weekSubscribe", vipProducts);
                            iterator.remove();
                        }
                    }
                    // initData and loadCoupon run from the handler, which was created with the
                    // activity on the main thread, not from this callback.
                    handler.sendEmptyMessage(1000);
                }
            }
        });
    }

    /**
     * Asks the server (code "1128") for the status of outTradeNo, the order from requestOrder,
     * along with the stored "xiaomi_uid". "TRADE_SUCCESS" resets the consume count, posts
     * "pay_vip_success" and toasts success; any other status dismisses the wait dialog with an
     * unconfirmed message.
     */
    private void requestCheck() {
        String uuid = (String) SPUtils.get("xiaomi_uid", "");
        Map<String, Object> map = new HashMap<>();
        map.put("out_trade_no", outTradeNo);
        map.put("uid", uuid);

        NetRequestUtil.httpRequest(this, "1128", new Gson().toJson(map), new BizCallBackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String orderStatus = jsonObject.getJSONObject("result").getString("orderStatus");
                    if ("TRADE_SUCCESS".equals(orderStatus)) {//支付成功
                        dismissDialog();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new RefreshEvent("pay_vip_success"));
                        PayInfoManage.instance(VipCenterActivity.this).update("payVip", null);
                        toast("支付成功!");
                    } else {
                        dismissDialog();
                        toast("支付结果未确认，请稍后查看");
                    }
                } catch (JSONException e) {
                    // An unparseable reply schedules another check one second later; only a
                    // parseable reply or onFailed ends the cycle.
                    handler.sendEmptyMessageDelayed(CHECK_PAY_SUCCESS, 1000);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errStr) {
                dismissDialog();
                toast("查询失败，请联系客服!");
            }
        });
    }

    /**
     * Server order number written by requestOrder and read by requestCheck.
     */
    String outTradeNo;
    String productName;
    String subSubject;
    String productId;
    /**
     * Maps a discounted price, formatted with pattern "0", to the product name it belongs to;
     * filled by showCoupon and requestCoupon and read by the direct WeChat and Alipay path.
     */
    HashMap<String, String> priceMap = new HashMap<>();

    /**
     * 调用自己后台获取订单号
     */
    private void requestOrder(int index, String fee, boolean isCoupon) {
        // Stays true until MiCommplatform reports back through finishPayProcess, or the order request fails.
        isPreparePay = true;
        // Asks the server (code "1127") for an order with fee and originPrice formatted "#.##". On
        // success it wraps out_trade_no in a MiBuyInfo and posts it to the handler; any failure
        // clears isPreparePay so the user can try again.
        HashMap<String, Object> items = new HashMap<>();

        items.put("type", "1");
        items.put("fee", Utils.setFormat("#.##", fee + ""));
        items.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
        items.put("neednotifyadd", "1");
        items.put("productName", productName);
        NetRequestUtil.httpRequest(this, "1127", new Gson().toJson(items), new BizCallBackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    KLog.d("dddd=" + Thread.currentThread().getName());
                    JSONObject jsonObject = new JSONObject(content);
                    outTradeNo = jsonObject.getString("out_trade_no");
                    Message message = new Message();
                    // Code 3 leads the handler to pay by WeChat (WXWAP) and 2 to pay by Alipay,
                    // matching index 1 as WeChat in handlePaymentChoice.
                    if (index == 1) {
                        message.what = 3;
                    } else {
                        message.what = 2;
                    }

                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // Coupon orders use a separate product code: a product p.life with the coupon
                    // row visible and isCoupon true is sent as p.life.coupon.
                    if (mCouponLl.getVisibility() == View.VISIBLE && isCoupon) {
                        miBuyInfo.setProductCode(productName + ".coupon");
                    } else {
                        miBuyInfo.setProductCode(productName);
                    }
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    message.obj = miBuyInfo;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    isPreparePay = false;
                    toast("下单失败，请重试");
                }
            }

            @Override
            public void onFailed(String errStr) {
                isPreparePay = false;
            }
        });
    }

    /**
     * MiCommplatform sdk调用支付
     *
     * @param miBuyInfo
     * @param payChannel WXWAP 微信支付, ALIPAY 支付宝
     */

    private void payMiUni(MiBuyInfo miBuyInfo, String payChannel) {
        // Passes this activity as the OnPayProcessListener, so the SDK reports the outcome to
        // finishPayProcess; exceptions are only printed.
        try {
            MiCommplatform.getInstance().miUniPay(this, miBuyInfo, this, payChannel, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves work onto the main thread: 3 and 2 start the Mi payment, CHECK_PAY_SUCCESS queries the
     * order and 1000 sets up the loaded products. Messages arriving while the activity is
     * finishing are dropped.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 3: {
                    MiBuyInfo obj = (MiBuyInfo) msg.obj;
                    payMiUni(obj, "WXWAP");
                }
                break;
                case 2: {
                    MiBuyInfo obj = (MiBuyInfo) msg.obj;
                    payMiUni(obj, "ALIPAY");
                }
                break;
                case CHECK_PAY_SUCCESS:
                    requestCheck();
                    break;
                case 1000: {
                    // initData must run first: loadCoupon's showCoupon then overrides product 0's
                    // default price with the discount and reads the list it set up.
                    initData();
                    loadCoupon();
                }
                break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, such as a delayed order check, and pairs initView's RxBus
        // register.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Override
    public void finishPayProcess(int pay_result, String message) {
        // Cleared before the switch so every outcome, including codes not listed, allows a new
        // payment attempt.
        isPreparePay = false;
        switch (pay_result) {
            case -4005:
                toast("支付取消!");
                break;
            case -4006:
                // This outcome shows a wait dialog and checks the order with the server one second
                // later instead of showing a toast.
                showDialog("查询支付结果中，请稍等");
                handler.sendEmptyMessageDelayed(CHECK_PAY_SUCCESS, 1000);
                break;
            case -4000:
                toast("支付失败!");
                break;
            case -4002:
                toast("参数错误!");
                break;
            case -1001:
                toast("点太快了,请休息一下!");
                break;
        }
    }

    /**
     * Logged-in users get name, avatar and membership line; otherwise a login prompt and gray
     * avatar.
     */
    private void showUserInfos() {
        if (UserBizInfo.instance().isValid()) {
            displayUserName();
            displayUserAvatar();
            displayVipInfo();
        } else {
            mNameTv.setText("请登录");
            mUserinfoTv.setVisibility(View.GONE);
            mVipTimeTv.setVisibility(View.GONE);
            mHeadIv.setImageResource(R.mipmap.icon_head_gray);
        }
    }

    private void displayUserName() {
        // Fallback order: name unless it is empty or the text "null", then authName, then
        // telephone; if all are empty the previous text stays.
        if (StringUtil.isNotEmpty(UserBizInfo.instance().name) && !UserBizInfo.instance().name.equals("null")) {
            mNameTv.setText(UserBizInfo.instance().name);
        } else if (StringUtil.isNotEmpty(UserBizInfo.instance().authName)) {
            mNameTv.setText(UserBizInfo.instance().authName);
        } else if (StringUtil.isNotEmpty(UserBizInfo.instance().telephone)) {
            mNameTv.setText(UserBizInfo.instance().telephone);
        }
        mUserinfoTv.setVisibility(View.VISIBLE);
        mUserinfoTv.setText(String.format("ID：%s", UserBizInfo.instance().userid));
    }

    private void displayUserAvatar() {
        final String photo = UserBizInfo.instance().photo;
        // Empty or "null" photos skip loading, leaving whatever image the view already shows.
        if (photo != null && !photo.isEmpty() && !photo.equals("null")) {
            GlideLoader.init(this)
                    .applyDefault()
                    .load(photo)
                    .into(mHeadIv);
        }
    }

    /**
     * Status "1" shows the end date or a lifetime label; an empty status or any other value shows
     * the sign-up prompt.
     */
    private void displayVipInfo() {
        mVipTimeTv.setVisibility(View.VISIBLE);
        final String status = CommonSetting.instance().getVipStatus();
        if (StringUtil.isEmpty(status)) {
            mVipTimeTv.setText(R.string.开通会员尊享高级特权);
        } else if (status.equals("1")) {
            String time = CommonSetting.instance().getVipEndTime();
            // The end time needs at least ten characters so substring(0, 10) can take the date;
            // shorter values leave the text unchanged.
            if (!StringUtil.isEmpty(time) && time.length() > 9) {
                int year = Integer.parseInt(time.substring(0, 4));
                year = year - Integer.parseInt(TimeUtil.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy"));
                // The end year minus the current year, taken from TimeUtil.convertDate on the
                // epoch seconds, decides the label: an end year 40 above the current one gives 40
                // > 30 and the lifetime label.
                if (year > 30) {
                    mVipTimeTv.setText(R.string.终身会员);
                } else {
                    mVipTimeTv.setText(getString(R.string.会员到期时间) + time.substring(0, 10));
                }
            }
            SPUtils.put("ShowComplaintsAndReports", true);
        } else {
            mVipTimeTv.setText(getString(R.string.开通会员尊享高级特权));
        }
    }

    /**
     * Returns the coupon id only for a non-member with the coupon row visible and a "life"
     * product, the same test setCombo uses to subtract the discount; otherwise "0".
     */
    private String getCouponId() {
        if (ChargeManager.getInstance().isVip()) {
            return "0";
        } else if (mCouponLl.getVisibility() != View.VISIBLE) {
            return "0";
        } else if (productName != null && productName.contains("life")) {
            return String.valueOf(coupon.id);
        }
        return "0";
    }

    /**
     * True when a coupon exists and its end_time is not before now; an empty end_time is rewritten
     * to "0" on the coupon object, so it counts as expired.
     */
    private boolean isCouponValid() {
        if (coupon == null) {
            return false;
        }
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.end_time = "0";
        }
        long endTime = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000L;
        return endTime >= 0 ? true : false;
    }

    /**
     * Opens a one-button dialog whose message is five law-text resources joined together.
     */
    private final ClickableSpan tipTextClick0 = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            ConfirmDialog dialog = new ConfirmDialog(VipCenterActivity.this);
            dialog.setCaption(getString(R.string.消费者权益保护法));
            dialog.setMessage(getString(R.string.第二十五条_) +
                    getString(R.string.第二十五条_1) +
                    getString(R.string.第二十五条_2) +
                    getString(R.string.第二十五条_3) +
                    getString(R.string.第二十五条_4));
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            dialog.show();
        }
    };

    /**
     * When GrayControlManager enables it, customer service opens through Utils.goService;
     * otherwise a logged-in user gets WeChatServiceActivity and a logged-out user gets login.
     */
    private final ClickableSpan tipTextClick1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (GrayControlManager.instance().customerService()) {
                Utils.goService(0, VipCenterActivity.this);
            } else {
                if (!UserBizInfo.instance().isValid()) {
                    Utils.goLogin(VipCenterActivity.this);
                } else {
                    startActivity(new Intent(VipCenterActivity.this, WeChatServiceActivity.class));
                }
            }
        }
    };

    /**
     * Opens the same benefits dialog as the equity_tv button.
     */
    private final ClickableSpan tipTextClick2 = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            EquityDialog dialog = new EquityDialog(VipCenterActivity.this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    };
    private final ClickableSpan tipTextClick3 = new ClickableSpan() {
        @Override
        public void onClick(View view) {}
    };

    /**
     * Looks up every view from the layout and routes the clickable ones to onViewClicked; the tip
     * and agreement links are handled by spans instead.
     */
    private void bindView(){
        mRootLl =findViewById(R.id.m_root_ll);
        mTitleTv =findViewById(R.id.m_title_tv);
        mRightTv =findViewById(R.id.m_right_tv);
        mHeadIv =findViewById(R.id.m_head_iv);
        mNameTv =findViewById(R.id.m_name_tv);
        mUserinfoTv =findViewById(R.id.m_userinfo_tv);
        mVipTimeTv =findViewById(R.id.m_viptime_tv);
        mUserinfoLl =findViewById(R.id.m_userinfo_ll);
        mVipGv =findViewById(R.id.m_vip_gv);
        mCouponLl =findViewById(R.id.m_get_coupon_ll);
        mCouponTimeTv =findViewById(R.id.m_coupon_time_tv);
        mCouponPriceTv =findViewById(R.id.m_coupon_price_tv);
        mEquityTv =findViewById(R.id.equity_tv);
        mTipTv =findViewById(R.id.m_tip_tv);
        mPayTv =findViewById(R.id.m_pay_tv);
        mPayTv =findViewById(R.id.m_pay_tv);
        mChoiceIv =findViewById(R.id.m_agree_iv);
        mXieyiTv =findViewById(R.id.membership_agreement_tv);
        mBackIv =findViewById(R.id.m_back_iv);
        mAgreeIv =findViewById(R.id.m_agree_iv);

        mRightTv.setOnClickListener(view -> onViewClicked(view));
        mRightTv.setOnClickListener(view -> onViewClicked(view));
        mBackIv.setOnClickListener(view -> onViewClicked(view));
        mAgreeIv.setOnClickListener(view -> onViewClicked(view));
        mPayTv.setOnClickListener(view -> onViewClicked(view));
        mUserinfoLl.setOnClickListener(view -> onViewClicked(view));
        mEquityTv.setOnClickListener(view -> onViewClicked(view));
    }

}
