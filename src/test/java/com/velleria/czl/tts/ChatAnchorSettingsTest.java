package com.velleria.czl.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AnchorListActivity;
import com.velleria.czl.aiui.activity.AnchorSetActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ChatAnchorSettingsTest {

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void chatAnchorIsPickedAndSaved() {
        AppHarness.agreedApp();
        MainActivity main = AppHarness.main();
        main.findViewById(R.id.private_assistant_ll).performClick();
        AppHarness.advance(500);
        main.findViewById(R.id.set_iv).performClick();
        FragmentActivity set = AppHarness.open(main, AnchorSetActivity.class);
        set.findViewById(R.id.m_anchor_ll).performClick();
        FragmentActivity list = AppHarness.open(set, AnchorListActivity.class);
        String name = AppHarness.useFirstAnchor(list, 2, "1");
        assertTrue(list.isFinishing());
        AppHarness.advance(100);
        assertEquals(name, ((TextView) set.findViewById(R.id.m_anchor_tv)).getText().toString());

        set.onBackPressed();
        assertTrue(((String) SPUtils.get("ANCHOR_KEY", "")).contains(name));
    }
}
