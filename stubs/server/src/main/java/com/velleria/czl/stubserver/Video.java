// Stand-in for the app's servers: tweets and videos: storyboards, the
// video tasks made for real by ffmpeg (the chosen clips and pictures as footage, the text as a
// subtitle track and espeak-ng's speech as the sound), the work list and its edits, previews,
// backgrounds, fonts (TTF files copied from /usr/share/fonts) and video resources.
package com.velleria.czl.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velleria.czl.stubserver.StubServer.Family;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the video requests of the stub server: register ties each request code to a handler and
 * hands out font, background and clip files made on demand. A video request first spends the
 * user's "video" points; when that fails it answers ok with inner code 200303 and makes nothing.
 * Otherwise it adds a work with status 2 at the front of the user's list, keeps its settings in
 * edits under the work id for 1073, and queues render or join on one daemon thread, so works are
 * made one at a time in order. finish then sets status 1 with the result, cover and size, or
 * status 0 with a message.
 */
class Video {

    static final String FONT_DIR = "/usr/share/fonts/truetype/dejavu/";
    /** Video sizes by the ratio ids of DataManager.getVideoRadioList, at half size. */
    private static final Map<Integer, int[]> RATIOS = Map.of(1, new int[]{360, 640}, 4, new int[]{640, 360},
            2, new int[]{360, 360}, 3, new int[]{384, 512}, 5, new int[]{512, 384});

    private final StubServer server;
    /** Video works (1031) per user, newest first, in the shape of WorkTaskBean3. */
    private final Map<String, List<JsonObject>> tasks = new ConcurrentHashMap<>();
    /** What 1073 gives back for a work: the request it was made from (VideoEditBean). */
    private final Map<String, JsonObject> edits = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stubserver-video");
        t.setDaemon(true);
        return t;
    });

    Video(StubServer server) {
        this.server = server;
    }

    void register() {
        server.on("1034", Drawing.signedIn(this::storyboard), Family.TWEET)
                .on("1070", r -> r.ok(Accounts.obj("content", r.s("content"))), Family.TWEET)
                .on("1031", Drawing.signedIn(this::taskPage), Family.TWEET)
                .on("1037", Drawing.signedIn(this::rename), Family.TWEET)
                .on("1038", Drawing.signedIn(this::delete), Family.TWEET)
                .on("1073", Drawing.signedIn(this::editData), Family.TWEET)
                .on("1094", Drawing.signedIn((r, u) -> task(u, r.s("id")) == null ? r.fail("400", "作品不存在")
                        : r.ok(Accounts.obj("id", r.s("id")))), Family.TWEET)
                .on("1069", this::preview, Family.TWEET)
                .on("1077", this::fonts, Family.TWEET)
                .on("1093", r -> r.ok(Media.data(server, "videoResources")), Family.TWEET)
                .on("13005", Drawing.signedIn((r, u) -> preview(r)), Family.V9)
                .on("13007", Drawing.signedIn(this::backgrounds), Family.V9)
                .on("13010", Drawing.signedIn(this::createVideo), Family.V9)
                .on("13011", Drawing.signedIn(this::comicVideo), Family.V9)
                .on("13012", Drawing.signedIn(this::vfxVideo), Family.V9)
                .on("13017", Drawing.signedIn(this::pictureEdit), Family.V9)
                .on("13019", Drawing.signedIn(this::videoEdit), Family.V9);
        server.makeFiles("font", Video::fontFile);
        server.makeFiles("bg", name -> picture("", "background " + name, 720, 1280));
        server.makeFiles("clip", this::clip);
    }

    // ---------------------------------------------------------------- storyboards and pictures

    /** 1034: the text cut into sentences, each a storyboard with a picture made from it. */
    private JsonObject storyboard(Req r, Accounts.User u) throws Exception {
        List<String> sentences = sentences(r.s("text"));
        if (sentences.isEmpty()) {
            return r.fail("400", "文案不能为空");
        }
        JsonArray list = new JsonArray();
        for (String sentence : sentences) {
            list.add(board("画面：" + sentence, sentence, "720*1280", ""));
        }
        return r.ok(list);
    }

    /** 13017: a new picture for one storyboard from its prompt, at the ratio of style.resolution. */
    private JsonObject pictureEdit(Req r, Accounts.User u) throws Exception {
        if (r.s("screenPrompt").trim().isEmpty()) {
            return r.fail("400", "画面描述不能为空");
        }
        JsonElement style = r.param.get("style");
        String resolution = style != null && style.isJsonObject() ? Req.text(style.getAsJsonObject().get("resolution")) : "";
        int[] wh = Media.size(resolution.isEmpty() ? "720:1280" : resolution, 1280);
        return r.ok(board(r.s("screenPrompt"), r.s("screenWords"), wh[0] + "*" + wh[1], r.s("roleDesc")));
    }

    private JsonObject board(String prompt, String words, String size, String role) throws Exception {
        int[] wh = Media.size(size, 1280);
        JsonObject b = new JsonObject();
        b.addProperty("screenPrompt", prompt);
        b.addProperty("roleDesc", role);
        b.addProperty("screenWords", words);
        b.addProperty("roleDesclist", "");
        b.addProperty("size", size);
        b.addProperty("picUrl", server.putFile("tweet/" + UUID.randomUUID() + ".jpg",
                Media.jpg(Media.picture(prompt, "storyboard", wh[0], wh[1]))));
        return b;
    }

    /** Sentences of a text: cut at line ends and sentence marks, pause marks "[1秒]" dropped. */
    static List<String> sentences(String text) {
        List<String> list = new ArrayList<>();
        for (String part : text.replaceAll("\\[\\d+(\\.\\d+)?秒]", "").split("(?<=[。！？!?；;…\\n])")) {
            String s = part.trim();
            if (!s.isEmpty() && list.size() < 30) {
                list.add(s);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- video tasks

    /** 13010: a video of the chosen footage (url[]: clips or pictures) or of pictures made from the text. */
    private JsonObject createVideo(Req r, Accounts.User u) {
        JsonObject synth = object(r.param, "synthRequest");
        List<String> texts = sentences(Req.text(synth.get("text")));
        if (texts.isEmpty()) {
            return r.fail("400", "文案不能为空");
        }
        List<String> urls = Drawing.strings(r.param.get("url"));
        List<String[]> slides = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            String url = urls.isEmpty() ? "" : urls.get(i * urls.size() / texts.size());
            slides.add(new String[]{url, texts.get(i)});
        }
        int type = r.i("type", 1);
        return start(r, u, type == 1 ? 1 : 2, texts.get(0), slides, edit(r, slides));
    }

    /** 13011: a video of the storyboards (contentList): their pictures and words. */
    private JsonObject comicVideo(Req r, Accounts.User u) {
        List<String[]> slides = boards(r.param.get("contentList"));
        if (slides.isEmpty()) {
            return r.fail("400", "分镜不能为空");
        }
        return start(r, u, 5, slides.get(0)[1], slides, edit(r, slides));
    }

    /** 13019: makes a work again from its edited storyboards (list). */
    private JsonObject videoEdit(Req r, Accounts.User u) {
        JsonObject task = task(u, r.s("taskId"));
        List<String[]> slides = boards(r.param.get("list"));
        if (task == null) {
            return r.fail("400", "作品不存在");
        }
        if (slides.isEmpty()) {
            return r.fail("400", "分镜不能为空");
        }
        if (!server.accounts().use(u, "video")) {
            return r.ok(Media.innerCode("200303", "积分不足"));
        }
        JsonObject edit = edits.getOrDefault(task.get("id").getAsString(), new JsonObject());
        for (String key : new String[]{"enableSrt", "fontParam", "ratio"}) {
            if (r.param.has(key)) {
                edit.add(key, r.param.get(key));
            }
        }
        edit.add("list", r.param.get("list"));
        edits.put(task.get("id").getAsString(), edit);
        synchronized (task) {
            task.addProperty("status", 2);
            task.addProperty("taskType", 6);
        }
        worker.execute(() -> render(task, slides, edit));
        return r.ok(Accounts.obj("taskId", task.get("id").getAsString()));
    }

    /**
     * 13012: the uploaded video with an effect, between a start and an end clip; the follow
     * ending shows the avatar (cover, a picture whatever its file name).
     */
    private JsonObject vfxVideo(Req r, Accounts.User u) {
        String videoUrl = r.s("videoUrl");
        if (Media.fetch(server, videoUrl) == null) {
            return r.fail("400", "视频读取失败");
        }
        List<String> parts = new ArrayList<>();
        String start = !r.s("startUrl").isEmpty() ? r.s("startUrl")
                : !r.s("startId").isEmpty() ? server.fileUrl("clip/" + r.s("startId") + ".mp4") : "";
        String end = !r.s("endUrl").isEmpty() ? r.s("endUrl")
                : !r.s("endId").isEmpty() ? server.fileUrl("clip/" + r.s("endId") + ".mp4") : "";
        if (!start.isEmpty()) {
            parts.add(start);
        }
        parts.add(videoUrl);
        if (!end.isEmpty()) {
            parts.add(end);
        }
        if (!server.accounts().use(u, "video")) {
            return r.ok(Media.innerCode("200303", "积分不足"));
        }
        JsonObject task = newTask(u, 7, "视频二创" + Media.now().substring(5, 16), false);
        String effect = r.s("specialEffectCode");
        BufferedImage avatar = end.isEmpty() ? null : Media.image(server, r.s("cover"));
        worker.execute(() -> join(task, parts, videoUrl, effect, avatar));
        return r.ok(Accounts.obj("taskId", task.get("id").getAsString()));
    }

    /** The storyboards of a list as slides {picture URL, words}. */
    private static List<String[]> boards(JsonElement list) {
        List<String[]> slides = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                String words = Req.text(b.get("screenWords"));
                slides.add(new String[]{Req.text(b.get("picUrl")), words.isEmpty() ? Req.text(b.get("screenPrompt")) : words});
            }
        }
        return slides;
    }

    /** What 1073 gives back later: the request's settings and its slides as storyboards. */
    private static JsonObject edit(Req r, List<String[]> slides) {
        JsonObject edit = new JsonObject();
        for (String key : new String[]{"fontParam", "style", "enableSrt", "ratio", "synthRequest"}) {
            if (r.param.has(key)) {
                edit.add(key, r.param.get(key));
            }
        }
        JsonArray list = new JsonArray();
        for (String[] slide : slides) {
            JsonObject b = new JsonObject();
            b.addProperty("screenPrompt", slide[1]);
            b.addProperty("screenWords", slide[1]);
            b.addProperty("picUrl", slide[0]);
            list.add(b);
        }
        edit.add("list", r.param.has("contentList") ? r.param.get("contentList") : list);
        return edit;
    }

    private JsonObject start(Req r, Accounts.User u, int taskType, String name, List<String[]> slides, JsonObject edit) {
        if (!server.accounts().use(u, "video")) {
            return r.ok(Media.innerCode("200303", "积分不足"));
        }
        JsonObject task = newTask(u, taskType, name.length() > 12 ? name.substring(0, 12) : name, true);
        edits.put(task.get("id").getAsString(), edit);
        worker.execute(() -> render(task, slides, edit));
        return r.ok(Accounts.obj("taskId", task.get("id").getAsString()));
    }

    private JsonObject newTask(Accounts.User u, int taskType, String name, boolean canEdit) {
        JsonObject task = new JsonObject();
        task.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        task.addProperty("taskName", name);
        task.addProperty("status", 2);
        task.addProperty("message", "");
        task.addProperty("result", "");
        task.addProperty("coverUrl", "");
        task.addProperty("canEdit", canEdit);
        task.addProperty("videoWidth", 0);
        task.addProperty("videoHeight", 0);
        task.addProperty("taskType", taskType);
        task.addProperty("createTime", Media.now());
        List<JsonObject> list = tasks.computeIfAbsent(u.userid, k -> new ArrayList<>());
        synchronized (list) {
            list.add(0, task);
        }
        return task;
    }

    private JsonObject task(Accounts.User u, String id) {
        List<JsonObject> list = tasks.getOrDefault(u.userid, List.of());
        synchronized (list) {
            for (JsonObject task : list) {
                if (task.get("id").getAsString().equals(id)) {
                    return task;
                }
            }
        }
        return null;
    }

    private static void finish(JsonObject task, String result, String cover, int[] size, String error) {
        synchronized (task) {
            task.addProperty("status", error == null ? 1 : 0);
            task.addProperty("message", error == null ? "" : error);
            if (error == null) {
                task.addProperty("result", result);
                task.addProperty("coverUrl", cover);
                task.addProperty("videoWidth", size[0]);
                task.addProperty("videoHeight", size[1]);
            }
        }
    }

    /**
     * Makes the video of a work: per slide espeak-ng speaks the words and the slide's footage
     * (a clip, looped and cut; a picture, still; told apart by content) stays for as long, slides
     * of one URL in a row running on as one piece; ffmpeg joins the footage (H.264), the speech
     * (AAC, background music mixed in when it is a file of this server) and the words as a
     * subtitle track (mov_text, when enableSrt).
     */
    private void render(JsonObject task, List<String[]> slides, JsonObject edit) {
        String id = task.get("id").getAsString();
        Path dir = null;
        try {
            dir = Media.tempDir("video");
            int ratio = edit.has("ratio") ? (int) Double.parseDouble(Req.text(edit.get("ratio"))) : 1;
            int[] wh = RATIOS.getOrDefault(ratio, RATIOS.get(1));
            JsonObject synth = object(edit, "synthRequest");
            int speed = speed(Req.text(synth.get("speed")));
            StringBuilder audio = new StringBuilder(), srt = new StringBuilder(), chain = new StringBuilder();
            List<String[]> inputs = new ArrayList<>();
            List<Double> lengths = new ArrayList<>();
            double at = 0;
            for (int i = 0; i < slides.size(); i++) {
                String[] slide = slides.get(i);
                Path wav = dir.resolve("s" + i + ".wav");
                Media.speak(slide[1], speed, wav);
                double length = Media.duration(wav);
                int n = lengths.size() - 1;
                if (i > 0 && !slide[0].isEmpty() && slide[0].equals(slides.get(i - 1)[0])) {
                    lengths.set(n, lengths.get(n) + length);
                } else {
                    n++;
                    lengths.add(length);
                    byte[] bytes = Media.fetch(server, slide[0]);
                    BufferedImage picture = bytes == null ? null : Media.read(bytes);
                    Path clip = dir.resolve("f" + n);
                    if (picture == null && bytes != null && isVideo(Files.write(clip, bytes))) {
                        inputs.add(new String[]{"-stream_loop", "-1", clip.toString()});
                    } else {
                        picture = picture == null ? Media.picture(slide[1], "slide", wh[0], wh[1]) : Media.cover(picture, wh[0], wh[1]);
                        Files.write(dir.resolve("p" + n + ".png"), Media.png(Media.copy(picture, BufferedImage.TYPE_INT_RGB)));
                        inputs.add(new String[]{"-loop", "1", "p" + n + ".png"});
                    }
                    chain.append(String.format(Locale.ROOT, "[%d:v]scale=%d:%d:force_original_aspect_ratio=increase,"
                            + "crop=%d:%d,setsar=1,fps=10,format=yuv420p[v%d];", n, wh[0], wh[1], wh[0], wh[1], n));
                }
                audio.append("file 's").append(i).append(".wav'\n");
                srt.append(i + 1).append('\n').append(srtTime(at)).append(" --> ").append(srtTime(at + length)).append('\n')
                        .append(slide[1]).append("\n\n");
                at += length;
            }
            List<String> footage = new ArrayList<>(List.of(Media.FFMPEG, "-y", "-v", "error"));
            for (int n = 0; n < inputs.size(); n++) {
                String[] in = inputs.get(n);
                footage.addAll(List.of(in[0], in[1], "-t", String.format(Locale.ROOT, "%.3f", lengths.get(n)), "-i", in[2]));
                chain.append("[v").append(n).append(']');
            }
            footage.addAll(List.of("-filter_complex", chain + "concat=n=" + lengths.size() + ":v=1:a=0[v]", "-map", "[v]",
                    "-c:v", "libx264", "-preset", "ultrafast", "footage.mp4"));
            Media.run(footage, dir);
            Media.run(List.of(Media.FFMPEG, "-y", "-v", "error", "-i", "footage.mp4", "-frames:v", "1", "cover.png"), dir);
            Files.writeString(dir.resolve("audio.txt"), audio);
            Files.writeString(dir.resolve("subs.srt"), srt);
            Media.run(List.of(Media.FFMPEG, "-y", "-v", "error", "-f", "concat", "-safe", "0", "-i", "audio.txt",
                    "-c", "copy", "voice.wav"), dir);

            List<String> cmd = new ArrayList<>(List.of(Media.FFMPEG, "-y", "-v", "error", "-i", "footage.mp4", "-i", "voice.wav"));
            byte[] music = Media.fetch(server, Req.text(synth.get("bgMusic")));
            boolean subs = !edit.has("enableSrt") || !"false".equals(Req.text(edit.get("enableSrt")));
            if (music != null) {
                Files.write(dir.resolve("music"), music);
                cmd.addAll(List.of("-stream_loop", "-1", "-i", "music"));
            }
            if (subs) {
                cmd.addAll(List.of("-i", "subs.srt"));
            }
            cmd.addAll(List.of("-map", "0:v"));
            if (music != null) {
                double volume = Math.max(0, Math.min(1, parse(Req.text(object(synth, "advance").get("musicVolumeRatio")), 0.3)));
                cmd.addAll(List.of("-filter_complex", String.format(Locale.ROOT,
                        "[2:a]volume=%.2f[m];[1:a][m]amix=inputs=2:duration=first[a]", volume), "-map", "[a]"));
            } else {
                cmd.addAll(List.of("-map", "1:a"));
            }
            if (subs) {
                cmd.addAll(List.of("-map", (music != null ? 3 : 2) + ":s", "-c:s", "mov_text", "-metadata:s:s:0", "language=chi"));
            }
            cmd.addAll(List.of("-vf", "scale=" + wh[0] + ":" + wh[1] + ",format=yuv420p", "-r", "10",
                    "-c:v", "libx264", "-preset", "ultrafast", "-c:a", "aac", "-b:a", "96k",
                    "-movflags", "+faststart", "-t", String.format(Locale.ROOT, "%.3f", at), "out.mp4"));
            Media.run(cmd, dir);

            String video = server.putFile("video/" + id + "/" + id + ".mp4", Files.readAllBytes(dir.resolve("out.mp4")));
            String cover = server.putFile("video/" + id + "/cover.png", Files.readAllBytes(dir.resolve("cover.png")));
            String voice = server.putFile("video/" + id + "/voice.wav", Files.readAllBytes(dir.resolve("voice.wav")));
            edit.addProperty("voicePath", voice);
            edit.addProperty("workPath", server.fileUrl("video/" + id + "/"));
            finish(task, video, cover, wh, null);
        } catch (Exception e) {
            e.printStackTrace();
            finish(task, null, null, null, "视频生成失败");
        } finally {
            Media.delete(dir);
        }
    }

    /**
     * Joins the parts (URLs of this server) into one video of the main part's size: each is
     * scaled and padded to it, given silent sound when it has none, and the main part gets the
     * effect (zoom, shake, fade); the avatar, when given, stands in the middle of the last part.
     */
    private void join(JsonObject task, List<String> parts, String main, String effect, BufferedImage avatar) {
        Path dir = null;
        try {
            dir = Media.tempDir("vfx");
            int[] wh = null;
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < parts.size(); i++) {
                byte[] bytes = Media.fetch(server, parts.get(i));
                if (bytes == null) {
                    continue;
                }
                Path in = dir.resolve("in" + i);
                Files.write(in, bytes);
                if (wh == null) {
                    wh = videoSize(Media.fetch(server, main), dir.resolve("main"));
                }
                String filter = (parts.get(i).equals(main) ? effect(effect, Media.duration(in)) : "")
                        + String.format(Locale.ROOT, "scale=%d:%d:force_original_aspect_ratio=decrease,"
                        + "pad=%d:%d:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25,format=yuv420p", wh[0], wh[1], wh[0], wh[1]);
                if (avatar != null && i == parts.size() - 1) {
                    Files.write(dir.resolve("avatar.png"), Media.png(Media.copy(avatar, BufferedImage.TYPE_INT_RGB)));
                    filter = String.format(Locale.ROOT, "movie=avatar.png,scale=%d:-2[a];[in]%s[b];[b][a]overlay=(W-w)/2:(H-h)/2[out]",
                            wh[0] / 3 & ~1, filter);
                }
                List<String> cmd = new ArrayList<>(List.of(Media.FFMPEG, "-y", "-v", "error", "-i", in.toString()));
                boolean sound = Media.hasAudio(in);
                if (!sound) {
                    cmd.addAll(List.of("-f", "lavfi", "-i", "anullsrc=r=44100:cl=stereo"));
                }
                cmd.addAll(List.of("-map", "0:v:0", "-map", sound ? "0:a:0" : "1:a", "-vf", filter,
                        "-c:v", "libx264", "-preset", "ultrafast", "-c:a", "aac", "-ar", "44100", "-ac", "2",
                        "-shortest", "part" + i + ".mp4"));
                Media.run(cmd, dir);
                list.append("file 'part").append(i).append(".mp4'\n");
            }
            Files.writeString(dir.resolve("parts.txt"), list);
            Media.run(List.of(Media.FFMPEG, "-y", "-v", "error", "-f", "concat", "-safe", "0", "-i", "parts.txt",
                    "-c", "copy", "-movflags", "+faststart", "out.mp4"), dir);
            Media.run(List.of(Media.FFMPEG, "-y", "-v", "error", "-i", "out.mp4", "-frames:v", "1", "cover.png"), dir);
            String id = task.get("id").getAsString();
            String video = server.putFile("video/" + id + "/" + id + ".mp4", Files.readAllBytes(dir.resolve("out.mp4")));
            String cover = server.putFile("video/" + id + "/cover.png", Files.readAllBytes(dir.resolve("cover.png")));
            finish(task, video, cover, wh, null);
        } catch (Exception e) {
            e.printStackTrace();
            finish(task, null, null, null, "视频生成失败");
        } finally {
            Media.delete(dir);
        }
    }

    /** The ffmpeg filter (ending in ",") of an effect code of the videoVfxTypePlus dictionary. */
    private static String effect(String code, double length) {
        switch (code) {
            case "zoom":
                return "scale=iw*1.15:ih*1.15,crop=iw/1.15:ih/1.15,";
            case "shake":
                return "crop=iw*0.94:ih*0.94:(iw-ow)/2+sin(t*20)*iw*0.02:(ih-oh)/2+cos(t*17)*ih*0.02,";
            case "fade":
                return String.format(Locale.ROOT, "fade=t=in:st=0:d=0.8,fade=t=out:st=%.2f:d=0.8,", Math.max(0, length - 0.8));
            default:
                return "";
        }
    }

    /** Whether ffprobe finds a video stream in the file (not when it can't read it). */
    private static boolean isVideo(Path file) {
        try {
            return Media.hasVideo(file);
        } catch (IOException e) {
            return false;
        }
    }

    /** Width and height of a video (even numbers), by ffprobe. */
    private static int[] videoSize(byte[] video, Path file) throws Exception {
        Files.write(file, video);
        String out = Media.run(List.of(Media.FFPROBE, "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0:s=x", file.toString()), null).trim();
        String[] wh = out.split("x");
        return new int[]{Integer.parseInt(wh[0].trim()) & ~1, Integer.parseInt(wh[1].trim()) & ~1};
    }

    /** espeak-ng words per minute from the anchor speed (50 = normal, 0..100). */
    private static int speed(String speed) {
        double s = parse(speed, 50);
        return (int) Math.max(90, Math.min(350, 175 * (0.5 + s / 100)));
    }

    private static double parse(String text, double def) {
        try {
            return text.isEmpty() ? def : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String srtTime(double seconds) {
        long ms = Math.round(seconds * 1000);
        return String.format(Locale.ROOT, "%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---------------------------------------------------------------- the work list

    /** 1031: {records} of a page (currentPage, pageSize) of the user's works, newest first. */
    private JsonObject taskPage(Req r, Accounts.User u) {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> list = tasks.getOrDefault(u.userid, List.of());
        synchronized (list) {
            for (JsonObject task : list) {
                synchronized (task) {
                    all.add(task.deepCopy());
                }
            }
        }
        return r.ok(Accounts.obj("records", Accounts.page(all, r.i("currentPage", 1), r.i("pageSize", 20))));
    }

    /** 1037: renames a work. */
    private JsonObject rename(Req r, Accounts.User u) {
        JsonObject task = task(u, r.s("id"));
        if (task == null || r.s("taskName").trim().isEmpty()) {
            return r.fail("400", task == null ? "作品不存在" : "名称不能为空");
        }
        synchronized (task) {
            task.addProperty("taskName", r.s("taskName").trim());
        }
        return r.ok(Accounts.obj("id", r.s("id")));
    }

    /** 1038: deletes a work. */
    private JsonObject delete(Req r, Accounts.User u) {
        JsonObject task = task(u, r.s("id"));
        if (task == null) {
            return r.fail("400", "作品不存在");
        }
        List<JsonObject> list = tasks.get(u.userid);
        synchronized (list) {
            list.remove(task);
        }
        edits.remove(r.s("id"));
        return r.ok(Accounts.obj("id", r.s("id")));
    }

    /** 1073: the settings and storyboards a work was made from (VideoEditBean). */
    private JsonObject editData(Req r, Accounts.User u) {
        JsonObject task = task(u, r.s("taskId"));
        JsonObject edit = task == null ? null : edits.get(r.s("taskId"));
        if (edit == null) {
            return r.fail("400", "作品不存在");
        }
        JsonObject data = edit.deepCopy();
        data.remove("synthRequest");
        data.addProperty("taskId", r.s("taskId"));
        if (data.has("ratio")) {
            data.addProperty("ratio", (int) parse(Req.text(data.get("ratio")), 1));
        }
        if (data.has("enableSrt")) {
            data.addProperty("enableSrt", !"false".equals(Req.text(data.get("enableSrt"))));
        }
        return r.ok(data);
    }

    // ---------------------------------------------------------------- previews, backgrounds, fonts

    /**
     * 1069 and 13005: {serverPath} of a preview picture of the ratio asked: the background
     * (appendBgUrl, or the preset bgNo) with a sample subtitle in the font, size, colour and
     * place of fontParam.
     */
    private JsonObject preview(Req r) throws Exception {
        int[] wh = RATIOS.getOrDefault(r.i("ratio", 1), RATIOS.get(1));
        JsonObject font = object(r.param, "fontParam");
        BufferedImage bg = Media.image(server, r.s("appendBgUrl"));
        if (bg == null && !r.s("bgNo").isEmpty()) {
            bg = Media.image(server, server.fileUrl("bg/" + r.s("bgNo") + ".png"));
        }
        BufferedImage image = bg == null ? Media.picture("", "preview", wh[0], wh[1]) : Media.cover(bg, wh[0], wh[1]);
        image = Media.copy(image, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        float size = (float) parse(Req.text(font.get("fontSize")), 40) * wh[0] / 720f;
        g.setFont(font(Req.text(font.get("fontCode"))).deriveFont(Math.max(10f, size)));
        FontMetrics fm = g.getFontMetrics();
        String sample = "字幕预览 Subtitle";
        int x = (wh[0] - fm.stringWidth(sample)) / 2;
        int y = (int) (wh[1] * (1 - parse(Req.text(font.get("fontPosition")), 25) / 100));
        if ("true".equals(Req.text(font.get("box")))) {
            g.setColor(new Color(0, 0, 0, 140));
            g.fillRect(x - 8, y - fm.getAscent() - 4, fm.stringWidth(sample) + 16, fm.getHeight() + 8);
        }
        if ("true".equals(Req.text(font.get("shadow")))) {
            g.setColor(Color.BLACK);
            g.drawString(sample, x + 2, y + 2);
        }
        g.setColor(colour(Req.text(font.get("fontColor")), Color.WHITE));
        g.drawString(sample, x, y);
        g.dispose();
        String url = server.putFile("preview/" + UUID.randomUUID() + ".png", Media.png(image));
        return r.ok(Accounts.obj("serverPath", url));
    }

    /** A colour written "#RRGGBB", "#AARRGGBB" or "0x..."; def when it is none. */
    private static Color colour(String text, Color def) {
        String hex = text.replaceFirst("^(#|0x|0X)", "");
        try {
            long v = Long.parseLong(hex, 16);
            return new Color((int) (hex.length() > 6 ? v & 0xFFFFFF : v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 13007: {record, prefixUrl} of the preset backgrounds of a ratio id (type). */
    private JsonObject backgrounds(Req r, Accounts.User u) {
        JsonElement list = Media.data(server, "videoBgs").getAsJsonObject().get(r.s("type"));
        JsonObject data = Accounts.obj("record", list == null ? new JsonArray() : list);
        data.addProperty("prefixUrl", "");
        return r.ok(data);
    }

    /** 1077: {record, prefixUrl} of the fonts; fontUrl and previewUrl are under prefixUrl. */
    private JsonObject fonts(Req r) {
        JsonObject data = Accounts.obj("record", Media.data(server, "fonts"));
        data.addProperty("prefixUrl", server.fileUrl("font/"));
        return r.ok(data);
    }

    /** The font of a font code of the list (DejaVu), or the default sans serif. */
    private Font font(String code) {
        for (JsonElement e : Media.data(server, "fonts").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            String file = f.get("fontUrl").getAsString();
            if (f.get("code").getAsString().equals(code) && !file.isEmpty()) {
                try {
                    return Font.createFont(Font.TRUETYPE_FONT, new File(FONT_DIR + file));
                } catch (Exception ignored) {
                    break;
                }
            }
        }
        return new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    }

    /** "X.ttf": the font file copied from /usr/share/fonts; "X.png": a sample written in it. */
    private static byte[] fontFile(String name) {
        try {
            if (name.endsWith(".ttf")) {
                File file = new File(FONT_DIR + name);
                return file.isFile() && !name.contains("/") ? Files.readAllBytes(file.toPath()) : null;
            }
            File ttf = new File(FONT_DIR + name.replaceFirst("\\.png$", ".ttf"));
            Font font = ttf.isFile() ? Font.createFont(Font.TRUETYPE_FONT, ttf) : new Font(Font.SANS_SERIF, Font.PLAIN, 12);
            BufferedImage image = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 240, 120);
            g.setColor(Color.DARK_GRAY);
            g.setFont(font.deriveFont(36f));
            g.drawString("Aa 字体", 20, 75);
            g.dispose();
            return Media.png(image);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] picture(String prompt, String style, int w, int h) {
        try {
            return Media.png(Media.picture(prompt, style, w, h));
        } catch (Exception e) {
            return null;
        }
    }

    /** A video resource of 1093: "id.mp4", a second of a picture with its name, or "id.png", the picture. */
    private byte[] clip(String name) {
        String id = name.replaceFirst("\\.(mp4|png)$", "");
        for (Map.Entry<String, JsonElement> group : Media.data(server, "videoResources").getAsJsonObject().entrySet()) {
            for (JsonElement e : group.getValue().getAsJsonArray()) {
                if (Req.text(e.getAsJsonObject().get("id")).equals(id)) {
                    BufferedImage picture = Media.picture(e.getAsJsonObject().get("videoName").getAsString(), "clip", 360, 640);
                    try {
                        return name.endsWith(".png") ? Media.png(picture) : Media.slideVideo(picture, "");
                    } catch (Exception ex) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
