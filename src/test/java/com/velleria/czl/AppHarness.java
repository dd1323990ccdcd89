package com.velleria.czl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;

import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.MobileLoginActivity;
import com.velleria.czl.aiui.fragment.AnchorFragment;
import com.velleria.czl.aiui.fragment.main.MineFragment;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DrawDataManager;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.stubserver.Accounts;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.SPUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the tests share: the server stand-in, started once per Robolectric sandbox and pointed at
 * before the app's first request, and waiting for the app's asynchronous work (OkHttp and RxJava
 * threads that answer on the main looper).
 */
public final class AppHarness {

    private static StubServer server;

    private AppHarness() {
    }

    /** The server stand-in on loopback; the app's URLs point at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            StubServer.pointAppAt(server.url());
        }
        return server;
    }

    /**
     * The app as it stands after the start once the user has agreed to the privacy terms
     * (SplashActivity.init: the consent flag, initSDK), with its URLs on the server stand-in.
     * Screens are then opened the way the app opens them, or by the Intent the manifest declares.
     */
    public static StubServer agreedApp() {
        StubServer s = server();
        newProcess();
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSDK();
        return s;
    }

    /**
     * Each test is a new start of the app, so the app's static state starts afresh as in a new
     * process: the double-click clocks (Robolectric restarts SystemClock near 0 with each test), the
     * server settings (and a test's changes to them), the signed-in user and the chosen voice; the
     * device has shared storage with the all-files access the app asks for granted, CommonConfig's
     * files folder and LogUtils' files are this test's (they keep the ones of their first load),
     * and the app's folders exist as on the phone that made them.
     */
    private static void newProcess() {
        server().grayChanges.clear();
        server().nextInnerCode.clear();
        server().breakNextStream(-1);
        ShadowEnvironment.addExternalDir("sdcard");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ReflectionHelpers.setStaticField(CommonConfig.class, "mRootPath2", app.getFilesDir().getAbsolutePath());
        LogUtils.sFilePath = CommonConfig.getLogPath() + "log.txt";
        LogUtils.alFilePath = CommonConfig.getLogPath() + "debug.txt";
        new File(CommonConfig.getTmpPath()).mkdirs();
        new File(CommonConfig.getWorksPath()).mkdirs();
        UserBizInfo.userid = "";
        UserBizInfo.sid = "";
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(com.velleria.czl.utils.Utils.class, "sClickTimes").clear();
        ReflectionHelpers.setStaticField(GrayControlManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(UserBizInfo.class, "mSelf", null);
        ReflectionHelpers.setStaticField(AnchorManager.class, "mSelf", null);
        ReflectionHelpers.setStaticField(DrawDataManager.class, "mInstance", null);
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 90 s of real time (the stand-in runs ffmpeg and espeak-ng; a machine may have 2 cores). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 90_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like {@link #waitFor} for a value that is null until it is ready. */
    public static <T> T waitFor(String what, Callable<T> value) {
        Object[] box = new Object[1];
        waitFor(what, () -> {
            try {
                box[0] = value.call();
            } catch (Exception e) {
                box[0] = null;
            }
            return box[0] != null;
        });
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Activities of the last start, closed by the next one (a new start is a new process). */
    private static final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /**
     * Starts the app the way the launcher does: the activity the manifest names for MAIN/LAUNCHER,
     * started with the package's launch Intent, on the server stand-in. On a first start it shows
     * the privacy dialog ({@link ShadowDialog#getLatestDialog()}).
     */
    public static Activity launch() {
        server();
        newProcess();
        for (ActivityController<?> c : started) {
            try {
                c.close();
            } catch (RuntimeException ignored) {
                // the activity of an earlier test's application
            }
        }
        started.clear();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the launcher's 1500 ms hold and opens the screen it starts (MainActivity); the launcher,
     * finished, is destroyed as the system does.
     */
    public static MainActivity openMain(Activity splash) {
        advance(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher started " + next + ", not MainActivity");
        }
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup();
        started.add(c);
        for (ActivityController<?> s : started) {
            if (s.get() == splash && splash.isFinishing()) {
                s.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The app from its launcher with the privacy dialog agreed: its main screen (Home tab). */
    public static MainActivity startApp() {
        Activity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agreement).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return openMain(splash);
    }

    private static final AtomicLong PHONES = new AtomicLong(13600000000L);

    /** A phone number no test has used yet in this sandbox: a new account on the stand-in. */
    public static String newPhone() {
        return String.valueOf(PHONES.getAndIncrement());
    }

    /** {@link #login(String)} with a new account. */
    public static String login() {
        return login(newPhone());
    }

    /** Signs in on a MobileLoginActivity of its own (see {@link #login(MobileLoginActivity, String)}). */
    public static String login(String phone) {
        ActivityController<MobileLoginActivity> c = Robolectric.buildActivity(MobileLoginActivity.class).setup();
        String userid = login(c.get(), phone);
        c.pause().stop().destroy();
        return userid;
    }

    /**
     * Signs in the way a user does on the given MobileLoginActivity: the phone number, the SMS code
     * the server sent once the app holds the answer of its own request, consent, login; then waits for
     * the member status the login's own payment-info request (1117) brings, so that no late answer
     * overwrites what the test does next. Returns the userid.
     */
    public static String login(MobileLoginActivity a, String phone) {
        ((EditText) a.findViewById(R.id.m_phone_et)).setText(phone);
        a.findViewById(R.id.m_code_tv).performClick();
        waitFor("the SMS answer", () -> ReflectionHelpers.getField(a, "code") != null);
        ((EditText) a.findViewById(R.id.m_code_et)).setText(server().smsCode(phone));
        a.findViewById(R.id.m_choice_iv).performClick();
        SPUtils.remove("VipStatus"); // the status of an earlier login (or a logout) is not this login's answer
        a.findViewById(R.id.m_login_tv).performClick();
        waitFor("the login", () -> a.isFinishing() && UserBizInfo.instance().isValid());
        waitFor("the member status after the login", () -> !CommonSetting.instance().getVipStatus().isEmpty());
        return UserBizInfo.userid;
    }

    /**
     * Signs in, makes the user VIP on the server stand-in (the test's own call, as a paid order
     * would) and opens the main screen, whose own payment-info request brings the VIP state in.
     */
    public static MainActivity vipMain() {
        return vipMain(newPhone());
    }

    /** {@link #vipMain()} for the given phone number. */
    public static MainActivity vipMain(String phone) {
        String userid = login(phone);
        server().user(userid).vip = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the VIP state", () -> ChargeManager.getInstance().isVip());
        return main;
    }

    /** The activity the given one started last, created from its Intent. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = waitFor("the next screen after " + from.getClass().getSimpleName(),
                () -> shadowOf(from).getNextStartedActivity());
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but " + next.getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The main screen of the current start, signed in or not; for a signed-in user once its own
     * payment-info request has brought the member status the stand-in holds.
     */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.User user = UserBizInfo.instance().isValid() ? server().user(UserBizInfo.userid) : null;
        if (user != null && !user.banned) {
            waitFor("the member status", () -> ChargeManager.getInstance().isVip() == user.vip);
        }
        return main;
    }

    /** The latest toast, once the toasts posted so far are shown. */
    public static String toast() {
        advance(10);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the positive button of the latest AlertDialog and returns its label. */
    public static String confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            throw new AssertionError("no AlertDialog");
        }
        String label = dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return label;
    }

    /** The first fragment of the type under the manager, nested ones included; null if there is none. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The Mine tab of the main screen, opened by its bottom button. */
    public static View mineTab(MainActivity main) {
        main.findViewById(R.id.m_mine_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = fragment(main.getSupportFragmentManager(), MineFragment.class);
        if (mine == null || mine.getView() == null) {
            throw new AssertionError("no Mine tab");
        }
        return mine.getView();
    }

    /** The titles of the Mine tab's list. */
    public static List<String> mineItems(View mine) {
        ListView list = mine.findViewById(R.id.m_type_lv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextBean) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    /** Taps the row of the Mine tab's list with the title. */
    public static void clickMineItem(View mine, String title) {
        int position = mineItems(mine).indexOf(title);
        if (position < 0) {
            throw new AssertionError("no item " + title + " in " + mineItems(mine));
        }
        ((ListView) mine.findViewById(R.id.m_type_lv)).performItemClick(null, position, position);
    }

    /** The texts of the TextViews under the view that are not hidden (attached or not). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The TextView under the view that reads the text; null if there is none. */
    public static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small photo in the app's cache: a dark figure on a light ground. */
    public static File photo(Context context) throws IOException {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 320);
        g.setColor(new Color(60, 40, 30));
        g.fillOval(70, 60, 100, 120);
        g.fillRect(40, 180, 160, 140);
        g.dispose();
        File file = new File(context.getCacheDir(), "photo.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The text printed large, black on white (Android's canvas), as a photo of it would show it. */
    public static android.graphics.Bitmap printed(String text) {
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
        canvas.drawColor(0xFFFFFFFF);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(96);
        canvas.drawText(text, 60, 280, paint);
        return bmp;
    }

    /**
     * "Welcome to the show", said twice by espeak-ng (US English), put into the file by ffmpeg (an .mp4
     * with a still blue picture); the stand-in's pocketsphinx hears "welcome" in it.
     */
    public static File speech(File file) throws IOException, InterruptedException {
        File wav = new File(file.getParentFile(), "speech.wav");
        List<String> ffmpeg = new ArrayList<>(List.of("/usr/bin/ffmpeg", "-v", "error", "-y"));
        if (file.getName().endsWith(".mp4")) {
            ffmpeg.addAll(List.of("-f", "lavfi", "-i", "color=c=blue:s=320x240:r=10"));
        }
        ffmpeg.addAll(List.of("-i", wav.getPath(), "-shortest", file.getPath()));
        for (List<String> command : List.of(List.of("/usr/bin/espeak-ng", "-v", "en-us+klatt2", "-w", wav.getPath(),
                "welcome to the show. welcome to the show."), ffmpeg)) {
            if (new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() != 0) {
                throw new IOException(command.get(0) + " failed");
            }
        }
        wav.delete();
        return file;
    }

    /** Answers the photo picker (PickerActivity) the activity opened for a result with the file. */
    public static void pick(Activity a, File file) {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        if (!PickerActivity.class.getName().equals(picker.getComponent().getClassName())) {
            throw new AssertionError("the picker is not open: " + picker);
        }
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(file.getPath(), file.getName(), System.currentTimeMillis(), 1, file.length(), 1, "cache"));
        shadowOf(a).receiveResult(picker, PickerConfig.RESULT_CODE, new Intent().putParcelableArrayListExtra("select_result", picked));
    }

    /** Taps the row at the position of a list once the app has filled it (laid out as on a phone's screen); returns the row. */
    public static View clickRow(RecyclerView rv, int position) {
        waitFor("row " + position, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        return item;
    }

    /**
     * Picks the first voice of a voice list (AnchorListActivity, SelectDubbingActivity): opens the tab
     * of the voice type, waits for its rows and taps "use". Returns the voice's name.
     */
    public static String useFirstAnchor(FragmentActivity list, int tab, String type) {
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(tab);
        View row = waitFor("the voices of type " + type, () -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnchorFragment && type.equals(f.requireArguments().getString("type")) && f.getView() != null) {
                    RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
                    RecyclerView.ViewHolder first = rv.getAdapter() == null ? null : rv.findViewHolderForAdapterPosition(0);
                    return first == null ? null : first.itemView;
                }
            }
            return null;
        });
        String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        row.findViewById(R.id.tv_use).performClick();
        return name;
    }

    /** Drags a seek bar by touch to the value, as a finger does (laid out 1000 px wide first where nothing laid it out). */
    public static void drag(SeekBar bar, int value) {
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1000, 60);
        }
        int available = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + available * (value - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        advance(10);
    }
}
