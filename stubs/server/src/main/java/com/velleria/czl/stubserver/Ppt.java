// Stand-in for the app's servers: the PPT jobs. Outline streams, outline query
// and edit, templates with labels and collections, the PPT made as a real .pptx (Apache POI) from
// the outline and the template, works, speaker notes, article fetch, office materials, and the
// preview page the PPT WebView loads (resource ppt-preview.html) with the commands it posts.
// Labels, templates and materials come from the data file stubserver/ppt.json.
package com.velleria.czl.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.velleria.czl.stubserver.Documents.Look;
import com.velleria.czl.stubserver.Documents.Slide;
import com.velleria.czl.stubserver.StubServer.Family;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registers handlers on the StubServer for each command code and keeps all state in memory:
 * outlines and works in concurrent maps keyed by outline id and task id, plus each user's set of
 * collected template ids. An outline stream builds a tree of title/text/level/children nodes from
 * the request fields, sends each node depth-first as a "stream" event, and ends with "id" and
 * "terminate"; 1052 and 1060 then read or replace that tree after checking that it belongs to the
 * signed-in user. Making a PPT (1053, 1078) takes one coin, turns the outline into slides, and
 * stores a cover picture and a .pptx through server.putFile under the work's task id; 1090 later
 * writes notes into the slides and rewrites that .pptx. Entries from ppt.json are loaded on first
 * use and deep-copied on each call, and paths under ppt/ and office/ are answered by pptFile and
 * officeFileBytes, which read the preview resource or build pictures and documents when a path is
 * requested.
 */
class Ppt {

    /** An outline made by a stream: a tree of {title, text, level, children}, level 1 the root. */
    static final class Outline {
        final String id, userid, language;
        volatile JsonObject root;

        Outline(String id, String userid, String language, JsonObject root) {
            this.id = id;
            this.userid = userid;
            this.language = language;
            this.root = root;
        }
    }

    /** A PPT of a user (1046). status 1 made; remarkStage "0" no notes, "2" notes made. */
    static final class Work {
        final String id, taskId, traceId, outlineId, userid, templateId, createTime;
        volatile String pptName, fileUrl, coverUrl, remarkStage = "0";
        volatile int status;
        volatile boolean deleted;
        volatile List<Slide> slides;

        Work(String id, String userid, String outlineId, String templateId) {
            this.id = id;
            this.taskId = UUID.randomUUID().toString().replace("-", "");
            this.traceId = UUID.randomUUID().toString().replace("-", "");
            this.userid = userid;
            this.outlineId = outlineId;
            this.templateId = templateId;
            this.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        }
    }

    private static final String[] ZH_CHAPTERS = {"%s概述", "%s的现状与问题", "%s的关键要点", "%s的实施路径", "%s的总结与展望"};
    private static final String[] EN_CHAPTERS = {"Overview of %s", "Where %s Stands", "Key Points of %s",
            "Putting %s into Practice", "Summary and Outlook"};

    private final StubServer server;
    private final Map<String, Outline> outlines = new ConcurrentHashMap<>();
    private final Map<String, Work> works = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> collections = new ConcurrentHashMap<>();
    private final AtomicInteger nextWork = new AtomicInteger(1);

    Ppt(StubServer server) {
        this.server = server;
    }

    void register() {
        for (String c : new String[]{"1080", "1055", "1076", "1056", "1087", "1085", "1070", "1071", "1082", "1086", "1088"}) {
            server.on(c, this::outlineStream, Family.STREAM);
        }
        server.on("1052", signedIn(this::queryOutline), Family.PPT)
                .on("1060", signedIn(this::editOutline), Family.PPT)
                .on("1069", r -> r.ok(Accounts.obj("record", data("pptLabels"))), Family.PPT)
                .on("1047", this::templates, Family.PPT)
                .on("1072", this::templates, Family.PPT)
                .on("1050", this::templates, Family.PPT)
                .on("1049", signedIn(this::collect), Family.PPT)
                .on("1078", signedIn(this::pptTask), Family.PPT)
                .on("1046", signedIn(this::workList), Family.PPT)
                .on("1048", signedIn(this::editWork), Family.PPT)
                .on("1090", signedIn(this::speakerNotes), Family.PPT)
                .on("1092", signedIn(this::notesPending), Family.PPT)
                .on("1053", signedIn(this::generate), Family.PPT)
                .on("1059", this::templateDeck, Family.PPT)
                .on("1061", signedIn(this::workDeck), Family.PPT)
                .on("1100", this::fetchArticle, Family.EXTRACT)
                .on("1118", this::officeTypes, Family.BASE)
                .on("1166", this::officeList, Family.BASE)
                .on("1120", this::officeFile, Family.BASE);
        server.makeFiles("ppt", this::pptFile);
        server.makeFiles("office", this::officeFileBytes);
    }

    private JsonObject dataFile;

    /** A fresh copy of one entry of the data file stubserver/ppt.json (labels, templates, materials). */
    private synchronized JsonElement data(String key) {
        if (dataFile == null) {
            try (InputStream in = Ppt.class.getResourceAsStream("ppt.json")) {
                dataFile = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("stubserver/ppt.json not on the class path", e);
            }
        }
        return dataFile.get(key).deepCopy();
    }

    private static StubServer.Handler signedIn(Accounts.UserHandler h) {
        return r -> {
            Accounts.User u = r.user();
            if (u == null) {
                return fail(r.needLogin());
            }
            return u.banned ? fail(r.banned()) : h.handle(r, u);
        };
    }

    /**
     * A failure without Envelope.fail's "data":"": the PPT, write and tools clients read the
     * answer as ChatInfo, whose data is an object, and take an unreadable answer as a success.
     */
    static JsonObject fail(JsonObject answer) {
        answer.remove("data");
        return answer;
    }

    private static JsonObject fail(Req r, String code, String message) {
        return fail(r.fail(code, message));
    }

    // ---------------------------------------------------------------- outline streams

    /**
     * The outline streams: each node of the outline as a "stream" event, then the outline id
     * ("id") and "terminate", after which the app asks for the tree (1052). The outline is built
     * from what the command sends: a theme, a file, a long text, an outline or the year-end,
     * courseware and topic fields. Uses one "ai" use of the user's quota.
     */
    private JsonObject outlineStream(Req r) throws IOException {
        Accounts.User u = r.user();
        if (u == null || u.banned || !server.accounts().use(u, "ai")) {
            r.event(Writing.refusal(u == null ? 401 : u.banned ? 406 : 400,
                    u == null ? "用户id不存在" : u.banned ? "账号已被封禁" : "次数已用完"));
            return null;
        }
        String language = r.s("language").startsWith("en") ? "en" : "zh";
        JsonObject root;
        switch (r.c) {
            case "1080":
            case "1055":
                root = themeOutline(r.s("mainIdea"), r.s("sheet"), (r.s("audience") + " " + r.s("scene")).trim(),
                        language, "1080".equals(r.c));
                break;
            case "1076":
            case "1056":
                root = textOutline(fileTitle(r.s("content")), Writing.fileText(r.s("content")), language, "1076".equals(r.c));
                break;
            case "1087":
            case "1070":
                root = textOutline(Writing.subject(r.s("longText")), r.s("longText"), language, "1087".equals(r.c));
                break;
            case "1085":
                root = textOutline(Writing.subject(r.s("outlineText")), r.s("outlineText"), language, true);
                break;
            case "1071":
                root = fill(parseOutline(r.s("outlineText"), false), Boolean.parseBoolean(r.s("hasContent")), language);
                break;
            case "1082":
                root = fieldsOutline("年终总结：" + orDefault(r.s("job"), "我的工作"), new String[][]{
                        {"工作概述", r.s("job")}, {"主要成绩", r.s("achievement")}, {"问题与挑战", r.s("challenge")},
                        {"经验与体会", r.s("experience")}, {"来年展望", r.s("prospect")}}, language);
                break;
            case "1086":
                root = fieldsOutline(r.s("grade") + r.s("course") + "课件", new String[][]{
                        {"教学目标", r.s("teachingPurpose")}, {"教学内容", r.s("teachingContent")},
                        {"教学过程", r.s("period")}, {"课堂练习", r.s("course")}, {"课后小结", r.s("teachingPurpose")}}, language);
                break;
            default:
                root = fieldsOutline(orDefault(r.s("projectTopic"), "专题报告"), new String[][]{
                        {"背景", r.s("keywords")}, {"要求", r.s("writingRequirements")}, {"要点一", r.s("parameter1")},
                        {"要点二", r.s("parameter2")}, {"要点三", r.s("parameter3")}}, language);
        }
        Outline outline = new Outline(UUID.randomUUID().toString().replace("-", ""), u.userid, language, root);
        outlines.put(outline.id, outline);
        sendNode(r, root);
        r.event(pptEvent("id", new JsonPrimitive(outline.id)));
        r.event(pptEvent("terminate", new JsonPrimitive(outline.id)));
        return null;
    }

    private void sendNode(Req r, JsonObject node) throws IOException {
        JsonObject item = new JsonObject();
        item.add("title", node.get("title"));
        item.add("text", node.get("text"));
        item.add("level", node.get("level"));
        r.event(pptEvent("stream", item));
        Writing.pause();
        for (JsonElement child : children(node)) {
            sendNode(r, child.getAsJsonObject());
        }
    }

    private static JsonObject pptEvent(String type, JsonElement data) {
        JsonObject event = new JsonObject();
        event.addProperty("code", "200");
        event.addProperty("type", type);
        event.addProperty("message", "success");
        event.add("data", data);
        return event;
    }

    /** A theme's outline: four or five chapters (by sheet), each with its sections. */
    private static JsonObject themeOutline(String theme, String sheet, String audience, String language, boolean full) {
        String subject = orDefault(theme, "主题");
        int chapters = "standard".equals(sheet) ? 4 : 5;
        JsonObject root = node(subject, 1);
        String[] names = "en".equals(language) ? EN_CHAPTERS : ZH_CHAPTERS;
        for (int i = 0; i < chapters; i++) {
            JsonObject chapter = node(String.format(names[i], subject), 2);
            children(root).add(chapter);
        }
        fill(root, full, language);
        if (!audience.isEmpty()) {
            JsonObject first = children(children(root).get(0).getAsJsonObject()).get(0).getAsJsonObject();
            point(first, ("en".equals(language) ? "For " : "面向") + audience, full);
        }
        return root;
    }

    /** A text's outline: a chapter for each part of the text, sections from its sentences. */
    private static JsonObject textOutline(String title, String text, String language, boolean full) {
        JsonObject root = node(orDefault(title, "文档"), 1);
        List<String> sentences = new ArrayList<>();
        for (String s : text.split("(?<=[。！？.!?])|\\n")) {
            if (s.trim().length() > 1) {
                sentences.add(s.trim());
            }
        }
        if (sentences.isEmpty()) {
            return themeOutline(root.get("title").getAsString(), "standard", "", language, full);
        }
        int chapters = Math.max(1, Math.min(5, sentences.size() / 3));
        int per = Math.max(1, sentences.size() / chapters);
        for (int c = 0; c < chapters; c++) {
            List<String> part = sentences.subList(c * per, c == chapters - 1 ? sentences.size() : (c + 1) * per);
            JsonObject chapter = node(Writing.subject(part.get(0)), 2);
            List<String> points = part.size() > 1 ? part.subList(1, part.size()) : part;
            for (int s = 0; s < Math.min(3, points.size()); s++) {
                String heading = Writing.subject(points.get(s));
                JsonObject section = node(heading, 3);
                point(section, points.get(s), full);
                point(section, Writing.sentence(heading, points.get(s)), full);
                children(chapter).add(section);
            }
            children(root).add(chapter);
        }
        return root;
    }

    private static JsonObject fieldsOutline(String title, String[][] fields, String language) {
        JsonObject root = node(title, 1);
        for (String[] field : fields) {
            JsonObject chapter = node(field[0], 2);
            JsonObject section = node(field[0] + ("en".equals(language) ? "" : "要点"), 3);
            String text = orDefault(field[1], Writing.sentence(title, field[0]));
            point(section, text, false);
            children(chapter).add(section);
            children(root).add(chapter);
        }
        return root;
    }

    /** Adds sections to chapters without any, and points to sections without any. */
    private static JsonObject fill(JsonObject root, boolean full, String language) {
        for (JsonElement c : children(root)) {
            JsonObject chapter = c.getAsJsonObject();
            String title = chapter.get("title").getAsString();
            if (children(chapter).size() == 0) {
                String[] names = "en".equals(language) ? new String[]{"Background", "Approach"} : new String[]{"要点", "实践"};
                for (String name : names) {
                    children(chapter).add(node("en".equals(language) ? name : title + "的" + name, 3));
                }
            }
            for (JsonElement s : children(chapter)) {
                JsonObject section = s.getAsJsonObject();
                if (section.get("level").getAsInt() == 3 && children(section).size() == 0) {
                    point(section, Writing.sentence(title, section.get("title").getAsString()), full);
                }
            }
        }
        return root;
    }

    /**
     * Adds a point: a bullet (level 4), or in the full-text modes a heading (level 4) with the text
     * below it (level 5) when the text says more than the heading.
     */
    private static void point(JsonObject section, String text, boolean full) {
        if (full) {
            String title = Writing.subject(text);
            JsonObject heading = node(title, 4);
            if (!text.replaceAll("\\p{P}", "").equals(title.replaceAll("\\p{P}", ""))) {
                children(heading).add(node(text, 5));
            }
            children(section).add(heading);
        } else {
            children(section).add(node(text, 4));
        }
    }

    /**
     * An outline from markdown or lines: "#" to "####" are levels 1 to 4, "- " a point (level 4);
     * a plain line is a chapter (level 2), or in an edited outline (1060) the text of the point
     * above it (level 5). Without a level-1 line the first line is the title.
     */
    static JsonObject parseOutline(String text, boolean edited) {
        JsonObject root = null;
        List<JsonObject> stack = new ArrayList<>();
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            int level;
            boolean plain = false;
            if (line.startsWith("#")) {
                int hashes = 0;
                while (hashes < line.length() && line.charAt(hashes) == '#') {
                    hashes++;
                }
                level = Math.min(4, hashes);
                line = line.substring(hashes).trim();
            } else if (line.startsWith("- ") || line.startsWith("* ")) {
                level = 4;
                line = line.substring(2).trim();
            } else {
                level = edited ? 5 : 2;
                plain = true;
            }
            if (root == null) {
                root = node(level == 1 || plain ? line : "大纲", 1);
                stack.add(root);
                if (level == 1 || plain) {
                    continue;
                }
            }
            JsonObject node = node(line, level == 1 ? 2 : level);
            while (stack.size() > 1 && stack.get(stack.size() - 1).get("level").getAsInt() >= node.get("level").getAsInt()) {
                stack.remove(stack.size() - 1);
            }
            children(stack.get(stack.size() - 1)).add(node);
            stack.add(node);
        }
        return root != null ? root : node("大纲", 1);
    }

    private static JsonObject node(String title, int level) {
        JsonObject node = new JsonObject();
        node.addProperty("title", title);
        node.addProperty("text", title);
        node.addProperty("level", level);
        node.add("children", new JsonArray());
        return node;
    }

    private static JsonArray children(JsonObject node) {
        return node.getAsJsonArray("children");
    }

    private static String orDefault(String value, String def) {
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }

    /** The file name of a "< file>name< /file><url>…</url>" content, without extension. */
    private static String fileTitle(String content) {
        int start = content.indexOf("< file>");
        int end = content.indexOf("< /file>");
        String name = start >= 0 && end > start ? content.substring(start + 7, end) : Writing.subject(content);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    // ---------------------------------------------------------------- outline query and edit

    private Outline outline(Req r, Accounts.User u) {
        Outline outline = outlines.get(r.s("outlineId"));
        return outline != null && outline.userid.equals(u.userid) ? outline : null;
    }

    /** 1052: data.outLineTree is the tree as a JSON string. */
    private JsonObject queryOutline(Req r, Accounts.User u) {
        Outline outline = outline(r, u);
        if (outline == null) {
            return fail(r, "400", "大纲不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", outline.id);
        data.addProperty("mainIdea", outline.root.get("title").getAsString());
        data.addProperty("markdown", markdown(outline.root, new StringBuilder()).toString());
        data.addProperty("outLineTree", outline.root.toString());
        data.addProperty("outputLanguage", outline.language);
        return r.ok(data);
    }

    private static StringBuilder markdown(JsonObject node, StringBuilder sb) {
        int level = node.get("level").getAsInt();
        sb.append(level <= 3 ? "#".repeat(level) + " " : level == 4 ? "- " : "").append(node.get("title").getAsString()).append('\n');
        for (JsonElement child : children(node)) {
            markdown(child.getAsJsonObject(), sb);
        }
        return sb;
    }

    /** 1060: the edited markdown replaces the outline. */
    private JsonObject editOutline(Req r, Accounts.User u) {
        Outline outline = outline(r, u);
        if (outline == null) {
            return fail(r, "400", "大纲不存在");
        }
        String text = orDefault(r.s("markDownStr"), r.s("outline"));
        if (text.isEmpty()) {
            return fail(r, "400", "大纲不能为空");
        }
        outline.root = parseOutline(text, true);
        return r.ok(Accounts.obj("outlineId", outline.id));
    }

    // ---------------------------------------------------------------- templates

    private JsonObject template(String id) {
        for (JsonElement e : data("pptTemplates").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 1047 (all, keywords), 1072 (by classifyCode, 0 all) and 1050 (the user's collection). */
    private JsonObject templates(Req r) {
        Accounts.User u = r.user();
        Set<String> mine = u == null ? Set.of() : collections.getOrDefault(u.userid, Set.of());
        if ("1050".equals(r.c) && u == null) {
            return fail(r.needLogin());
        }
        String keywords = r.s("keywords").trim();
        int classify = r.i("classifyCode", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data("pptTemplates").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            String id = t.get("id").getAsString();
            if (("1050".equals(r.c) && !mine.contains(id))
                    || ("1072".equals(r.c) && classify != 0 && t.get("classify").getAsInt() != classify)
                    || (!keywords.isEmpty() && !t.get("fileName").getAsString().contains(keywords))) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            record.addProperty("fileName", t.get("fileName").getAsString());
            record.addProperty("cover", "cover.png");
            record.addProperty("coverLink", server.fileUrl("ppt/templates/" + id + "/images/cover.png"));
            record.addProperty("status", mine.contains(id) ? "0" : "1");
            found.add(record);
        }
        JsonObject data = new JsonObject();
        data.add("record", Accounts.page(found, r.i("pageNo", 1), r.i("pageSize", 20)));
        data.addProperty("prefixUrl", server.fileUrl("ppt/"));
        return r.ok(data);
    }

    /** 1049: status "0" adds the template to the user's collection, "1" takes it out. */
    private JsonObject collect(Req r, Accounts.User u) {
        if (template(r.s("templateId")) == null) {
            return fail(r, "400", "模板不存在");
        }
        Set<String> mine = collections.computeIfAbsent(u.userid, k -> ConcurrentHashMap.newKeySet());
        if ("0".equals(r.s("status"))) {
            mine.add(r.s("templateId"));
        } else {
            mine.remove(r.s("templateId"));
        }
        return r.ok(null);
    }

    // ---------------------------------------------------------------- making a PPT

    /** 1053, posted by the preview page with the app's payload: the PPT of an outline and template. */
    private JsonObject generate(Req r, Accounts.User u) throws IOException {
        Outline outline = outline(r, u);
        JsonObject template = template(r.s("templateId"));
        if (outline == null || template == null) {
            return fail(r, "400", outline == null ? "大纲不存在" : "模板不存在");
        }
        if (!takeCoin(u)) {
            return fail(r, "400", "次数已用完");
        }
        Work work = makeWork(u, outline, template, orDefault(r.s("reporter"), u.name));
        return r.ok(deck(work.slides, template, work.fileUrl, work.taskId));
    }

    /** 1078: the PPT of an uploaded file and a template, made at once and listed in the works. */
    private JsonObject pptTask(Req r, Accounts.User u) throws IOException {
        JsonObject template = template(r.s("templateId"));
        if (template == null) {
            return fail(r, "400", "模板不存在");
        }
        String text = Writing.fileText(r.s("content"));
        if (text.isEmpty()) {
            return fail(r, "400", "无法读取文件内容");
        }
        if (!takeCoin(u)) {
            return fail(r, "400", "次数已用完");
        }
        String language = r.s("language").startsWith("en") ? "en" : "zh";
        Outline outline = new Outline(UUID.randomUUID().toString().replace("-", ""), u.userid, language,
                textOutline(fileTitle(r.s("content")), text, language, true));
        outlines.put(outline.id, outline);
        makeWork(u, outline, template, orDefault(r.s("reporter"), u.name));
        return r.ok(null);
    }

    /** One coin per PPT made (the app lets a non-member start only with a coin left). */
    private boolean takeCoin(Accounts.User u) {
        synchronized (server.accounts()) {
            if (u.coins < 1) {
                return false;
            }
            u.coins--;
            return true;
        }
    }

    private Work makeWork(Accounts.User u, Outline outline, JsonObject template, String reporter) throws IOException {
        Work work = new Work(String.valueOf(nextWork.getAndIncrement()), u.userid, outline.id, template.get("id").getAsString());
        work.pptName = outline.root.get("title").getAsString();
        work.slides = slides(outline.root, reporter, outline.language);
        Look look = Look.of(template);
        work.coverUrl = server.putFile("ppt/works/" + work.taskId + ".png",
                Documents.picture(work.pptName, look.background, 640, 360, "png"));
        work.fileUrl = server.putFile("ppt/works/" + work.taskId + ".pptx", Documents.pptx(work.slides, look));
        work.status = 1;
        works.put(work.taskId, work);
        return work;
    }

    /** Title page, contents, then per chapter a chapter page and a page per section, and an end page. */
    static List<Slide> slides(JsonObject root, String reporter, String language) {
        boolean en = "en".equals(language);
        List<Slide> slides = new ArrayList<>();
        slides.add(new Slide(root.get("title").getAsString(), List.of(orDefault(reporter, "")
                + "  " + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()))));
        List<String> contents = new ArrayList<>();
        for (JsonElement c : children(root)) {
            contents.add((contents.size() + 1) + ". " + c.getAsJsonObject().get("title").getAsString());
        }
        slides.add(new Slide(en ? "Contents" : "目录", contents));
        for (JsonElement c : children(root)) {
            JsonObject chapter = c.getAsJsonObject();
            List<String> sections = new ArrayList<>();
            for (JsonElement s : children(chapter)) {
                sections.add(s.getAsJsonObject().get("title").getAsString());
            }
            slides.add(new Slide(chapter.get("title").getAsString(), sections));
            for (JsonElement s : children(chapter)) {
                List<String> lines = new ArrayList<>();
                lines(s.getAsJsonObject(), lines);
                slides.add(new Slide(s.getAsJsonObject().get("title").getAsString(), lines));
            }
        }
        slides.add(new Slide(en ? "Thank you" : "谢谢观看", List.of(orDefault(reporter, ""))));
        return slides;
    }

    private static void lines(JsonObject node, List<String> lines) {
        for (JsonElement child : children(node)) {
            JsonObject c = child.getAsJsonObject();
            JsonArray below = children(c);
            StringBuilder line = new StringBuilder(c.get("title").getAsString());
            for (JsonElement text : below) {
                line.append("：").append(text.getAsJsonObject().get("title").getAsString());
            }
            lines.add(line.toString());
        }
    }

    /** The JSON the preview page draws: colours, file URL and slides with notes. */
    private static JsonObject deck(List<Slide> slides, JsonObject template, String fileUrl, String taskId) {
        JsonObject deck = new JsonObject();
        if (taskId != null) {
            deck.addProperty("taskId", taskId);
        }
        deck.addProperty("fileUrl", fileUrl);
        for (String key : new String[]{"background", "accent", "text"}) {
            deck.addProperty(key, "#" + template.get(key).getAsString());
        }
        JsonArray list = new JsonArray();
        for (Slide s : slides) {
            JsonObject slide = new JsonObject();
            slide.addProperty("title", s.title);
            JsonArray lines = new JsonArray();
            s.lines.forEach(lines::add);
            slide.add("lines", lines);
            slide.addProperty("notes", s.notes);
            list.add(slide);
        }
        deck.add("slides", list);
        return deck;
    }

    /** 1059: the page's preview of a template (its sample slides). */
    private JsonObject templateDeck(Req r) {
        JsonObject template = template(r.s("templateId"));
        if (template == null) {
            return fail(r, "400", "模板不存在");
        }
        String name = template.get("fileName").getAsString();
        return r.ok(deck(sample(name), template, server.fileUrl("ppt/templates/" + template.get("id").getAsString()
                + "/view_" + Writing.encodePath(name)), null));
    }

    /** 1061: the page's view of a work. */
    private JsonObject workDeck(Req r, Accounts.User u) {
        Work work = work(r.s("taskId"), u);
        if (work == null) {
            return fail(r, "400", "作品不存在");
        }
        return r.ok(deck(work.slides, template(work.templateId), work.fileUrl, work.taskId));
    }

    private static List<Slide> sample(String fileName) {
        String name = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        return List.of(new Slide(name, List.of("模板示例")),
                new Slide("目录", List.of("1. 第一部分", "2. 第二部分", "3. 第三部分")),
                new Slide("第一部分", List.of("在这里输入正文", "在这里补充要点", "在这里写下结论")),
                new Slide("谢谢观看", List.of(name)));
    }

    // ---------------------------------------------------------------- works and speaker notes

    private Work work(String taskId, Accounts.User u) {
        Work work = taskId == null ? null : works.get(taskId);
        return work != null && !work.deleted && work.userid.equals(u.userid) ? work : null;
    }

    /** 1046: the user's works, newest first. */
    private JsonObject workList(Req r, Accounts.User u) {
        List<JsonObject> list = new ArrayList<>();
        works.values().stream()
                .filter(w -> !w.deleted && w.userid.equals(u.userid))
                .sorted((a, b) -> Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)))
                .forEach(w -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", w.id);
                    o.addProperty("pptName", w.pptName);
                    o.addProperty("status", w.status);
                    o.addProperty("taskId", w.taskId);
                    o.addProperty("traceId", w.traceId);
                    o.addProperty("outlineId", w.outlineId);
                    o.addProperty("fileUrl", w.fileUrl);
                    o.addProperty("pptSrc", "0");
                    o.addProperty("remarkStage", w.remarkStage);
                    o.addProperty("reason", "");
                    o.addProperty("newCoverLink", w.coverUrl);
                    o.addProperty("coverLinkAll", w.coverUrl);
                    o.addProperty("createTime", w.createTime);
                    list.add(o);
                });
        JsonObject data = new JsonObject();
        data.add("record", Accounts.page(list, r.i("pageNo", 1), r.i("pageSize", 20)));
        data.addProperty("prefixUrl", server.fileUrl("ppt/"));
        return r.ok(data);
    }

    /** 1048: renames a work (pptName) or deletes it (delFlag "1"). */
    private JsonObject editWork(Req r, Accounts.User u) {
        Work found = null;
        for (Work w : works.values()) {
            if (w.id.equals(r.s("id")) && w.userid.equals(u.userid) && !w.deleted) {
                found = w;
            }
        }
        if (found == null) {
            return fail(r, "400", "作品不存在");
        }
        if ("1".equals(r.s("delFlag"))) {
            found.deleted = true;
        } else if (!r.s("pptName").trim().isEmpty()) {
            found.pptName = r.s("pptName").trim();
        }
        return r.ok(null);
    }

    /**
     * 1090: speaker's notes for each slide of the work (by taskId, or traceId), written into the
     * .pptx's notes pages; the work's remarkStage becomes "2".
     */
    private JsonObject speakerNotes(Req r, Accounts.User u) throws IOException {
        Work work = work(r.s("taskId"), u);
        if (work == null) {
            for (Work w : works.values()) {
                if (w.traceId.equals(r.s("traceId")) && w.userid.equals(u.userid) && !w.deleted) {
                    work = w;
                }
            }
        }
        if (work == null) {
            return fail(r, "400", "作品不存在");
        }
        if (!server.accounts().use(u, "ai")) {
            return fail(r, "400", "次数已用完");
        }
        work.remarkStage = "1";
        for (Slide s : work.slides) {
            StringBuilder notes = new StringBuilder("这一页讲「" + s.title + "」。");
            for (int i = 0; i < s.lines.size(); i++) {
                notes.append(i == 0 ? "首先，" : i == s.lines.size() - 1 ? "最后，" : "接着，").append(s.lines.get(i)).append("。");
            }
            s.notes = notes.toString();
        }
        work.fileUrl = server.putFile("ppt/works/" + work.taskId + ".pptx", Documents.pptx(work.slides, Look.of(template(work.templateId))));
        work.remarkStage = "2";
        return r.ok(null);
    }

    /** 1092: data is true while a notes job of the user (or of the taskId) is running. */
    private JsonObject notesPending(Req r, Accounts.User u) {
        boolean running = works.values().stream().anyMatch(w -> w.userid.equals(u.userid) && !w.deleted
                && "1".equals(w.remarkStage) && (r.s("taskId").isEmpty() || w.taskId.equals(r.s("taskId"))));
        return r.ok(new JsonPrimitive(running));
    }

    // ---------------------------------------------------------------- article fetch

    /** 1100: the text of the page at url, which must be on this machine. */
    private JsonObject fetchArticle(Req r) {
        byte[] body = Documents.fetch(r.s("url"));
        if (body == null) {
            return fail(r, "400", "无法读取该链接（仅能读取本机的页面）");
        }
        String raw = new String(body, StandardCharsets.UTF_8);
        String text = raw.trim().startsWith("<") ? Documents.pageText(raw) : Documents.textOf(body);
        if (text.isEmpty()) {
            return fail(r, "400", "提取失败");
        }
        return r.ok(Accounts.obj("content", text));
    }

    // ---------------------------------------------------------------- office materials

    /** 1118: the categories of the materials, PPT ones in ppts and Word ones in words. */
    private JsonObject officeTypes(Req r) {
        JsonObject answer = new JsonObject();
        JsonArray ppts = new JsonArray();
        JsonArray words = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : data("officeMaterials").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            String cateid = m.get("cateid").getAsString();
            if (!seen.contains(cateid)) {
                seen.add(cateid);
                JsonObject type = new JsonObject();
                type.addProperty("cateid", cateid);
                type.addProperty("catename", m.get("catename").getAsString());
                (m.get("extension").getAsString().contains("ppt") ? ppts : words).add(type);
            }
        }
        answer.add("ppts", ppts);
        answer.add("words", words);
        return r.ok(answer);
    }

    /** 1166 with paging (without, it is the sign-out of Accounts): materials of cateid or keyword. */
    private JsonObject officeList(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data("officeMaterials").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if ((r.s("cateid").isEmpty() || r.s("cateid").equals(m.get("cateid").getAsString()))
                    && m.get("filetitle").getAsString().contains(r.s("keyword").trim())) {
                found.add(material(m));
            }
        }
        return r.ok(Accounts.obj("data", Accounts.obj("list", Accounts.page(found, r.i("page", 1), r.i("pageSize", 20)))));
    }

    /** 1120: the material to download (its URL is built by the app from coverurl). */
    private JsonObject officeFile(Req r) {
        for (JsonElement e : data("officeMaterials").getAsJsonArray()) {
            if (e.getAsJsonObject().get("resourceid").getAsString().equals(r.s("fileid"))) {
                JsonArray file = new JsonArray();
                file.add(material(e.getAsJsonObject()));
                return r.ok(Accounts.obj("file", file));
            }
        }
        return fail(r, "1", "文件不存在");
    }

    private JsonObject material(JsonObject m) {
        String id = m.get("resourceid").getAsString();
        String extension = m.get("extension").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("resourceid", id);
        o.addProperty("filetitle", m.get("filetitle").getAsString());
        o.addProperty("coverurl", server.fileUrl("office/" + id + "/cover.png"));
        o.addProperty("extension", extension);
        o.addProperty("cateid", m.get("cateid").getAsString());
        o.addProperty("catename", m.get("catename").getAsString());
        o.addProperty("pagesize", m.get("pages").getAsString());
        o.addProperty("prefilesize", m.get("pages").getAsString());
        o.addProperty("foldname", "office/" + id + "/");
        o.addProperty("filename", "file");
        o.addProperty("filetype", extension.contains("ppt") ? "ppt" : "word");
        return o;
    }

    // ---------------------------------------------------------------- files made on request

    /** Files under ppt/: the preview page, and the cover and file of each template. */
    private byte[] pptFile(String name) {
        try {
            if (name.startsWith("preview.html")) {
                try (InputStream in = Ppt.class.getResourceAsStream("ppt-preview.html")) {
                    return in == null ? null : in.readAllBytes();
                }
            }
            String[] parts = URLDecoder.decode(name, StandardCharsets.UTF_8).split("/");
            JsonObject template = parts.length >= 3 && "templates".equals(parts[0]) ? template(parts[1]) : null;
            if (template == null) {
                return null;
            }
            String fileName = template.get("fileName").getAsString();
            if (parts.length == 4 && "images".equals(parts[2]) && "cover.png".equals(parts[3])) {
                return Documents.picture(sample(fileName).get(0).title, Look.of(template).background, 640, 360, "png");
            }
            return parts.length == 3 && ("view_" + fileName).equals(parts[2])
                    ? Documents.pptx(sample(fileName), Look.of(template)) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Files under office/: cover.png, thumb/N.jpg and file.EXT of each material. */
    private byte[] officeFileBytes(String name) {
        String[] parts = name.split("/");
        JsonObject m = null;
        for (JsonElement e : data("officeMaterials").getAsJsonArray()) {
            if (e.getAsJsonObject().get("resourceid").getAsString().equals(parts[0])) {
                m = e.getAsJsonObject();
            }
        }
        if (m == null || parts.length < 2) {
            return null;
        }
        String title = m.get("filetitle").getAsString();
        String extension = m.get("extension").getAsString();
        try {
            if (parts.length == 2 && "cover.png".equals(parts[1])) {
                return Documents.picture(title, null, 480, 270, "png");
            }
            if (parts.length == 3 && "thumb".equals(parts[1])) {
                return Documents.picture(title + " " + parts[2].replace(".jpg", ""), null, 480, 270, "jpg");
            }
            if (parts.length == 2 && ("file." + extension).equals(parts[1])) {
                List<String> lines = List.of(Writing.sentence(title, "1"), Writing.sentence(title, "2"), Writing.sentence(title, "3"));
                if (extension.contains("ppt")) {
                    return Documents.pptx(List.of(new Slide(title, List.of("素材模板")), new Slide(title, lines)),
                            new Look(Documents.colour(title), java.awt.Color.WHITE, java.awt.Color.WHITE));
                }
                return Documents.docx(title, lines);
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
