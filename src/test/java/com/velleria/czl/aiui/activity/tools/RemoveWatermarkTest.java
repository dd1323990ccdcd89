/*
 * Robolectric tests open the watermark-removal screen from the home grid, paste a fixed share text
 * through the clipboard and tap the play layout. For a VIP, the test polls the temp directory
 * until exactly one non-empty mark_*.mp4 appears. It then waits for a new toast naming the Movies
 * directory. For a logged-in non-member who holds a coin, it checks that the next started activity
 * is the VIP centre. The stub server from setUp is shared state, and the second test edits it
 * before its user logs in.
 */
package com.velleria.czl.aiui.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Video watermark removal and its membership rule. */
@RunWith(RobolectricTestRunner.class)
public class RemoveWatermarkTest {

    /**
     * The caption comes before the link, and paste asserts the field shows this whole string
     * unchanged, not only the URL part.
     */
    private static final String SHARED = "3.2 复制打开抖音，看看【海边日落】 https://v.douyin.example/ZxYw/";

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void pastedLinkIsDownloadedToTheGallery() {
        RemoveWatermarkActivity a = openRemoveWatermark(AppHarness.vipMain("13800000021"));
        paste(a);
        // Counting toasts before the click lets the later wait accept only a toast shown after it,
        // never an older one.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(R.id.play_layout).performClick();

        File video = AppHarness.waitFor("downloaded video", () -> {
            // The filter plus the count check make the wait succeed only when exactly one matching
            // non-empty file exists, so any second mark_ file in the temp path keeps it returning
            // null.
            File[] files = new File(CommonConfig.getTmpPath()).listFiles((dir, name) -> name.startsWith("mark_") && name.endsWith(".mp4"));
            return files != null && files.length == 1 && files[0].length() > 0 ? files[0] : null;
        });
        // the file grows while it downloads, so the gallery's toast may come after it is seen
        String saved = AppHarness.waitFor("handed to the gallery", () -> ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null);
        assertEquals("已保存到" + Environment.DIRECTORY_MOVIES, saved);
        // The earlier wait accepted any non-empty file, so checking more than 1000 bytes after the
        // save toast shows the download went past its first bytes.
        assertTrue(video.getName(), video.length() > 1000);
    }

    @Test
    public void nonMemberIsSentToTheVipCentre() {
        // The logged-in user gets one coin on the stub server, so this user has coins but no
        // membership when the rule is tested.
        server.user(AppHarness.login("13800000121")).coins = 1;
        RemoveWatermarkActivity a = openRemoveWatermark(AppHarness.main());
        // The click waits until CoinManager reports the coin, so the check sees a user with a
        // loaded positive balance who is still not a member.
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
        // Position and id 5 pick the sixth tile of the home grid, and open then returns the
        // activity that this click started.
        grid.performItemClick(grid, 5, 5);
        return AppHarness.open(main, RemoveWatermarkActivity.class);
    }
}
