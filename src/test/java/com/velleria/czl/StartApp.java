package com.velleria.czl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.aiui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): runs the app from its launcher to the main screen on the server
 * stand-in (port from -Dstubserver.port, 0 = any), agrees to the privacy dialog, prints the
 * screens it reached and saves a PNG of the main screen (-Dstart.png, default
 * main-screen.png in the build directory). Not part of the test suite (its name doesn't end in Test):
 * mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + AppHarness.server().url());
        Activity splash = AppHarness.launch();
        System.out.println("screen: " + splash.getClass().getName());
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("dialog: " + privacy.getClass().getName() + " -> agree");
            privacy.findViewById(R.id.agreement).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainActivity main = AppHarness.openMain(splash);
        System.out.println("screen: " + main.getClass().getName());
        ViewPager pager = main.findViewById(R.id.viewpager);
        int tab = pager.getCurrentItem();
        int[] labels = {R.id.m_home_tv, R.id.m_creater_tv, R.id.tools_tv, R.id.private_assistant_tv, R.id.m_mine_tv};
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().getParent() == pager) {
                shown = f;
            }
        }
        System.out.println("tab: " + tab + " " + ((TextView) main.findViewById(labels[tab])).getText()
                + " (" + (shown == null ? "no fragment" : shown.getClass().getName()) + ")");

        AppHarness.advance(1000);
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", new File(buildDir(), "main-screen.png").getPath()));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen " + decor.getWidth() + "x" + decor.getHeight() + " saved to " + png.getAbsolutePath());
    }

    /** The build directory: the parent of test-classes, where this class was loaded from (else target). */
    private static File buildDir() throws Exception {
        java.net.URL url = StartApp.class.getResource("StartApp.class");
        if (url == null || !"file".equals(url.getProtocol())) {
            return new File("target");
        }
        return new File(url.toURI()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
    }
}
