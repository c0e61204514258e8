// Stand-in for the app's backend server (https://api.streetstore.example/index.php/app/..., and the
// hosts shop.example and shop-api.example): a small in-memory HTTP server on loopback that answers
// every endpoint the app calls, on its own data (see Store for the seed, Api for the endpoints),
// and WeChat's two sign-in calls (see weChat).
// Also stands in for the Aliyun OSS server: any PUT stores its body under its path (uploaded).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Path {@code /index.php/app/<Controller>/<action>} (any case, any Host), POST or GET, params from a
 * form body, a JSON body or the query string; header {@code Authorization: <raw token>}.
 * Replies {@code {"code":int,"msg":string,"data":...}} with HTTP 200 (404 for an unknown path).
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final Api api = new Api(store);
    private final HttpServer http;
    private final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();   // OSS: path -> body
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server with fresh seed data on 127.0.0.1 and a free port. */
    public static BackendServer start() { return start(0); }

    /** Starts a server with fresh seed data on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new IllegalStateException("backend stand-in cannot bind port " + port, e); }
    }

    public int port() { return http.getAddress().getPort(); }
    /** "http://127.0.0.1:PORT" */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The last SMS code issued for this phone (any purpose: login, shop, user), or null. */
    public String issuedCode(String phone) { synchronized (store) { return store.lastCode.get(phone); } }

    /**
     * The body of the last OSS PUT of this object key, or null. Point the SDK at this server by a host name
     * (http://localhost:PORT): it then sends PUT /key (the SDK needs an extra Host setting for an IP endpoint).
     */
    public byte[] uploaded(String key) { return objects.get("/" + key); }

    /** The endpoints served, as lower-case "controller/action". */
    public Set<String> endpoints() { return Set.copyOf(api.routes()); }

    // ---- admin steps the app has no screen for (review, recommendation, web-page edits) ----

    /** Shop review passed: pending shop opens (shop_states 2). */
    public void approveShop(int id) {
        synchronized (store) { Store.Shop s = shop(id); s.status = 2; s.isapproval = 0; store.notice(s.ownerId, 61, "店铺审核通过", "您的店铺“" + s.name + "”已通过审核", 0); }
    }
    /** Shop review refused: the shop is closed and its house number freed; the owner may apply again. */
    public void rejectShop(int id, String reason) {
        synchronized (store) {
            Store.Shop s = shop(id); s.status = 3;
            Store.House h = Store.get(store.houses, s.houseId); if (h != null && h.shopId == s.id) h.shopId = 0;
            store.notice(s.ownerId, 61, "店铺审核未通过", reason, 0);
        }
    }
    /** Puts a shop on the "今日好店" list (what apply_recommend asks for). */
    public void recommendShop(int id, boolean on) { synchronized (store) { shop(id).recommended = on; shop(id).recommendApplied = false; } }
    /** Goods review (approval 2 released, 3 refused with a reason); the owner gets a notice. */
    public void approveGoods(int id) { review(goods(id), 2, "", "商品审核通过"); }
    public void rejectGoods(int id, String reason) { review(goods(id), 3, reason, "商品审核未通过"); }
    /** Good-thing post review, as for goods. */
    public void approveHaowu(int id) { review(haowu(id), 2, "", "好物审核通过"); }
    public void rejectHaowu(int id, String reason) { review(haowu(id), 3, reason, "好物审核未通过"); }
    private void review(Object row, int approval, String reason, String title) {
        synchronized (store) {
            if (row instanceof Store.Goods g) {
                g.approval = approval; g.reason = reason;
                store.notice(shop(g.shopId).ownerId, approval == 2 ? 1 : 2, title, approval == 2 ? "“" + g.name + "”已上架" : reason, g.id);
            } else if (row instanceof Store.Haowu h) {
                h.approval = approval; h.reason = reason;
                store.notice(h.userId, 4, title, approval == 2 ? "“" + h.name + "”已发布" : reason, h.id);
            }
        }
    }
    /** Featured goods show on 精选 (index/jingxuan). */
    public void featureGoods(int id, boolean on) { synchronized (store) { goods(id).featured = on ? 1 : 0; } }
    /** A goods collection, made in the app's H5 goods page. */
    public void collectGoods(String phone, int goodsId) { synchronized (store) { goods(goodsId); user(phone).goodsCollects.add(goodsId); } }
    /** A shop ad, made in the app's H5 ad page; returns its id. */
    public int addShopAd(int shopId, String name, String cover, String content) {
        synchronized (store) {
            shop(shopId);
            Store.Ad a = store.add(store.ads, new Store.Ad()); a.ownerId = shopId; a.name = name; a.cover = cover; a.conOther = content; a.addTime = store.now();
            return a.id;
        }
    }
    /** A notice for one user (phone) or, with phone null, for everyone; type 61 = system notice. */
    public void pushNotice(String phone, int type, String title, String content, int jumpid) {
        synchronized (store) { store.notice(phone == null ? 0 : user(phone).id, type, title, content, jumpid); }
    }
    /** Skip review: shops, goods and posts made from now on are released at once. */
    public void setAutoApprove(boolean on) { synchronized (store) { store.autoApprove = on; } }
    /** When on (the default), tourists get 300 from follow_shop, get_my_coupon_num and get_notice_list. */
    public void setGuestsMustLogin(boolean on) { synchronized (store) { api.guestsMustLogin = on; } }
    /** Moves the server's clock (code expiry, coupon start and end). */
    public void advanceClock(long seconds) { synchronized (store) { store.clockOffset += seconds; } }
    /** The splash ad login/get_show_page returns. */
    public void setSplash(String img, int seconds) { synchronized (store) { store.splashImg = img; store.splashTime = seconds; } }
    /** Feedback texts received (user/add_opinion), oldest first. */
    public List<String> opinions() { synchronized (store) { return store.opinions.stream().map(o -> o.con).toList(); } }

    private Store.Shop shop(int id) { return req(Store.get(store.shops, id), "shop " + id); }
    private Store.Goods goods(int id) { return req(Store.get(store.goods, id), "goods " + id); }
    private Store.Haowu haowu(int id) { return req(Store.get(store.haowus, id), "haowu " + id); }
    private Store.User user(String phone) { return req(store.userByPhone(phone), "user " + phone); }
    private static <T> T req(T v, String what) { if (v == null) throw new IllegalArgumentException("no " + what); return v; }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) { putObject(ex); return; }
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String lower = path.toLowerCase(Locale.ROOT);
            int at = lower.indexOf("/app/");
            Api.Reply reply;
            int status = 200;
            if (lower.startsWith("/sns/")) {
                weChat(ex, lower);
                return;
            }
            if (at < 0 || path.substring(at + 5).split("/").length != 2) {
                reply = new Api.Reply(404, "接口不存在: " + path, Api.o());
                status = 404;
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
                if (type.contains("json") || body.startsWith("{")) parseJson(body, params); else parseForm(body, params);
                synchronized (store) { reply = api.call(path.substring(at + 5), params, ex.getRequestHeaders().getFirst("Authorization")); }
                if (reply.code() == 404) status = 404;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", reply.code()); env.put("msg", reply.msg()); env.put("data", reply.data());
            byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (RuntimeException e) {   // a bug in a handler: HTTP 500, which the app treats as a network error
            e.printStackTrace();
            byte[] out = ("{\"code\":500,\"msg\":\"" + e + "\",\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /**
     * WeChat's sign-in API (api.weixin.qq.com/sns/oauth2/access_token and /sns/userinfo), for an app
     * whose setting sends that host here: the auth code stands for one WeChat user and is its openid.
     */
    private static void weChat(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        Object reply = path.equals("/sns/oauth2/access_token")
                ? Api.o("access_token", "wx-token-" + q.get("code"), "openid", q.get("code"), "unionid", q.get("code"))
                : path.equals("/sns/userinfo") ? Api.o("openid", q.get("openid"), "nickname", "微信用户", "headimgurl", "https://img.streetstore.example/wx.png")
                : Api.o("errcode", 40001, "errmsg", "unknown path");
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** OSS PutObject: stores the body; answers the ETag and the CRC64 (ECMA-182, as OSS) the SDK checks. */
    private void putObject(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            objects.put(ex.getRequestURI().getPath(), body);
            long crc = -1;
            for (byte b : body) { crc ^= b & 0xff; for (int k = 0; k < 8; k++) crc = (crc >>> 1) ^ (0xC96C5795D7870F42L & -(crc & 1)); }
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)).toUpperCase(Locale.ROOT) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(~crc));
            ex.sendResponseHeaders(200, -1);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseJson(String s, Map<String, String> into) {
        if (s.isEmpty()) return;
        try {
            JsonElement e = JsonParser.parseString(s);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                JsonElement v = en.getValue();
                if (!v.isJsonNull()) into.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) { /* not JSON: no params */ }
    }

    /** Runs the stand-in on 127.0.0.1:args[0] (default 8080) for trying requests by hand; prints each code it issues. */
    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.store.onCode = (tel, code) -> System.out.println("code for " + tel + ": " + code);
        System.out.println("backend stand-in on " + s.baseUrl() + " (" + s.api.routes().size() + " endpoints)");
    }
}
