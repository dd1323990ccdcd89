/*
 * Checks copy extraction from a local file on the second tab of the extraction screen: a picked
 * spoken audio file gives a transcript, a non-member with no coins is offered membership, and a
 * filter that hides the chosen audio clears the choice. setUp starts each test with a fresh stub
 * server from AppHarness, and a test can change a user on it. localFileTab walks from the home
 * grid to that tab, and videoTab returns the view its fragment uses for the add button, file name
 * and result.
 */
package com.velleria.czl.aiui.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** Copy extraction from a local audio or video file and its membership rule. */
@RunWith(RobolectricTestRunner.class)
public class AddMediaTest {

    /**
     * Kept so a test can change a user's coin count on the server before the app reads it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void pickedAudioGivesItsTranscript() throws Exception {
        // vipMain opens the home screen as a member, so the add button leads straight to file
        // picking.
        ExtractCopyActivity extract = localFileTab(AppHarness.vipMain());
        View tab = videoTab(extract);
        tab.findViewById(R.id.m_add_ll).performClick();
        AddMediaActivity add = AppHarness.open(extract, AddMediaActivity.class);
        // The right-hand action leads to picking a file. AppHarness.pick answers that with a
        // spoken mp3 written under the app's tmp path.
        add.findViewById(R.id.m_right_tv).performClick();
        AppHarness.pick(add, AppHarness.speech(new File(CommonConfig.getTmpPath(), "speech.mp3")));
        assertTrue(add.isFinishing());

        EditText result = tab.findViewById(R.id.m_result_et);
        AppHarness.waitFor("transcript", () -> result.getText().length() > 0);
        // The name label shows the file name without its extension: "speech.mp3" becomes "speech".
        assertEquals("speech", ((TextView) tab.findViewById(R.id.m_name_tv)).getText().toString());
        // The transcript itself is the failure message, so a failing run shows what came back.
        assertTrue(result.getText().toString(), result.getText().toString().contains("welcome"));
    }

    @Test
    public void nonMemberWithoutFreeUsesIsOfferedMembership() {
        AppHarness.login();
        // The coins are set to 0 on the server before the home screen loads, and the wait below
        // makes sure the app has read 0 before the tile is used.
        server.user(UserBizInfo.userid).coins = 0;
        MainActivity main = AppHarness.main();
        AppHarness.waitFor("no free uses", () -> CoinManager.getInstance().getCoin() == 0);
        ExtractCopyActivity extract = localFileTab(main);
        videoTab(extract).findViewById(R.id.m_add_ll).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("使用此功能需要开通VIP会员!", shadowOf(offer).getMessage().toString());
        // The positive button leads to VipCenterActivity; the 10 ms advance lets the click's work
        // run before the started intent is read.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.advance(10);
        assertEquals(VipCenterActivity.class.getName(), shadowOf(extract).getNextStartedActivity().getComponent().getClassName());
    }

    /** A row chosen in the full list, then a filter that leaves fewer rows: next asks for a choice again and posts nothing. */
    @Test
    public void filterClearsTheChosenAudio() {
        ExtractCopyActivity extract = localFileTab(AppHarness.vipMain());
        View tab = videoTab(extract);
        // Three audio rows, each 60 s long, are put into MediaStore, so the list shows three
        // entries and only one name matches the filter.
        for (String name : List.of("会议", "访谈", "讲座")) {
            ContentValues audio = new ContentValues();
            audio.put(MediaStore.Audio.Media.DISPLAY_NAME, name + ".mp3");
            audio.put(MediaStore.Audio.Media.DURATION, 60_000L);
            extract.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio);
        }
        tab.findViewById(R.id.m_add_ll).performClick();
        AddMediaActivity add = AppHarness.open(extract, AddMediaActivity.class);
        ListView rows = add.findViewById(R.id.m_audio_lv);
        // The third row is taken straight from the adapter and clicked, which chooses that audio
        // before any filter is applied.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.m_root_ll).performClick();
        ((EditText) add.findViewById(R.id.m_input_et)).setText("会议");
        add.findViewById(R.id.m_next_tv).performClick();
        AppHarness.advance(10);
        // The prompt comes in a dialog, and the screen stays open with the tab's add button still
        // shown.
        assertEquals("请先选择音频，然后才可以进入下一步！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertFalse(add.isFinishing());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.m_add_ll).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static View videoTab(ExtractCopyActivity a) {
        // The first ExtractCopyVideoFragment found is the local file tab; finding none fails the
        // test with an AssertionError.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExtractCopyVideoFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no local file tab");
    }

    /** Home's "文案提取" tile, then its second tab (local audio and video). */
    private static ExtractCopyActivity localFileTab(MainActivity main) {
        GridView grid = main.findViewById(R.id.m_write_gv);
        // Position 4 of the home grid is the tile that opens ExtractCopyActivity.
        grid.performItemClick(grid, 4, 4);
        ExtractCopyActivity a = AppHarness.open(main, ExtractCopyActivity.class);
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        // The 100 ms advance gives the pager time to create the second page's fragment and its
        // view.
        AppHarness.advance(100);
        return a;
    }
}
