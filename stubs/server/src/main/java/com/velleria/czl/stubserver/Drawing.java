// Stand-in for the app's servers: drawing and photos: text and image to
// image, the old AI drawing commands, ID photos (face crop, background cut and colour), portraits,
// outfit change, the works list and the sample galleries and templates. No drawing model is at
// hand, so pictures are made from the prompt, size and style, and photo jobs work on the uploaded
// pixels themselves.
package com.velleria.czl.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velleria.czl.stubserver.StubServer.Family;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Maps request codes to handlers in register, most of them wrapped by signedIn so that they run
 * only for a signed-in user who is not banned; it also makes sample and template files on demand
 * from their file names. Photo handlers load the uploaded picture and find its background. If at
 * least 2% of the pixels are transparent, those pixels are the background; otherwise it is the
 * area flood-filled in from the border through colours close to the border's mean colour. Each
 * result is saved as PNG when it has alpha and as JPEG when it does not. Calls that cost something
 * charge the account's "aiimg" allowance through use before they save any result. ID-photo and
 * outfit tasks return a trace id at once and are made one at a time on a single daemon thread.
 * Each task's entry in the user's works list, which is kept newest first, is updated under a lock
 * on that list, and the list and delete handlers take the same lock.
 */
class Drawing {

    /** ID photo sizes by the photosize names of DrawDataManager.getSmartIDCardList. */
    private static final Map<String, int[]> PHOTO_SIZES = Map.of(
            "ONE_INCH", new int[]{295, 413}, "TWO_INCH", new int[]{413, 579},
            "SMALL_ONE_INCH", new int[]{259, 377}, "SMALL_TWO_INCH", new int[]{413, 531},
            "LARGE_ONE_INCH", new int[]{390, 567}, "LARGE_TWO_INCH", new int[]{413, 626},
            "DRIVER_LICENSE", new int[]{413, 626}, "ID_CARD", new int[]{358, 441},
            "UNIVERSITY", new int[]{295, 413}, "SOCIAL_SECURITY", new int[]{358, 441});

    private final StubServer server;
    /** Drawing works (17005) per user, newest first. */
    private final Map<String, List<JsonObject>> works = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stubserver-drawing");
        t.setDaemon(true);
        return t;
    });

    Drawing(StubServer server) {
        this.server = server;
    }

    void register() {
        server.on("13023", signedIn(this::textToImage), Family.DRAW)
                .on("13022", signedIn(this::imageToImage), Family.DRAW)
                .on("17101", signedIn(this::cutFigure), Family.DRAW)
                .on("17102", signedIn(this::addBackground), Family.DRAW)
                .on("17112", signedIn(this::detectFace), Family.DRAW)
                .on("17120", signedIn(this::idPhotoTask), Family.DRAW)
                .on("17117", signedIn(this::clothesTask), Family.DRAW)
                .on("17110", signedIn(this::portrait), Family.DRAW)
                .on("17005", signedIn(this::workList), Family.DRAW)
                .on("17006", signedIn(this::deleteWorks), Family.DRAW)
                .on("1013", signedIn(this::oldTextToImage), Family.AIDRAW)
                .on("1017", signedIn(this::oldImageToImage), Family.AIDRAW)
                .on("1016", signedIn((r, u) -> r.ok(Accounts.obj("results", String.valueOf(server.accounts().remaining(u, "aiimg"))))), Family.AIDRAW)
                .on("1092", signedIn((r, u) -> r.ok(Accounts.obj("picUrl", r.s("picUrl")))), Family.AIDRAW)
                .on("1182", r -> r.ok(Accounts.obj("list", Media.data(server, "paintTypes"))), Family.BASE)
                .on("1183", this::paintSamples, Family.BASE)
                .on("1200", r -> r.ok(Accounts.obj("data", Media.data(server, "idPhotos"))), Family.BASE)
                .on("1201", r -> r.ok(Accounts.obj("data", Media.data(server, "portraits"))), Family.BASE)
                .on("1209", r -> r.ok(Accounts.obj("data", Media.data(server, "dressing"))), Family.BASE);
        server.makeFiles("paint", this::samplePicture);
        server.makeFiles("tpl", Drawing::templatePicture);
    }

    /** A handler that needs the signed-in user, and refuses banned ones (drawing and video answers). */
    static StubServer.Handler signedIn(Accounts.UserHandler h) {
        return r -> {
            Accounts.User u = r.user();
            if (u == null) {
                return r.needLogin();
            }
            return u.banned ? r.banned() : h.handle(r, u);
        };
    }

    private String save(BufferedImage image) throws Exception {
        boolean alpha = image.getColorModel().hasAlpha();
        String name = "draw/" + UUID.randomUUID() + (alpha ? ".png" : ".jpg");
        return server.putFile(name, alpha ? Media.png(image) : Media.jpg(image));
    }

    // ---------------------------------------------------------------- text and image to image

    /** 13023: {results: url} of a picture made from the prompt, style and pixel size. */
    private JsonObject textToImage(Req r, Accounts.User u) throws Exception {
        if (!server.accounts().use(u, "aiimg")) {
            return r.ok(Media.innerCode("200303", "积分不足"));
        }
        int[] wh = Media.size(r.s("resolution"), 1024);
        String style = r.s("styleName").isEmpty() ? r.s("styles") : r.s("styleName");
        return r.ok(Accounts.obj("results", save(Media.picture(r.s("prompt"), style, wh[0], wh[1]))));
    }

    /** 13022: {results: url} of the uploaded picture repainted in the prompt's and style's colours. */
    private JsonObject imageToImage(Req r, Accounts.User u) throws Exception {
        BufferedImage input = Media.image(server, r.s("inputUrl"));
        if (input == null) {
            return r.ok(Media.innerCode("400", "图片读取失败"));
        }
        if (!server.accounts().use(u, "aiimg")) {
            return r.ok(Media.innerCode("200303", "积分不足"));
        }
        return r.ok(Accounts.obj("results", save(repaint(input, r.s("prompt"), r.s("styles"), 0.5))));
    }

    /** 1013 (old drawing): {results: url}, or code 400 "次数已用完" when the free pictures are used. */
    private JsonObject oldTextToImage(Req r, Accounts.User u) throws Exception {
        if (!server.accounts().use(u, "aiimg")) {
            return r.fail("400", "次数已用完");
        }
        int[] wh = Media.size(r.s("resolution"), 1024);
        return r.ok(Accounts.obj("results", save(Media.picture(r.s("prompt"), r.s("styles"), wh[0], wh[1]))));
    }

    /** 1017 (old drawing): the input picture repainted, as much as denoisingStrength (0..1) asks. */
    private JsonObject oldImageToImage(Req r, Accounts.User u) throws Exception {
        BufferedImage input = Media.image(server, r.s("inputUrl"));
        if (input == null) {
            return r.fail("400", "图片读取失败");
        }
        if (!server.accounts().use(u, "aiimg")) {
            return r.fail("400", "次数已用完");
        }
        int[] wh = Media.size(r.s("resolution"), 1024);
        double strength = Math.max(0, Math.min(1, r.d("denoisingStrength", 0.5)));
        BufferedImage sized = Media.cover(input, wh[0], wh[1]);
        return r.ok(Accounts.obj("results", save(repaint(sized, r.s("prompt"), r.s("styles"), strength))));
    }

    /**
     * The picture with its colours reduced to a few levels and mixed with the colour of prompt and
     * style (strength 0 keeps the picture, 1 gives the plain colour), the prompt written on it.
     */
    private static BufferedImage repaint(BufferedImage input, String prompt, String style, double strength) {
        int w = input.getWidth(), h = input.getHeight();
        if (Math.max(w, h) > 1280) {
            double s = 1280.0 / Math.max(w, h);
            input = Media.cover(input, (int) (w * s), (int) (h * s));
            w = input.getWidth();
            h = input.getHeight();
        }
        Color tint = Media.colour(prompt + "|" + style);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = input.getRGB(x, y);
                int[] c = {(p >> 16) & 255, (p >> 8) & 255, p & 255};
                int[] t = {tint.getRed(), tint.getGreen(), tint.getBlue()};
                int rgb = 0;
                for (int i = 0; i < 3; i++) {
                    int level = (c[i] / 64) * 64 + 32;
                    rgb = rgb << 8 | (int) Math.round(level * (1 - strength) + t[i] * strength);
                }
                out.setRGB(x, y, rgb);
            }
        }
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Media.caption(g, prompt, w, h, h * 5 / 6, Color.WHITE);
        g.dispose();
        return out;
    }

    // ---------------------------------------------------------------- photos

    /** 17101: {ossurl} of the photo with its background cut away; CT-200105 when nothing is left. */
    private JsonObject cutFigure(Req r, Accounts.User u) throws Exception {
        BufferedImage input = Media.image(server, r.s("imageurl"));
        if (input == null) {
            return r.fail("400", "图片读取失败");
        }
        BufferedImage cut = cutOut(input);
        if (cut == null) {
            return r.fail("CT-200105", "未检测到人像");
        }
        return r.ok(Accounts.obj("ossurl", save(cut)));
    }

    /** 17102: {ossurl} of the photo with its background replaced by bgcolor ("#RRGGBB"). */
    private JsonObject addBackground(Req r, Accounts.User u) throws Exception {
        BufferedImage input = Media.image(server, r.s("imageurl"));
        if (input == null) {
            return r.fail("400", "图片读取失败");
        }
        Color colour;
        try {
            colour = Color.decode(r.s("bgcolor").trim());
        } catch (NumberFormatException e) {
            return r.fail("400", "背景颜色不正确");
        }
        BufferedImage cut = cutOut(input);
        if (cut == null) {
            return r.fail("CT-200105", "未检测到人像");
        }
        return r.ok(Accounts.obj("ossurl", save(onColour(cut, colour))));
    }

    /** 17112: {faceurl} of the photo cut to the ID photo size named by photosize. */
    private JsonObject detectFace(Req r, Accounts.User u) throws Exception {
        BufferedImage input = Media.image(server, r.s("imageurl"));
        if (input == null) {
            return r.fail("400", "图片读取失败");
        }
        int[] size = PHOTO_SIZES.getOrDefault(r.s("photosize"), PHOTO_SIZES.get("ONE_INCH"));
        if (!server.accounts().use(u, "aiimg")) {
            return r.fail("200302", "积分不足，请购买加油包");
        }
        return r.ok(Accounts.obj("faceurl", save(Media.cover(input, size[0], size[1]))));
    }

    /** 17110: {imgurl}, the photo's figure on each template of templateids, URLs joined by ",". */
    private JsonObject portrait(Req r, Accounts.User u) throws Exception {
        BufferedImage input = Media.image(server, r.s("imageurl"));
        if (input == null) {
            return r.fail("400", "图片读取失败");
        }
        BufferedImage figure = cutOut(input);
        if (figure == null) {
            return r.fail("CT-200105", "未检测到人像");
        }
        List<String> ids = strings(r.param.get("templateids"));
        if (ids.isEmpty()) {
            return r.fail("400", "请选择模板");
        }
        if (!server.accounts().use(u, "aiimg")) {
            return r.fail("200302", "积分不足，请购买加油包");
        }
        List<String> urls = new ArrayList<>();
        for (String id : ids) {
            BufferedImage template = Media.read(templatePicture(id + ".png"));
            BufferedImage out = place(template, List.of(figure), 0.75);
            Media.frame(out, Media.colour(id).darker());
            urls.add(save(out));
        }
        return r.ok(Accounts.obj("imgurl", String.join(",", urls)));
    }

    /** 17120: starts an ID photo task (the users' figures on the template); {traceid}. */
    private JsonObject idPhotoTask(Req r, Accounts.User u) throws Exception {
        List<String> users = strings(r.param.get("userurls"));
        String templateUrl = r.s("templateurl");
        if (users.isEmpty()) {
            return r.fail("400", "请上传照片");
        }
        return startWork(r, u, "1", "证件照", () -> {
            BufferedImage template = Media.image(server, templateUrl);
            if (template == null) {
                template = Media.read(templatePicture(Media.fileName(templateUrl)));
            }
            List<BufferedImage> figures = new ArrayList<>();
            for (String url : users) {
                BufferedImage photo = Media.image(server, url);
                BufferedImage cut = photo == null ? null : cutOut(photo);
                if (cut == null) {
                    throw new IllegalStateException("照片中未检测到人像");
                }
                figures.add(cut);
            }
            return place(template, figures, 0.85);
        });
    }

    /** 17117: starts an outfit task (the clothes picture over the lower part of the photo); {traceid}. */
    private JsonObject clothesTask(Req r, Accounts.User u) throws Exception {
        String imageUrl = r.s("imageurl");
        String clothesUrl = r.s("clothesurl");
        return startWork(r, u, "2", "换装", () -> {
            BufferedImage photo = Media.image(server, imageUrl);
            if (photo == null) {
                throw new IllegalStateException("照片读取失败");
            }
            BufferedImage clothes = Media.image(server, clothesUrl);
            if (clothes == null) {
                clothes = Media.read(templatePicture(Media.fileName(clothesUrl)));
            }
            BufferedImage cutClothes = cutOut(clothes);
            BufferedImage out = Media.copy(photo, BufferedImage.TYPE_INT_RGB);
            int w = out.getWidth(), h = out.getHeight();
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(cutClothes == null ? clothes : cutClothes, w / 10, h * 11 / 20, w * 4 / 5, h * 9 / 20, null);
            g.dispose();
            return out;
        });
    }

    interface Job {
        BufferedImage make() throws Exception;
    }

    /** Adds a running work for the user and makes its picture in the background; {traceid}. */
    private JsonObject startWork(Req r, Accounts.User u, String toolType, String name, Job job) {
        if (!server.accounts().use(u, "aiimg")) {
            return r.fail("200302", "积分不足，请购买加油包");
        }
        String traceId = UUID.randomUUID().toString().replace("-", "");
        JsonObject work = new JsonObject();
        work.addProperty("traceid", traceId);
        work.addProperty("taskname", name + Media.now().substring(5, 16));
        work.addProperty("tooltype", toolType);
        work.addProperty("taskstatus", "RUNNING");
        work.addProperty("ossoutputurl", "");
        work.addProperty("videoossurl", "");
        work.addProperty("createtime", Media.now());
        work.addProperty("message", "");
        List<JsonObject> list = works.computeIfAbsent(u.userid, k -> new ArrayList<>());
        synchronized (list) {
            list.add(0, work);
        }
        worker.execute(() -> {
            String status;
            String url = "";
            String message = "";
            try {
                url = save(job.make());
                status = "SUCCEEDED";
            } catch (Exception e) {
                status = "FAILED";
                message = e instanceof IllegalStateException ? e.getMessage() : "生成失败";
            }
            synchronized (list) {
                work.addProperty("ossoutputurl", url);
                work.addProperty("taskstatus", status);
                work.addProperty("message", message);
            }
        });
        return r.ok(Accounts.obj("traceid", traceId));
    }

    /** 17005: {list} of the user's works of the tool types asked ("1,2"), a page of pagesize. */
    private JsonObject workList(Req r, Accounts.User u) {
        List<String> types = List.of(r.s("tooltype").split(","));
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> list = works.getOrDefault(u.userid, List.of());
        synchronized (list) {
            for (JsonObject work : list) {
                if (r.s("tooltype").isEmpty() || types.contains(work.get("tooltype").getAsString())) {
                    all.add(work.deepCopy());
                }
            }
        }
        return r.ok(Accounts.obj("list", Accounts.page(all, r.i("pagenum", 1), r.i("pagesize", 20))));
    }

    /** 17006: deletes the user's works named by traceids. */
    private JsonObject deleteWorks(Req r, Accounts.User u) {
        List<String> ids = strings(r.param.get("traceids"));
        List<JsonObject> list = works.getOrDefault(u.userid, List.of());
        synchronized (list) {
            list.removeIf(work -> ids.contains(work.get("traceid").getAsString()));
        }
        return r.ok(Accounts.obj("traceids", Req.strings(ids.toArray(new String[0]))));
    }

    // ---------------------------------------------------------------- galleries

    /** 1183: the samples of type_id, a page of pageSize, each with its picture's URL. */
    private JsonObject paintSamples(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Media.data(server, "paintSamples").getAsJsonArray()) {
            JsonObject sample = e.getAsJsonObject();
            if (r.s("type_id").isEmpty() || r.s("type_id").equals(sample.get("type_id").getAsString())) {
                sample.addProperty("pic_url", server.fileUrl("paint/" + sample.get("id").getAsString() + ".png"));
                found.add(sample);
            }
        }
        return r.ok(Accounts.obj("data", Accounts.page(found, r.i("page", 1), r.i("pageSize", 10))));
    }

    /** A sample picture "id.png", made from the sample's prompt and resolution. */
    private byte[] samplePicture(String name) {
        String id = name.replaceFirst("\\.png$", "");
        for (JsonElement e : Media.data(server, "paintSamples").getAsJsonArray()) {
            JsonObject sample = e.getAsJsonObject();
            if (sample.get("id").getAsString().equals(id)) {
                int[] wh = Media.size(sample.get("resolution").getAsString(), 768);
                try {
                    return Media.png(Media.picture(sample.get("prompt").getAsString(), "sample", wh[0], wh[1]));
                } catch (Exception ex) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * A template or cover picture "name.png": an ID-photo backdrop in the colour its name says
     * (blue, white, red), or a scene made from the name.
     */
    static byte[] templatePicture(String name) {
        String stem = name.replaceFirst("\\.[a-z]+$", "");
        try {
            Color backdrop = stem.contains("blue") ? new Color(67, 142, 219) : stem.contains("white") ? Color.WHITE
                    : stem.contains("red") ? new Color(206, 37, 37) : null;
            if (backdrop == null) {
                return Media.png(Media.picture(stem, "template", 480, 640));
            }
            BufferedImage image = new BufferedImage(413, 579, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(backdrop);
            g.fillRect(0, 0, 413, 579);
            g.dispose();
            return Media.png(image);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- pixels

    /**
     * The picture with its background made transparent: pixels already transparent, or else the
     * pixels joined to the border whose colour is close to the border's mean colour. Null when
     * almost nothing (under 2%) is left, i.e. no figure was found.
     */
    static BufferedImage cutOut(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = Media.copy(src, BufferedImage.TYPE_INT_ARGB);
        boolean[] background = new boolean[w * h];
        int transparent = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((out.getRGB(x, y) >>> 24) < 128) {
                    background[y * w + x] = true;
                    transparent++;
                }
            }
        }
        if (transparent < w * h / 50) {
            background = borderFill(out);
        }
        int kept = 0;
        for (int i = 0; i < background.length; i++) {
            if (background[i]) {
                out.setRGB(i % w, i / w, 0);
            } else {
                kept++;
            }
        }
        return kept < w * h / 50 ? null : out;
    }

    /** Pixels reached from the border through colours near the border's mean colour. */
    private static boolean[] borderFill(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        long[] sum = new long[3];
        int n = 0;
        for (int x = 0; x < w; x++) {
            n += add(sum, img.getRGB(x, 0)) + add(sum, img.getRGB(x, h - 1));
        }
        for (int y = 0; y < h; y++) {
            n += add(sum, img.getRGB(0, y)) + add(sum, img.getRGB(w - 1, y));
        }
        int[] mean = {(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            queue.add(x);
            queue.add((h - 1) * w + x);
        }
        for (int y = 0; y < h; y++) {
            queue.add(y * w);
            queue.add(y * w + w - 1);
        }
        while (!queue.isEmpty()) {
            int i = queue.poll();
            if (seen[i] || !near(img.getRGB(i % w, i / w), mean)) {
                continue;
            }
            seen[i] = true;
            int x = i % w, y = i / w;
            if (x > 0) queue.add(i - 1);
            if (x < w - 1) queue.add(i + 1);
            if (y > 0) queue.add(i - w);
            if (y < h - 1) queue.add(i + w);
        }
        return seen;
    }

    private static int add(long[] sum, int rgb) {
        sum[0] += (rgb >> 16) & 255;
        sum[1] += (rgb >> 8) & 255;
        sum[2] += rgb & 255;
        return 1;
    }

    private static boolean near(int rgb, int[] mean) {
        int dr = ((rgb >> 16) & 255) - mean[0], dg = ((rgb >> 8) & 255) - mean[1], db = (rgb & 255) - mean[2];
        return dr * dr + dg * dg + db * db < 48 * 48;
    }

    /** A cut-out picture on a plain colour. */
    private static BufferedImage onColour(BufferedImage cut, Color colour) {
        BufferedImage out = new BufferedImage(cut.getWidth(), cut.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, out.getWidth(), out.getHeight());
        g.drawImage(cut, 0, 0, null);
        g.dispose();
        return out;
    }

    /** Cut-out figures side by side at the bottom of a copy of the background, height share as given. */
    private static BufferedImage place(BufferedImage background, List<BufferedImage> figures, double share) {
        BufferedImage out = Media.copy(background, BufferedImage.TYPE_INT_RGB);
        int w = out.getWidth(), h = out.getHeight();
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setComposite(AlphaComposite.SrcOver);
        int slot = w / figures.size();
        for (int i = 0; i < figures.size(); i++) {
            BufferedImage f = figures.get(i);
            double scale = Math.min(slot / (double) f.getWidth(), h * share / f.getHeight());
            int fw = (int) (f.getWidth() * scale), fh = (int) (f.getHeight() * scale);
            g.drawImage(f, i * slot + (slot - fw) / 2, h - fh, fw, fh, null);
        }
        g.dispose();
        return out;
    }

    /** A JSON array (or a single value, or a "a,b" text) as strings. */
    static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return list;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(Req.text(item));
            }
        } else {
            for (String part : Req.text(e).split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }
}
