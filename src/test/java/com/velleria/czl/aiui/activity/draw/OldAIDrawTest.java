/*
 * Robolectric tests of AIDrawActivity, built straight from an Intent, where "key_index" 1 selects
 * the image tab. tab finds the view of a tab's fragment by type. The text tab's description button
 * starts AIDrawCursesActivity for a result; the test builds that screen itself and passes its
 * result back with receiveResult. result checks the intent that opens AIDrawResultActivity and
 * builds that screen. Rules covered: a guest goes to login, an empty description brings a toast,
 * and a user with no coins gets a toast and the VIP centre.
 */
package com.velleria.czl.aiui.activity.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.PreLoginActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.fragment.draw.AiDrawImageToImageFragment;
import com.velleria.czl.aiui.fragment.draw.AiDrawTextToImageFragment;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The older AI drawing screen, opened by its Intent: both tabs, the description generator, the result screen and its rules. */
@RunWith(RobolectricTestRunner.class)
public class OldAIDrawTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Fresh StubServer per test; drawingNeedsLoginADescriptionAndUses sets a user's coins to
        // zero through it.
        server = AppHarness.agreedApp();
    }

    @Test
    public void textToImageWithAGeneratedDescriptionIsSaved() {
        // Called only to log a VIP user in; its MainActivity is not used.
        AppHarness.vipMain();
        AIDrawActivity draw = Robolectric.buildActivity(AIDrawActivity.class, new Intent()).setup().get();
        View tab = tab(draw, AiDrawTextToImageFragment.class);

        draw.findViewById(R.id.m_decs_tv).performClick();
        AppHarness.advance(10);
        // Robolectric records a start-for-result in both its started lists, so the entry is also
        // taken from the plain list on the next line; otherwise result(draw) would find this
        // intent before the result screen's.
        Intent generator = shadowOf(draw).getNextStartedActivityForResult().intent;
        shadowOf(draw).getNextStartedActivity();
        // Robolectric does not launch started activities, so the generator is built here from the
        // captured intent.
        AIDrawCursesActivity curses = Robolectric.buildActivity(AIDrawCursesActivity.class, generator).setup().get();
        RecyclerView groups = curses.findViewById(R.id.right_rv);
        AppHarness.waitFor("descriptions", () -> groups.getChildCount() > 0);
        RecyclerView words = groups.getChildAt(0).findViewById(R.id.child_rv);
        // The second word of the first group is expected to put "戴眼镜" into the input.
        words.getChildAt(1).performClick();
        curses.findViewById(R.id.save_tv).performClick();
        assertTrue(curses.isFinishing());
        // Hands the generator's result code and intent to the drawing screen as if it had
        // returned.
        shadowOf(draw).receiveResult(generator, shadowOf(curses).getResultCode(), shadowOf(curses).getResultIntent());
        EditText input = tab.findViewById(R.id.input_et);
        assertEquals("戴眼镜", input.getText().toString());

        input.setText("戴眼镜的猫");
        tab.findViewById(R.id.submit_gv).performClick();
        AIDrawResultActivity result = result(draw);
        assertEquals("戴眼镜的猫", ((TextView) result.findViewById(R.id.call_word_tv)).getText().toString());
        // The result screen's submit saves the picture, which the album toast confirms.
        result.findViewById(R.id.submit_gv).performClick();
        AppHarness.waitFor("saved", () -> "文件已添加到相册！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void imageToImageChecksThePictureAndDraws() throws IOException {
        AppHarness.vipMain();
        AIDrawActivity draw = Robolectric.buildActivity(AIDrawActivity.class, new Intent().putExtra("key_index", 1)).setup().get();
        View tab = tab(draw, AiDrawImageToImageFragment.class);
        TextView freeTimes = tab.findViewById(R.id.aisle_tv2);
        String before = freeTimes.getText().toString();
        // Waits until the free-times text changes from its first value, showing the usage answer
        // has arrived before the photo is picked.
        AppHarness.waitFor("free times", () -> !before.contentEquals(freeTimes.getText()));

        tab.findViewById(R.id.up_image_iv).performClick();
        AppHarness.pick(draw, AppHarness.photo(draw));
        // add_image_tv goes GONE once the picked picture has been checked and taken.
        AppHarness.waitFor("picture checked", () -> tab.findViewById(R.id.add_image_tv).getVisibility() == View.GONE);
        ((EditText) tab.findViewById(R.id.input_et)).setText("水彩");
        tab.findViewById(R.id.submit_gv).performClick();
        assertEquals("水彩", ((TextView) result(draw).findViewById(R.id.call_word_tv)).getText().toString());
    }

    @Test
    public void drawingNeedsLoginADescriptionAndUses() {
        AIDrawActivity guest = Robolectric.buildActivity(AIDrawActivity.class, new Intent()).setup().get();
        tab(guest, AiDrawTextToImageFragment.class).findViewById(R.id.submit_gv).performClick();
        assertEquals(PreLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        AppHarness.login();
        // A new screen is built after login so that it starts with the logged-in user.
        AIDrawActivity draw = Robolectric.buildActivity(AIDrawActivity.class, new Intent()).setup().get();
        View tab = tab(draw, AiDrawTextToImageFragment.class);
        tab.findViewById(R.id.submit_gv).performClick();
        assertEquals("请输入具体描述", AppHarness.toast());

        server.user(UserBizInfo.userid).coins = 0;
        // Opening the main screen again makes the app fetch the coins anew; the wait below holds
        // until CoinManager reports zero.
        AppHarness.main();
        AppHarness.waitFor("no uses left", () -> CoinManager.getInstance().getCoin() == 0);
        // The tab from before is reused; with a description set but no coins, the tap brings the
        // toast and the VIP centre.
        tab.findViewById(R.id.submit_gv).performClick();
        assertEquals("次数已用完！", AppHarness.toast());
        assertEquals(VipCenterActivity.class.getName(), shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static AIDrawResultActivity result(Activity draw) {
        Intent next = AppHarness.waitFor("drawing", () -> shadowOf(draw).getNextStartedActivity());
        assertEquals(AIDrawResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("TITLE").startsWith("http://127.0.0.1:"));
        return Robolectric.buildActivity(AIDrawResultActivity.class, next).setup().get();
    }

    private static View tab(AIDrawActivity draw, Class<? extends Fragment> type) {
        // Lets the activity's fragments attach before they are searched.
        AppHarness.advance(100);
        for (Fragment f : draw.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        // A missing tab fails the test here rather than with a null view later.
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
