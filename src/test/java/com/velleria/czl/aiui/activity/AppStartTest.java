/*
 * Robolectric tests that drive the app from its launcher activity through the privacy dialog into
 * MainActivity and check what each bottom tab shows. One test agrees at once. Another refuses
 * first, after which a second statement dialog offers agreement again and leads to the same main
 * screen. A third test opens the assistant tab's fourth indicator title and checks its inner
 * pager. After each click the main looper is idled or waited on, so queued UI work runs before
 * assertions read views or preferences. The helpers shown and items find the fragment attached to
 * the pager and collect grid row texts.
 */
package com.velleria.czl.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.dialog.PrivacyDialog;
import com.velleria.czl.aiui.fragment.AIConversationFragment;
import com.velleria.czl.aiui.fragment.MyCreateFragment;
import com.velleria.czl.aiui.fragment.main.AIDrawFragment;
import com.velleria.czl.aiui.fragment.main.ChatFragment;
import com.velleria.czl.aiui.fragment.main.CreaterFragment;
import com.velleria.czl.aiui.fragment.main.HomeFragment;
import com.velleria.czl.aiui.fragment.main.MineFragment;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherThroughPrivacyAgreeOpensMainWithItsFiveTabs() {
        Activity splash = AppHarness.launch();
        assertTrue(splash instanceof SplashActivity);
        // The privacy dialog must be the latest dialog right after launch. Its greeting is matched
        // using app_name from resources, so it is checked whatever that string holds.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        assertTrue(AppHarness.texts(privacy.getWindow().getDecorView()).contains("欢迎使用" + splash.getString(R.string.app_name)));

        // Clicking agree only queues work on the main looper, and idling runs the dismissal and
        // the preference writes before they are read.
        privacy.findViewById(R.id.agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        // The defaults 0 and false make these assertions fail unless agreeing wrote both the
        // current version code and the agree flag.
        assertEquals(Utils.getVersionCode(), (int) SPUtils.get(SplashActivity.VERSION, 0));
        assertEquals(true, SPUtils.get("agree_permission", false));
        // The token is read with an empty default, so the wait ends only once some non-empty token
        // has been stored.
        AppHarness.waitFor("the token of 1106", () -> !"".equals(SPUtils.get("access_token", "")));

        MainActivity main = AppHarness.openMain(splash);
        // The splash must be finishing, so it handed off to MainActivity rather than staying open.
        assertTrue(splash.isFinishing());
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        HomeFragment home = shown(main, pager, HomeFragment.class);
        // Row views are built through the grid's adapter, so items inside these grids are found
        // even when they are not laid out.
        assertTrue(items(home.getView(), R.id.m_write_gv).contains("降AIGC"));
        assertTrue(items(home.getView(), R.id.m_write_gv2).contains("公文创作"));

        ((View) main.findViewById(R.id.m_creater_tv).getParent()).performClick();
        // The line above clicks the parent of the creator label, the clickable tab container;
        // shown then requires CreaterFragment in the pager.
        CreaterFragment make = shown(main, pager, CreaterFragment.class);
        assertTrue(items(make.getView(), R.id.m_write_gv).contains("AI写真"));

        main.findViewById(R.id.tools_ll).performClick();
        AIDrawFragment tools = shown(main, pager, AIDrawFragment.class);
        // The tools tab's paint types appear only after a server reply, so the text is waited for
        // rather than asserted at once.
        AppHarness.waitFor("the paint types of 1182", () -> AppHarness.texts(tools.getView()).contains("风景"));

        main.findViewById(R.id.private_assistant_ll).performClick();
        AIConversationFragment assistant = shown(main, pager, AIConversationFragment.class);
        // The assistant tab holds its chat as a child fragment, so the lookup goes through its
        // child fragment manager, not the activity's.
        assertNotNull(AppHarness.waitFor("the chat", () -> AppHarness.fragment(assistant.getChildFragmentManager(), ChatFragment.class)));

        main.findViewById(R.id.m_mine_ll).performClick();
        MineFragment mine = shown(main, pager, MineFragment.class);
        // With no login, the mine tab shows the login prompt in m_name_tv.
        assertEquals("请登录", ((TextView) mine.getView().findViewById(R.id.m_name_tv)).getText().toString());

        main.findViewById(R.id.m_home_ll).performClick();
        // Switching back to the first tab must show HomeFragment again.
        shown(main, pager, HomeFragment.class);
    }

    @Test
    public void refusingPrivacyShowsStatementWhoseAgreeContinuesTheStart() {
        Activity splash = AppHarness.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default here is true, so reading false proves refusal stored the flag, and no
        // activity was started.
        assertEquals(false, SPUtils.get("agree_permission", true));
        assertNull(shadowOf(splash).getNextStartedActivity());

        Dialog statement = ShadowDialog.getLatestDialog();
        // The latest dialog is now a different one, the statement, rather than the privacy dialog
        // shown again.
        assertFalse(statement instanceof PrivacyDialog);
        assertTrue(statement.isShowing());
        assertTrue(((TextView) statement.findViewById(R.id.content)).getText().toString().contains("请同意我们的协议"));

        // The statement's agree button has the same id as the privacy dialog's and leads to the
        // same stored version code and main screen.
        statement.findViewById(R.id.agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(statement.isShowing());
        assertEquals(Utils.getVersionCode(), (int) SPUtils.get(SplashActivity.VERSION, 0));
        MainActivity main = AppHarness.openMain(splash);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void myCreatedTabOfTheAssistantShowsTheAgentsTheUserCreated() {
        MainActivity main = AppHarness.startApp();
        main.findViewById(R.id.private_assistant_ll).performClick();
        AIConversationFragment assistant = shown(main, main.findViewById(R.id.viewpager), AIConversationFragment.class);
        MagicIndicator tabs = assistant.requireView().findViewById(R.id.magic_indicator);
        // Title index 3 is the fourth title; its text is checked before clicking, so a reordered
        // navigator fails here rather than at the fragment check.
        View myCreated = (View) ((CommonNavigator) tabs.getNavigator()).getPagerTitleView(3);
        assertTrue(AppHarness.texts(myCreated).contains("我创建的"));
        myCreated.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = assistant.requireView().findViewById(R.id.viewpager);
        // The adapter's item at the current position is taken as the page shown.
        Fragment page = ((PagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertTrue("the tab shows " + page, page instanceof MyCreateFragment);
    }

    /**
     * Idles the looper so pending fragment transactions finish, then picks the resumed fragment
     * whose view is a direct child of the pager; if several match, the last in the manager's list
     * wins. A null match fails the isInstance check, and the message names the current tab and the
     * fragment found.
     */
    private static <T extends Fragment> T shown(MainActivity main, ViewPager pager, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment current = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().getParent() == pager) {
                current = f;
            }
        }
        assertTrue("tab " + pager.getCurrentItem() + " shows " + current, type.isInstance(current));
        return type.cast(current);
    }

    private static List<String> items(View root, int gridId) {
        // Each row is made by the adapter with no recycled view and the grid as parent, so rows
        // that are off screen are counted too.
        Adapter adapter = ((AdapterView<?>) root.findViewById(gridId)).getAdapter();
        List<String> texts = new ArrayList<>();
        ViewGroup parent = root.findViewById(gridId);
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.addAll(AppHarness.texts(adapter.getView(i, null, parent)));
        }
        return texts;
    }
}
