package com.velleria.czl.aiui.activity.tuiwen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.widget.StreamEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U16: the older script-to-video flow, which nothing in the app starts; run from CreateScriptActivity's Intent. */
@RunWith(RobolectricTestRunner.class)
public class OldScriptFlowTest {

    @Test
    public void scriptIsWrittenAndHandedToVideoSettings() {
        AppHarness.agreedApp();
        AppHarness.login();
        Activity create = Robolectric.buildActivity(CreateScriptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateScriptActivity.class)).setup().get();
        create.findViewById(R.id.m_create_ll).performClick();
        Activity ask = AppHarness.open(create, AIScriptActivity.class);
        ((EditText) ask.findViewById(R.id.m_input_et)).setText("一个关于小猫找朋友的短剧");
        ask.findViewById(R.id.m_create_tv).performClick();
        Activity result = AppHarness.open(ask, ScriptResultActivity.class);
        StreamEditText script = result.findViewById(R.id.m_result_tv);
        AppHarness.waitFor("script", () -> script.getText().length() > 0 && !script.isTyping() && !script.isSend());

        result.findViewById(R.id.m_next_ll).performClick();
        Activity set = AppHarness.open(result, VideoSetActivity.class);
        assertEquals(script.getText().toString(), ((EditText) set.findViewById(R.id.et)).getText().toString());
    }
}
