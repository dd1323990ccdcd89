// Stand-in for the app's servers: accounts and their state (sign-in, profile, ban, coins, VIP
// rights, orders, bills, invoices, coupons, subscriptions, feedback, sharing), kept in memory.
package com.velleria.czl.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velleria.czl.stubserver.StubServer.Family;

import java.security.SecureRandom;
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
 * Users and orders of one server. A new user is not VIP; an order stays unpaid until a test calls
 * {@link StubServer#markOrderPaid}. Paying records the bill; it does not make anyone VIP.
 */
public class Accounts {

    /** One account. */
    public static class User {
        public final String userid;
        public String sid;
        public String authtype, authname, authunionid = "";
        public String name = "", sex = "2", qq = "", telephone = "", weixin = "", email = "", photo = "";
        public String province = "", city = "", area = "";
        public String token = "";
        public int coins;
        public boolean banned;
        /** Member status answered by 1117/1042 and 10006 (tests set it; no payment flow sets it). */
        public boolean vip;
        /** Uses per feature in this server's life: "ai", "original", "senior", "video", "aiimg". */
        public final Map<String, Integer> used = new ConcurrentHashMap<>();
        public final List<JsonObject> coupons = new ArrayList<>();
        public final List<JsonObject> records = new ArrayList<>();
        public final List<String> scans = new ArrayList<>();

        User(String userid) {
            this.userid = userid;
        }
    }

    /** One order of a user. */
    public static class Order {
        public final String outTradeNo, userid, productName, type, fee;
        public final long time = System.currentTimeMillis();
        public final boolean subscribe;
        public boolean paid;
        public boolean unsigned;
        /** Invoice request of the bill (null while none). */
        public JsonObject invoice;

        Order(String outTradeNo, String userid, String productName, String type, String fee, boolean subscribe) {
            this.outTradeNo = outTradeNo;
            this.userid = userid;
            this.productName = productName;
            this.type = type;
            this.fee = fee;
            this.subscribe = subscribe;
        }
    }

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextId = new AtomicInteger(100001);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, String> usedGiftCards = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> shares = new ConcurrentHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    Accounts(StubServer server) {
        this.server = server;
    }

    void register() {
        server.on("1057", this::sendSmsCode, Family.BASE)
                .on("1090", this::login, Family.BASE)
                .on("1004", this::login, Family.BASE)
                .on("1003", this::login, Family.BASE)
                .on("1005", signedIn(this::updateProfile), Family.BASE)
                .on("1066", signedIn(this::bindPhone), Family.BASE)
                .on("1106", this::token, Family.BASE)
                .on("1113", signedIn(this::status), Family.BASE)
                .on("1166", this::logout, Family.BASE)
                .on("1037", signedIn(this::unregister), Family.BASE)
                .on("1168", signedIn(this::scanLogin), Family.BASE)
                .on("1117", signedIn(this::paymentInfo), Family.BASE)
                .on("1042", signedIn(this::paymentInfo), Family.BASE)
                .on("1043", signedIn(this::consumeCoins), Family.BASE)
                .on("1031", signedIn(this::earnCoins), Family.BASE)
                .on("1041", r -> r.ok(obj("product", server.data("products"))), Family.BASE)
                .on("10201", this::vipProducts, Family.V9)
                .on("1076", signedIn(this::coupons), Family.BASE)
                .on("1140", signedIn(this::giftCard), Family.BASE)
                .on("1171", signedIn(this::aliOrder), Family.BASE)
                .on("10402", signedIn(this::unifiedOrder), Family.V9)
                .on("10401", signedIn(this::unifiedOrder), Family.V9)
                .on("1127", signedIn(this::xmOrder), Family.BASE)
                .on("1128", signedIn(this::xmOrderStatus), Family.BASE)
                .on("1030", signedIn(this::bills), Family.BASE)
                .on("1177", signedIn(this::applyInvoice), Family.BASE)
                .on("1178", signedIn(this::invoice), Family.BASE)
                .on("10006", signedIn(this::rights), Family.V9)
                .on("10093", signedIn(this::rightRecords), Family.V9)
                .on("10407", signedIn(this::subscriptions), Family.V9)
                .on("10408", signedIn(this::unsign), Family.V9)
                .on("1112", this::feedback, Family.BASE)
                .on("1155", signedIn(this::share), Family.BASE)
                .on("1172", signedIn(this::policyInfo), Family.BASE)
                .on("1174", signedIn(this::policyRecords), Family.BASE);
    }

    /** A handler that needs the signed-in user, and refuses banned ones. */
    interface UserHandler {
        JsonObject handle(Req r, User u) throws Exception;
    }

    private static StubServer.Handler signedIn(UserHandler h) {
        return r -> {
            User u = r.user();
            if (u == null) {
                return r.needLogin();
            }
            return u.banned && !"1113".equals(r.c) ? r.banned() : h.handle(r, u);
        };
    }

    // ---------------------------------------------------------------- test access

    public User user(String userid) {
        return userid == null ? null : users.get(userid);
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    boolean markPaid(String outTradeNo) {
        Order order = orders.get(outTradeNo);
        if (order == null) {
            return false;
        }
        order.paid = true;
        return true;
    }

    /** For tests only: the orders of a user, paid or not (e.g. to mark one paid). */
    public List<Order> orders(String userid) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userid.equals(userid)) {
                list.add(order);
            }
        }
        return list;
    }

    /** For tests only: the feedback and complaints sent (1112) with their params, oldest first. */
    public List<JsonObject> feedbackSent() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    void setBanned(String userid, boolean banned) {
        User u = users.get(userid);
        if (u != null) {
            u.banned = banned;
        }
    }

    /** Chat and writing: their free uses are the coins 1117 answers, which the app shows as 免费次数. */
    private static final Set<String> BY_COINS = Set.of("ai", "original", "senior");

    /**
     * Counts one use of a feature; false when the free uses are spent: for chat and writing a
     * member has no such limit and anyone else spends a coin; the other features have the limit
     * of the data file.
     */
    public synchronized boolean use(User u, String feature) {
        int limit = server.data("limits").getAsJsonObject().get(feature).getAsInt();
        int used = u.used.getOrDefault(feature, 0);
        if (BY_COINS.contains(feature) ? !u.vip && u.coins <= 0 : used >= limit) {
            return false;
        }
        if (BY_COINS.contains(feature) && !u.vip) {
            u.coins--;
        }
        u.used.put(feature, used + 1);
        record(u, feature, 1);
        return true;
    }

    /** What is left of a feature's free limit. */
    public int remaining(User u, String feature) {
        return server.data("limits").getAsJsonObject().get(feature).getAsInt() - u.used.getOrDefault(feature, 0);
    }

    private void record(User u, String feature, int quantity) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", u.records.size() + 1);
        rec.addProperty("consumeType", 1);
        rec.addProperty("desc", feature);
        rec.addProperty("fromDesc", "免费额度");
        rec.addProperty("quantity", quantity);
        rec.addProperty("sellGroup", "aiimg".equals(feature) || "video".equals(feature) ? 3 : 1);
        rec.addProperty("time", System.currentTimeMillis());
        rec.addProperty("timeStr", now());
        rec.addProperty("timeformat", now());
        rec.addProperty("userid", Integer.parseInt(u.userid));
        synchronized (u.records) {
            u.records.add(0, rec);
        }
    }

    // ---------------------------------------------------------------- sign-in and profile

    private JsonObject sendSmsCode(Req r) {
        String phone = firstOf(r, "mobile", "telephone", "phone", "authname");
        if (!phone.matches("1\\d{10}")) {
            return r.fail("1", "手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return r.ok(obj("code", code));
    }

    private synchronized JsonObject login(Req r) {
        String authtype = r.s("authtype");
        String authname = r.s("authname");
        if (authtype.isEmpty() || authname.isEmpty()) {
            return r.fail("1", "缺少登录信息");
        }
        if ("SMS".equals(authtype) && !r.s("authpassword").equals(authname + "andczl")) {
            return r.fail("1", "登录信息不正确");
        }
        User u = null;
        for (User each : users.values()) {
            if (authtype.equals(each.authtype) && authname.equals(each.authname)) {
                u = each;
            }
        }
        boolean created = u == null;
        if (created) {
            u = new User(String.valueOf(nextId.getAndIncrement()));
            u.authtype = authtype;
            u.authname = authname;
            u.coins = server.data("limits").getAsJsonObject().get("newUserCoins").getAsInt();
            for (JsonElement coupon : server.data("coupons").getAsJsonArray()) {
                u.coupons.add(coupon.getAsJsonObject().deepCopy());
            }
            profile(r, u);
            if ("SMS".equals(authtype)) {
                u.telephone = authname;
            }
            if (u.name.isEmpty()) {
                u.name = "用户" + u.userid;
            }
            users.put(u.userid, u);
        }
        if (u.banned) {
            return r.banned();
        }
        u.sid = UUID.randomUUID().toString().replace("-", "");
        JsonObject answer = userJson(u);
        answer.addProperty("isFirstLogin", created);
        return r.ok(answer);
    }

    private JsonObject updateProfile(Req r, User u) {
        profile(r, u);
        return r.ok(userJson(u));
    }

    private JsonObject bindPhone(Req r, User u) {
        String phone = r.s("telephone");
        if (!phone.matches("1\\d{10}")) {
            return r.fail("1", "手机号格式不正确");
        }
        u.telephone = phone;
        JsonObject answer = obj("telephone", phone);
        answer.addProperty("descinfo", "绑定成功");
        return r.ok(answer);
    }

    private JsonObject token(Req r) {
        User u = r.user();
        JsonObject answer = new JsonObject();
        // the app asks at every start, signed in or not (SplashActivity.init): a device token
        String token = UUID.randomUUID().toString().replace("-", "");
        if (u != null) {
            u.token = token;
        }
        answer.addProperty("access_token", token);
        answer.addProperty("expires_time", System.currentTimeMillis() + 2 * 3600_000L);
        return r.ok(answer);
    }

    private JsonObject status(Req r, User u) {
        JsonObject one = obj("status", u.banned ? "1" : "0");
        one.addProperty("userid", u.userid);
        JsonArray list = new JsonArray();
        list.add(one);
        return r.ok(obj("users", list));
    }

    /** 1166 without paging is the sign-out; with paging it lists PPT materials (another handler). */
    private JsonObject logout(Req r) {
        if (r.param.has("page")) {
            return null;
        }
        User u = r.user();
        if (u != null) {
            u.sid = null;
        }
        return r.ok(null);
    }

    private synchronized JsonObject unregister(Req r, User u) {
        if (!r.s("authname").isEmpty() && !r.s("authname").equals(u.authname)) {
            return r.fail("1", "账号信息不一致");
        }
        users.remove(u.userid);
        return r.ok(obj("descinfo", "注销成功"));
    }

    private JsonObject scanLogin(Req r, User u) {
        if (r.s("scene_id").isEmpty()) {
            return r.fail("1", "二维码无效");
        }
        u.scans.add(r.s("scene_id"));
        return r.ok(obj("descinfo", "登录成功"));
    }

    private JsonObject feedback(Req r) {
        if (r.s("advice").isEmpty() && r.s("email").isEmpty()) {
            return r.fail("1", "内容不能为空");
        }
        JsonObject item = r.param.deepCopy();
        item.addProperty("userid", r.baseValue("userid"));
        synchronized (feedback) {
            feedback.add(item);
        }
        return r.ok(obj("descinfo", "提交成功"));
    }

    private JsonObject share(Req r, User u) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        JsonObject item = r.param.deepCopy();
        item.addProperty("userid", u.userid);
        shares.put(uuid, item);
        return r.ok(obj("data", obj("shareUuid", uuid)));
    }

    // ---------------------------------------------------------------- coins, limits and rights

    private JsonObject paymentInfo(Req r, User u) {
        JsonObject info = new JsonObject();
        info.addProperty("userid", u.userid);
        info.addProperty("time", now());
        info.addProperty("coins", String.valueOf(u.coins));
        info.addProperty("vipStatus", u.vip ? "1" : "0");
        info.addProperty("vipendtime", u.vip ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new Date(vipEnd())) : "");
        info.addProperty("svipendtime", "");
        info.addProperty("vipDays", "0");
        info.addProperty("svipDays", "0");
        limit(info, u, "ai", "ainum", "ailimit");
        limit(info, u, "original", "originalnum", "originallimit");
        limit(info, u, "senior", "seniornum", "seniorlimit");
        return r.ok(info);
    }

    /** When a member's VIP ends, as 1117 and 10006 answer it: a year from now. */
    private static long vipEnd() {
        return System.currentTimeMillis() + 365L * 86_400_000L;
    }

    /** The uses of a feature and its limit (the app holds a member to it before it spends coins). */
    private void limit(JsonObject info, User u, String feature, String numKey, String limitKey) {
        info.addProperty(numKey, String.valueOf(u.used.getOrDefault(feature, 0)));
        info.addProperty(limitKey, String.valueOf(remaining(u, feature) + u.used.getOrDefault(feature, 0)));
    }

    private synchronized JsonObject consumeCoins(Req r, User u) {
        if (r.param.has("type")) {
            // usage of a writing feature: 1 chat, 2 original, 3 senior
            String feature = new String[]{"ai", "ai", "original", "senior"}[Math.max(0, Math.min(3, r.i("type", 1)))];
            if (!use(u, feature)) {
                return r.fail("1", "次数已用完");
            }
            return r.ok(obj("coins", String.valueOf(u.coins)));
        }
        int amount = r.i("consumecoins", 0);
        if (amount < 0 || amount > u.coins) {
            return r.fail("1", "金币不足");
        }
        u.coins -= amount;
        return r.ok(obj("coins", String.valueOf(u.coins)));
    }

    private synchronized JsonObject earnCoins(Req r, User u) {
        int amount = r.i("coins", 0);
        if (amount <= 0) {
            return r.fail("1", "金币数量不正确");
        }
        u.coins += amount;
        return r.ok(obj("descinfo", "获得" + amount + "金币"));
    }

    private JsonObject rights(Req r, User u) {
        JsonObject data = new JsonObject();
        JsonArray numbers = new JsonArray();
        double number = 0;
        for (JsonElement e : server.data("rights").getAsJsonArray()) {
            JsonObject right = e.getAsJsonObject().deepCopy();
            String feature = right.remove("feature").getAsString();
            double left = remaining(u, feature);
            right.addProperty("remainingfree", left);
            right.addProperty("remainingquantity", 0);
            right.addProperty("quantity", 0);
            right.addProperty("svipquantity", 0);
            numbers.add(right);
            if (right.get("sellgroup").getAsInt() == 3) {
                number += left;
            }
        }
        data.addProperty("userid", u.userid);
        data.addProperty("coins", u.coins);
        data.addProperty("number", number);
        data.addProperty("times", 0);
        long end = vipEnd();
        data.addProperty("vipstatus", u.vip ? 1 : 0);
        data.addProperty("vipendtime", u.vip ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(end)) : "");
        data.addProperty("vipendtimeStamp", u.vip ? end : 0);
        data.addProperty("svipendtimeStamp", 0);
        data.add("numberdetail", numbers);
        data.add("timesdetail", new JsonArray());
        return r.ok(data);
    }

    private JsonObject rightRecords(Req r, User u) {
        List<JsonObject> all;
        synchronized (u.records) {
            all = new ArrayList<>(u.records);
        }
        // the app's tabs send "add" (gains) and "expend" (uses); every record made here is a use
        String flag = "expend".equals(r.s("flag")) ? "1" : "add".equals(r.s("flag")) ? "2" : r.s("flag");
        if (!flag.isEmpty()) {
            all.removeIf(rec -> !flag.equals(Req.text(rec.get("consumeType"))));
        }
        int size = r.i("pageSize", 20);
        int page = r.i("pageNum", 1);
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", page);
        data.addProperty("total", all.size());
        data.add("records", page(all, page, size));
        return r.ok(data);
    }

    private JsonObject policyInfo(Req r, User u) {
        JsonObject data = new JsonObject();
        data.addProperty("remain_today_video_duration", String.valueOf(remaining(u, "video")));
        data.addProperty("remain_today_aiimg_num", String.valueOf(remaining(u, "aiimg")));
        data.addProperty("remain_video_duration", String.valueOf(remaining(u, "video")));
        data.addProperty("remain_aiimg_num", String.valueOf(remaining(u, "aiimg")));
        return r.ok(obj("data", data));
    }

    private JsonObject policyRecords(Req r, User u) {
        List<JsonObject> all;
        synchronized (u.records) {
            all = new ArrayList<>(u.records);
        }
        all.removeIf(rec -> rec.get("sellGroup").getAsInt() != 3);
        // DurationRecordActivity shows "count" and "time" as they come
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject rec : all) {
            JsonObject one = rec.deepCopy();
            one.addProperty("count", Req.text(rec.get("quantity")));
            one.addProperty("time", Req.text(rec.get("timeStr")));
            shown.add(one);
        }
        return r.ok(obj("data", obj("list", page(shown, r.i("page", 1), r.i("pageSize", 10)))));
    }

    // ---------------------------------------------------------------- products, coupons and orders

    private JsonObject vipProducts(Req r) {
        String type = r.s("producttype");
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data("vipProducts").getAsJsonArray()) {
            if (type.isEmpty() || type.equals(Req.text(e.getAsJsonObject().get("producttype")))) {
                list.add(e);
            }
        }
        return r.ok(list);
    }

    private JsonObject coupons(Req r, User u) {
        JsonArray list = new JsonArray();
        for (JsonObject coupon : u.coupons) {
            list.add(coupon);
        }
        return r.ok(obj("coupo", list));
    }

    private synchronized JsonObject giftCard(Req r, User u) {
        String code = r.s("code").trim().toUpperCase(Locale.ROOT);
        JsonObject cards = server.data("giftCards").getAsJsonObject();
        if (!cards.has(code)) {
            return r.fail("1", "兑换码无效");
        }
        if (usedGiftCards.containsKey(code)) {
            return r.fail("1", "兑换码已被使用");
        }
        usedGiftCards.put(code, u.userid);
        int coins = cards.getAsJsonObject(code).get("coins").getAsInt();
        u.coins += coins;
        return r.ok(obj("descinfo", "兑换成功，获得" + coins + "金币"));
    }

    private Order newOrder(User u, String productName, String type, String fee, boolean subscribe) {
        String no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        Order order = new Order(no, u.userid, productName, type, fee, subscribe);
        orders.put(no, order);
        return order;
    }

    /** The order string an Alipay client would get (not signed: no payment can go through). */
    private static String aliOrderString(Order order) {
        // The string sets app_id to stub and puts out_trade_no, total_amount and subject as
        // top-level parameters, whereas an Alipay app-pay order string carries those three inside
        // a biz_content JSON parameter, along with charset, timestamp, version and sign_type.
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + order.outTradeNo
                + "&total_amount=" + order.fee + "&subject=" + order.productName;
    }

    private JsonObject aliOrder(Req r, User u) {
        if (r.d("fee", -1) <= 0) {
            return r.fail("1", "金额不正确");
        }
        Order order = newOrder(u, r.s("productName"), r.s("type"), r.s("fee"), "1".equals(r.s("isSubscribe")));
        JsonObject answer = obj("out_trade_no", order.outTradeNo);
        answer.addProperty("data", aliOrderString(order));
        return r.ok(answer);
    }

    private JsonObject unifiedOrder(Req r, User u) {
        JsonObject product = null;
        for (JsonElement e : server.data("vipProducts").getAsJsonArray()) {
            if (r.s("productid").equals(Req.text(e.getAsJsonObject().get("productid")))) {
                product = e.getAsJsonObject();
            }
        }
        if (product == null) {
            return r.fail("1", "商品不存在");
        }
        double fee = Double.parseDouble(product.get("realprice").getAsString());
        String couponId = r.s("coupoid");
        if (!couponId.isEmpty() && !"0".equals(couponId)) { // the app sends "0" for no coupon
            JsonObject coupon = null;
            for (JsonObject each : u.coupons) {
                if (couponId.equals(Req.text(each.get("id")))) {
                    coupon = each;
                }
            }
            if (coupon == null) {
                return r.fail("1", "优惠券不可用");
            }
            fee = Math.max(0.01, fee - coupon.get("price").getAsDouble());
        }
        Order order = newOrder(u, product.get("productname").getAsString(),
                Req.text(product.get("producttype")), String.format(Locale.ROOT, "%.2f", fee),
                Req.text(product.get("issubscribe")).equals("1"));
        JsonObject paydata = obj("body", aliOrderString(order));
        paydata.addProperty("prepayId", "");
        JsonObject data = obj("outtradeno", order.outTradeNo);
        data.add("paydata", paydata);
        data.addProperty("mchId", "");
        data.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("payAppId", "");
        data.addProperty("sign", "");
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return r.ok(data);
    }

    private JsonObject xmOrder(Req r, User u) {
        if (r.d("fee", -1) <= 0) {
            return r.fail("1", "金额不正确");
        }
        Order order = newOrder(u, r.s("productName"), r.s("type"), r.s("fee"), false);
        return r.ok(obj("out_trade_no", order.outTradeNo));
    }

    private JsonObject xmOrderStatus(Req r, User u) {
        Order order = orders.get(r.s("out_trade_no"));
        if (order == null || !order.userid.equals(u.userid)) {
            return r.fail("1", "订单不存在");
        }
        JsonObject result = obj("orderStatus", order.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
        result.addProperty("cpOrderId", order.outTradeNo);
        return r.ok(obj("result", result));
    }

    private List<Order> paidOrders(User u) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.paid && order.userid.equals(u.userid)) {
                list.add(order);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    private JsonObject bills(Req r, User u) {
        JsonArray history = new JsonArray();
        for (Order order : paidOrders(u)) {
            JsonObject bill = new JsonObject();
            bill.addProperty("id", order.outTradeNo);
            bill.addProperty("bill_id", order.outTradeNo);
            bill.addProperty("tradeno", order.outTradeNo);
            bill.addProperty("title", order.productName);
            bill.addProperty("description", order.productName);
            bill.addProperty("fee", order.fee);
            bill.addProperty("type", "12");
            bill.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(order.time)));
            bill.addProperty("deducttime", "");
            bill.addProperty("state", order.invoice == null ? "0" : order.invoice.get("state").getAsString());
            bill.addProperty("status", "1");
            history.add(bill);
        }
        return r.ok(obj("history", history));
    }

    private Order bill(Req r, User u) {
        Order order = orders.get(r.s("bill_id"));
        return order != null && order.paid && order.userid.equals(u.userid) ? order : null;
    }

    private JsonObject applyInvoice(Req r, User u) {
        Order order = bill(r, u);
        if (order == null) {
            return r.fail("1", "账单不存在");
        }
        if (r.s("header_title").isEmpty() || !r.s("email").contains("@")) {
            return r.fail("1", "请填写抬头和邮箱");
        }
        JsonObject invoice = new JsonObject();
        for (String key : new String[]{"header_type", "header_title", "tax_id", "email", "phone", "enterprise_phone",
                "enterprise_address", "open_bank", "bank_account", "id_card"}) {
            invoice.addProperty(key, r.s(key));
        }
        invoice.addProperty("state", "1");
        invoice.addProperty("state_msg", "");
        order.invoice = invoice;
        return r.ok(obj("descinfo", "提交成功"));
    }

    private JsonObject invoice(Req r, User u) {
        Order order = bill(r, u);
        if (order == null) {
            return r.fail("1", "账单不存在");
        }
        JsonObject data = order.invoice != null ? order.invoice : obj("state", "0");
        return r.ok(obj("data", data));
    }

    private JsonObject subscriptions(Req r, User u) {
        JsonArray list = new JsonArray();
        for (Order order : paidOrders(u)) {
            if (order.subscribe) {
                JsonObject item = obj("id", order.outTradeNo);
                item.addProperty("bill_id", order.outTradeNo);
                item.addProperty("title", order.productName);
                item.addProperty("fee", order.fee);
                item.addProperty("status", order.unsigned ? "0" : "1");
                item.addProperty("deducttime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                        .format(new Date(order.time + 30L * 86_400_000L)));
                list.add(item);
            }
        }
        return r.ok(list);
    }

    private JsonObject unsign(Req r, User u) {
        int count = 0;
        for (String id : r.s("ids").split(",")) {
            Order order = orders.get(id.trim());
            if (order != null && order.userid.equals(u.userid) && order.subscribe) {
                order.unsigned = true;
                count++;
            }
        }
        return count == 0 ? r.fail("1", "没有可解约的订阅") : r.ok(obj("count", count));
    }

    // ---------------------------------------------------------------- helpers

    private static void profile(Req r, User u) {
        for (String key : new String[]{"name", "sex", "qq", "telephone", "weixin", "email", "photo",
                "province", "city", "area", "authunionid"}) {
            if (!r.s(key).isEmpty()) {
                String value = r.s(key);
                switch (key) {
                    case "name": u.name = value; break;
                    case "sex": u.sex = value; break;
                    case "qq": u.qq = value; break;
                    case "telephone": u.telephone = value; break;
                    case "weixin": u.weixin = value; break;
                    case "email": u.email = value; break;
                    case "photo": u.photo = value; break;
                    case "province": u.province = value; break;
                    case "city": u.city = value; break;
                    case "area": u.area = value; break;
                    default: u.authunionid = value;
                }
            }
        }
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", u.userid);
        o.addProperty("sid", u.sid);
        o.addProperty("name", u.name);
        o.addProperty("sex", u.sex);
        o.addProperty("qq", u.qq);
        o.addProperty("telephone", u.telephone);
        o.addProperty("weixin", u.weixin);
        o.addProperty("email", u.email);
        o.addProperty("photo", u.photo);
        o.addProperty("province", u.province);
        o.addProperty("city", u.city);
        o.addProperty("area", u.area);
        o.addProperty("authtype", u.authtype);
        o.addProperty("authname", u.authname);
        o.addProperty("authunionid", u.authunionid);
        o.addProperty("coins", String.valueOf(u.coins));
        return o;
    }

    private static String firstOf(Req r, String... keys) {
        for (String key : keys) {
            if (!r.s(key).isEmpty()) {
                return r.s(key);
            }
        }
        return "";
    }

    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, value == null ? null : value.toString());
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
