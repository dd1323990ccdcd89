package com.velleria.czl.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AnchorListActivity;
import com.velleria.czl.aiui.activity.AnchorSetActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.fragment.AnchorFragment;
import com.velleria.czl.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatAnchorSettingsTest {

    /** The anchor singleton outlives the app of one test; the next test starts without a choice. */
    @After
    public void forgetAnchor() {
        AnchorManager.instance().setCurrentAnchor(null);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void chatAnchorIsPickedAndSaved() {
        ShadowEnvironment.addExternalDir("external");
        AppHarness.agreedApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.private_assistant_ll).performClick();
        AppHarness.advance(500);
        main.findViewById(R.id.set_iv).performClick();
        FragmentActivity set = Robolectric.buildActivity(AnchorSetActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.m_anchor_ll).performClick();
        FragmentActivity list = Robolectric.buildActivity(AnchorListActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView anchors = AppHarness.waitFor("anchors", () -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnchorFragment && "1".equals(f.requireArguments().getString("type")) && f.getView() != null) {
                    RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
                    return rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null ? rv : null;
                }
            }
            return null;
        });
        View row = anchors.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        row.findViewById(R.id.tv_use).performClick();
        assertTrue(list.isFinishing());
        AppHarness.advance(100);
        assertEquals(name, ((TextView) set.findViewById(R.id.m_anchor_tv)).getText().toString());

        set.onBackPressed();
        assertTrue(((String) SPUtils.get("ANCHOR_KEY", "")).contains(name));
    }
}
