package com.velleria.czl.aiui.activity.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.MobileLoginActivity;
import com.velleria.czl.aiui.fragment.main.CreaterFragment;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** ID photos from the creation tab: job 31 and a failed upload. */
@RunWith(RobolectricTestRunner.class)
public class IDPhotoTest {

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
    public void backgroundColourChangeSavesThePhoto() throws IOException {
        AIIDCardsActivity cards = open(idPhotos(vipMain("13800000031")), AIIDCardsActivity.class);
        cards.findViewById(R.id.m_change_background_iv).performClick();
        IDCardsChangeBackGroundActivity a = open(cards, IDCardsChangeBackGroundActivity.class);
        a.findViewById(R.id.m_submit_tv).performClick();
        agreeAndPick(a, photo(a));
        AppHarness.waitFor("figure cut out", () -> a.findViewById(R.id.m_card_iv).getVisibility() == View.VISIBLE);

        ((RecyclerView) a.findViewById(R.id.m_color_rv)).getChildAt(2).performClick();
        a.findViewById(R.id.m_submit_tv).performClick();
        AppHarness.waitFor("saved", () -> "成功导出到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(CommonConfig.getWorksPath()).listFiles();
        assertTrue(saved != null && saved.length > 0);
    }

    @Test
    public void failedUploadClosesTheScreen() {
        AIIDCardsActivity cards = open(idPhotos(vipMain("13800000131")), AIIDCardsActivity.class);
        cards.findViewById(R.id.m_change_background_iv).performClick();
        IDCardsChangeBackGroundActivity a = open(cards, IDCardsChangeBackGroundActivity.class);
        a.findViewById(R.id.m_submit_tv).performClick();
        agreeAndPick(a, new File(a.getCacheDir(), "gone.png"));
        AppHarness.waitFor("screen closed", a::isFinishing);
    }

    // ---------------------------------------------------------------- helpers

    /** Agrees to the photo notice, chooses the album and answers the picker with the file. */
    private static void agreeAndPick(Activity a, File file) {
        ShadowDialog.getLatestDialog().findViewById(R.id.m_submit_tv).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(file.getPath(), file.getName(), System.currentTimeMillis(), 1, file.length(), 1, "cache"));
        shadowOf(a).receiveResult(picker, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));
    }

    /** A small photo: a dark figure on a light ground. */
    private static File photo(Activity a) throws IOException {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 320);
        g.setColor(new Color(60, 40, 30));
        g.fillOval(70, 60, 100, 120);
        g.fillRect(40, 180, 160, 140);
        g.dispose();
        File file = new File(a.getCacheDir(), "photo.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The creation tab's "AI证件照" tile. */
    private static MainActivity idPhotos(MainActivity main) {
        main.findViewById(R.id.m_create_ll).performClick();
        AppHarness.advance(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreaterFragment) {
                GridView grid = f.requireView().findViewById(R.id.m_write_gv);
                grid.performItemClick(grid, 1, 1);
            }
        }
        return main;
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
        return UserBizInfo.userid;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = AppHarness.waitFor("next screen", () -> shadowOf(from).getNextStartedActivity());
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
