/*
 * Drives the AI portrait and ID photo screens end to end under Robolectric against a stub server,
 * starting each flow from a tile on the main screen's creation tab. Each test opens its screens in
 * order through AppHarness.open, each one from the screen before it, and waits on visible state
 * rather than on fixed delays. The shared helpers carry the common steps: creation switches tab
 * and clicks a tile, firstRow waits for a loaded template card, and agreeAndPick answers the photo
 * notice, the source choice and the picker. Results are checked through toasts, the works folder
 * on disk and the screen that opens next.
 */
package com.velleria.czl.aiui.activity.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.fragment.main.CreaterFragment;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** AI portraits and ID photos from the creation tab, with their membership and points rules. */
@RunWith(RobolectricTestRunner.class)
public class PortraitAndIdCardTest {

    /**
     * Stub server from setUp; tests script it per case, such as an inner code for the next "1200"
     * answer or a user's used points.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Each test starts from a fresh agreed app and keeps the server it returns.
        server = AppHarness.agreedApp();
    }

    @Test
    public void portraitIsMadeAndSaved() throws IOException {
        // Tile 0 of the creation grid leads to the portrait template list; vipMain gives a member,
        // so submit is not stopped for membership as it is in nonMemberIsSentToTheVipCentre.
        AIPortraitActivity portraits = AppHarness.open(creation(AppHarness.vipMain(), 0), AIPortraitActivity.class);
        firstRow(portraits.findViewById(R.id.m_view_pager), R.id.m_ai_portrait_rv).performClick();
        AIPortraitCreateActivity create = AppHarness.open(portraits, AIPortraitCreateActivity.class);
        // Submit raises the photo notice; agreeAndPick must follow at once because it reads the
        // latest dialog.
        create.findViewById(R.id.m_submit_tv).performClick();
        agreeAndPick(create, AppHarness.photo(create));

        AIPortraitResultActivity a = AppHarness.open(create, AIPortraitResultActivity.class);
        TextView count = a.findViewById(R.id.m_picture_num);
        // The tip layout going away marks the portraits as loaded; the count then reading "1/..."
        // shows the first of them is current, so download saves that one.
        AppHarness.waitFor("portraits", () -> a.findViewById(R.id.m_tip_ll).getVisibility() == View.GONE);
        AppHarness.waitFor("first portrait", () -> count.getText().toString().startsWith("1/"));
        a.findViewById(R.id.m_download_tv).performClick();
        AppHarness.waitFor("saved", () -> "成功导出到相册".equals(ShadowToast.getTextOfLatestToast()));
        // listFiles returns null if the works folder is absent, so the assertion checks null
        // first, then that at least one file exists with a non-zero size.
        File[] saved = new File(CommonConfig.getWorksPath()).listFiles();
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);
    }

    @Test
    public void idPhotoFromATemplate() throws IOException {
        // Tile 1 opens the ID photo template list.
        AIIDCardsActivity cards = AppHarness.open(creation(AppHarness.vipMain(), 1), AIIDCardsActivity.class);
        firstRow(cards.findViewById(R.id.m_view_pager), R.id.m_ai_id_card_rv).performClick();
        AIIDCardsCreateActivity a = AppHarness.open(cards, AIIDCardsCreateActivity.class);
        a.findViewById(R.id.m_submit_tv).performClick();
        agreeAndPick(a, AppHarness.photo(a));

        // A successful task moves on to the work list with the creation toast; only the task is
        // started here, no photo is checked.
        AppHarness.open(a, DrawWorkListActivity.class);
        assertEquals("任务创建成功！请稍后刷新列表", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smartIdPhotoIsCutToTheChosenSize() throws IOException {
        AIIDCardsActivity cards = AppHarness.open(creation(AppHarness.vipMain(), 1), AIIDCardsActivity.class);
        cards.findViewById(R.id.m_smart_id_card_iv).performClick();
        AISmartIDCardActivity smart = AppHarness.open(cards, AISmartIDCardActivity.class);
        RecyclerView sizes = smart.findViewById(R.id.m_smart_card_rv);
        // Child 1 is the second size in the list; the title check below shows it is the 二寸照 size.
        sizes.getChildAt(1).performClick();
        agreeAndPick(smart, AppHarness.photo(smart));

        IDCardsChangeBackGroundActivity a = AppHarness.open(smart, IDCardsChangeBackGroundActivity.class);
        assertEquals("二寸照", ((TextView) a.findViewById(R.id.m_title_tv)).getText().toString());
        // Listing before submit lets the new file be found as the difference; the folder must
        // already exist here, since Arrays.asList on a null array throws.
        File[] before = new File(CommonConfig.getWorksPath()).listFiles();
        a.findViewById(R.id.m_submit_tv).performClick();
        AppHarness.waitFor("saved", () -> "成功导出到相册".equals(ShadowToast.getTextOfLatestToast()));
        List<File> saved = new ArrayList<>(Arrays.asList(new File(CommonConfig.getWorksPath()).listFiles()));
        saved.removeAll(Arrays.asList(before));
        // The first new file is read as an image; the cut must be 413 by 579 pixels for this size.
        BufferedImage photo = ImageIO.read(saved.get(0));
        assertEquals(413, photo.getWidth());
        assertEquals(579, photo.getHeight());
    }

    @Test
    public void outfitChangeStartsAWork() throws IOException {
        AIIDCardsActivity cards = AppHarness.open(creation(AppHarness.vipMain(), 1), AIIDCardsActivity.class);
        cards.findViewById(R.id.m_replacement_iv).performClick();
        IDCardsReplacementActivity a = AppHarness.open(cards, IDCardsReplacementActivity.class);
        RecyclerView clothes = a.findViewById(R.id.m_replacement_rv);
        // Waits for the clothes list so that the last child clicked below is a loaded outfit.
        AppHarness.waitFor("clothes", () -> clothes.getChildCount() > 0);
        a.findViewById(R.id.m_add_image_ll).performClick();
        agreeAndPick(a, AppHarness.photo(a));
        // The picked photo must show in m_card_iv before an outfit is chosen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_card_iv).getVisibility());
        clothes.getChildAt(clothes.getChildCount() - 1).performClick();
        a.findViewById(R.id.m_submit_tv).performClick();

        AppHarness.open(a, DrawWorkListActivity.class);
        assertEquals("任务创建成功！请稍后刷新列表", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idPhotosOpenAgainAfterAnAnswerWithoutData() {
        MainActivity main = AppHarness.vipMain();
        // Scripts the next "1200" answer with inner code "0"; the first opening waits for its
        // progress bar to go, so that answer is handled before the screen is opened again.
        server.nextInnerCode.put("1200", "0");
        AIIDCardsActivity empty = AppHarness.open(creation(main, 1), AIIDCardsActivity.class);
        AppHarness.waitFor("the answer", () -> empty.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        AIIDCardsActivity cards = AppHarness.open(creation(main, 1), AIIDCardsActivity.class);
        // No assertion follows; the check is firstRow's wait for a template card on the second
        // opening.
        firstRow(cards.findViewById(R.id.m_view_pager), R.id.m_ai_id_card_rv);
    }

    @Test
    public void nonMemberIsSentToTheVipCentre() {
        // login without vipMain gives a signed-in non-member.
        AppHarness.login();
        MainActivity main = AppHarness.main();
        AIPortraitActivity portraits = AppHarness.open(creation(main, 0), AIPortraitActivity.class);
        firstRow(portraits.findViewById(R.id.m_view_pager), R.id.m_ai_portrait_rv).performClick();
        AIPortraitCreateActivity create = AppHarness.open(portraits, AIPortraitCreateActivity.class);
        create.findViewById(R.id.m_submit_tv).performClick();
        assertEquals("当前功能需要开通会员使用", AppHarness.toast());
        // The next started activity from the create screen must be the VIP centre.
        assertEquals(VipCenterActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsUsedUpOpenTheFuelBag() throws IOException {
        MainActivity main = AppHarness.vipMain();
        // Records 100000 aiimg points as used for this user, so the ID photo submission meets the
        // points refusal.
        server.user(UserBizInfo.userid).used.put("aiimg", 100000);
        AIIDCardsActivity cards = AppHarness.open(creation(main, 1), AIIDCardsActivity.class);
        firstRow(cards.findViewById(R.id.m_view_pager), R.id.m_ai_id_card_rv).performClick();
        AIIDCardsCreateActivity a = AppHarness.open(cards, AIIDCardsCreateActivity.class);
        a.findViewById(R.id.m_submit_tv).performClick();
        agreeAndPick(a, AppHarness.photo(a));

        // Instead of the work list, the fuel bag screen opens, with its toast.
        AppHarness.open(a, FuelBagActivity.class);
        assertEquals("积分不足，请购买加油包", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** The first card of the first page of a screen's template pager, once loaded. */
    static View firstRow(ViewPager pager, int list) {
        // The lambda yields null until the pager's first page exists and holds the given list with
        // at least one laid-out child; that child is what waitFor hands back. Only page 0 is
        // looked at, so cards on other pages are never returned.
        return AppHarness.waitFor("templates", () -> {
            View page = pager.getChildCount() == 0 ? null : pager.getChildAt(0);
            RecyclerView rv = page == null ? null : page.findViewById(list);
            return rv != null && rv.getChildCount() > 0 ? rv.getChildAt(0) : null;
        });
    }

    /** Agrees to the photo notice, chooses the album and answers the picker with the file. */
    static void agreeAndPick(Activity a, File file) {
        // The latest dialog is the photo notice and its m_submit_tv agrees; the source choice then
        // appears as an alert dialog, where item 1 is the album.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_submit_tv).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(1);
        // Hands the file to the activity as the picker's answer.
        AppHarness.pick(a, file);
    }

    /** A tile of the creation tab (0 AI写真, 1 AI证件照). */
    static MainActivity creation(MainActivity main, int tile) {
        ((View) main.findViewById(R.id.m_creater_tv).getParent()).performClick();
        // The tab's click target is the parent of m_creater_tv; 100 ms of scheduler time lets
        // CreaterFragment attach and lay out before its grid is looked up.
        AppHarness.advance(100);
        // Every attached CreaterFragment gets the click; with none attached nothing is clicked and
        // main is still returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreaterFragment) {
                GridView grid = f.requireView().findViewById(R.id.m_write_gv);
                // tile is passed as position and id alike, with the grid itself as the clicked
                // view.
                grid.performItemClick(grid, tile, tile);
            }
        }
        return main;
    }
}
