/*
 * Tests the assistant's voice settings and the saved-speech store. The two settings tests open
 * AnchorSetActivity through openSettings, then check that a picked anchor and a dragged speed are
 * stored as JSON under ANCHOR_KEY in SPUtils once the screen is left, and that the speed is shown
 * again when the screen is reopened. The third adds a TTSData record through VoiceDataManage and
 * reads it back, then repeats this on a version 7 database built by hand so that opening it runs
 * the upgrade.
 */
package com.velleria.czl.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AnchorListActivity;
import com.velleria.czl.aiui.activity.AnchorSetActivity;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.manager.download.TTSData;
import com.velleria.czl.manager.download.VoiceDataManage;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatAnchorSettingsTest {

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void chatAnchorIsPickedAndSaved() {
        AppHarness.agreedApp();
        FragmentActivity set = openSettings(AppHarness.main());
        set.findViewById(R.id.m_anchor_ll).performClick();
        FragmentActivity list = AppHarness.open(set, AnchorListActivity.class);
        // useFirstAnchor returns the picked anchor's name, and the pick finishes the list screen.
        String name = AppHarness.useFirstAnchor(list, 2, "1");
        assertTrue(list.isFinishing());
        AppHarness.advance(100);
        assertEquals(name, ((TextView) set.findViewById(R.id.m_anchor_tv)).getText().toString());

        // The choice is stored on leaving, so back is pressed before SPUtils is read.
        set.onBackPressed();
        assertTrue(((String) SPUtils.get("ANCHOR_KEY", "")).contains(name));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void draggedSpeedIsSavedAndShownAgain() {
        AppHarness.agreedApp();
        MainActivity main = AppHarness.main();
        FragmentActivity set = openSettings(main);
        TextView speed = set.findViewById(R.id.m_speed_tv);
        // Before any drag the speed label reads 2.
        assertEquals("2", speed.getText().toString());

        SeekBar bar = set.findViewById(R.id.m_speed_bar);
        // After the drag the label must show the bar's new progress, which has to be above 2.
        AppHarness.drag(bar, 60);
        int dragged = bar.getProgress();
        assertTrue(dragged > 2);
        assertEquals(String.valueOf(dragged), speed.getText().toString());

        set.findViewById(R.id.m_back_iv).performClick();
        assertTrue(set.isFinishing());
        // The stored JSON must hold "speed": followed by the progress, such as "speed":7 for
        // progress 7.
        assertTrue(((String) SPUtils.get("ANCHOR_KEY", "")).contains("\"speed\":" + dragged));
        // The advance lets the finished screen close before the settings are reopened.
        AppHarness.advance(1000);
        FragmentActivity again = openSettings(main);
        assertEquals(String.valueOf(dragged), ((TextView) again.findViewById(R.id.m_speed_tv)).getText().toString());
        assertEquals(dragged, ((SeekBar) again.findViewById(R.id.m_speed_bar)).getProgress());
    }

    /** A saved speech is read back, on a new database and on one that an earlier version 7 made without the upload columns. */
    @Test
    public void savedSpeechIsListedAgain() {
        AppHarness.agreedApp();
        TTSData speech = new TTSData();
        speech.text = "欢迎收听今天的节目";
        speech.textLength = speech.text.length();
        speech.voiceName = "xiaoyun";
        speech.time = "2024-05-01 10:00:00";
        VoiceDataManage.instance(RuntimeEnvironment.getApplication()).addTTSData(speech);

        List<TTSData> saved = VoiceDataManage.instance(RuntimeEnvironment.getApplication()).getTTSData("");
        assertEquals(1, saved.size());
        assertEquals("欢迎收听今天的节目", saved.get(0).text);

        File file = new File(CommonConfig.getVoiceDataPath() + "TextToSpeech1.0.db");
        // The file is deleted and rebuilt at version 7 with the older column set, so the new
        // VoiceDataManage must upgrade it; the rebuilt table starts empty, so exactly one row is
        // expected.
        SQLiteDatabase.deleteDatabase(file);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE TTSData (ID INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, text TEXT, textLength INTEGER,"
                + " title TEXT, 'desc' TEXT, rawPcmFileName TEXT, mixPcmFileName TEXT, lrcFileName TEXT, voiceName TEXT,"
                + " bgMusicName TEXT, time TEXT, duration REAL, ossMp3Url TEXT, ossLrcUrl TEXT, shareUrl TEXT, mp3Purchased INTEGER,"
                + " lrcPurchased INTEGER, isVip INTEGER, mp3worksName TEXT, isCash INTEGER, orderId TEXT, voiceId TEXT)");
        old.setVersion(7);
        old.close();
        // Built with the constructor rather than instance(), so the rebuilt file is opened again.
        VoiceDataManage upgraded = new VoiceDataManage(RuntimeEnvironment.getApplication());
        upgraded.addTTSData(speech);
        assertEquals(1, upgraded.getTTSData("").size());
    }

    /** Main[3], the assistant, then its settings icon. */
    private static FragmentActivity openSettings(MainActivity main) {
        // private_assistant_ll switches the main screen to the assistant page, and the 500 ms
        // advance lets it appear before its settings icon is tapped.
        main.findViewById(R.id.private_assistant_ll).performClick();
        AppHarness.advance(500);
        main.findViewById(R.id.set_iv).performClick();
        return AppHarness.open(main, AnchorSetActivity.class);
    }
}
