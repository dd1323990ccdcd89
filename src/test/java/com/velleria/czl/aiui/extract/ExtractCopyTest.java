/*
 * Checks link-based copy extraction: a share text holding a link to a served clip gives a
 * transcript, a picture post link lets its pictures be saved to the gallery, a missing link or
 * login is refused, and a lost network closes the loading dialog. setUp gives each test a stub
 * server whose putFile serves bytes and returns the link used. openExtract goes from the home grid
 * tile to the extraction screen; the rule test builds that screen directly, without a logged-in
 * home screen.
 */
package com.velleria.czl.aiui.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Copy extraction from a short-video link, pictures saved from a picture post, and its login and trial rules. */
@RunWith(RobolectricTestRunner.class)
public class ExtractCopyTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void videoLinkGivesItsTranscript() throws Exception {
        // The spoken clip is written to the cache and served by the stub server, so the app
        // downloads and transcribes real audio.
        File clip = AppHarness.speech(new File(RuntimeEnvironment.getApplication().getCacheDir(), "welcome.mp4"));
        String link = server.putFile("share/welcome.mp4", Files.readAllBytes(clip.toPath()));
        // The two tests that log in pass vipMain different phone numbers.
        ExtractCopyActivity a = openExtract(AppHarness.vipMain("13800000019"));
        ((EditText) a.findViewById(R.id.m_link_et)).setText("5.1 复制打开抖音，看看【欢迎来看】 " + link);
        a.findViewById(R.id.m_extract_tv).performClick();

        EditText result = a.findViewById(R.id.m_result_et);
        AppHarness.waitFor("transcript", () -> result.getText().length() > 0);
        assertTrue(result.getText().toString(), result.getText().toString().contains("welcome"));
    }

    @Test
    public void picturePostSavesThePicturesToTheGallery() throws IOException {
        // A single photo is served, so the picture list is expected to hold exactly one entry.
        String picture = server.putFile("post/1.png", Files.readAllBytes(AppHarness.photo(RuntimeEnvironment.getApplication()).toPath()));
        ExtractCopyActivity a = openExtract(AppHarness.vipMain("13800000119"));
        ((EditText) a.findViewById(R.id.m_link_et)).setText("图文分享 " + picture);
        a.findViewById(R.id.m_extract_tv).performClick();

        RecyclerView pictures = a.findViewById(R.id.m_recycler_view);
        AppHarness.waitFor("pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_pic_ll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_create_tv).getVisibility());
        // The picture is selected first; the create button then saves the selected pictures.
        a.findViewById(R.id.m_select_ll).performClick();
        a.findViewById(R.id.m_create_tv).performClick();

        ShadowContentResolver gallery = shadowOf(a.getContentResolver());
        // The save goes through the content resolver, so the first insert statement shows where
        // the picture went.
        AppHarness.waitFor("the picture in the gallery", () -> !gallery.getInsertStatements().isEmpty());
        AppHarness.waitFor("saved", () -> ShadowToast.showedToast("文件已添加到相册！"));
        ShadowContentResolver.InsertStatement row = gallery.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        // The row asks for the Pictures directory as its relative path under the MediaStore images
        // collection.
        assertEquals(Environment.DIRECTORY_PICTURES, row.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void extractNeedsALinkThenLogin() {
        // Built without vipMain, so no user is logged in.
        ExtractCopyActivity a = Robolectric.buildActivity(ExtractCopyActivity.class).setup().get();
        a.findViewById(R.id.m_extract_tv).performClick();
        // With an empty link field, the click only shows a toast, before any login check.
        assertEquals("请粘贴短视频分享链接", AppHarness.toast());
        ((EditText) a.findViewById(R.id.m_link_et)).setText("https://v.douyin.example/x/");
        a.findViewById(R.id.m_extract_tv).performClick();
        // Once a link is present, the missing login sends the user to PreLoginActivity.
        assertEquals("com.velleria.czl.aiui.activity.mine.PreLoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extractWithoutNetworkClosesTheLoadingDialog() {
        ExtractCopyActivity a = openExtract(AppHarness.vipMain());
        // The network info is cleared after the screen opens, so only the extract request sees no
        // network.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) a.findViewById(R.id.m_link_et)).setText("https://v.douyin.example/x/");
        a.findViewById(R.id.m_extract_tv).performClick();
        assertEquals("没有网络,请联网", AppHarness.toast());
        // The latest dialog is the LoadingDialog2 the click opened, and it is already dismissed
        // when the toast shows.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog2);
        assertFalse(loading.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** Home's "文案提取" tile. */
    private static ExtractCopyActivity openExtract(MainActivity main) {
        GridView grid = main.findViewById(R.id.m_write_gv);
        // Position 4 of the home grid is the tile that opens ExtractCopyActivity.
        grid.performItemClick(grid, 4, 4);
        return AppHarness.open(main, ExtractCopyActivity.class);
    }
}
