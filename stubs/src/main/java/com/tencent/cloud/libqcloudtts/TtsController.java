// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts): synthesizes with the host's espeak-ng.
package com.tencent.cloud.libqcloudtts;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Without the cloud service, text is spoken by espeak-ng (/usr/bin/espeak-ng, Mandarin or English
 * voice) and converted by ffmpeg (/usr/bin/ffmpeg) to the configured codec ("mp3" or "pcm",
 * 16 kHz mono). synthesize() returns an error right away when either tool or init() is missing;
 * otherwise it returns null and the audio arrives on a background thread through
 * onSynthesizeData (or onError). The secret id/key are only kept.
 */
public class TtsController {

    private static final String ESPEAK = "/usr/bin/espeak-ng";
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final int SAMPLE_RATE = 16000;
    private static TtsController sInstance;

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private volatile int mGeneration;
    private TtsResultListener mListener;
    private File mWorkDir;
    private String mSecretId;
    private String mSecretKey;
    private float mSpeed;
    private float mVolume;
    /**
     * speak() never reads mVoiceType, so every voice type gives the same espeak-ng voice for the
     * chosen language, unlike the cloud service, which picks a speaker by type.
     */
    private int mVoiceType;
    private int mLanguage = 1;
    private String mCodec = "pcm";
    /**
     * Both timeouts are stored and never read: the cloud SDK applies them to its network requests,
     * and this stub makes none.
     */
    private int mConnectTimeout;
    private int mReadTimeout;

    public static synchronized TtsController getInstance() {
        if (sInstance == null) {
            sInstance = new TtsController();
        }
        return sInstance;
    }

    public void setSecretId(String secretId) {
        mSecretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        mSecretKey = secretKey;
    }

    /** -2 (slow) .. 6 (fast), 0 is normal. */
    public void setOnlineVoiceSpeed(float speed) {
        mSpeed = speed;
    }

    /** -10 .. 10, 0 is normal. */
    public void setOnlineVoiceVolume(float volume) {
        mVolume = volume;
    }

    public void setOnlineVoiceType(int voiceType) {
        mVoiceType = voiceType;
    }

    /** 1 Chinese, 2 English. */
    public void setOnlineVoiceLanguage(int language) {
        mLanguage = language;
    }

    public void setOnlineCodec(String codec) {
        mCodec = codec;
    }

    public void setConnectTimeout(int millis) {
        mConnectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        mReadTimeout = millis;
    }

    public void init(Context context, TtsMode mode, TtsResultListener listener) {
        mListener = listener;
        mWorkDir = new File(context.getCacheDir(), "qcloudtts");
        mWorkDir.mkdirs();
    }

    /** @return null when synthesis was started, else the reason it could not be */
    public TtsError synthesize(final String text) {
        if (mListener == null || mWorkDir == null) {
            return new TtsError(-1, "TtsController.init was not called");
        }
        if (!new File(ESPEAK).canExecute() || !new File(FFMPEG).canExecute()) {
            return new TtsError(-2, "no speech engine present (espeak-ng and ffmpeg are needed)");
        }
        final int generation = mGeneration;
        final TtsResultListener listener = mListener;
        final String utteranceId = String.valueOf(System.nanoTime());
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] audio = speak(text);
                    if (generation == mGeneration) {
                        listener.onSynthesizeData(audio, utteranceId, text, SAMPLE_RATE);
                    }
                } catch (Exception e) {
                    if (generation == mGeneration) {
                        listener.onError(new TtsError(-3, String.valueOf(e.getMessage())), utteranceId, text);
                    }
                }
            }
        });
        return null;
    }

    /** Drops the results of every synthesis started so far. */
    public void cancel() {
        mGeneration++;
    }

    private byte[] speak(String text) throws Exception {
        // The cloud service applies speed itself; here it becomes espeak-ng words per minute:
        // speed 2 gives factor 1.5, 175 * 1.5 = 262.5, rounded to 263; speed -2 gives 0.6 and 105,
        // then clamped to 80..450.
        float factor = mSpeed >= 0 ? 1f + 0.25f * mSpeed : 1f + 0.2f * mSpeed;
        int wpm = Math.max(80, Math.min(450, Math.round(175 * factor)));
        // Volume becomes espeak-ng amplitude: 5 gives 150, -10 gives 0, clamped to 0..200.
        int amplitude = Math.max(0, Math.min(200, Math.round(100 + 10 * mVolume)));
        File wav = File.createTempFile("tts", ".wav", mWorkDir);
        File out = File.createTempFile("tts", "pcm".equals(mCodec) ? ".pcm" : ".mp3", mWorkDir);
        try {
            Process espeak = new ProcessBuilder(ESPEAK, "-v", mLanguage == 2 ? "en" : "cmn", "-s", String.valueOf(wpm),
                    "-a", String.valueOf(amplitude), "-w", wav.getAbsolutePath()).redirectErrorStream(true).start();
            try (OutputStream in = espeak.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            drain(espeak.getInputStream());
            if (espeak.waitFor() != 0) {
                throw new IllegalStateException("espeak-ng failed");
            }
            List<String> cmd = new ArrayList<>(Arrays.asList(FFMPEG, "-y", "-v", "error", "-i", wav.getAbsolutePath(),
                    "-ar", String.valueOf(SAMPLE_RATE), "-ac", "1"));
            cmd.addAll("pcm".equals(mCodec) ? Arrays.asList("-f", "s16le") : Arrays.asList("-f", "mp3"));
            cmd.add(out.getAbsolutePath());
            Process ffmpeg = new ProcessBuilder(cmd).redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
            drain(ffmpeg.getInputStream());
            if (ffmpeg.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg failed");
            }
            return Files.readAllBytes(out.toPath());
        } finally {
            wav.delete();
            out.delete();
        }
    }

    private static void drain(InputStream in) throws Exception {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) >= 0) {
            // discard the tool's messages
        }
    }
}
