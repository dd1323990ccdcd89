// Stand-in for Alibaba NUI (com.alibaba.idst.nui): the TTS engine, speaking through the host's espeak-ng.
package com.alibaba.idst.nui;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Without the native engine and the cloud gateway, a task's text (SSML or plain) is spoken by
 * espeak-ng (/usr/bin/espeak-ng, Mandarin voice) and converted by ffmpeg (/usr/bin/ffmpeg) to
 * encode_type ("mp3", "wav" or "pcm") at sample_rate. tts_initialize fails with
 * ERROR_NO_ENGINE when either tool is missing. A task runs on a background thread and reports
 * TTS_EVENT_START, its audio in pieces, then TTS_EVENT_END (or TTS_EVENT_ERROR / TTS_EVENT_CANCEL).
 * Of the parameters, sample_rate, encode_type and speed_level (0.5 .. 2.0) are used; the token,
 * app key and voice name are only kept.
 */
public class NativeNui {

    /** Returned by tts_initialize and reported with TTS_EVENT_ERROR when no engine is present. */
    public static final int ERROR_NO_ENGINE = 240001;
    private static final int ERROR_SYNTHESIS = 240002;
    private static final String ESPEAK = "/usr/bin/espeak-ng";
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final int CHUNK = 3200;

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Map<String, String> mParams = new HashMap<>();
    private INativeTtsCallback mCallback;
    private volatile int mGeneration;
    private volatile String mRunningTask;

    public NativeNui(Constants.ModeType mode) {
    }

    public int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        if (!new File(ESPEAK).canExecute() || !new File(FFMPEG).canExecute()) {
            return ERROR_NO_ENGINE;
        }
        mCallback = callback;
        return 0;
    }

    public int setparamTts(String param, String value) {
        mParams.put(param, value);
        return 0;
    }

    public int startTts(String priority, final String taskId, final String text) {
        final INativeTtsCallback callback = mCallback;
        if (callback == null) {
            return ERROR_NO_ENGINE;
        }
        final int generation = mGeneration;
        final Map<String, String> params = new HashMap<>(mParams);
        mRunningTask = taskId;
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                if (generation != mGeneration) {
                    return;
                }
                callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
                try {
                    byte[] audio = speak(text, params);
                    for (int i = 0; i < audio.length && generation == mGeneration; i += CHUNK) {
                        callback.onTtsDataCallback("", 0, Arrays.copyOfRange(audio, i, Math.min(audio.length, i + CHUNK)));
                    }
                    if (generation == mGeneration) {
                        mRunningTask = null;
                        callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
                    }
                } catch (Exception e) {
                    if (generation == mGeneration) {
                        mRunningTask = null;
                        callback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR, taskId, ERROR_SYNTHESIS);
                    }
                }
            }
        });
        return 0;
    }

    /** Stops the running task (its remaining audio is dropped) and reports TTS_EVENT_CANCEL. */
    public int cancelTts(String taskId) {
        mGeneration++;
        String running = mRunningTask;
        mRunningTask = null;
        if (running != null && mCallback != null) {
            mCallback.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL, running, 0);
        }
        return 0;
    }

    public int tts_release() {
        mGeneration++;
        mRunningTask = null;
        mCallback = null;
        return 0;
    }

    private static byte[] speak(String text, Map<String, String> params) throws Exception {
        float speed = 1f;
        try {
            speed = Float.parseFloat(params.get("speed_level"));
        } catch (RuntimeException ignored) {
            // not set: normal speed
        }
        int wpm = Math.max(80, Math.min(450, Math.round(175 * speed)));
        String rate = params.containsKey("sample_rate") ? params.get("sample_rate") : "16000";
        String encode = params.containsKey("encode_type") ? params.get("encode_type") : "pcm";
        File wav = File.createTempFile("nui", ".wav");
        File out = File.createTempFile("nui", "." + encode);
        try {
            Process espeak = new ProcessBuilder(ESPEAK, "-m", "-v", "cmn", "-s", String.valueOf(wpm),
                    "-w", wav.getAbsolutePath()).redirectErrorStream(true).start();
            try (OutputStream in = espeak.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            drain(espeak.getInputStream());
            if (espeak.waitFor() != 0) {
                throw new IllegalStateException("espeak-ng failed");
            }
            List<String> cmd = new ArrayList<>(Arrays.asList(FFMPEG, "-y", "-v", "error", "-i", wav.getAbsolutePath(),
                    "-ar", rate, "-ac", "1"));
            if ("mp3".equals(encode)) {
                cmd.addAll(Arrays.asList("-f", "mp3"));
            } else if ("wav".equals(encode)) {
                cmd.addAll(Arrays.asList("-f", "wav"));
            } else {
                cmd.addAll(Arrays.asList("-f", "s16le"));
            }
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
