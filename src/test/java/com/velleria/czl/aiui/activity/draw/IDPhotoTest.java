/*
 * Robolectric tests of the ID photo background screen, reached from the creation tab's "AI证件照"
 * tile and its change-background button. agreeAndPick goes through the photo notice dialog and the
 * album choice before it hands a file to the picker. One test waits for the figure to be cut out,
 * picks a colour and saves to the album. Another gives a file that does not exist and expects the
 * screen to close, and a third gives a picture with no face and expects the no-face toast with the
 * card still hidden.
 */
package com.velleria.czl.aiui.activity.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.fragment.main.CreaterFragment;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** ID photos from the creation tab, and a failed upload. */
@RunWith(RobolectricTestRunner.class)
public class IDPhotoTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets a fresh StubServer; these tests change none of its answers.
        server = AppHarness.agreedApp();
    }

    @Test
    public void backgroundColourChangeSavesThePhoto() throws IOException {
        AIIDCardsActivity cards = AppHarness.open(idPhotos(AppHarness.vipMain("13800000031")), AIIDCardsActivity.class);
        cards.findViewById(R.id.m_change_background_iv).performClick();
        IDCardsChangeBackGroundActivity a = AppHarness.open(cards, IDCardsChangeBackGroundActivity.class);
        a.findViewById(R.id.m_submit_tv).performClick();
        agreeAndPick(a, AppHarness.photo(a));
        // m_card_iv becomes visible once the cut-out figure is in place; saving before that would
        // have no figure to save.
        AppHarness.waitFor("figure cut out", () -> a.findViewById(R.id.m_card_iv).getVisibility() == View.VISIBLE);

        ((RecyclerView) a.findViewById(R.id.m_color_rv)).getChildAt(2).performClick();
        // Selects the colour at position 2, then saves with the same submit button that started
        // the pick.
        a.findViewById(R.id.m_submit_tv).performClick();
        AppHarness.waitFor("saved", () -> "成功导出到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(CommonConfig.getWorksPath()).listFiles();
        assertTrue(saved != null && saved.length > 0);
    }

    @Test
    public void failedUploadClosesTheScreen() {
        AIIDCardsActivity cards = AppHarness.open(idPhotos(AppHarness.vipMain("13800000131")), AIIDCardsActivity.class);
        cards.findViewById(R.id.m_change_background_iv).performClick();
        IDCardsChangeBackGroundActivity a = AppHarness.open(cards, IDCardsChangeBackGroundActivity.class);
        a.findViewById(R.id.m_submit_tv).performClick();
        // gone.png is never written, so the picker hands over a file that does not exist, and the
        // screen is expected to finish.
        agreeAndPick(a, new File(a.getCacheDir(), "gone.png"));
        AppHarness.waitFor("screen closed", a::isFinishing);
    }

    @Test
    public void photoWithoutAFigureIsRefused() throws IOException {
        AIIDCardsActivity cards = AppHarness.open(idPhotos(AppHarness.vipMain()), AIIDCardsActivity.class);
        cards.findViewById(R.id.m_change_background_iv).performClick();
        IDCardsChangeBackGroundActivity a = AppHarness.open(cards, IDCardsChangeBackGroundActivity.class);
        a.findViewById(R.id.m_submit_tv).performClick();
        File blank = new File(a.getCacheDir(), "wall.png");
        // A new BufferedImage has every pixel zero, so the file is a plain 240x320 picture with no
        // face in it.
        ImageIO.write(new java.awt.image.BufferedImage(240, 320, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", blank);
        // Cleared right before the pick, so the first toast that appears afterwards is the answer
        // to this picture.
        ShadowToast.reset();
        agreeAndPick(a, blank);

        // Returns the first toast text that is not null.
        String noFace = AppHarness.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast());
        assertEquals("图像中没找到人脸，请检查您的图像中是否包含人脸或人脸太小", noFace);
        // The card view stays hidden when no figure was found.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.m_card_iv).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Agrees to the photo notice, chooses the album and answers the picker with the file. */
    private static void agreeAndPick(Activity a, File file) {
        // The photo notice is the latest dialog; its m_submit_tv agrees.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_submit_tv).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the choice list is the album, which leads to the picker.
        shadowOf(choice).clickOnItem(1);
        AppHarness.pick(a, file);
    }

    /** The creation tab's "AI证件照" tile. */
    private static MainActivity idPhotos(MainActivity main) {
        ((View) main.findViewById(R.id.m_creater_tv).getParent()).performClick();
        // Lets the creation tab's fragment attach after its label's parent was tapped, so its grid
        // can be found.
        AppHarness.advance(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreaterFragment) {
                GridView grid = f.requireView().findViewById(R.id.m_write_gv);
                // Position 1 with id 1 is the "AI证件照" tile; this runs for every CreaterFragment
                // the manager holds.
                grid.performItemClick(grid, 1, 1);
            }
        }
        return main;
    }
}
