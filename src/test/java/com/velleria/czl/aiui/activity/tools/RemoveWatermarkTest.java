package com.velleria.czl.aiui.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.MobileLoginActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Video watermark removal (job 21) and its membership rule. */
@RunWith(RobolectricTestRunner.class)
public class RemoveWatermarkTest {

    private static final String SHARED = "3.2 复制打开抖音，看看【海边日落】 https://v.douyin.example/ZxYw/";

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
        UserBizInfo.userid = "";
        UserBizInfo.sid = "";
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // the app keeps its folders in statics made by the sandbox's first test, whose files are gone now
        new File(CommonConfig.getTmpPath()).mkdirs();
        new File(CommonConfig.getWorksPath()).mkdirs();
    }

    @Test
    public void pastedLinkIsDownloadedToTheGallery() {
        RemoveWatermarkActivity a = openRemoveWatermark(vipMain("13800000021"));
        paste(a);
        a.findViewById(R.id.play_layout).performClick();

        File video = AppHarness.waitFor("downloaded video", () -> {
            File[] files = new File(CommonConfig.getTmpPath()).listFiles((dir, name) -> name.startsWith("mark_") && name.endsWith(".mp4"));
            return files != null && files.length == 1 && files[0].length() > 0 ? files[0] : null;
        });
        AppHarness.waitFor("handed to the gallery", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(video.getName(), video.length() > 1000);
    }

    @Test
    public void nonMemberIsSentToTheVipCentre() {
        login("13800000121");
        server.user(UserBizInfo.userid).coins = 1;
        RemoveWatermarkActivity a = openRemoveWatermark(Robolectric.buildActivity(MainActivity.class).setup().get());
        AppHarness.waitFor("coins", () -> com.velleria.czl.manager.CoinManager.getInstance().getCoin() > 0);
        paste(a);
        a.findViewById(R.id.play_layout).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** The user copies the share text elsewhere and taps the link field, which pastes it. */
    private static void paste(RemoveWatermarkActivity a) {
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", SHARED));
        TextView link = a.findViewById(R.id.tv_copy_url);
        link.performClick();
        assertEquals(SHARED, link.getText().toString());
    }

    /** Home's "去水印" tile. */
    private static RemoveWatermarkActivity openRemoveWatermark(MainActivity main) {
        GridView grid = main.findViewById(R.id.m_write_gv);
        grid.performItemClick(grid, 5, 5);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RemoveWatermarkActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RemoveWatermarkActivity.class, next).setup().get();
    }

    /** Logs in by phone and SMS code, makes the user VIP on the server and opens the main screen. */
    private MainActivity vipMain(String phone) {
        String userid = login(phone);
        AppHarness.waitFor("member status after login", () -> !CommonSetting.instance().getVipStatus().isEmpty());
        server.user(userid).vip = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitFor("vip", () -> ChargeManager.getInstance().isVip());
        return main;
    }

    private static String login(String phone) {
        MobileLoginActivity a = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.m_phone_et)).setText(phone);
        a.findViewById(R.id.m_code_tv).performClick();
        String code = AppHarness.waitFor("sms code", () -> ReflectionHelpers.<String>getField(a, "code"));
        ((EditText) a.findViewById(R.id.m_code_et)).setText(code);
        a.findViewById(R.id.m_choice_iv).performClick();
        a.findViewById(R.id.m_login_tv).performClick();
        AppHarness.waitFor("login", () -> a.isFinishing() && UserBizInfo.instance().isValid());
        AppHarness.waitFor("member status after login", () -> !CommonSetting.instance().getVipStatus().isEmpty());
        return UserBizInfo.userid;
    }
}
