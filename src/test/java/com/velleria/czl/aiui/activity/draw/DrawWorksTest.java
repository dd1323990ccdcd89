/*
 * Robolectric tests of the drawing works list reached from the Mine tab. The main test first makes
 * an ID photo through the creation tab, using PortraitAndIdCardTest's helpers, so that the list
 * has one work. It waits, refreshing the list, until that work's picture is done, then previews
 * and downloads it, downloads it again from the item's menu and deletes it. It checks the deletion
 * both in the open list and in a newly opened one. Guests are sent to the login screen instead.
 */
package com.velleria.czl.aiui.activity.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.PreLoginActivity;
import com.velleria.czl.utils.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** My drawing works from the Mine tab: list, preview, download and delete, and the login it needs. */
@RunWith(RobolectricTestRunner.class)
public class DrawWorksTest {

    @Before
    public void setUp() {
        // No server answers are changed here, so the returned StubServer is not kept.
        AppHarness.agreedApp();
    }

    @Test
    public void workIsListedPreviewedDownloadedAndDeleted() throws IOException {
        MainActivity main = AppHarness.vipMain();
        // makeIdPhoto ends on a works list of its own; myDrawings then opens another one from the
        // Mine tab.
        makeIdPhoto(main);
        DrawWorkListActivity list = myDrawings(main);
        RecyclerView works = list.findViewById(R.id.m_works_rv);
        View work = finishedWork(list);

        work.performClick();
        DrawWorksResultActivity preview = AppHarness.open(list, DrawWorksResultActivity.class);
        TextView count = preview.findViewById(R.id.m_picture_num);
        // "1/1" in the counter means the preview has loaded its single picture.
        AppHarness.waitFor("picture", () -> "1/1".contentEquals(count.getText()));
        preview.findViewById(R.id.m_download_tv).performClick();
        AppHarness.waitFor("saved", () -> "成功导出到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(CommonConfig.getWorksPath()).listFiles();
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);

        // The export toast is already the latest one, so the test counts toasts and waits for the
        // count to rise instead of waiting for the text.
        int toasts = ShadowToast.shownToastCount();
        // menu opens a fresh menu on each call, so every action below starts from its own dialog.
        menu(work).findViewById(R.id.m_download_tv).performClick();
        AppHarness.waitFor("saved from the list", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("成功导出到相册", ShadowToast.getTextOfLatestToast());

        menu(work).findViewById(R.id.m_delete_tv).performClick();
        AppHarness.waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The open list drops the row as soon as the delete succeeds.
        assertEquals(0, works.getAdapter().getItemCount());
        DrawWorkListActivity again = myDrawings(main);
        // A newly opened list is checked only after its refresh ends, so an empty adapter means
        // the server no longer has the work, not that loading is still under way.
        AppHarness.waitFor("list reloaded", () -> !((SmartRefreshLayout) again.findViewById(R.id.m_srl)).isRefreshing());
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.m_works_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty_cl).getVisibility());
    }

    @Test
    public void myDrawingsNeedLogin() {
        MainActivity main = AppHarness.main();
        AppHarness.mineTab(main).findViewById(R.id.original).performClick();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** The first work of the list once its picture is made (pulling the list down to refresh). */
    private static View finishedWork(DrawWorkListActivity list) {
        // Polls the first row of the list until its picture is done.
        RecyclerView works = list.findViewById(R.id.m_works_rv);
        SmartRefreshLayout refresh = list.findViewById(R.id.m_srl);
        return AppHarness.waitFor("finished work", () -> {
            View first = works.getChildCount() == 0 ? null : works.getChildAt(0);
            // A GONE state label on the first row marks the work as finished.
            if (first != null && first.findViewById(R.id.m_head_state_tv).getVisibility() == View.GONE) {
                return first;
            }
            // Until then, each poll pulls the list down again so the row's state is fetched anew,
            // and returning null makes waitFor try again.
            refresh.autoRefresh();
            return null;
        });
    }

    /** The work's menu (its "more" icon). */
    private static Dialog menu(View work) {
        work.findViewById(R.id.m_more_iv).performClick();
        // The menu is taken to be the latest dialog, the one the "more" tap just opened.
        return ShadowDialog.getLatestDialog();
    }

    private static DrawWorkListActivity myDrawings(MainActivity main) {
        AppHarness.mineTab(main).findViewById(R.id.original).performClick();
        return AppHarness.open(main, DrawWorkListActivity.class);
    }

    /** An ID photo made from the first template of the creation tab's "AI证件照". */
    private static void makeIdPhoto(MainActivity main) throws IOException {
        // Index 1 of the creation grid is the "AI证件照" tile.
        AIIDCardsActivity cards = AppHarness.open(PortraitAndIdCardTest.creation(main, 1), AIIDCardsActivity.class);
        PortraitAndIdCardTest.firstRow(cards.findViewById(R.id.m_view_pager), R.id.m_ai_id_card_rv).performClick();
        AIIDCardsCreateActivity a = AppHarness.open(cards, AIIDCardsCreateActivity.class);
        a.findViewById(R.id.m_submit_tv).performClick();
        // Goes through the photo notice and the album choice, then hands the photo to the picker.
        PortraitAndIdCardTest.agreeAndPick(a, AppHarness.photo(a));
        // Once the photo is sent, the create screen moves on to the works list, and opening it
        // here takes that start from the queue.
        AppHarness.open(a, DrawWorkListActivity.class);
    }
}
