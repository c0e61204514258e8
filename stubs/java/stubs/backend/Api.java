// Stand-in for the app's backend server (api.streetstore.example): the endpoints, one handler each,
// working on the Store's data. Shapes follow the app's beans (field name = JSON key).
package stubs.backend;

import static stubs.backend.Store.*;

import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Api {
    /** A refusal: becomes {"code":code,"msg":msg,"data":{}} (data null for 350-353). */
    static final class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg, null, false, false); this.code = code; } }
    record Reply(int code, String msg, Object data) {}
    interface H { Object run(Req r); }

    /** One call: its params (all strings) and the token user. */
    static final class Req {
        final Map<String, String> p; User u;
        Req(Map<String, String> p) { this.p = p; }
        boolean has(String k) { return p.containsKey(k); }
        String str(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        double d(String k) { return num(str(k)); }
        int i(String k) { return (int) d(k); }
        long l(String k) { long v = (long) d(k); return v > 100_000_000_000L ? v / 1000 : v; }   // seconds (milliseconds tolerated)
    }

    static final String OK = "操作成功";
    private static final Set<String> NO_AUTH = Set.of("login/get_phonecode", "login/phone_login", "login/tourist_login", "login/weixinlogin", "login/get_show_page");
    private final Store s;
    private final Map<String, H> routes = new HashMap<>();
    boolean guestsMustLogin = true;   // 300 to tourists where the app handles it (follow_shop, my coupon count, notice list)

    Api(Store s) { this.s = s; register(); }
    Set<String> routes() { return routes.keySet(); }

    /** Runs route ("controller/action", any case) with its params and raw token; never throws a Fail. */
    Reply call(String route, Map<String, String> params, String token) {
        String key = route.toLowerCase(Locale.ROOT);
        H h = routes.get(key);
        if (h == null) return new Reply(404, "接口不存在: " + route, o());
        Req r = new Req(params);
        try {
            if (!NO_AUTH.contains(key)) {
                if (token == null || token.isBlank()) throw new Fail(350, "请先登录");
                if ((r.u = s.userByToken(token)) == null) throw new Fail(351, "登录已失效，请重新登录");
            }
            Object out = h.run(r);
            return out instanceof Reply rp ? rp : new Reply(200, OK, out == null ? o() : out);
        } catch (Fail f) {
            // a session refusal carries data null, which fits list and object beans alike, so every
            // screen's 350-353 branch gets it (Home counts four such replies)
            return new Reply(f.code, f.getMessage(), f.code >= 350 && f.code <= 353 ? null : o());
        }
    }

    // ---- helpers ----
    static Map<String, Object> o(Object... kv) { Map<String, Object> m = new LinkedHashMap<>(); for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]); return m; }
    static <T> List<Object> map(Collection<T> c, Function<T, Object> f) { return c.stream().map(f).collect(Collectors.toList()); }
    static Reply ok(String msg, Object data) { return new Reply(200, msg, data == null ? o() : data); }
    static Fail fail(String msg) { return new Fail(400, msg); }
    static <T> T need(T v, String msg) { if (v == null) throw fail(msg); return v; }
    static double num(String v) { try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; } }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static String csv(List<String> l) { return String.join(",", l); }
    static List<String> split(String csv) { return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList()); }
    static List<Object> names(Collection<String> l) { return map(l, n -> o("name", n)); }
    static <T> List<T> reversed(Collection<T> c) { List<T> l = new ArrayList<>(c); Collections.reverse(l); return l; }
    static boolean has(String text, String kw) { return kw.isEmpty() || (text != null && text.contains(kw)); }

    /** {total, datalist} for page curpage (1-based) of listnum (or listNum) rows. */
    static <T> Map<String, Object> paged(List<T> all, Req r, Function<T, Object> f) { return o("total", all.size(), "datalist", map(page(all, r), f)); }
    static <T> List<T> page(List<T> all, Req r) {
        int per = r.has("listnum") ? r.i("listnum") : r.i("listNum"), cur = Math.max(1, r.i("curpage"));
        if (per <= 0) per = 10;
        long from = (long) (cur - 1) * per;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + per));
    }
    Shop own(Req r, int shopId) {
        Shop sh = need(get(s.shops, shopId), "店铺不存在");
        if (sh.ownerId != r.u.id) throw fail("无权操作该店铺");
        return sh;
    }
    void guest(Req r) { if (guestsMustLogin && r.u.tourist) throw new Fail(300, "请先登录"); }
    List<Object> labelList(Goods g) { return map(g.labels.stream().map(id -> get(s.labels, id)).filter(Objects::nonNull).collect(Collectors.toList()), l -> o("id", l.id, "name", l.name)); }
    List<Object> couponBrief(Goods g) { return map(s.goodsCoupons(g), c -> o("id", c.id, "name", c.name, "amount", money(c.amount), "full_minus", money(c.full))); }
    Object userDto(User u) { return o("id", u.id, "nick_name", u.nick, "headimg", u.headimg, "phone", u.phone, "associatedAccount", u.assoc,
            "openid", u.openid, "current_area", u.area, "current_area_code", u.areaCode); }
    Object login(User u, String msg) { return ok(msg, o("token", s.newToken(u), "user", userDto(u))); }
    User byOpenid(String id) { return s.users.stream().filter(u -> !u.deleted && id.equals(u.openid)).findFirst().orElse(null); }
    Object sendCode(Req r, String purpose) {
        String tel = r.str("tel");
        if (!tel.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        s.issueCode(purpose, tel);
        return ok("验证码已发送", o("tel", tel, "expire", 300));
    }
    long dist(Req r, String lng, String lat) { return Store.distance(r.str("point"), lng, lat); }
    String region(int id) { return s.areaName(id); }
    Object shopRow(Shop sh, Req r) {
        List<Goods> gs = s.shopGoods(sh);
        return o("id", sh.id, "name", sh.name, "cover", sh.cover, "type", sh.type, "market", s.marketName(sh.marketId), "floor", s.floorName(sh.floorId),
                "house_number", s.houseName(sh.houseId), "address", sh.address, "browse", sh.browse, "distance", dist(r, sh.jingdu, sh.weidu),
                "classifyList", classifyList(gs), "isdel", s.open(sh) ? 0 : 1);
    }
    List<Object> classifyList(List<Goods> gs) {
        return map(gs.stream().map(g -> get(s.classifies, g.classify)).filter(Objects::nonNull).distinct().sorted(Comparator.comparingInt(c -> c.id)).collect(Collectors.toList()),
                c -> o("id", c.id, "name", c.name));
    }
    Object goodsRow(Goods g) {   // list form: album csv, prices as numbers
        return o("id", g.id, "shop_id", g.shopId, "name", g.name, "introduce", g.introduce, "album", csv(g.album), "price", g.price,
                "original_price", g.orig, "labelList", labelList(g), "coupon", couponBrief(g));
    }
    String pname(Haowu h) { Shop sh = get(s.shops, h.shopId); return h.type == 1 && sh != null ? sh.name : s.name(get(s.users, h.userId)); }
    Object haowuRow(Haowu h) {
        return o("id", h.id, "name", h.name, "pname", pname(h), "browse", h.browse, "video", h.video, "album", h.album,
                "coupon_id", h.couponId > 0 ? String.valueOf(h.couponId) : "", "type", h.type, "isdel", h.isdel);
    }
    int commentCount(Haowu h) { return (int) s.comments.stream().filter(c -> c.haowuId == h.id).count(); }
    Object couponRow(Coupon c, User u) {
        Shop sh = get(s.shops, c.shopId); UserCoupon held = s.held(u, c);
        return o("id", c.id, "name", c.name, "type", c.type, "cover", sh == null ? "" : sh.cover, "amount", money(c.amount), "full_minus", money(c.full),
                "stime", c.stime, "etime", c.etime, "quantity", c.quantity, "receive_quantity", s.received(c), "use_range", s.range(c),
                "lq_status", held == null ? 0 : 1, "coupon_status", held == null ? 0 : held.used ? 2 : 1, "shop_id", c.shopId);
    }
    Haowu ownHaowu(Req r, int id) {
        Haowu h = need(get(s.haowus, id), "好物不存在");
        Shop sh = get(s.shops, h.shopId);
        if (h.isdel == 1) throw fail("好物不存在");
        if (h.userId != r.u.id && (sh == null || sh.ownerId != r.u.id)) throw fail("无权操作该好物");
        return h;
    }
    void fillHaowu(Haowu h, Req r) {
        h.name = r.str("name"); h.video = r.str("video"); h.album = csv(split(r.str("album"))); h.classify = r.i("classify"); h.desc = r.str("desc");
        h.goodsId = r.i("goods_id"); h.couponId = r.i("coupon_id");
        if (h.name.isEmpty()) throw fail("请输入好物标题");
        if (h.album.isEmpty() && h.video.isEmpty()) throw fail("请上传图片或视频");
        if (h.goodsId > 0 && need(get(s.goods, h.goodsId), "关联商品不存在").shopId != h.shopId) throw fail("只能关联本店商品");
        if (h.couponId > 0 && need(get(s.coupons, h.couponId), "关联优惠券不存在").shopId != h.shopId) throw fail("只能关联本店优惠券");
        h.approval = s.autoApprove ? 2 : 1; h.reason = "";
    }
    void fillGoods(Goods g, Req r) {
        g.name = r.str("name"); g.video = r.str("video"); g.album = split(r.str("album")); g.introduce = r.str("introduce"); g.classify = r.i("classify");
        g.spec = r.str("specifications"); g.price = r.str("price").isEmpty() ? -1 : r.d("price"); g.orig = r.d("original_price");
        g.labels = split(r.str("label")).stream().map(x -> (int) num(x)).filter(x -> get(s.labels, x) != null).collect(Collectors.toList());
        g.infoImg = split(r.str("infoImg"));
        if (g.name.isEmpty()) throw fail("请输入商品名称");
        if (g.album.isEmpty()) throw fail("请上传商品图片");
        if (get(s.classifies, g.classify) == null) throw fail("请选择商品分类");
        g.approval = s.autoApprove ? 2 : 1; g.reason = "";
    }
    /** Coupon found by its code for the token user's shop: 0 when it is another shop's. */
    UserCoupon scanned(Req r) {
        UserCoupon uc = s.userCoupons.stream().filter(x -> x.code.equals(r.str("code"))).findFirst().orElseThrow(() -> fail("券码无效"));
        Coupon c = get(s.coupons, uc.couponId); Shop mine = s.shopOf(r.u);
        if (mine == null || c.shopId != mine.id) throw new Fail(0, "该优惠券不是本店的券");
        if (uc.used) throw fail("该优惠券已使用");
        if (c.etime <= s.now() || c.isdel == 1) throw fail("该优惠券已过期");
        return uc;
    }
    /** released goods in the user's city */
    List<Goods> cityGoods(Req r) { return Store.where(s.goods, g -> s.released(g) && s.inCity(r.u, get(s.shops, g.shopId).city)); }
    Object jx(List<Goods> l, Req r) {
        List<Goods> pg = page(l, r);
        return o("datalist", o("total", l.size(), "rows", map(pg, g -> o("id", g.id, "name", g.name, "album", csv(g.album), "price", g.price, "original_price", g.orig))));
    }
    Object classifyNode(Classify c) {
        List<Classify> kids = Store.where(s.classifies, k -> k.pid == c.id);
        return o("id", c.id, "name", c.name, "img", c.img, "sub_list", map(kids, this::classifyNode), "sub_list1", map(kids, k -> o("id", k.id, "name", k.name, "img", k.img)));
    }

    private void on(String route, H h) { routes.put(route.toLowerCase(Locale.ROOT), h); }

    private void register() {
        // ---- A. users, tokens, codes ----
        on("login/get_phoneCode", r -> sendCode(r, "login"));
        on("shop/get_phoneCode", r -> sendCode(r, "shop"));
        on("user/get_phoneCode", r -> sendCode(r, "user"));
        on("login/phone_login", r -> {
            String tel = r.str("tel"), openid = r.str("openid");
            User other = openid.isEmpty() ? null : byOpenid(openid);
            if (other != null && !tel.equals(other.phone)) throw new Fail(352, "该微信已绑定其他手机号");
            if (!s.useCode("login", tel, r.str("code"))) throw new Fail(352, "验证码错误或已过期");
            User u = s.userByPhone(tel);
            if (u == null) { u = s.add(s.users, new User()); u.phone = tel; u.nick = "用户" + tel.substring(Math.max(0, tel.length() - 4)); }
            if (!openid.isEmpty()) {
                u.openid = openid; u.assoc = 1;
                if (!r.str("headimg").isEmpty()) u.headimg = r.str("headimg");
                if (!r.str("nikename").isEmpty()) u.nick = r.str("nikename");
            }
            return login(u, "登录成功");
        });
        on("login/tourist_login", r -> {
            String uuid = r.str("uuid");
            if (uuid.isEmpty()) throw fail("缺少设备标识");
            User u = s.users.stream().filter(x -> x.tourist && !x.deleted && uuid.equals(x.uuid)).findFirst().orElse(null);
            if (u == null) { u = s.add(s.users, new User()); u.tourist = true; u.uuid = uuid; u.nick = "游客" + u.id; }
            return login(u, "登录成功");
        });
        on("login/weixinLogin", r -> {
            if (r.str("openid").isEmpty()) throw fail("缺少openid");
            User u = byOpenid(r.str("openid"));
            if (u == null) throw new Fail(354, "该微信未绑定手机号，请先绑定");
            return login(u, "登录成功");
        });
        on("user/bind_weixin", r -> {
            String id = r.str("openId"); User other = id.isEmpty() ? null : byOpenid(id);
            if (id.isEmpty()) throw fail("缺少openId");
            if (other != null && other != r.u) throw fail("该微信已绑定其他账号");
            r.u.openid = id; r.u.assoc = 1;
            return ok("绑定成功", null);
        });
        on("user/get_userInfo", r -> {
            Shop sh = s.shopOf(r.u); User u = r.u;
            return o("id", u.id, "nick_name", u.nick, "headimg", u.headimg, "phone", u.phone, "openid", u.openid, "associatedAccount", u.assoc,
                    "current_area", u.area, "current_area_code", u.areaCode, "shop_states", sh == null ? 0 : sh.status,
                    "shop", sh == null ? null : o("id", sh.id, "isapproval", sh.isapproval, "name", sh.name));
        });
        on("user/edit_userInfo", r -> {
            if (r.has("headimg")) r.u.headimg = r.str("headimg");
            else if (r.has("nickname")) { if (r.str("nickname").isEmpty()) throw fail("昵称不能为空"); r.u.nick = r.str("nickname"); }
            else if (r.has("tel")) {
                String tel = r.str("tel"); User other = s.userByPhone(tel);
                if (other != null && other != r.u) throw fail("该手机号已被使用");
                if (!s.useCode("user", tel, r.str("code"))) throw fail("验证码错误或已过期");
                r.u.phone = tel;
            } else throw fail("没有要修改的内容");
            return ok("修改成功", null);
        });
        on("user/check_tel", r -> {
            // data is a boolean in the app's bean, on a refusal too (so that the app can show the msg)
            if (!r.str("tel").equals(r.u.phone)) return new Reply(400, "手机号与当前账号不符", false);
            if (!s.useCode("user", r.str("tel"), r.str("code"))) return new Reply(400, "验证码错误或已过期", false);
            return ok("验证成功", true);
        });
        on("user/cancellation", r -> {
            if (s.shopOf(r.u) != null) throw new Fail(355, "您的店铺正在经营或审核中，请先关闭店铺再注销账号");
            r.u.deleted = true;
            s.tokens.values().removeIf(id -> id == r.u.id);
            s.haowus.stream().filter(h -> h.type == 2 && h.userId == r.u.id).forEach(h -> h.isdel = 1);
            return ok("注销成功", null);
        });
        on("user/get_follow_num", r -> o("market_total", r.u.marketFollows.size(), "shop_total", r.u.shopFollows.size(),
                "collection_total", r.u.haowuCollects.size(), "classify_total", r.u.subs.size()));

        // ---- B. areas ----
        on("user/get_addressList", r -> map(Store.where(s.areas, a -> a.level == 1), p -> o("id", p.id, "name", p.name,
                "districts", map(Store.where(s.areas, c -> c.pid == p.id), c -> o("id", c.id, "name", c.name)))));
        on("user/choose_city", r -> {
            Area c = s.area(r.i("area_code"));
            if (c != null && c.level == 3) c = s.area(c.pid);
            if (c == null || c.level != 2) throw fail("该地区暂未开通");
            r.u.areaCode = String.valueOf(c.id); r.u.area = s.areaName(c.pid) + "," + c.name;
            return ok("地区选择成功", o("current_area", r.u.area, "current_area_code", r.u.areaCode));
        });
        on("shop/get_shop_area", r -> map(Store.where(s.areas, a -> a.level == 1), p -> o("id", p.id, "name", p.name,
                "children", map(Store.where(s.areas, c -> c.pid == p.id), c -> o("id", c.id, "name", c.name,
                        "children1", map(Store.where(s.areas, d -> d.pid == c.id), d -> o("id", d.id, "name", d.name)))))));

        // ---- C. markets, floors ----
        on("market/get_market_list", r -> {
            String kw = r.str("keyword"); int type = r.i("type");
            List<Market> l = Store.where(s.markets, m -> m.isdel == 0 && s.inCity(r.u, m.city) && (has(m.name, kw) || has(m.address, kw)));
            l.sort(type == 1 ? Comparator.comparingInt(m -> m.rank) : type == 2 ? Comparator.comparingLong(m -> dist(r, m.jingdu, m.weidu))
                    : type == 3 ? Comparator.comparingInt(m -> -m.browse) : Comparator.comparingInt(m -> m.id));
            return paged(l, r, m -> o("id", m.id, "name", m.name, "cover", m.cover, "address", m.address, "browseNum", m.browse,
                    "distance", dist(r, m.jingdu, m.weidu), "labelList", names(m.labels)));
        });
        on("market/get_market", r -> {
            Market m = need(get(s.markets, r.i("id")), "商场不存在");
            if (m.isdel == 1) throw fail("商场已下架");
            m.browse++;
            long[] v = r.u.visits.computeIfAbsent(m.id, k -> new long[2]); v[0]++; v[1] = s.now();
            List<Shop> sh = Store.where(s.shops, x -> x.marketId == m.id && s.open(x));
            List<Goods> gs = Store.where(s.goods, g -> s.released(g) && get(s.shops, g.shopId).marketId == m.id);
            List<Classify> tops = gs.stream().map(g -> s.top(g.classify)).filter(Objects::nonNull).distinct().sorted(Comparator.comparingInt(c -> c.id)).collect(Collectors.toList());
            List<Floor> fl = Store.where(s.floors, f -> f.marketId == m.id); fl.sort(Comparator.comparingInt(f -> f.sort));
            return o("id", m.id, "name", m.name, "address", m.address, "tel", m.tel, "browse", m.browse, "distance", dist(r, m.jingdu, m.weidu),
                    "follow_market", r.u.marketFollows.contains(m.id) ? 1 : 0, "album", csv(m.album), "labelList", m.labels,
                    "adList", map(Store.where(s.ads, a -> a.market && a.ownerId == m.id && a.isdel == 0),
                            a -> o("id", a.id, "name", a.name, "cover", a.cover, "con_other", a.conOther, "add_time", a.addTime)),
                    "classify_of_market", map(tops, c -> o("id", c.id, "name", c.name)),
                    "floorList", map(fl, f -> o("id", f.id, "name", f.name)),
                    "shopList", map(sh, x -> o("id", x.id, "name", x.name, "cover", x.cover, "browse", x.browse, "floor_name", s.floorName(x.floorId),
                            "store_num_name", s.houseName(x.houseId), "labels", names(s.shopGoods(x).stream().flatMap(g -> g.labels.stream())
                                    .distinct().map(id -> get(s.labels, id).name).collect(Collectors.toList())))),
                    "service", map(m.service, x -> o("name", x[0], "content", x[1])), "stop", m.stop);
        });
        on("market/get_shop_by_floor", r -> {
            Floor f = need(get(s.floors, r.i("id")), "楼层不存在");
            return paged(Store.where(s.shops, x -> x.floorId == f.id && s.open(x)), r, x -> o("id", x.id, "name", x.name, "cover", x.cover,
                    "floor_name", f.name, "house_number_name", s.houseName(x.houseId)));
        });
        on("market/get_goods_of_market", r -> {
            int mid = r.i("market_id"), cl = r.i("classify");
            List<Goods> l = Store.where(s.goods, g -> s.released(g) && get(s.shops, g.shopId).marketId == mid && (cl <= 0 || s.under(g.classify, cl)));
            return o("total", l.size(), "datalist", map(l, g -> o("id", g.id, "name", g.name, "album", csv(g.album), "introduce", g.introduce,
                    "price", g.price, "original_price", g.orig, "address", get(s.shops, g.shopId).address, "labelList", labelList(g))));
        });
        on("market/allwas", r -> map(r.u.visits.entrySet().stream().filter(e -> get(s.markets, e.getKey()) != null && get(s.markets, e.getKey()).isdel == 0)
                .sorted((a, b) -> a.getValue()[0] != b.getValue()[0] ? Long.compare(b.getValue()[0], a.getValue()[0]) : Long.compare(b.getValue()[1], a.getValue()[1]))
                .limit(10).map(e -> get(s.markets, e.getKey())).collect(Collectors.toList()), m -> o("id", m.id, "name", m.name, "cover", m.cover, "address", m.address)));
        on("market/follow_market", r -> {
            Market m = need(get(s.markets, r.i("market_id")), "商场不存在");
            if (r.i("status") == 1) { r.u.marketFollows.add(m.id); return ok("关注成功", null); }
            r.u.marketFollows.remove(m.id); return ok("已取消关注", null);
        });
        on("market/get_follow_market", r -> paged(map(reversed(r.u.marketFollows), id -> get(s.markets, id)), r, x -> {
            Market m = (Market) x;
            return o("id", m.id, "name", m.name, "cover", m.cover, "address", m.address, "browse", m.browse, "labelList", names(m.labels), "isdel", m.isdel);
        }));
        on("shop/get_shop_market", r -> {
            List<Market> l = Store.where(s.markets, m -> m.isdel == 0 && s.inCity(r.u, m.city));
            if (l.isEmpty()) l = Store.where(s.markets, m -> m.isdel == 0);
            return map(l, m -> o("id", m.id, "name", m.name, "cover", m.cover, "region1", m.province, "region2", m.city, "region3", m.area,
                    "address", m.address, "day", m.day, "open_time", m.open, "close_time", m.close, "jingdu", m.jingdu, "weidu", m.weidu));
        });
        on("shop/getFloorStoreNum", r -> {
            Market m = need(get(s.markets, r.i("id")), "商场不存在");
            List<Floor> fl = Store.where(s.floors, f -> f.marketId == m.id); fl.sort(Comparator.comparingInt(f -> f.sort));
            return o("datalist", map(fl, f -> o("id", f.id, "name", f.name,
                    "store_num", map(Store.where(s.houses, h -> h.floorId == f.id && h.shopId == 0), h -> o("id", h.id, "name", h.name)))));
        });

        // ---- D. shops ----
        on("shop/add_shop", r -> {
            if (s.shopOf(r.u) != null) throw fail("您已有店铺，不能重复开店");
            int type = r.i("type");
            if (type != 1 && type != 2) throw fail("请选择店铺类型");
            Shop sh = new Shop(); House h = null;
            sh.type = type; sh.name = r.str("name"); sh.cover = r.str("cover"); sh.album = split(r.str("img")); sh.address = r.str("address");
            sh.day = r.str("business_day"); sh.open = r.str("open_time"); sh.close = r.str("close_time"); sh.pername = r.str("pername");
            sh.tel = r.str("tel"); sh.license = r.str("license"); sh.jingdu = r.str("jingdu"); sh.weidu = r.str("weidu");
            sh.province = r.i("province"); sh.city = r.i("city"); sh.area = r.i("area");
            if (type == 1) {
                Market m = need(get(s.markets, r.i("marketId")), "商场不存在");
                Floor f = get(s.floors, r.i("floor")); h = get(s.houses, r.i("house_number"));
                if (f == null || f.marketId != m.id || h == null || h.floorId != f.id) throw fail("请选择楼层和门牌号");
                if (h.shopId != 0) throw fail("该门牌号已有店铺");
                sh.marketId = m.id; sh.floorId = f.id; sh.houseId = h.id; sh.province = m.province; sh.city = m.city; sh.area = m.area;
                if (sh.address.isEmpty()) sh.address = m.address;
                if (sh.jingdu.isEmpty()) { sh.jingdu = m.jingdu; sh.weidu = m.weidu; }
            }
            if (sh.name.isEmpty()) throw fail("请输入店铺名称");
            if (sh.cover.isEmpty()) throw fail("请上传店铺封面");
            if (s.area(sh.city) == null) throw fail("请选择所在地区");
            if (!s.useCode("shop", sh.tel, r.str("code"))) throw fail("验证码错误或已过期");
            s.add(s.shops, sh); sh.ownerId = r.u.id; sh.addTime = s.now(); sh.status = s.autoApprove ? 2 : 1;
            if (sh.album.isEmpty()) sh.album.add(sh.cover);
            if (h != null) h.shopId = sh.id;
            return ok(sh.status == 2 ? "开店成功" : "提交成功，请等待审核", o("id", sh.id));
        });
        on("shop/get_shop", r -> {
            String kw = r.str("keyword"); int cl = r.i("classify");
            List<Shop> l = Store.where(s.shops, sh -> s.open(sh) && s.inCity(r.u, sh.city) && (has(sh.name, kw) || has(sh.address, kw))
                    && (r.i("goods") != 1 || !s.shopGoods(sh).isEmpty())
                    && (cl <= 0 || s.shopGoods(sh).stream().anyMatch(g -> s.under(g.classify, cl)))
                    && (r.i("coupon") != 1 || s.coupons.stream().anyMatch(c -> c.shopId == sh.id && s.active(c)))
                    && (r.i("haowu") != 1 || s.haowus.stream().anyMatch(h -> h.shopId == sh.id && s.released(h))));
            l.sort(r.i("popularity") == 1 ? Comparator.comparingInt(sh -> -sh.browse) : Comparator.comparingLong(sh -> dist(r, sh.jingdu, sh.weidu)));
            return paged(l, r, sh -> shopRow(sh, r));
        });
        on("shop/get_shop_info", r -> {
            Shop sh = need(get(s.shops, r.i("id")), "店铺不存在");
            if (sh.ownerId != r.u.id) sh.browse++;
            List<Goods> all = Store.where(s.goods, g -> g.shopId == sh.id && g.isdel == 0);
            List<Haowu> hs = Store.where(s.haowus, h -> h.shopId == sh.id && h.isdel == 0);
            return o("id", sh.id, "name", sh.name, "cover", sh.cover, "album", sh.album.isEmpty() ? List.of(sh.cover) : sh.album, "type", sh.type,
                    "market_name", s.marketName(sh.marketId), "floor_name", s.floorName(sh.floorId), "house_number_name", s.houseName(sh.houseId),
                    "region1", sh.province, "region2", sh.city, "region3", sh.area, "region1Name", region(sh.province), "region2Name", region(sh.city),
                    "region3Name", region(sh.area), "address", sh.address, "tel", sh.tel, "license", sh.license, "browse", sh.browse,
                    "distance", dist(r, sh.jingdu, sh.weidu), "follow", r.u.shopFollows.contains(sh.id) ? 1 : 0, "day", sh.day,
                    "open_time", sh.open, "close_time", sh.close, "business", s.business(sh), "isapproval", sh.isapproval, "status", sh.status,
                    "classifyList", classifyList(s.shopGoods(sh)),
                    "releaseNum", all.stream().filter(g -> g.approval == 2).count(), "approvalNum", all.stream().filter(g -> g.approval == 1).count(),
                    "noreleaseNum", all.stream().filter(g -> g.approval == 3).count(),
                    "couponNum", s.coupons.stream().filter(c -> c.shopId == sh.id && c.isdel == 0 && c.etime > s.now()).count(),
                    "haowuReleaseNum", hs.stream().filter(h -> h.approval == 2).count(), "haowuApprovalNum", hs.stream().filter(h -> h.approval == 1).count(),
                    "haowuNoreleaseNum", hs.stream().filter(h -> h.approval == 3).count());
        });
        on("shop/edit_shop", r -> {
            Shop sh = own(r, r.i("id"));
            if (r.str("name").isEmpty()) throw fail("请输入店铺名称");
            sh.name = r.str("name"); sh.cover = r.str("cover"); sh.album = split(r.str("img")); sh.address = r.str("address");
            sh.day = r.str("business_day"); sh.open = r.str("open_time"); sh.close = r.str("close_time");
            if (sh.type == 2 && s.area(r.i("city")) != null) { sh.province = r.i("province"); sh.city = r.i("city"); sh.area = r.i("area"); }
            return ok("修改成功", null);
        });
        on("shop/del_shop", r -> {
            Shop sh = own(r, r.i("id"));
            sh.status = 0;
            House h = get(s.houses, sh.houseId);
            if (h != null && h.shopId == sh.id) h.shopId = 0;
            return ok("关闭成功", null);
        });
        on("shop/follow_shop", r -> {
            guest(r);
            Shop sh = need(get(s.shops, r.i("id")), "店铺不存在");
            r.u.shopFollows.add(sh.id); return ok("关注成功", null);
        });
        on("shop/cancel_follow_shop", r -> { r.u.shopFollows.remove(r.i("id")); return ok("已取消关注", null); });
        on("shop/get_follow_shop", r -> paged(map(reversed(r.u.shopFollows), id -> get(s.shops, id)), r, x -> shopRow((Shop) x, r)));
        on("shop/apply_recommend", r -> {
            Shop sh = own(r, r.i("id"));
            if (sh.recommended) throw fail("店铺已在推荐中");
            if (sh.recommendApplied) throw fail("已提交申请，请等待审核");
            sh.recommendApplied = true; return ok("申请已提交，请等待审核", null);
        });
        on("index/haodian", r -> map(Store.where(s.shops, sh -> s.open(sh) && sh.recommended && s.inCity(r.u, sh.city)), sh -> o("id", sh.id,
                "name", sh.name, "cover", sh.cover, "type", sh.type, "market_name", s.marketName(sh.marketId), "floor_name", s.floorName(sh.floorId),
                "store_num_name", s.houseName(sh.houseId), "address", sh.address)));

        // ---- E. goods, classifies, labels, subscriptions ----
        on("goods/get_classify_list", r -> map(Store.where(s.classifies, c -> c.pid == r.i("id")), this::classifyNode));
        on("goods/get_goods_label", r -> o("datalist", map(s.labels, l -> o("id", l.id, "name", l.name))));
        on("goods/get_goods_by_classify", r -> {
            int cl = r.i("classify"), label = r.i("label_id"); String kw = r.str("keywords");
            boolean range = r.has("price1") || r.has("price2"); double p1 = r.d("price1"), p2 = r.has("price2") ? r.d("price2") : Double.MAX_VALUE;
            List<Goods> l = Store.where(cityGoods(r), g -> (cl <= 0 || s.under(g.classify, cl)) && (has(g.name, kw) || has(g.introduce, kw))
                    && (label <= 0 || g.labels.contains(label)) && (r.i("use_coupon") != 1 || !s.goodsCoupons(g).isEmpty())
                    && (!range || (g.price >= 0 && g.price >= p1 && g.price <= p2)));
            int t = r.i("order_by_time"), p = r.i("order_by_price");
            Comparator<Goods> newest = Comparator.comparingLong((Goods g) -> -g.addTime);
            l.sort(t == 1 ? newest : p == 1 ? Comparator.comparingDouble(g -> g.price) : p == 2 && t == 0 ? Comparator.comparingDouble((Goods g) -> -g.price)
                    : t == 2 && p == 0 ? newest.reversed() : newest);
            return o("order_status", r.u.subs.contains(cl) ? 1 : 0, "goods_list", paged(l, r, this::goodsRow));
        });
        on("goods/user_order_classify", r -> {
            Classify c = need(get(s.classifies, r.i("id")), "分类不存在");
            if (r.i("status") == 1) { if (!r.u.subs.contains(c.id)) r.u.subs.add(c.id); return ok("订阅成功", null); }
            r.u.subs.remove((Integer) c.id); return ok("取消成功", null);
        });
        on("goods/update_user_order_classify_list", r -> {
            List<Integer> ids = split(r.str("ids")).stream().map(x -> (int) num(x))
                    .filter(id -> get(s.classifies, id) != null).distinct().collect(Collectors.toList());
            r.u.subs.clear(); r.u.subs.addAll(ids);
            return ok("编辑成功", null);
        });
        on("haowu/get_classify", r -> o("order_list", map(r.u.subs, id -> o("id", id, "name", get(s.classifies, id).name)),
                "unorder_list", map(Store.where(s.classifies, c -> c.level == 3 && !r.u.subs.contains(c.id)), c -> o("id", c.id, "name", c.name))));
        on("goods/add_goods", r -> {
            Shop sh = own(r, r.i("id"));
            Goods g = new Goods(); g.shopId = sh.id; fillGoods(g, r);
            s.add(s.goods, g); g.addTime = s.now();
            return ok(g.approval == 2 ? "添加成功" : "提交成功，请等待审核", o("id", g.id));
        });
        on("goods/edit_goods", r -> {
            Goods g = need(get(s.goods, r.i("id")), "商品不存在");
            own(r, g.shopId);
            if (g.isdel == 1) throw fail("商品不存在");
            fillGoods(g, r);
            return ok("编辑成功", null);
        });
        on("goods/get_goods", r -> {
            Goods g = need(get(s.goods, r.i("id")), "商品不存在");
            Shop sh = get(s.shops, g.shopId); String[] cn = s.classifyNames(g.classify);
            return o("data", o("id", g.id, "name", g.name, "video", g.video, "album", csv(g.album), "introduce", g.introduce, "classify", g.classify,
                    "classify_name1", cn[0], "classify_name2", cn[1], "classify_name3", cn[2], "specifications", g.spec,
                    "original_price", money(g.orig), "price", money(g.price), "labelList", labelList(g),
                    "label_id", g.labels.stream().map(String::valueOf).collect(Collectors.joining(",")), "shop_id", sh.id, "shop_name", sh.name,
                    "market_name", s.marketName(sh.marketId), "floor", s.floorName(sh.floorId), "house_number", s.houseName(sh.houseId),
                    "region1", region(sh.province), "region2", region(sh.city), "region3", region(sh.area), "address", sh.address,
                    "infoImg", csv(g.infoImg), "approval", g.approval, "reason", g.reason, "isdel", g.isdel));
        });
        on("goods/delGoods", r -> {
            Goods g = need(get(s.goods, r.i("id")), "商品不存在");
            own(r, g.shopId); g.isdel = 1;
            return ok("删除成功", null);
        });
        on("shop/get_shop_goods", r -> {
            Shop sh = need(get(s.shops, r.i("id")), "店铺不存在");
            boolean owner = sh.ownerId == r.u.id;
            int ap = owner && r.i("approval") > 0 ? r.i("approval") : 2, cl = r.i("classify"); String kw = r.str("keyword");
            List<Goods> all = Store.where(s.goods, g -> g.shopId == sh.id && g.isdel == 0);
            List<Goods> l = Store.where(all, g -> g.approval == ap && (cl <= 0 || s.under(g.classify, cl)) && (has(g.name, kw) || has(g.introduce, kw))
                    && (owner || s.released(g)));
            l.sort(Comparator.comparingLong(g -> -g.addTime));
            Map<String, Object> out = o("total", l.size(), "release_num", all.stream().filter(g -> g.approval == 2).count(),
                    "approval_num", all.stream().filter(g -> g.approval == 1).count(), "no_adopt_num", all.stream().filter(g -> g.approval == 3).count());
            out.put("datalist", map(page(l, r), g -> o("id", g.id, "name", g.name, "album", g.album.isEmpty() ? List.of("") : g.album, "introduce", g.introduce,
                    "price", g.price, "original_price", g.orig, "labelList", labelList(g), "coupon", couponBrief(g), "reason", g.reason, "approval", g.approval)));
            return out;
        });
        on("goods/my_collection_goods", r -> paged(map(reversed(r.u.goodsCollects), id -> get(s.goods, id)), r, x -> {
            Goods g = (Goods) x;
            return o("goods_info", o("id", g.id, "isdel", s.released(g) ? 0 : 1, "name", g.name, "album", csv(g.album), "introduce", g.introduce,
                    "price", money(g.price), "original_price", money(g.orig), "labelList", labelList(g), "couponList", couponBrief(g)));
        }));
        on("index/jingxuan", r -> jx(Store.where(cityGoods(r), g -> g.featured == 1), r));
        on("index/liwozuijin", r -> {
            List<Goods> l = cityGoods(r);
            l.sort(Comparator.comparingLong(g -> dist(r, get(s.shops, g.shopId).jingdu, get(s.shops, g.shopId).weidu)));
            return jx(l, r);
        });
        on("index/youhuizuida", r -> {
            List<Goods> l = cityGoods(r);
            Function<Goods, Double> off = g -> Math.max(g.orig > 0 && g.price >= 0 ? g.orig - g.price : 0,
                    s.goodsCoupons(g).stream().mapToDouble(c -> c.amount).max().orElse(0));
            l.sort(Comparator.comparing(off).reversed());
            return jx(l, r);
        });

        // ---- F. good-thing posts, comments, collections ----
        on("haowu/get_haowu_list", r -> {
            String kw = r.str("keyword"); int shop = r.i("id"), cl = r.i("classify");
            List<Haowu> l = Store.where(s.haowus, h -> s.released(h) && (!r.has("id") || h.shopId == shop) && (has(h.name, kw) || has(h.desc, kw))
                    && (!r.has("classify") || cl <= 0 || s.under(h.classify, cl)) && (r.i("have_vedio") != 1 || !h.video.isEmpty())
                    && (r.i("have_coupon") != 1 || h.couponId > 0));
            l.sort(Comparator.comparingLong(h -> -h.addTime));
            return o("rows", paged(l, r, this::haowuRow));
        });
        on("haowu/get_my_haowu_list", r -> {
            int shop = r.has("id") ? own(r, r.i("id")).id : 0;
            List<Haowu> all = shop > 0 ? Store.where(s.haowus, h -> h.shopId == shop && h.isdel == 0)
                    : Store.where(s.haowus, h -> h.type == 2 && h.userId == r.u.id && h.isdel == 0);
            int ap = r.i("approval");
            List<Haowu> l = Store.where(all, h -> ap <= 0 || h.approval == ap);
            l.sort(Comparator.comparingLong(h -> -h.addTime));
            return o("count_list", o("count1", all.stream().filter(h -> h.approval == 1).count(), "count2", all.stream().filter(h -> h.approval == 2).count(),
                    "count3", all.stream().filter(h -> h.approval == 3).count()), "rows", paged(l, r, h -> {
                String[] cn = s.classifyNames(h.classify); Goods g = get(s.goods, h.goodsId); Coupon c = get(s.coupons, h.couponId);
                return o("id", h.id, "type", h.type, "name", h.name, "video", h.video, "album", h.album, "browse", h.browse,
                        "haowu_comment_quantity", commentCount(h), "classify", h.classify, "classify_name1", cn[0], "classify_name2", cn[1], "classify_name3", cn[2],
                        "desc_haowu", h.desc, "goods_id", g == null ? null : String.valueOf(g.id), "goods_name", g == null ? "" : g.name,
                        "coupon_id", c == null ? null : o("id", c.id, "name", c.name), "reason", h.reason, "approval", h.approval);
            }));
        });
        on("haowu/get_haowu", r -> {
            Haowu h = need(get(s.haowus, r.i("id")), "好物不存在");
            if (h.isdel == 1) throw fail("该好物已删除");
            h.browse++;
            Shop sh = get(s.shops, h.shopId); User pub = get(s.users, h.userId); Goods g = get(s.goods, h.goodsId); Coupon c = get(s.coupons, h.couponId);
            boolean shopPost = h.type == 1 && sh != null;
            return o("id", h.id, "type", h.type, "shop_id", h.shopId, "headimg", shopPost ? sh.cover : pub == null ? "" : pub.headimg,
                    "release_name", pname(h), "follow_shop", r.u.shopFollows.contains(h.shopId) ? 1 : 0, "name", h.name, "video", h.video,
                    "album", h.album, "desc_haowu", h.desc, "goods_id", h.goodsId, "browse", h.browse, "approval", h.approval,
                    "goods", g == null || g.isdel == 1 ? List.of() : List.of(o("id", g.id, "name", g.name, "album", csv(g.album), "price", g.price)),
                    "couponList", c == null || c.isdel == 1 || c.etime <= s.now() ? List.of() : List.of(couponRow(c, r.u)),
                    "haowu_comment_quantity", commentCount(h), "collection_haowu", r.u.haowuCollects.contains(h.id) ? 1 : 0);
        });
        on("haowu/add_haowu", r -> {
            Haowu h = new Haowu();
            if (r.has("id")) { h.shopId = own(r, r.i("id")).id; h.type = 1; } else h.type = 2;
            h.userId = r.u.id; fillHaowu(h, r);
            s.add(s.haowus, h); h.addTime = s.now();
            return ok(h.approval == 2 ? "发布成功" : "提交成功，请等待审核", o("id", h.id));
        });
        on("haowu/edit_haowu", r -> { fillHaowu(ownHaowu(r, r.i("haowu_id")), r); return ok("编辑成功", null); });
        on("haowu/del_haowu", r -> { ownHaowu(r, r.i("id")).isdel = 1; return ok("删除成功", o()); });
        on("haowu/remind_haowu", r -> {
            Haowu h = ownHaowu(r, r.i("id"));
            if (h.approval != 1) throw fail("该好物不在审核中");
            h.remindTime = s.now(); return ok("提醒成功", null);
        });
        on("haowu/collection_haowu", r -> {
            Haowu h = need(get(s.haowus, r.i("haowu_id")), "好物不存在");
            if (r.i("status") == 1) { r.u.haowuCollects.add(h.id); return ok("收藏成功", o()); }
            r.u.haowuCollects.remove(h.id); return ok("已取消收藏", o());
        });
        on("haowu/my_collection_haowu", r -> paged(map(reversed(r.u.haowuCollects), id -> get(s.haowus, id)), r, x -> {
            Haowu h = (Haowu) x;
            return o("haowu_info", o("id", h.id, "isdel", s.released(h) ? 0 : 1, "name", h.name, "pname", pname(h), "browse", h.browse,
                    "video", h.video, "album", h.album, "coupon_id", h.couponId));
        }));
        on("haowu/get_haowu_comment", r -> {
            int hid = r.i("haowu_id");
            List<Comment> top = Store.where(s.comments, c -> c.haowuId == hid && c.relationId == 0);
            top.sort(Comparator.comparingLong(c -> -c.addTime));
            Map<String, Object> out = paged(top, r, c -> {
                User u = get(s.users, c.userId);
                return o("id", c.id, "user_id", c.userId, "user_name", s.name(u), "user_headimg", u == null ? "" : u.headimg, "text", c.text, "add_time", c.addTime,
                        "sub_datalist", map(Store.where(s.comments, x -> x.relationId == c.id), x -> {
                            User xu = get(s.users, x.userId);
                            return o("id", x.id, "user_id", x.userId, "user_name", s.name(xu), "user_headimg", xu == null ? "" : xu.headimg,
                                    "reply_user_name", x.replyUserName, "text", x.text, "add_time", x.addTime);
                        }));
            });
            out.put("comment_total", (int) s.comments.stream().filter(c -> c.haowuId == hid).count());
            return out;
        });
        on("haowu/comment_haowu", r -> {
            Haowu h = need(get(s.haowus, r.i("haowu_id")), "好物不存在");
            if (r.str("text").isEmpty()) throw fail("请输入评论内容");
            Comment c = new Comment(); c.haowuId = h.id; c.userId = r.u.id; c.text = r.str("text"); c.addTime = s.now();
            if (r.i("relation_id") > 0) {
                Comment top = need(get(s.comments, r.i("relation_id")), "评论不存在");
                c.relationId = top.relationId == 0 ? top.id : top.relationId; c.replyUserId = r.has("reply_user_id") ? r.i("reply_user_id") : top.userId;
                c.replyUserName = r.str("reply_user_name");
            }
            s.add(s.comments, c);
            if (c.replyUserId > 0 && c.replyUserId != r.u.id) s.notice(c.replyUserId, 5, "收到新回复", r.u.nick + "回复了你：" + c.text, h.id);
            else if (h.userId != r.u.id) s.notice(h.userId, 4, "收到新评论", r.u.nick + "评论了你的好物：" + c.text, h.id);
            return ok("评论成功", o("id", c.id));
        });

        // ---- G. coupons ----
        on("index/coupon_today", r -> o("haoquan", map(Store.where(s.coupons, c -> s.active(c) && s.inCity(r.u, get(s.shops, c.shopId).city)), c -> couponRow(c, r.u))));
        on("coupon/receive_coupon", r -> {
            Coupon c = need(get(s.coupons, r.i("id")), "优惠券不存在");
            if (!s.active(c)) throw fail(c.stime > s.now() ? "优惠券尚未开始领取" : "优惠券已失效");
            if (s.held(r.u, c) != null) throw fail("您已领取过该优惠券");
            if (s.received(c) >= c.quantity) throw fail("优惠券已领完");
            UserCoupon uc = new UserCoupon(); uc.userId = r.u.id; uc.couponId = c.id; uc.addTime = s.now();
            do uc.code = String.valueOf(100_000_000_000L + (long) (s.rnd.nextDouble() * 900_000_000_000L));
            while (s.userCoupons.stream().anyMatch(x -> x.code.equals(uc.code)));
            s.add(s.userCoupons, uc);
            return ok("领取成功", o("code", uc.code));
        });
        on("coupon/get_my_coupon_num", r -> {
            guest(r);
            List<UserCoupon> mine = Store.where(s.userCoupons, x -> x.userId == r.u.id); long n = s.now();
            return o("receive_num", mine.stream().filter(x -> !x.used && get(s.coupons, x.couponId).etime > n).count(),
                    "use_num", mine.stream().filter(x -> x.used).count(), "overdue_num", mine.stream().filter(x -> !x.used && get(s.coupons, x.couponId).etime <= n).count());
        });
        on("coupon/get_my_coupon", r -> {
            int type = r.i("type"); long n = s.now();
            List<UserCoupon> l = Store.where(s.userCoupons, x -> x.userId == r.u.id && (type == 2 ? x.used
                    : !x.used && (type == 3) == (get(s.coupons, x.couponId).etime <= n)));
            l.sort(Comparator.comparingLong(x -> -(type == 2 ? x.useTime : x.addTime)));
            return paged(l, r, x -> {
                Coupon c = get(s.coupons, x.couponId); Shop sh = get(s.shops, c.shopId);
                return o("id", x.id, "code", x.code, "coupon_id", c.id, "name", c.name, "amount", money(c.amount), "full_minus", money(c.full), "type", c.type,
                        "stime", c.stime, "etime", c.etime, "u_add_time", x.addTime, "use_time", x.useTime, "receiveRange", s.range(c), "shop_id", sh.id, "shop_name", sh.name,
                        "market_name", s.marketName(sh.marketId), "region1", region(sh.province), "region2", region(sh.city), "region3", region(sh.area), "address", sh.address);
            });
        });
        on("coupon/get_shop_coupon", r -> map(Store.where(s.coupons, c -> c.shopId == r.i("id") && s.active(c)), c -> couponRow(c, r.u)));
        on("coupon/get_goods_coupon", r -> map(s.goodsCoupons(need(get(s.goods, r.i("id")), "商品不存在")), c -> couponRow(c, r.u)));
        on("coupon/find_coupon", r -> {
            UserCoupon uc = scanned(r); Coupon c = get(s.coupons, uc.couponId); User u = get(s.users, uc.userId);
            return o("userInfo", o("nick_name", s.name(u), "phone", u == null ? "" : u.phone),
                    "couponInfo", o("id", c.id, "name", c.name, "amount", money(c.amount), "full_minus", money(c.full), "stime", c.stime, "etime", c.etime,
                            "type", c.type, "use_range", s.range(c)), "code", uc.code);
        });
        on("coupon/use_coupon", r -> {
            UserCoupon uc = scanned(r); uc.used = true; uc.useTime = s.now();
            return ok("核销成功", null);
        });
        on("coupon/get_myshop_coupon", r -> {
            Shop sh = own(r, r.i("id")); long n = s.now();
            List<Coupon> all = Store.where(s.coupons, c -> c.shopId == sh.id && c.isdel == 0);
            Function<Coupon, Integer> state = c -> c.etime <= n ? 3 : s.received(c) >= c.quantity ? 2 : 1;
            List<Coupon> l = Store.where(all, c -> state.apply(c) == r.i("type"));
            l.sort(Comparator.comparingLong(c -> -c.addTime));
            Map<String, Object> out = o("release_num", all.stream().filter(c -> state.apply(c) == 1).count(),
                    "use_num", all.stream().filter(c -> state.apply(c) == 2).count(), "time_num", all.stream().filter(c -> state.apply(c) == 3).count());
            out.putAll(paged(l, r, c -> {
                long used = s.userCoupons.stream().filter(x -> x.couponId == c.id && x.used).count();
                return o("id", c.id, "name", c.name, "amount", money(c.amount), "full_minus", money(c.full), "type", c.type, "receiveRange", s.range(c),
                        "stime", c.stime, "etime", c.etime, "quantity", c.quantity, "haveReceive", s.received(c), "haveUseNum", used, "noUseNum", s.received(c) - used);
            }));
            return out;
        });
        on("coupon/add_shop_coupon", r -> {
            Shop sh = own(r, r.i("id"));
            Coupon c = new Coupon(); c.shopId = sh.id; c.name = r.str("name"); c.amount = r.d("amount"); c.full = r.d("full_minus");
            c.type = r.i("type"); c.goodsId = c.type == 2 ? r.i("goodsId") : 0; c.quantity = r.i("quantity");
            c.stime = r.str("stime").isEmpty() ? s.now() : r.l("stime"); c.etime = r.l("etime");
            if (c.name.isEmpty()) throw fail("请输入优惠券名称");
            if (c.amount <= 0) throw fail("请输入优惠金额");
            if (c.full > 0 && c.full < c.amount) throw fail("满减金额不能小于优惠金额");
            if (c.type != 1 && c.type != 2) throw fail("请选择优惠券类型");
            if (c.type == 2) { Goods g = get(s.goods, c.goodsId); if (g == null || g.shopId != sh.id || g.isdel == 1) throw fail("请选择关联商品"); }
            if (c.quantity <= 0) throw fail("请输入发放数量");
            if (c.etime <= c.stime || c.etime <= s.now()) throw fail("到期时间须晚于开始时间");
            s.add(s.coupons, c); c.addTime = s.now();
            return ok("添加成功", o("id", c.id));
        });
        on("coupon/del_myshop_coupon", r -> {
            Coupon c = need(get(s.coupons, r.i("id")), "优惠券不存在");
            own(r, c.shopId); c.isdel = 1;
            return ok("删除成功", null);
        });
        on("coupon/get_myshop_coupon_receive", r -> o("datalist", map(shopCouponUsers(r, false), x -> {
            User u = get(s.users, x.userId);
            return o("uname", s.name(u), "tel", u == null ? "" : u.phone, "add_time", x.addTime);
        })));
        on("coupon/get_myshop_coupon_use", r -> o("datalist", map(shopCouponUsers(r, true), x -> {
            User u = get(s.users, x.userId);
            return o("uname", s.name(u), "tel", u == null ? "" : u.phone, "use_time", x.useTime);
        })));

        // ---- H. notices ----
        on("user/get_notice_num", r -> o("num", notices(r.u).stream().filter(n -> !n.readBy.contains(r.u.id)).count()));
        on("user/get_notice_list", r -> {
            guest(r);
            List<Notice> l = notices(r.u);
            l.sort(Comparator.comparingLong((Notice n) -> -n.addTime).thenComparingInt(n -> -n.id));
            Map<String, Object> out = paged(l, r, n -> o("id", n.id, "type", n.type, "title", n.title, "con", n.con, "add_time", n.addTime,
                    "jumpid", n.jumpid, "info", noticeInfo(n), "isread", n.readBy.contains(r.u.id) ? 1 : 0));
            page(l, r).forEach(n -> n.readBy.add(r.u.id));
            return out;
        });

        // ---- I. ads, banners, splash ----
        on("index/banner", r -> map(s.banners, b -> {
            Ad a = get(s.ads, b.jumpId);
            boolean gone = b.type == 1 ? a == null || a.isdel == 1 : !s.released(get(s.goods, b.jumpId));
            return o("id", b.id, "src", b.src, "type", b.type, "jump_id", b.jumpId, "jump_isdel", gone ? 1 : 0);
        }));
        on("shop/getShopAd", r -> o("datalist", map(Store.where(s.ads, a -> !a.market && a.ownerId == r.i("id") && a.isdel == 0),
                a -> o("id", a.id, "name", a.name, "cover", a.cover, "con_other", a.conOther, "add_time", a.addTime, "isdel", a.isdel))));
        on("shop/delShopAd", r -> {
            Shop sh = own(r, r.i("id"));
            Ad a = get(s.ads, r.i("adId"));
            if (a == null || a.market || a.ownerId != sh.id || a.isdel == 1) throw fail("广告不存在");
            a.isdel = 1; return ok("删除成功", null);
        });
        on("login/get_show_page", r -> o("img", s.splashImg, "time", s.splashTime));

        // ---- J. feedback ----
        on("user/add_opinion", r -> {
            if (r.str("con").isEmpty()) throw fail("请输入反馈内容");
            Opinion op = s.add(s.opinions, new Opinion()); op.userId = r.u.id; op.con = r.str("con"); op.addTime = s.now();
            return ok("提交成功", null);
        });
    }

    List<UserCoupon> shopCouponUsers(Req r, boolean used) {
        Coupon c = need(get(s.coupons, r.i("id")), "优惠券不存在");
        own(r, c.shopId);
        List<UserCoupon> l = Store.where(s.userCoupons, x -> x.couponId == c.id && (!used || x.used));
        l.sort(Comparator.comparingLong(x -> -(used ? x.useTime : x.addTime)));
        return l;
    }
    List<Notice> notices(User u) { return Store.where(s.notices, n -> n.userId == 0 || n.userId == u.id); }
    Object noticeInfo(Notice n) {
        if (n.type >= 1 && n.type <= 3) { Goods g = get(s.goods, n.jumpid); return o("img", g == null || g.album.isEmpty() ? "" : g.album.get(0), "isdel", s.released(g) ? 0 : 1); }
        if (n.type == 4 || n.type == 5) {
            Haowu h = get(s.haowus, n.jumpid);
            String img = h == null ? "" : Stream.of(h.album.split(",")).findFirst().orElse("");
            return o("img", img, "isdel", h == null || h.isdel == 1 ? 1 : 0);
        }
        return o("img", n.img, "isdel", 0);
    }
}
