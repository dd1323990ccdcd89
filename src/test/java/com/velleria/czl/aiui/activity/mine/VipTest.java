package com.velleria.czl.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarolin.baseutils.widget.GradientView;
import com.velleria.czl.AppConfig;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.dialog.CashCouponDialog;
import com.velleria.czl.aiui.dialog.PayDialog;
import com.velleria.czl.aiui.dialog.ShowVipXieyiDialog;
import com.velleria.czl.aiui.dialog.UseCouponDialog;
import com.velleria.czl.aiui.fragment.main.MineFragment;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.stubserver.Accounts;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** VIP and what is bought or used: jobs 56-61, the duration record U19, and the unpaid-order and VIP rules. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private StubServer server;

    @Before
    public void setUp() {
        grantAllFilesAccess();
        server = AppHarness.agreedApp();
        UserBizInfo.userid = "";
        UserBizInfo.sid = "";
    }

    @Test
    public void vipPlansCouponAndEveryPayWayStayUnpaid() {
        String userid = login("13800000056");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main).findViewById(R.id.m_charge_ll).performClick();
        VipCenterActivity vip = open(main, VipCenterActivity.class);
        RecyclerView plans = vip.findViewById(R.id.m_vip_gv);
        AppHarness.waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        UseCouponDialog coupon = AppHarness.waitFor("the coupon", () -> (UseCouponDialog) latest(UseCouponDialog.class));
        assertEquals("立减\n5元", ((TextView) coupon.findViewById(R.id.m_price_tv)).getText().toString());
        coupon.findViewById(R.id.iv_pay).performClick();
        GradientView pay = vip.findViewById(R.id.m_pay_tv);
        assertEquals("确认协议并支付￥20.0", pay.getText());
        ((ShowVipXieyiDialog) latest(ShowVipXieyiDialog.class)).findViewById(R.id.m_sure_tv).performClick();

        choosePay(R.id.m_alipay_ll);
        AppHarness.waitFor("Alipay answers", () -> "支付取消!".equals(ShadowToast.getTextOfLatestToast()));
        clickItem(plans, 2);
        pay.performClick();
        confirm("同意");
        AppHarness.waitFor("Alipay subscription answers", () -> "支付取消!".equals(ShadowToast.getTextOfLatestToast())
                && server.accounts().orders(userid).size() == 2);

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
        for (Accounts.Order order : server.accounts().orders(userid)) {
            assertFalse(order.paid);
        }
        assertEquals("开通会员尊享高级特权", ((TextView) vip.findViewById(R.id.m_viptime_tv)).getText().toString());
    }

    @Test
    public void fuelBagForAVipOnlyAndItsPaymentStaysUnpaid() {
        String userid = login("13800000057");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        assertFalse(titles(mine).contains("购买加油包"));

        server.user(userid).vip = true;
        mine.findViewById(R.id.refresh_vip_tv).performClick();
        AppHarness.waitFor("the VIP item", () -> titles(mine).contains("购买加油包"));
        clickTitle(mine, "购买加油包");
        FuelBagActivity fuel = open(main, FuelBagActivity.class);
        RecyclerView bags = fuel.findViewById(R.id.m_fuel_package_rv);
        AppHarness.waitFor("the bags", () -> bags.getAdapter() != null && bags.getAdapter().getItemCount() == 2);
        AppHarness.waitFor("the points", () -> "我的积分：72".equals(text(fuel, R.id.m_total_tv)));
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
        String userid = login("13800000058");
        int coins = server.user(userid).coins;
        VipCenterActivity vip = openVipCenter();
        vip.findViewById(R.id.m_right_tv).performClick();
        CashCouponDialog redeem = (CashCouponDialog) latest(CashCouponDialog.class);
        redeem.findViewById(R.id.m_pay_tv).performClick();
        assertToast("请输入兑换码号");
        ((EditText) redeem.findViewById(R.id.m_coupon_et)).setText("CZL2024GIFT");
        redeem.findViewById(R.id.m_pay_tv).performClick();
        AppHarness.waitFor("redeemed", () -> !redeem.isShowing());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 50, server.user(userid).coins);

        vip.findViewById(R.id.m_right_tv).performClick();
        CashCouponDialog again = (CashCouponDialog) latest(CashCouponDialog.class);
        ((EditText) again.findViewById(R.id.m_coupon_et)).setText("NOSUCHCODE");
        again.findViewById(R.id.m_pay_tv).performClick();
        AppHarness.waitFor("refused", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelAlipayAutoRenewFromSettings() {
        String userid = login("13800000059");
        buySubscriptionPaidByThePlatform(userid);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.aliSubscribe).performClick();
        AliSubscribeVBActivity list = open(set, AliSubscribeVBActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        AppHarness.waitFor("the subscription", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        clickItem(rv, 0);
        QuitSubscribeActivity quit = open(list, QuitSubscribeActivity.class);
        assertEquals("自动续费状态：已开启", text(quit, R.id.m_status_tv));
        assertEquals("续费剩余时间：30天", text(quit, R.id.m_vip_day_tv));
        quit.findViewById(R.id.m_subscribe_tv).performClick();
        confirm("确认");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        AppHarness.waitFor("cancelled", quit::isFinishing);
        assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.accounts().orders(userid).get(0).unsigned);
    }

    @Test
    public void billsAndAnInvoiceRequest() {
        String userid = login("13800000060");
        buySubscriptionPaidByThePlatform(userid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTitle(mineTab(main), "消费记录");
        BillsActivity bills = open(main, BillsActivity.class);
        ListView list = bills.findViewById(R.id.m_bill_lv);
        AppHarness.waitFor("the bill", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.heading_type_person).performClick();
        form.findViewById(R.id.apply_for).performClick();
        assertToast("请填写完整的信息!");
        ((EditText) form.findViewById(R.id.person_num_et)).setText("13800000060");
        ((EditText) form.findViewById(R.id.person_name_et)).setText("张三");
        ((EditText) form.findViewById(R.id.person_mailbox_et)).setText("zhang@example.com");
        form.findViewById(R.id.apply_for).performClick();
        AppHarness.waitFor("applied", bills::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        BillsActivity again = Robolectric.buildActivity(BillsActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.m_bill_lv);
        AppHarness.waitFor("the bill", () -> list2.getAdapter().getCount() == 1);
        list2.performItemClick(null, 0, 0);
        TextView state = AppHarness.waitFor("the invoice state", () -> ShadowDialog.getLatestDialog().findViewById(R.id.m_status_tv));
        assertEquals("开票审核中", state.getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the record pages sit below the points summary
    public void pointsUsageHistory() {
        String userid = login("13800000061");
        server.accounts().use(server.user(userid), "aiimg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main).findViewById(R.id.ai_tools).performClick();
        UseHistoryActivity history = open(main, UseHistoryActivity.class);
        AppHarness.waitFor("the points", () -> "71.0积分".equals(text(history, R.id.tvSumToatal)));
        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.historyVp)).setCurrentItem(1, false);
        AppHarness.waitFor("the use", () -> visibleTexts(history.getWindow().getDecorView()).contains("-1"));
        assertTrue(visibleTexts(history.getWindow().getDecorView()).contains("aiimg"));
    }

    @Test
    public void durationConsumptionRecord() {
        String userid = login("13800000019");
        server.accounts().use(server.user(userid), "video");
        DurationRecordActivity record = Robolectric.buildActivity(DurationRecordActivity.class,
                new Intent().putExtra("totalTime", "600").putExtra("totalImg", "3")).setup().get();
        assertEquals("视频时长：10分钟", text(record, R.id.m_total_time_tv));
        ListView list = record.findViewById(R.id.m_record_lv);
        AppHarness.waitFor("the record", () -> list.getAdapter().getCount() == 1);
        assertTrue(visibleTexts(list).contains("1"));
    }

    @Test
    public void fuelBagAsksNonMembersToBecomeVip() {
        login("13800000022");
        FuelBagActivity fuel = Robolectric.buildActivity(FuelBagActivity.class).setup().get();
        fuel.findViewById(R.id.m_pay_tv).performClick();
        assertToast("请先开通会员");
        assertEquals(VipCenterActivity.class.getName(), shadowOf(fuel).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** The user takes the monthly subscription with Alipay; the platform's notice then marks it paid. */
    private void buySubscriptionPaidByThePlatform(String userid) {
        VipCenterActivity vip = openVipCenter();
        clickItem(vip.findViewById(R.id.m_vip_gv), 2);
        vip.findViewById(R.id.m_agree_iv).performClick();
        vip.findViewById(R.id.m_pay_tv).performClick();
        confirm("同意");
        AppHarness.waitFor("the order", () -> server.accounts().orders(userid).size() == 1);
        assertTrue(server.markOrderPaid(server.accounts().orders(userid).get(0).outTradeNo));
    }

    /** The VIP center with its plans, its coupon offer closed. */
    private static VipCenterActivity openVipCenter() {
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView plans = vip.findViewById(R.id.m_vip_gv);
        AppHarness.waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        AppHarness.waitFor("the coupon", () -> latest(UseCouponDialog.class)).findViewById(R.id.iv_close).performClick();
        return vip;
    }

    private static void grantAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private String login(String phone) {
        MobileLoginActivity a = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.m_phone_et)).setText(phone);
        a.findViewById(R.id.m_code_tv).performClick();
        ((EditText) a.findViewById(R.id.m_code_et)).setText(AppHarness.waitFor("sms code", () -> a.code));
        a.findViewById(R.id.m_choice_iv).performClick();
        a.findViewById(R.id.m_login_tv).performClick();
        AppHarness.waitFor("login", () -> a.isFinishing() && UserBizInfo.instance().isValid());
        return UserBizInfo.userid;
    }

    private static View mineTab(MainActivity main) {
        main.findViewById(R.id.m_mine_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static List<String> titles(View mine) {
        ListView list = mine.findViewById(R.id.m_type_lv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextBean) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    private static void clickTitle(View mine, String title) {
        int position = titles(mine).indexOf(title);
        assertTrue(title, position >= 0);
        ((ListView) mine.findViewById(R.id.m_type_lv)).performItemClick(null, position, position);
    }

    /** Taps a row of a list the app fills through a BaseQuickAdapter (its item click listener). */
    private static void clickItem(RecyclerView rv, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, rv, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a way in the pay sheet and confirms the purchase. */
    private static void choosePay(int way) {
        ((PayDialog) latest(PayDialog.class)).findViewById(way).performClick();
        confirm("确认支付");
    }

    private static Dialog latest(Class<? extends Dialog> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing() ? dialog : null;
    }

    private static void confirm(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertToast(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
