// Stand-in for the app's backend server (api.streetstore.example): its in-memory data,
// the seed a first start shows, and the lookups the endpoints in Api share.
package stubs.backend;

import java.time.LocalDateTime;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Holds all data in process memory, filled by seed() at construction, so nothing outlasts the
 * process. A row's id is its list position plus one, which lets get() index straight into its
 * list. clockOffset shifts both now() and business(), so codes, coupons and opening hours can be
 * checked at another time. Verification codes come from java.util.Random and are handed to onCode
 * rather than sent anywhere.
 */
final class Store {
    // ---- rows (id = position in its table + 1; rows are never removed, only flagged) ----
    static class Row { int id; }
    static class User extends Row { String phone = "", nick = "", headimg = "", openid = "", uuid = "", area = "", areaCode = "";
        int assoc; boolean tourist, deleted;
        final List<Integer> subs = new ArrayList<>();                    // subscribed classifies, in user order
        final Set<Integer> marketFollows = new LinkedHashSet<>(), shopFollows = new LinkedHashSet<>(),
                haowuCollects = new LinkedHashSet<>(), goodsCollects = new LinkedHashSet<>();
        final Map<Integer, long[]> visits = new HashMap<>(); }            // market id -> {count, last time}
    static class Area { int id, pid, level; String name; Area(int id, int pid, int level, String name) { this.id = id; this.pid = pid; this.level = level; this.name = name; } }
    static class Market extends Row { int province, city, area, rank, browse, isdel; String name, cover, tel, address, jingdu, weidu,
        day = "0,1,2,3,4,5,6", open = "10:00", close = "22:00"; List<String> album = new ArrayList<>(), labels = new ArrayList<>();
        final List<String[]> service = new ArrayList<>(); final List<Map<String, Object>> stop = new ArrayList<>(); }
    static class Floor extends Row { int marketId, sort; String name; }
    static class House extends Row { int floorId, shopId; String name; }
    /** status: 1 under review, 2 open, 0 closed by its owner, 3 refused */
    static class Shop extends Row { int ownerId, type, marketId, floorId, houseId, province, city, area, status, isapproval, browse;
        boolean recommendApplied, recommended; long addTime;
        String name, cover, address, jingdu = "", weidu = "", day = "", open = "", close = "", pername = "", tel = "", license = "";
        List<String> album = new ArrayList<>(); }
    static class Classify extends Row { int pid, level; String name, img; }
    static class Label extends Row { String name; }
    static class Goods extends Row { int shopId, classify, approval = 1, featured, browse, isdel; long addTime;
        String name, video = "", introduce = "", spec = "", reason = ""; double price = -1, orig;
        List<String> album = new ArrayList<>(), infoImg = new ArrayList<>(); List<Integer> labels = new ArrayList<>(); }
    static class Coupon extends Row { int shopId, type, goodsId, quantity, isdel; long stime, etime, addTime; String name; double amount, full; }
    static class UserCoupon extends Row { int userId, couponId; String code; long addTime, useTime; boolean used; }
    static class Haowu extends Row { int userId, shopId, type, classify, goodsId, couponId, approval = 1, browse, isdel; long remindTime, addTime;
        String name, video = "", album = "", desc = "", reason = ""; }
    static class Comment extends Row { int haowuId, userId, relationId, replyUserId; String text, replyUserName = ""; long addTime; }
    static class Notice extends Row { int userId, type, jumpid; String title, con, img = ""; long addTime; final Set<Integer> readBy = new HashSet<>(); }
    static class Ad extends Row { int ownerId, isdel; boolean market; String name, cover, conOther; long addTime; }
    static class Banner extends Row { int type, jumpId; String src; }
    static class Opinion extends Row { int userId; String con; long addTime; }
    static class Code { String code; long expires; boolean used; }

    final List<User> users = new ArrayList<>();
    final List<Area> areas = new ArrayList<>();
    final List<Market> markets = new ArrayList<>();
    final List<Floor> floors = new ArrayList<>();
    final List<House> houses = new ArrayList<>();
    final List<Shop> shops = new ArrayList<>();
    final List<Classify> classifies = new ArrayList<>();
    final List<Label> labels = new ArrayList<>();
    final List<Goods> goods = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<UserCoupon> userCoupons = new ArrayList<>();
    final List<Haowu> haowus = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Opinion> opinions = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();           // token -> user id
    final Map<String, Code> codes = new HashMap<>();               // purpose + ":" + tel -> code
    final Map<String, String> lastCode = new HashMap<>();          // tel -> last code issued
    final Random rnd = new Random();
    String splashImg = "https://img.streetstore.example/splash.jpg"; int splashTime = 3;
    boolean autoApprove; long clockOffset;
    java.util.function.BiConsumer<String, String> onCode;          // (tel, code) for each code issued

    long now() { return System.currentTimeMillis() / 1000 + clockOffset; }

    <T extends Row> T add(List<T> table, T row) { row.id = table.size() + 1; table.add(row); return row; }
    static <T> T get(List<T> table, int id) { return id >= 1 && id <= table.size() ? table.get(id - 1) : null; }
    static <T> List<T> where(Collection<T> c, Predicate<T> p) { return c.stream().filter(p).collect(Collectors.toList()); }

    // ---- lookups shared by the endpoints ----
    User userByToken(String t) { Integer id = t == null ? null : tokens.get(t.trim()); User u = id == null ? null : get(users, id); return u == null || u.deleted ? null : u; }
    User userByPhone(String tel) { return users.stream().filter(u -> !u.deleted && tel.equals(u.phone)).findFirst().orElse(null); }
    String newToken(User u) { String t = UUID.randomUUID().toString().replace("-", ""); tokens.put(t, u.id); return t; }
    String name(User u) { return u == null ? "已注销用户" : u.nick; }

    String issueCode(String purpose, String tel) {
        Code c = new Code(); c.code = String.valueOf(100000 + rnd.nextInt(900000)); c.expires = now() + 300;
        codes.put(purpose + ":" + tel, c); lastCode.put(tel, c.code);
        if (onCode != null) onCode.accept(tel, c.code);
        return c.code;
    }
    /** Checks and uses up a code issued for (purpose, tel). */
    boolean useCode(String purpose, String tel, String code) {
        Code c = codes.get(purpose + ":" + tel);
        if (c == null || c.used || c.expires < now() || !c.code.equals(code)) return false;
        c.used = true; return true;
    }

    Area area(int id) { return areas.stream().filter(a -> a.id == id).findFirst().orElse(null); }
    String areaName(int id) { Area a = area(id); return a == null ? "" : a.name; }
    /** The user's city filter: true when the user chose no city or the city matches. */
    boolean inCity(User u, int city) { return u == null || u.areaCode.isEmpty() || u.areaCode.equals(String.valueOf(city)); }

    /** True when classify c is id or lies under id. */
    boolean under(int c, int id) {
        for (Classify k = get(classifies, c); k != null; k = get(classifies, k.pid)) if (k.id == id) return true;
        return false;
    }
    /** Names of the level 1..3 classifies above (and at) a level-3 classify. */
    String[] classifyNames(int c) {
        String[] n = {"", "", ""};
        for (Classify k = get(classifies, c); k != null; k = get(classifies, k.pid)) if (k.level >= 1 && k.level <= 3) n[k.level - 1] = k.name;
        return n;
    }
    Classify top(int c) { Classify k = get(classifies, c); while (k != null && k.pid != 0) k = get(classifies, k.pid); return k; }

    Shop shopOf(User u) { return u == null ? null : shops.stream().filter(s -> s.ownerId == u.id && (s.status == 1 || s.status == 2)).findFirst().orElse(null); }
    boolean open(Shop s) { return s != null && s.status == 2; }
    boolean released(Goods g) { return g != null && g.isdel == 0 && g.approval == 2 && open(get(shops, g.shopId)); }
    boolean released(Haowu h) { return h != null && h.isdel == 0 && h.approval == 2 && (h.type == 2 || open(get(shops, h.shopId))); }
    String floorName(int id) { Floor f = get(floors, id); return f == null ? "" : f.name; }
    String houseName(int id) { House h = get(houses, id); return h == null ? "" : h.name; }
    String marketName(int id) { Market m = get(markets, id); return m == null ? "" : m.name; }
    List<Goods> shopGoods(Shop s) { return where(goods, g -> g.shopId == s.id && released(g)); }

    int received(Coupon c) { return (int) userCoupons.stream().filter(x -> x.couponId == c.id).count(); }
    boolean active(Coupon c) { long n = now(); return c.isdel == 0 && c.stime <= n && n < c.etime && open(get(shops, c.shopId)); }
    UserCoupon held(User u, Coupon c) { return u == null ? null : userCoupons.stream().filter(x -> x.userId == u.id && x.couponId == c.id).findFirst().orElse(null); }
    /** Active coupons that apply to a goods: its own (type 2) and its shop's (type 1). */
    List<Coupon> goodsCoupons(Goods g) { return where(coupons, c -> active(c) && c.shopId == g.shopId && (c.type == 1 || c.goodsId == g.id)); }
    String range(Coupon c) { Goods g = get(goods, c.goodsId); return c.type == 1 || g == null ? "全店通用" : "仅限" + g.name; }

    /** Distance in metres from point "lng,lat" to (jingdu, weidu); 0 when either is unknown. */
    static long distance(String point, String jingdu, String weidu) {
        try {
            String[] p = point.split(",");
            double lng1 = Double.parseDouble(p[0].trim()), lat1 = Double.parseDouble(p[1].trim());
            double lng2 = Double.parseDouble(jingdu), lat2 = Double.parseDouble(weidu);
            if ((lng1 == 0 && lat1 == 0) || (lng2 == 0 && lat2 == 0)) return 0;
            double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
            return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        } catch (RuntimeException e) { return 0; }
    }
    /** 1 when the shop is open at this moment (day csv with 0 = Sunday, "HH:mm" times). */
    int business(Shop s) {
        LocalDateTime t = LocalDateTime.now().plusSeconds(clockOffset);
        String d = String.valueOf(t.getDayOfWeek().getValue() % 7), hm = String.format("%02d:%02d", t.getHour(), t.getMinute());
        boolean day = Arrays.asList(s.day.split(",")).contains(d);
        boolean time = s.open.compareTo(s.close) <= 0 ? hm.compareTo(s.open) >= 0 && hm.compareTo(s.close) < 0 : hm.compareTo(s.open) >= 0 || hm.compareTo(s.close) < 0;
        return day && time ? 1 : 0;
    }
    void notice(int userId, int type, String title, String con, int jumpid) {
        Notice n = add(notices, new Notice()); n.userId = userId; n.type = type; n.title = title; n.con = con; n.jumpid = jumpid; n.addTime = now();
    }

    // ---- seed: 广东省 with 广州市 (and 深圳市), a classify tree, a market, two shops, goods, coupons, posts ----
    static final String IMG = "https://img.streetstore.example/";
    Store() { seed(); }

    private void seed() {
        long t = now();
        areas.add(new Area(440000, 0, 1, "广东省"));
        areas.add(new Area(440100, 440000, 2, "广州市"));
        areas.add(new Area(440104, 440100, 3, "越秀区")); areas.add(new Area(440105, 440100, 3, "海珠区")); areas.add(new Area(440106, 440100, 3, "天河区"));
        areas.add(new Area(440300, 440000, 2, "深圳市"));
        areas.add(new Area(440304, 440300, 3, "福田区")); areas.add(new Area(440305, 440300, 3, "南山区"));

        String[][] cl = {{"0", "美食"}, {"0", "服饰"}, {"1", "小吃"}, {"1", "饮品"}, {"2", "女装"}, {"2", "男装"},
                {"3", "烧烤"}, {"3", "炸鸡"}, {"4", "奶茶"}, {"4", "咖啡"}, {"5", "连衣裙"}, {"6", "衬衫"}};
        for (String[] c : cl) {
            Classify k = add(classifies, new Classify()); k.pid = Integer.parseInt(c[0]); k.name = c[1];
            Classify p = get(classifies, k.pid); k.level = p == null ? 1 : p.level + 1; k.img = IMG + "classify/" + k.id + ".png";
        }
        for (String n : new String[]{"新品", "热卖", "包邮"}) add(labels, new Label()).name = n;

        User u1 = user("13800000001", "店主小王", "440100"), u2 = user("13800000002", "阿芳", "440100"), u3 = user("13800000000", "街坊小李", "440100");

        Market m = add(markets, new Market());
        m.name = "天河城"; m.cover = IMG + "market1.jpg"; m.album = List.of(IMG + "market1-a.jpg", IMG + "market1-b.jpg"); m.tel = "020-12345678";
        m.address = "广州市天河区天河路208号"; m.province = 440000; m.city = 440100; m.area = 440106; m.jingdu = "113.329"; m.weidu = "23.132";
        m.labels = List.of("停车方便", "美食广场"); m.rank = 1; m.browse = 120;
        m.service.add(new String[]{"服务台", "一楼中庭，提供寄存与失物招领"});
        m.stop.add(Api.o("name", "天河城停车场", "pnum", 500, "floor", "B1-B2", "open_time", "08:00", "close_time", "23:59", "info", "首小时免费"));
        String[][] fl = {{"1F", "A101", "A102"}, {"2F", "B201", "B202"}};
        for (int i = 0; i < fl.length; i++) {
            Floor f = add(floors, new Floor()); f.marketId = m.id; f.name = fl[i][0]; f.sort = i;
            for (int j = 1; j < fl[i].length; j++) { House h = add(houses, new House()); h.floorId = f.id; h.name = fl[i][j]; }
        }
        Shop s1 = shop(u1, 1, "小王奶茶", "天河城1F A101", "113.329", "23.132"); s1.marketId = m.id; s1.floorId = 1; s1.houseId = 1; get(houses, 1).shopId = s1.id;
        Shop s2 = shop(u2, 2, "阿芳服饰", "广州市天河区体育西路99号", "113.322", "23.137");
        s1.browse = 56; s2.browse = 88;

        Goods g1 = goods(s1, "珍珠奶茶", 9, 12, 15, 1, 2); g1.featured = 1;
        goods(s1, "炭烤鸡翅", 7, -1, 0, 2);
        Goods g3 = goods(s2, "碎花连衣裙", 11, 199, 299, 2, 3); g3.featured = 1;
        goods(s2, "牛津纺衬衫", 12, 129, 0, 1);
        Goods g5 = goods(s1, "芝士奶盖", 9, 18, 0, 1); g5.approval = 1;              // waiting for review

        coupon(s1, 1, 0, "全店满50减10", 10, 50, t);
        coupon(s2, 2, g3.id, "连衣裙满500减100", 100, 500, t);

        Haowu h1 = add(haowus, new Haowu()); h1.userId = u1.id; h1.shopId = s1.id; h1.type = 1; h1.name = "夏日奶茶推荐"; h1.classify = 9;
        h1.album = IMG + "haowu1-a.jpg," + IMG + "haowu1-b.jpg"; h1.desc = "冰爽珍珠奶茶，第二杯半价"; h1.goodsId = g1.id; h1.couponId = 1;
        h1.approval = 2; h1.browse = 30; h1.addTime = t - 3600;
        Haowu h2 = add(haowus, new Haowu()); h2.userId = u3.id; h2.type = 2; h2.name = "周末逛街穿搭"; h2.classify = 11;
        h2.video = "https://video.streetstore.example/haowu2.mp4"; h2.album = IMG + "haowu2-cover.jpg"; h2.desc = "碎花裙配小白鞋";
        h2.approval = 2; h2.browse = 12; h2.addTime = t - 600;
        Comment c1 = add(comments, new Comment()); c1.haowuId = h1.id; c1.userId = u3.id; c1.text = "看起来好好喝"; c1.addTime = t - 300;
        Comment c2 = add(comments, new Comment()); c2.haowuId = h1.id; c2.userId = u1.id; c2.relationId = c1.id; c2.replyUserId = u3.id;
        c2.replyUserName = u3.nick; c2.text = "欢迎来店品尝"; c2.addTime = t - 200;

        Ad a1 = add(ads, new Ad()); a1.market = true; a1.ownerId = m.id; a1.name = "天河城周年庆"; a1.cover = IMG + "ad1.jpg"; a1.conOther = "全场满300减50"; a1.addTime = t;
        Ad a2 = add(ads, new Ad()); a2.ownerId = s1.id; a2.name = "小王奶茶新品上市"; a2.cover = IMG + "ad2.jpg"; a2.conOther = "芝士奶盖限时8折"; a2.addTime = t;
        Banner b1 = add(banners, new Banner()); b1.src = IMG + "banner1.jpg"; b1.type = 2; b1.jumpId = g1.id;
        Banner b2 = add(banners, new Banner()); b2.src = IMG + "banner2.jpg"; b2.type = 1; b2.jumpId = a1.id;
        notice(0, 61, "欢迎使用街铺", "逛街铺，领好券，发现身边好物。", 0);
        u3.goodsCollects.add(g3.id);
        u3.subs.addAll(List.of(9, 11));
    }

    private User user(String phone, String nick, String city) {
        User u = add(users, new User()); u.phone = phone; u.nick = nick; u.headimg = IMG + "user" + u.id + ".jpg";
        Area c = area(Integer.parseInt(city)); u.areaCode = city; u.area = areaName(c.pid) + "," + c.name; return u;
    }
    private Shop shop(User owner, int type, String name, String address, String lng, String lat) {
        Shop s = add(shops, new Shop()); s.ownerId = owner.id; s.type = type; s.name = name; s.address = address; s.jingdu = lng; s.weidu = lat;
        s.cover = IMG + "shop" + s.id + ".jpg"; s.album = new ArrayList<>(List.of(IMG + "shop" + s.id + "-a.jpg", IMG + "shop" + s.id + "-b.jpg"));
        s.province = 440000; s.city = 440100; s.area = 440106; s.day = "0,1,2,3,4,5,6"; s.open = "09:00"; s.close = "22:00";
        s.pername = owner.nick; s.tel = owner.phone; s.license = IMG + "license" + s.id + ".jpg"; s.status = 2; s.recommended = true; s.addTime = now();
        return s;
    }
    private Goods goods(Shop s, String name, int classify, double price, double orig, Integer... labelIds) {
        Goods g = add(goods, new Goods()); g.shopId = s.id; g.name = name; g.classify = classify; g.price = price; g.orig = orig;
        g.album = new ArrayList<>(List.of(IMG + "goods" + g.id + ".jpg")); g.introduce = name + "，店内热销"; g.spec = "标准";
        g.labels = new ArrayList<>(List.of(labelIds)); g.approval = 2; g.addTime = now() - 86400 + g.id; return g;
    }
    private void coupon(Shop s, int type, int goodsId, String name, double amount, double full, long t) {
        Coupon c = add(coupons, new Coupon()); c.shopId = s.id; c.type = type; c.goodsId = goodsId; c.name = name; c.amount = amount; c.full = full;
        c.quantity = 100; c.stime = t - 86400; c.etime = t + 30 * 86400L; c.addTime = t;
    }
}
