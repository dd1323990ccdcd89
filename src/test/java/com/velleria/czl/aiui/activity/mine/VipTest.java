/*
 * Drives the VIP center, fuel bag, exchange-code redemption, auto-renew cancellation, bills and
 * invoice, points history and duration record screens under Robolectric, against the stub server.
 * Each test logs in and opens screens through AppHarness, waits on background replies with
 * AppHarness.waitFor, and then checks toasts, view text and the server's own order and user
 * records. No payment finishes inside the app, so orders stay unpaid unless
 * buySubscriptionPaidByThePlatform marks one paid on the server. The helpers drain the main looper
 * before they read the newest dialog, so dialogs that are posted late are visible to later
 * assertions.
 */
package com.velleria.czl.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quarolin.baseutils.widget.GradientView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velleria.czl.AppConfig;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.dialog.CashCouponDialog;
import com.velleria.czl.aiui.fragment.ExpendRecordsFragment;
import com.velleria.czl.aiui.dialog.PayDialog;
import com.velleria.czl.aiui.dialog.ShowVipXieyiDialog;
import com.velleria.czl.aiui.dialog.UseCouponDialog;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.stubserver.Accounts;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VIP and what is bought or used (Alipay, WeChat Pay), the duration record, and the unpaid-order and VIP rules. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Replaced before each test; tests seed it (gray flags, VIP flags, records) and read orders
     * and coins back from it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Every test starts from the app state AppHarness.agreedApp() sets up, and keeps the
        // StubServer it returns for seeding and checks.
        server = AppHarness.agreedApp();
    }

    /** The gray config a test changed is the data file's again, on the server and in the app. */
    @Test
    public void vipPlansCouponAndEveryPayWayStayUnpaid() {
        String userid = AppHarness.login("13800000056");
        MainActivity main = AppHarness.main();
        AppHarness.mineTab(main).findViewById(R.id.m_charge_ll).performClick();
        VipCenterActivity vip = AppHarness.open(main, VipCenterActivity.class);
        RecyclerView plans = vip.findViewById(R.id.m_vip_gv);
        // The plan list arrives asynchronously; the count of 3 is what the positions used below
        // rely on (0 is the monthly plan, 2 the subscription).
        AppHarness.waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        // latest returns null until a showing UseCouponDialog is the newest dialog, so waitFor
        // keeps polling until the offer appears after the plans.
        UseCouponDialog coupon = AppHarness.waitFor("the coupon", () -> (UseCouponDialog) latest(UseCouponDialog.class));
        assertEquals("立减\n5元", ((TextView) coupon.findViewById(R.id.m_price_tv)).getText().toString());
        // Taking the coupon changes the pay button's label to the discounted amount checked next.
        coupon.findViewById(R.id.iv_pay).performClick();
        GradientView pay = vip.findViewById(R.id.m_pay_tv);
        assertEquals("确认协议并支付￥20.0", pay.getText());
        ((ShowVipXieyiDialog) latest(ShowVipXieyiDialog.class)).findViewById(R.id.m_sure_tv).performClick();

        // The default plan is paid with Alipay, which cannot complete here, so the app reports a
        // cancel and the order stays unpaid.
        choosePay(R.id.m_alipay_ll);
        AppHarness.waitFor("Alipay answers", () -> "支付取消!".equals(ShadowToast.getTextOfLatestToast()));
        // Position 2 is the subscription plan; paying for it goes through a confirm dialog and not
        // the pay sheet.
        clickItem(plans, 2);
        pay.performClick();
        assertEquals("同意", AppHarness.confirm());
        // Two orders show that both the one-off and the subscription attempts reached the server
        // before the cancel toast.
        AppHarness.waitFor("Alipay subscription answers", () -> "支付取消!".equals(ShadowToast.getTextOfLatestToast())
                && server.accounts().orders(userid).size() == 2);

        // AppConfig.df is static, so it is saved and restored in finally; otherwise a failed
        // assert would leave the changed channel for later tests.
        String channel = AppConfig.df;
        AppConfig.df = "xiaomi2";
        try {
            clickItem(plans, 0);
            pay.performClick();
            choosePay(R.id.m_alipay_ll);
            assertEquals("长时间未登录，请重新登录", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.df = channel;
        }
        // This covers every attempt made above, including the one under the changed channel.
        for (Accounts.Order order : server.accounts().orders(userid)) {
            assertFalse(order.paid);
        }
        // The VIP time label still shows the non-member prompt because nothing was paid.
        assertEquals("开通会员尊享高级特权", ((TextView) vip.findViewById(R.id.m_viptime_tv)).getText().toString());
    }

    @Test
    public void weChatPayThatCannotReachWeChatLeavesTheOrderUnpaid() {
        server.grayChanges.put("showWechatPay", "true");
        String userid = AppHarness.login();
        MainActivity main = AppHarness.main();
        AppHarness.waitFor("the gray config", () -> GrayControlManager.instance().isShowWechatPay());
        AppHarness.mineTab(main).findViewById(R.id.m_charge_ll).performClick();
        // ready closes the coupon offer so that the pay sheet becomes the newest dialog for
        // latest.
        VipCenterActivity vip = ready(AppHarness.open(main, VipCenterActivity.class));
        clickItem(vip.findViewById(R.id.m_vip_gv), 0);
        // The agreement is ticked on the screen here, and the pay button then opens the pay sheet
        // directly.
        vip.findViewById(R.id.m_agree_iv).performClick();
        vip.findViewById(R.id.m_pay_tv).performClick();
        // The WeChat row is visible only because of the gray flag set above.
        assertEquals(View.VISIBLE, latest(PayDialog.class).findViewById(R.id.m_wx_ll).getVisibility());
        choosePay(R.id.m_wx_ll);
        // showedToast checks every toast shown and not only the latest one, so a later toast
        // cannot hide the failure.
        AppHarness.waitFor("WeChat Pay answers", () -> server.accounts().orders(userid).size() == 1
                && ShadowToast.showedToast("支付失败!"));
        // Position 0 is the monthly plan.
        assertEquals("月度会员", server.accounts().orders(userid).get(0).productName);
        assertFalse(server.accounts().orders(userid).get(0).paid);
        assertFalse(ChargeManager.getInstance().isVip());
        assertEquals("开通会员尊享高级特权", ((TextView) vip.findViewById(R.id.m_viptime_tv)).getText().toString());
    }

    @Test
    public void fuelBagForAVipOnlyAndItsPaymentStaysUnpaid() {
        String userid = AppHarness.login("13800000057");
        MainActivity main = AppHarness.main();
        View mine = AppHarness.mineTab(main);
        // The fuel bag entry is hidden from a user who is not VIP.
        assertFalse(AppHarness.mineItems(mine).contains("购买加油包"));

        server.user(userid).vip = true;
        // Setting the flag on the server alone changes nothing in the app; this button makes the
        // app re-read VIP state before the item appears.
        mine.findViewById(R.id.refresh_vip_tv).performClick();
        AppHarness.waitFor("the VIP item", () -> AppHarness.mineItems(mine).contains("购买加油包"));
        AppHarness.clickMineItem(mine, "购买加油包");
        FuelBagActivity fuel = AppHarness.open(main, FuelBagActivity.class);
        RecyclerView bags = fuel.findViewById(R.id.m_fuel_package_rv);
        // The two bags and the points total load separately, so each has its own wait.
        AppHarness.waitFor("the bags", () -> bags.getAdapter() != null && bags.getAdapter().getItemCount() == 2);
        AppHarness.waitFor("the points", () -> "我的积分：72".equals(text(fuel, R.id.m_total_tv)));
        // The label shows the price of the bag that is selected by default.
        assertEquals("同意协议并支付￥39.9", text(fuel, R.id.m_pay_tv));
        fuel.findViewById(R.id.m_agree_iv).performClick();
        fuel.findViewById(R.id.m_pay_tv).performClick();
        choosePay(R.id.m_alipay_ll);
        AppHarness.waitFor("Alipay answers", () -> "支付取消!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加油包500点", server.accounts().orders(userid).get(0).productName);
        assertFalse(server.accounts().orders(userid).get(0).paid);
    }

    @Test
    public void redeemAnExchangeCode() {
        String userid = AppHarness.login("13800000058");
        // Coins are read before redeeming so the credit is checked relative to the start (start +
        // 50).
        int coins = server.user(userid).coins;
        VipCenterActivity vip = openVipCenter();
        vip.findViewById(R.id.m_right_tv).performClick();
        CashCouponDialog redeem = (CashCouponDialog) latest(CashCouponDialog.class);
        // Submitting with an empty field gets an immediate prompt toast and keeps the dialog open.
        redeem.findViewById(R.id.m_pay_tv).performClick();
        assertEquals("请输入兑换码号", AppHarness.toast());
        ((EditText) redeem.findViewById(R.id.m_coupon_et)).setText("CZL2024GIFT");
        redeem.findViewById(R.id.m_pay_tv).performClick();
        // The dialog dismisses itself only after the server accepts the code.
        AppHarness.waitFor("redeemed", () -> !redeem.isShowing());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 50, server.user(userid).coins);

        // A fresh dialog is opened, and latest returns the new one because the first was
        // dismissed.
        vip.findViewById(R.id.m_right_tv).performClick();
        CashCouponDialog again = (CashCouponDialog) latest(CashCouponDialog.class);
        ((EditText) again.findViewById(R.id.m_coupon_et)).setText("NOSUCHCODE");
        again.findViewById(R.id.m_pay_tv).performClick();
        AppHarness.waitFor("refused", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelAlipayAutoRenewFromSettings() {
        String userid = AppHarness.login("13800000059");
        // Precondition: one paid subscription order, which the auto-renew list below shows.
        buySubscriptionPaidByThePlatform(userid);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.aliSubscribe).performClick();
        AliSubscribeVBActivity list = AppHarness.open(set, AliSubscribeVBActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Exactly one entry, the subscription paid above.
        AppHarness.waitFor("the subscription", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        clickItem(rv, 0);
        QuitSubscribeActivity quit = AppHarness.open(list, QuitSubscribeActivity.class);
        // Status and remaining days come from that order: enabled, with 30 days left.
        assertEquals("自动续费状态：已开启", text(quit, R.id.m_status_tv));
        assertEquals("续费剩余时间：30天", text(quit, R.id.m_vip_day_tv));
        quit.findViewById(R.id.m_subscribe_tv).performClick();
        // Cancelling takes two confirmations: AppHarness.confirm answers the first, and the common
        // dialog's right button answers the second.
        assertEquals("确认", AppHarness.confirm());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        // The screen finishes only after the server accepts the unsign request.
        AppHarness.waitFor("cancelled", quit::isFinishing);
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        // The server flags the order unsigned rather than removing it.
        assertTrue(server.accounts().orders(userid).get(0).unsigned);
    }

    @Test
    public void billsAndAnInvoiceRequest() {
        String userid = AppHarness.login("13800000060");
        // The paid order becomes the single bill listed below.
        buySubscriptionPaidByThePlatform(userid);
        MainActivity main = AppHarness.main();
        AppHarness.clickMineItem(AppHarness.mineTab(main), "消费记录");
        BillsActivity bills = AppHarness.open(main, BillsActivity.class);
        ListView list = bills.findViewById(R.id.m_bill_lv);
        AppHarness.waitFor("the bill", () -> list.getAdapter().getCount() == 1);
        // A null view is enough to fire the list's item click, which opens the invoice form
        // dialog.
        list.performItemClick(null, 0, 0);
        Dialog form = ShadowDialog.getLatestDialog();
        // With the personal heading type chosen, applying with empty fields is refused by a toast.
        form.findViewById(R.id.heading_type_person).performClick();
        form.findViewById(R.id.apply_for).performClick();
        assertEquals("请填写完整的信息!", AppHarness.toast());
        ((EditText) form.findViewById(R.id.person_num_et)).setText("13800000060");
        ((EditText) form.findViewById(R.id.person_name_et)).setText("张三");
        ((EditText) form.findViewById(R.id.person_mailbox_et)).setText("zhang@example.com");
        // Once the number, name and mailbox are filled in, the request is sent and the bills
        // screen finishes on success.
        form.findViewById(R.id.apply_for).performClick();
        AppHarness.waitFor("applied", bills::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // A new BillsActivity reloads the bill; its dialog now shows the invoice state and no
        // longer the empty form.
        BillsActivity again = Robolectric.buildActivity(BillsActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.m_bill_lv);
        AppHarness.waitFor("the bill", () -> list2.getAdapter().getCount() == 1);
        list2.performItemClick(null, 0, 0);
        // findViewById returns null until the status dialog is showing, and waitFor keeps polling
        // until it is not null.
        TextView state = AppHarness.waitFor("the invoice state", () -> ShadowDialog.getLatestDialog().findViewById(R.id.m_status_tv));
        assertEquals("开票审核中", state.getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the record pages sit below the points summary
    public void pointsUsageHistory() {
        String userid = AppHarness.login("13800000061");
        // One recorded use of aiimg on the server, which should appear only on the expend tab.
        server.accounts().use(server.user(userid), "aiimg");
        // A gain record in the server's record JSON shape; consumeType 2 is the type that the test
        // expects on the add tab.
        JsonObject gain = new JsonObject();
        gain.addProperty("consumeType", 2);
        gain.addProperty("desc", "兑换码奖励");
        gain.addProperty("quantity", 50);
        gain.addProperty("timeformat", "2024-05-01 10:00:00");
        // The list is locked while appending so the addition does not interleave with the server
        // reading it while it serves the app.
        synchronized (server.user(userid).records) {
            server.user(userid).records.add(gain);
        }
        MainActivity main = AppHarness.main();
        AppHarness.mineTab(main).findViewById(R.id.ai_tools).performClick();
        UseHistoryActivity history = AppHarness.open(main, UseHistoryActivity.class);
        // The total comes from the server's summary and loads before the record pages.
        AppHarness.waitFor("the points", () -> "71.0积分".equals(text(history, R.id.tvSumToatal)));
        // records finds the add tab's list; the gain shows as +50 with its description, and the
        // aiimg use is absent.
        AppHarness.waitFor("the gain", () -> AppHarness.texts(records(history, "add")).contains("+50"));
        assertTrue(AppHarness.texts(records(history, "add")).contains("兑换码奖励"));
        assertFalse(AppHarness.texts(records(history, "add")).contains("aiimg"));
        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.historyVp)).setCurrentItem(1, false);
        // After switching to page 1, the whole window is searched for the use, which shows as -1.
        AppHarness.waitFor("the use", () -> AppHarness.texts(history.getWindow().getDecorView()).contains("-1"));
        assertTrue(AppHarness.texts(history.getWindow().getDecorView()).contains("aiimg"));

        // Built directly, with no extras; only the title and the back button are checked.
        EquityExplanationActivity equity = Robolectric.buildActivity(EquityExplanationActivity.class).setup().get();
        assertEquals("权益调整说明", text(equity, R.id.m_title_tv));
        equity.findViewById(R.id.m_back_iv).performClick();
        assertTrue(equity.isFinishing());
    }

    @Test
    public void durationConsumptionRecord() {
        String userid = AppHarness.login("13800000019");
        // One video use on the server, which becomes the single row in the record list.
        server.accounts().use(server.user(userid), "video");
        // totalTime is given in seconds: 600 / 60 gives the "10分钟" shown on the next line.
        DurationRecordActivity record = Robolectric.buildActivity(DurationRecordActivity.class,
                new Intent().putExtra("totalTime", "600").putExtra("totalImg", "3")).setup().get();
        assertEquals("视频时长：10分钟", text(record, R.id.m_total_time_tv));
        ListView list = record.findViewById(R.id.m_record_lv);
        AppHarness.waitFor("the record", () -> list.getAdapter().getCount() == 1);
        assertTrue(AppHarness.texts(list).contains("1"));
    }

    @Test
    public void durationRecordLoadsTheSecondPageWithoutRepeats() {
        String userid = AppHarness.login("13800000250");
        // Eleven uses is one more than the first page's 10 rows, so exactly one row must come from
        // the second page.
        for (int i = 0; i < 11; i++) {
            server.accounts().use(server.user(userid), "video");
        }
        DurationRecordActivity record = Robolectric.buildActivity(DurationRecordActivity.class).setup().get();
        ListView list = record.findViewById(R.id.m_record_lv);
        AppHarness.waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        SmartRefreshLayout layout = record.findViewById(R.id.refreshlayout);
        // autoLoadMore returns true when it starts loading; the wait and the 500 ms advance let
        // any late or duplicate page arrive before the exact count of 11 is checked.
        assertTrue(layout.autoLoadMore());
        AppHarness.waitFor("the second page", () -> list.getAdapter().getCount() > 10);
        AppHarness.advance(500);
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void fuelBagAsksNonMembersToBecomeVip() {
        AppHarness.login("13800000022");
        FuelBagActivity fuel = Robolectric.buildActivity(FuelBagActivity.class).setup().get();
        fuel.findViewById(R.id.m_pay_tv).performClick();
        assertEquals("请先开通会员", AppHarness.toast());
        // A non-member who taps pay gets a toast and is sent to the VIP center.
        assertEquals(VipCenterActivity.class.getName(), shadowOf(fuel).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** The user takes the monthly subscription with Alipay; the platform's notice then marks it paid. */
    private void buySubscriptionPaidByThePlatform(String userid) {
        // The center is opened directly and not through the Mine tab; ready has already closed the
        // coupon offer.
        VipCenterActivity vip = openVipCenter();
        clickItem(vip.findViewById(R.id.m_vip_gv), 2);
        vip.findViewById(R.id.m_agree_iv).performClick();
        vip.findViewById(R.id.m_pay_tv).performClick();
        // The subscription skips the pay sheet and shows a confirm dialog whose button reads "同意".
        assertEquals("同意", AppHarness.confirm());
        AppHarness.waitFor("the order", () -> server.accounts().orders(userid).size() == 1);
        // markOrderPaid returns true when it finds the order's outTradeNo, standing in for the
        // platform's paid notice.
        assertTrue(server.markOrderPaid(server.accounts().orders(userid).get(0).outTradeNo));
    }

    /** The VIP center with its plans, its coupon offer closed. */
    private static VipCenterActivity openVipCenter() {
        return ready(Robolectric.buildActivity(VipCenterActivity.class).setup().get());
    }

    /** The VIP center once its plans are in, its coupon offer closed. */
    private static VipCenterActivity ready(VipCenterActivity vip) {
        RecyclerView plans = vip.findViewById(R.id.m_vip_gv);
        // The same three-plan wait as in the first test, so the positions used by callers exist.
        AppHarness.waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        // Closing the coupon offer keeps it from being the newest dialog when callers look for the
        // pay sheet.
        AppHarness.waitFor("the coupon", () -> latest(UseCouponDialog.class)).findViewById(R.id.iv_close).performClick();
        return vip;
    }

    /** The list of a points-history tab ("add" or "expend"). */
    private static View records(UseHistoryActivity history, String type) {
        // The tabs are ExpendRecordsFragment instances that differ only by their ARG_TYPE
        // argument.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExpendRecordsFragment && type.equals(f.requireArguments().getString("ARG_TYPE"))) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        // A missing tab fails the test with its type named instead of returning null.
        throw new AssertionError("no " + type + " tab");
    }

    /** Taps a row of a list the app fills through a BaseQuickAdapter (its item click listener). */
    private static void clickItem(RecyclerView rv, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The adapter's item click listener is called directly rather than tapping a child view,
        // so the row need not be laid out.
        adapter.getOnItemClickListener().onItemClick(adapter, rv, position);
        // Idling the looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a way in the pay sheet and confirms the purchase. */
    private static void choosePay(int way) {
        ((PayDialog) latest(PayDialog.class)).findViewById(way).performClick();
        // Every pay way leads to a confirm dialog whose button reads "确认支付".
        assertEquals("确认支付", AppHarness.confirm());
    }

    private static Dialog latest(Class<? extends Dialog> type) {
        // Posted dialog shows run first, so a dialog the last action queued counts as newest.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the newest dialog has another type or has been dismissed, which lets waitFor
        // poll on it.
        return type.isInstance(dialog) && dialog.isShowing() ? dialog : null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
