// Stand-in for the app's servers: the writing and chat jobs. The streams answer
// in the SSE format with a text the stand-in builds from the prompt and the
// options sent (no language model here): writing 1012/1038/1019/1020/1079, long text 1091/1078,
// the chat 1005 (ChatRequest), plus the long-text upload 1083 and the document summary 1066.
package com.velleria.czl.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velleria.czl.stubserver.StubServer.Family;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Writing {

    /** What each prompt id asks for; ids not listed write a plain article. */
    private static final Map<String, String> TASKS = Map.ofEntries(
            Map.entry("24", "paragraph"), Map.entry("25", "paragraph"), Map.entry("26", "titles"),
            Map.entry("27", "poem"), Map.entry("28", "poem"), Map.entry("31", "script"),
            Map.entry("216", "summary"), Map.entry("11002", "continue"), Map.entry("11483", "rewrite"));

    /** Chapters of a long text (1091 makes them, 1078 writes one per prompt id 11188..11192). */
    private static final String[] CHAPTERS = {"背景与缘起", "现状与问题", "核心分析", "对策与路径", "总结与展望"};

    private static final String[] SENTENCES = {
            "%s是一个值得认真思考的话题，它和我们的工作、学习与生活都有着密切的联系。",
            "从来源上看，%s并不是凭空出现的，而是在长期的实践中一点点形成的。",
            "理解%s，首先要抓住它的核心：目标是什么，条件是什么，结果又会怎样。",
            "在实际中，%s往往体现在一个个具体的细节里，细节做好了，整体自然就好了。",
            "当然，%s也面临不少挑战，需要我们保持耐心，不断调整方法。",
            "有人说，做好%s最重要的是坚持；也有人认为，关键在于找对方向。",
            "把%s放到更长的时间里去看，它的价值会更加清楚地显现出来。",
            "总的来说，%s既需要清晰的思路，也需要踏实的行动。"};

    /**
     * The swaps of a rewrite: a word, as a pattern that names the neighbours it may not have (so
     * that no swap breaks a phrase such as 至关重要 or 非常规, or doubles an adverb), and the word
     * that replaces it. Words that read wrongly swapped in some places (问题, 开始, 需要, 发展) are
     * not in it.
     */
    private static final String[][] SYNONYMS = {
            {"但是", "不过"}, {"(?<!也)因此", "因而"}, {"(?<![很太最更极])非常(?!规|态|时期|之)", "十分"},
            {"我们", "咱们"}, {"(?<![还挺])可以(?=[\\u4e00-\\u9fa5])(?![的了吧啊呀说])", "能够"},
            {"(?<!至关)重要", "关键"}, {"方法(?!论)", "办法"}, {"(?<![被公])认为", "觉得"},
            {"(?<!早)已经", "早已"}, {"(?<![从到])现在", "如今"}, {"很多", "许多"}, {"特别(?=是)", "尤其"},
            {"(?<!在)马上", "立刻"}, {"(?<!有)帮助", "协助"}, {"美丽", "漂亮"}, {"一直(?!以来)", "始终"},
            {"如果", "假如"}, {"经常", "常常"}, {"仍然", "依然"}, {"(?<!到)目前", "眼下"}, {"也许", "或许"},
            {"重新", "再次"}, {"宇航员", "航天员"}, {"迅速", "快速"}};

    /** All words of SYNONYMS in one pattern, the group of each its index plus one. */
    private static final Pattern SWAPS;

    static {
        StringBuilder all = new StringBuilder();
        for (String[] pair : SYNONYMS) {
            all.append(all.length() == 0 ? "" : "|").append('(').append(pair[0]).append(')');
        }
        SWAPS = Pattern.compile(all.toString());
    }

    private final StubServer server;

    Writing(StubServer server) {
        this.server = server;
    }

    void register() {
        server.on("1012", r -> write(r, "ai", this::compose, false), Family.STREAM)
                .on("1038", r -> write(r, "ai", this::compose, false), Family.STREAM)
                .on("1019", r -> write(r, "original", this::rewrite, false), Family.STREAM)
                .on("1020", r -> write(r, "senior", this::rewrite, false), Family.STREAM)
                .on("1079", r -> write(r, "ai", this::illustrated, false), Family.STREAM)
                .on("1078", r -> write(r, null, this::chapter, true), Family.STREAM)
                .on("1091", this::catalogue, Family.STREAM)
                .on("1005", this::chat, Family.STREAM)
                .on("1083", this::uploadLongText, Family.WRITE)
                .on("1066", this::summariseFile, Family.PPT);
    }

    // ---------------------------------------------------------------- streams

    interface Composer {
        String text(Req r, String platform) throws IOException;
    }

    /**
     * A writing stream: after the user and quota checks, for each platform of base.plateform
     * (comma separated, "baidu" when none) the reasoning text when deep thinking is on for it,
     * then the answer; chunks of the platforms interleave as the real service sends them.
     * Without plateform (1078) the chunks carry no plateform key, as ResultContentFragment reads.
     */
    private JsonObject write(Req r, String feature, Composer composer, boolean noPlatform) throws IOException {
        if (!admitted(r, feature)) {
            return null;
        }
        List<String> platforms = noPlatform ? java.util.Collections.singletonList(null) : platforms(r);
        List<List<JsonObject>> perPlatform = new ArrayList<>();
        for (String platform : platforms) {
            List<JsonObject> events = new ArrayList<>();
            if (platform != null && flag(r.param, "deepThinkingMap", platform)) {
                events.addAll(chunks(platform, "reasoningResult", reasoning(r, platform)));
            }
            events.addAll(chunks(platform, "result", composer.text(r, platform)));
            perPlatform.add(events);
        }
        send(r, perPlatform);
        return null;
    }

    /** 1005, the chat of ChatRequest: param.message is the history, param.system the prompt. */
    private JsonObject chat(Req r) throws IOException {
        if (!admitted(r, "ai")) {
            return null;
        }
        String question = "";
        JsonElement history = r.param.get("message");
        if (history != null && history.isJsonArray()) {
            for (JsonElement e : history.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if ("user".equals(Req.text(m.get("role")))) {
                    question = Req.text(m.get("content"));
                }
            }
        }
        String platform = platforms(r).get(0);
        String subject = subject(question);
        StringBuilder answer = new StringBuilder();
        if (!r.s("system").isEmpty()) {
            answer.append("（按设定「").append(r.s("system")).append("」作答）\n\n");
        }
        if (r.param.has("onlineSearch") && Boolean.parseBoolean(r.s("onlineSearch"))) {
            answer.append("联网搜索：本地服务没有外部网络，以下回答未引用网络资料。\n\n");
        }
        answer.append("关于「").append(question).append("」，我的看法如下：\n\n");
        answer.append(article(subject, List.of(), 240, platform + question));
        List<JsonObject> events = new ArrayList<>();
        if (Boolean.parseBoolean(r.s("deepThinking")) || flag(r.param, "deepThinkingMap", platform)) {
            events.addAll(chunks(platform, "reasoningResult",
                    "用户问的是「" + question + "」。先弄清问题的范围，再从来源、要点和建议三方面组织回答。"));
        }
        events.addAll(chunks(platform, "result", answer.toString()));
        send(r, List.of(events));
        return null;
    }

    /**
     * 1091, the catalogue of a long text: five chapters as alternating "title" and "content"
     * chunks, then the whole outline as a string in an event with plateform "outline".
     */
    private JsonObject catalogue(Req r) throws IOException {
        if (!admitted(r, "ai")) {
            return null;
        }
        String subject = subject(condition(r, "query"));
        int words = "11187".equals(r.s("promptId")) ? 10000 : "11186".equals(r.s("promptId")) ? 5000 : 3000;
        StringBuilder outline = new StringBuilder();
        for (int i = 0; i < CHAPTERS.length; i++) {
            String title = "第" + "一二三四五".charAt(i) + "章 " + subject + "的" + CHAPTERS[i];
            String content = "本章约" + words / CHAPTERS.length + "字，围绕" + subject + "的" + CHAPTERS[i]
                    + "展开，说明其要点、依据与例证。";
            for (String[] part : new String[][]{{"title", title}, {"content", content}}) {
                for (String piece : pieces(part[1])) {
                    JsonObject event = event(null, "result", piece, false);
                    event.addProperty("type", part[0]);
                    r.event(event);
                    pause();
                }
            }
            outline.append(title).append('\n').append(content).append('\n');
        }
        JsonObject last = new JsonObject();
        last.addProperty("code", 200);
        last.addProperty("message", "success");
        last.addProperty("plateform", "outline");
        last.addProperty("data", outline.toString().trim());
        r.event(last);
        return null;
    }

    /** False after sending the error event of a request the stream refuses. */
    private boolean admitted(Req r, String feature) throws IOException {
        Accounts.User u = r.user();
        String refusal = null;
        int code = 400;
        if (u == null) {
            refusal = "用户id不存在";
            code = 401;
        } else if (u.banned) {
            refusal = "账号已被封禁";
            code = 406;
        } else if (feature != null && !server.accounts().use(u, feature)) {
            refusal = "次数已用完";
        }
        if (refusal != null) {
            r.event(refusal(code, refusal));
        }
        return refusal == null;
    }

    /**
     * The error event of the streams: code and message only (a "data" string would not parse into
     * the clients' beans). 400 is shown and "次数已用完" opens the VIP centre, 406 ends the stream
     * silently, any other code with "用户id不存在" opens the sign-in.
     */
    static JsonObject refusal(int code, String message) {
        JsonObject event = new JsonObject();
        event.addProperty("code", code);
        event.addProperty("message", message);
        return event;
    }

    private static List<String> platforms(Req r) {
        List<String> list = new ArrayList<>();
        for (String p : r.baseValue("plateform").split(",")) {
            if (!p.trim().isEmpty()) {
                list.add(p.trim());
            }
        }
        if (list.isEmpty()) {
            list.add("baidu");
        }
        return list;
    }

    private static boolean flag(JsonObject param, String map, String platform) {
        JsonElement m = param.get(map);
        return m != null && m.isJsonObject() && m.getAsJsonObject().has(platform)
                && Boolean.parseBoolean(Req.text(m.getAsJsonObject().get(platform)));
    }

    private static List<JsonObject> chunks(String platform, String key, String text) {
        List<JsonObject> events = new ArrayList<>();
        List<String> pieces = pieces(text);
        for (int i = 0; i < pieces.size(); i++) {
            events.add(event(platform, key, pieces.get(i), "result".equals(key) && i == pieces.size() - 1));
        }
        return events;
    }

    private static JsonObject event(String platform, String key, String piece, boolean end) {
        JsonObject data = new JsonObject();
        data.addProperty(key, piece);
        data.addProperty("isEnd", end);
        data.addProperty("needClearHistory", false);
        JsonObject event = new JsonObject();
        event.addProperty("code", 200);
        event.addProperty("message", "success");
        if (platform != null) {
            event.addProperty("plateform", platform);
        }
        event.add("data", data);
        return event;
    }

    /** Sends the events of all platforms, one of each in turn, each with the stream's id. */
    private static void send(Req r, List<List<JsonObject>> perPlatform) throws IOException {
        String streamId = UUID.randomUUID().toString().replace("-", "");
        int most = 0;
        for (List<JsonObject> events : perPlatform) {
            most = Math.max(most, events.size());
        }
        int sentence = 0;
        for (int i = 0; i < most; i++) {
            for (List<JsonObject> events : perPlatform) {
                if (i < events.size()) {
                    JsonObject event = events.get(i);
                    event.addProperty("id", streamId);
                    event.getAsJsonObject("data").addProperty("sentenceId", String.valueOf(sentence++));
                    r.event(event);
                }
            }
            pause();
        }
        if (most == 0) {
            r.event(event(null, "result", "", true));
        }
    }

    /** A text cut into short pieces, as a model's tokens arrive. */
    static List<String> pieces(String text) {
        List<String> pieces = new ArrayList<>();
        for (int i = 0; i < text.length(); i += 12) {
            pieces.add(text.substring(i, Math.min(text.length(), i + 12)));
        }
        if (pieces.isEmpty()) {
            pieces.add("");
        }
        return pieces;
    }

    static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- texts

    /** 1012 and 1038: the text the prompt id asks for, from content, conditions and conditionsMap. */
    private String compose(Req r, String platform) {
        List<String> inputs = inputs(r);
        String subject = subject(inputs.isEmpty() ? "" : inputs.get(0));
        List<String> extras = inputs.size() > 1 ? inputs.subList(1, inputs.size()) : List.of();
        String seed = platform + subject;
        String online = platform != null && flag(r.param, "onlineSearchMap", platform)
                ? "联网搜索：本地服务没有外部网络，以下内容未引用网络资料。\n\n" : "";
        switch (TASKS.getOrDefault(r.s("promptId"), "article")) {
            case "titles":
                return online + titles(subject);
            case "poem":
                return online + poem(subject, inputs.size() > 1 ? subject(inputs.get(1)) : subject);
            case "script":
                return online + script(subject);
            case "summary":
                return online + summary(inputs.size() > 1 ? inputs.get(1) : subject, length(inputs, 200));
            case "continue":
                return online + (inputs.isEmpty() ? "" : inputs.get(0) + "\n\n")
                        + article(extras.isEmpty() ? subject : subject(extras.get(0)), extras, length(inputs, 400), seed);
            case "rewrite":
                return online + rewriteText(inputs.isEmpty() ? "" : inputs.get(0), 60, List.of());
            case "paragraph":
                return online + (inputs.size() > 1 ? inputs.get(1) + "\n\n" : "")
                        + article(subject, List.of(), 200, seed);
            default:
                return online + article(subject, extras, length(inputs, 400), seed);
        }
    }

    /** 1019 and 1020: the content rewritten, by the intensity sent, keeping the words in conditions. */
    private String rewrite(Req r, String platform) {
        List<String> keep = new ArrayList<>();
        JsonElement c = r.param.get("conditions");
        if (c != null && c.isJsonArray()) {
            c.getAsJsonArray().forEach(e -> keep.add(Req.text(e)));
        }
        // 0 is what the app sends when none is set: its slider starts there and the movie rewrite
        // leaves ParamsInfos' int as it is; that asks for the service's default, 50
        int intensity = r.i("intensity", 0);
        String text = rewriteText(r.s("content"), intensity > 0 ? intensity : 50, keep);
        return Boolean.parseBoolean(r.s("isSecProduce")) ? text + "\n\n" + article(subject(r.s("content")), List.of(), 120, platform) : text;
    }

    /** 1079: a markdown article with a picture drawn from its subject. */
    private String illustrated(Req r, String platform) throws IOException {
        String subject = subject(r.s("content"));
        String name = "writing/" + Integer.toHexString((subject + platform).hashCode()) + ".png";
        String url = server.putFile(name, Documents.picture(subject, null, 768, 432, "png"));
        return "# " + subject + "\n\n![" + subject + "](" + url + ")\n\n## 一、缘起\n\n"
                + article(subject, List.of(), 180, platform) + "\n\n## 二、展开\n\n"
                + article(subject, List.of(), 180, platform + "2");
    }

    /** 1078: one chapter of a long text, from its title (query), summary (input1) and the text so far. */
    private String chapter(Req r, String platform) {
        String title = condition(r, "query");
        List<String> extras = new ArrayList<>();
        if (!condition(r, "input1").isEmpty()) {
            extras.add(condition(r, "input1"));
        }
        return article(subject(title), extras, 600, title + r.s("promptId"));
    }

    private String reasoning(Req r, String platform) {
        List<String> inputs = inputs(r);
        return "先读题：要写的是「" + subject(inputs.isEmpty() ? "" : inputs.get(0)) + "」。"
                + "再定结构：开头点题，中间分层展开，结尾收束。最后检查语句是否通顺。";
    }

    /** content, then conditions, then the values of conditionsMap (query first), without empties. */
    private static List<String> inputs(Req r) {
        List<String> inputs = new ArrayList<>();
        add(inputs, r.s("content"));
        JsonElement c = r.param.get("conditions");
        if (c != null && c.isJsonArray()) {
            c.getAsJsonArray().forEach(e -> add(inputs, Req.text(e)));
        }
        JsonElement map = r.param.get("conditionsMap");
        if (map != null && map.isJsonObject()) {
            add(inputs, Req.text(map.getAsJsonObject().get("query")));
            map.getAsJsonObject().entrySet().forEach(e -> {
                if (!"query".equals(e.getKey())) {
                    add(inputs, Req.text(e.getValue()));
                }
            });
        }
        return inputs;
    }

    private static void add(List<String> list, String value) {
        if (value != null && !value.trim().isEmpty()) {
            list.add(value.trim());
        }
    }

    private static String condition(Req r, String key) {
        JsonElement map = r.param.get("conditionsMap");
        return map != null && map.isJsonObject() ? Req.text(map.getAsJsonObject().get(key)) : "";
    }

    /** The words asked for: the first number of 50..20000 among the inputs, else def. */
    private static int length(List<String> inputs, int def) {
        Matcher m = Pattern.compile("(\\d{2,5})").matcher(String.join(" ", inputs));
        while (m.find()) {
            int n = Integer.parseInt(m.group(1));
            if (n >= 50 && n <= 20000) {
                return Math.min(n, 3000);
            }
        }
        return def;
    }

    /** A short subject from an input: its first sentence, at most 20 characters. */
    static String subject(String input) {
        String s = input == null ? "" : input.trim();
        int end = s.length();
        for (String stop : new String[]{"。", "！", "？", "\n", "，", ".", "!", "?"}) {
            int at = s.indexOf(stop);
            if (at > 0 && at < end) {
                end = at;
            }
        }
        s = s.substring(0, end);
        if (s.length() > 20) {
            s = s.substring(0, 20);
        }
        return s.isEmpty() ? "这个话题" : s;
    }

    /** An article of about length characters on the subject, paragraphs of three sentences. */
    static String article(String subject, List<String> extras, int length, String seed) {
        StringBuilder text = new StringBuilder();
        int at = Math.floorMod(seed == null ? 0 : seed.hashCode(), SENTENCES.length);
        int inParagraph = 0;
        int extra = 0;
        while (text.length() < length) {
            if (inParagraph == 1 && extra < extras.size()) {
                text.append("围绕「").append(extras.get(extra++)).append("」这一点，").append(subject).append("还可以谈得更具体些。");
            } else {
                text.append(String.format(SENTENCES[at++ % SENTENCES.length], subject));
            }
            if (++inParagraph == 3) {
                text.append("\n\n");
                inParagraph = 0;
            }
        }
        return text.toString().trim();
    }

    /** One sentence on the subject, picked by the seed. */
    static String sentence(String subject, String seed) {
        return String.format(SENTENCES[Math.floorMod(seed.hashCode(), SENTENCES.length)], subject);
    }

    /** The first sentences of a text up to about length characters. */
    static String summary(String text, int length) {
        StringBuilder out = new StringBuilder();
        for (String sentence : text.split("(?<=[。！？.!?])")) {
            if (out.length() + sentence.length() > length && out.length() > 0) {
                break;
            }
            out.append(sentence.trim());
        }
        return out.length() == 0 ? "本文主要围绕" + subject(text) + "展开。" : "内容概要：" + out;
    }

    private static String titles(String s) {
        return "1. " + s + "：很多人都忽略了这一点\n2. 关于" + s + "，这一篇说透了\n3. 三分钟读懂" + s
                + "\n4. " + s + "的正确打开方式\n5. 为什么" + s + "越来越重要？";
    }

    private static String poem(String title, String s) {
        return "《" + title + "》\n\n清风拂过" + s + "，\n往事随云自在飞。\n一盏灯火照归路，\n满城月色待人回。\n\n"
                + "山长水远" + s + "里，\n春去秋来总相依。\n且将心事付流水，\n留得清辉伴晨曦。";
    }

    private static String script(String s) {
        return "【剧名】" + s + "\n\n【场景一】清晨，街角的小店。\n旁白：故事从一个普通的早晨开始。\n"
                + "小林：你听说了吗？" + s + "\n老周：听说了，可谁也没想到后来会那样。\n\n"
                + "【场景二】傍晚，老街尽头。\n小林：原来一切早有答案。\n老周：是啊，只是我们走了很远才明白。\n"
                + "旁白：灯亮了，故事也有了结局。";
    }

    /**
     * The text with words swapped for synonyms: of the words SYNONYMS can swap (outside the words
     * to keep), the share intensity (percent) gives, at least one, spread over the text.
     */
    static String rewriteText(String text, int intensity, List<String> keep) {
        List<int[]> kept = new ArrayList<>();
        for (String word : keep) {
            for (int at = word.isEmpty() ? -1 : text.indexOf(word); at >= 0; at = text.indexOf(word, at + 1)) {
                kept.add(new int[]{at, at + word.length()});
            }
        }
        List<int[]> found = new ArrayList<>(); // start, end, index in SYNONYMS
        Matcher m = SWAPS.matcher(text);
        while (m.find()) {
            int pair = 0;
            while (m.group(pair + 1) == null) {
                pair++;
            }
            String by = SYNONYMS[pair][1];
            boolean free = !text.startsWith(by, m.end()) && !text.startsWith(by, m.start() - by.length());
            for (int[] k : kept) {
                free &= m.end() <= k[0] || m.start() >= k[1];
            }
            if (free) {
                found.add(new int[]{m.start(), m.end(), pair});
            }
        }
        int n = found.size();
        int count = intensity <= 0 || n == 0 ? 0 : Math.max(1, (int) Math.round(n * Math.min(100, intensity) / 100.0));
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (int k = 0; k < n; k++) {
            if ((k + 1) * count / n > k * count / n) {
                int[] f = found.get(k);
                out.append(text, from, f[0]).append(SYNONYMS[f[2]][1]);
                from = f[1];
            }
        }
        return out.append(text.substring(from)).toString();
    }

    // ---------------------------------------------------------------- files

    /** 1083: the long text as a Word file; the answer's data.fileUrl is its URL. */
    private JsonObject uploadLongText(Req r) throws IOException {
        Accounts.User u = r.user();
        if (u == null) {
            return Ppt.fail(r.needLogin());
        }
        if (u.banned) {
            return Ppt.fail(r.banned());
        }
        String text = r.s("longText");
        if (text.trim().isEmpty()) {
            return Ppt.fail(r.fail("400", "内容不能为空"));
        }
        List<String> paragraphs = new ArrayList<>();
        for (String line : text.split("\n")) {
            add(paragraphs, line);
        }
        String title = subject(text);
        String name = encodePath("longtext/" + UUID.randomUUID().toString().replace("-", "") + "/" + title + ".docx");
        return r.ok(Accounts.obj("fileUrl", server.putFile(name, Documents.docx(title, paragraphs))));
    }

    /** 1066: a summary of the uploaded document given in content (plugins ChatFile). */
    private JsonObject summariseFile(Req r) {
        Accounts.User u = r.user();
        if (u == null) {
            return Ppt.fail(r.needLogin());
        }
        if (u.banned) {
            return Ppt.fail(r.banned());
        }
        if (!server.accounts().use(u, "ai")) {
            return Ppt.fail(r.fail("400", "次数已用完"));
        }
        String text = fileText(r.s("content"));
        if (text.isEmpty()) {
            return Ppt.fail(r.fail("400", "无法读取文件内容"));
        }
        return r.ok(Accounts.obj("results", summary(text, 300)));
    }

    private static final Pattern URL_TAG = Pattern.compile("<url>(.*?)</url>", Pattern.DOTALL);

    /** The text of the file named by a content: a "<url>…</url>" tag or a plain URL on this machine. */
    static String fileText(String content) {
        Matcher m = URL_TAG.matcher(content == null ? "" : content);
        String url = m.find() ? m.group(1).trim() : content == null ? "" : content.trim();
        return Documents.textOf(Documents.fetch(url));
    }

    /**
     * A name as it comes in a URL path: each segment percent-encoded (names may hold Chinese). The
     * server looks files up by the raw path, so files are stored under this form.
     */
    static String encodePath(String name) {
        StringBuilder sb = new StringBuilder();
        for (String segment : name.split("/")) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(java.net.URLEncoder.encode(segment, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return sb.toString();
    }
}
