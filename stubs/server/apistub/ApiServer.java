// Stand-in for the app's API server, which can't be had here: a small HTTP server on a loopback
// port that answers the endpoints of com.api.ApiService from its data file (api-data.json) and the
// request. It pages, filters and sorts goods, keeps collects and recent views per uid, issues SMS
// codes and checks them at login, binds WeChat and Taobao accounts, and compares versions.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();

    /**
     * All of this state lives in memory: users made at login, WeChat and Taobao bindings, SMS
     * codes, collects and views are gone when the process ends, and only the data file is read at
     * start.
     */
    private final Map<String, JsonObject> usersById = new HashMap<>();
    private final Map<String, String> wxOpenIdToUser = new HashMap<>();
    private final Set<String> taobaoBound = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedMobiles = new HashSet<>();
    private final Map<String, LinkedList<String>> collects = new HashMap<>();
    private final Map<String, LinkedList<String>> views = new HashMap<>();

    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            usersById.put(u.get("userId").getAsString(), u);
            if (u.get("taobaoBound").getAsBoolean()) {
                taobaoBound.add(u.get("userId").getAsString());
            }
        }
        registerRoutes();
        // Bound to loopback on port 0, so the system picks a free port on each start and callers
        // must take the address from baseUrl.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Ends with a slash, as Retrofit wants of a base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last issued to a mobile, as the phone would show it; null if none. */
    public synchronized String issuedCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void registerRoutes() {
        routes.put("app/start", p -> ok(appStart()));
        routes.put("app/version", this::version);
        routes.put("goods/categories", p -> data.get("categories"));
        routes.put("goods/list", p -> goodsPage(p, goodsFilter(p), sortOf(p, "sort")));
        routes.put("goods/recommend", p -> goodsPage(p, g -> g.get("recommend").getAsBoolean(), bySales()));
        routes.put("goods/nine", p -> goodsPage(p, g -> num(g, "itemendprice") <= 9.9, bySales()));
        routes.put("goods/super", p -> goodsPage(p, g -> g.get("cid").getAsInt() <= 2, bySales()));
        routes.put("goods/topic", p -> goodsPage(p, g -> "B".equals(str(g, "shoptype")), bySales()));
        routes.put("goods/search", this::search);
        routes.put("goods/detail", this::detail);
        routes.put("goods/detail/h5", this::detailH5);
        routes.put("goods/desc", this::description);
        routes.put("home/banners", p -> filter(data.getAsJsonArray("banners"), b -> str(b, "type").equals(p.get("type")), this::withUrls));
        routes.put("home/slides", p -> ok(filter(data.getAsJsonArray("slides"), s -> true, this::withUrls)));
        routes.put("search/guide", p -> ok(filter(data.getAsJsonArray("searchGuide"), s -> true, this::withUrls)));
        routes.put("category/table", this::tableCategory);
        routes.put("collect/state", this::collectState);
        routes.put("collect/add", this::addCollect);
        routes.put("collect/list", p -> itemsOf(collects, p.get("uid"), p));
        routes.put("history/upload", this::uploadView);
        routes.put("history/list", p -> itemsOf(views, p.get("uid"), p));
        routes.put("taobao/auth", p -> taobaoBound.contains(p.get("uid")) ? ok(null) : result(403, "未授权淘宝"));
        routes.put("taobao/pwd", this::makePwd);
        routes.put("api/Channelrelation/gettoken", this::taobaoToken);
        routes.put("share/info", this::share);
        routes.put("user/info", this::userInfo);
        routes.put("user/income", this::income);
        routes.put("user/messages", this::messages);
        routes.put("user/sms", this::sendSms);
        routes.put("user/login", this::mobileLogin);
        routes.put("user/login/third", this::thirdPartyLogin);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        Function<Map<String, String>, Object> route = routes.get(path);
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        JsonObject pages = data.getAsJsonObject("pages");
        if (route == null && pages.has(path)) {
            // A web page of the app's, from the data file.
            type = "text/html; charset=utf-8";
            body = pages.get(path).getAsString().getBytes(StandardCharsets.UTF_8);
        } else if (route == null && path.equals(str(data.getAsJsonObject("version"), "url"))) {
            // The latest version's package: its bytes name the version.
            type = "application/vnd.android.package-archive";
            body = ("package " + str(data.getAsJsonObject("version"), "versionName")).getBytes(StandardCharsets.UTF_8);
        } else if (route == null) {
            status = 404;
            body = gson.toJson(result(404, "no such endpoint")).getBytes(StandardCharsets.UTF_8);
        } else {
            Object answer;
            synchronized (this) {
                answer = route.apply(params);
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- answers ----

    private static JsonObject ok(JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        if (payload != null) {
            answer.add("data", payload);
        }
        return answer;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(str(o, key));
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Copies an object with its picture and page fields made absolute on this server. */
    private JsonObject withUrls(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (String key : new String[]{"imgurl", "url_app", "thumb", "url", "img", "icon", "itempic", "shareImg"}) {
            if (copy.has(key) && !str(copy, key).isEmpty() && !str(copy, key).startsWith("http")) {
                copy.addProperty(key, baseUrl() + str(copy, key));
            }
        }
        return copy;
    }

    private JsonArray filter(JsonArray items, Predicate<JsonObject> keep, Function<JsonObject, JsonObject> map) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            if (keep.test(item.getAsJsonObject())) {
                out.add(map.apply(item.getAsJsonObject()));
            }
        }
        return out;
    }

    /** The start config, its pictures and menu pages made absolute on this server. */
    private JsonObject appStart() {
        JsonObject start = data.getAsJsonObject("appStart").deepCopy();
        for (String key : new String[]{"loginChoiseTopBg", "mainDialogFirst"}) {
            start.addProperty(key, baseUrl() + str(start, key));
        }
        start.add("homeMenu", filter(start.getAsJsonArray("homeMenu"), m -> true, this::withUrls));
        return start;
    }

    // ---- goods ----

    private List<JsonObject> goods() {
        List<JsonObject> all = new ArrayList<>();
        data.getAsJsonArray("goods").forEach(g -> all.add(g.getAsJsonObject()));
        return all;
    }

    private JsonObject goodsById(String itemid) {
        return goods().stream().filter(g -> str(g, "itemid").equals(itemid)).findFirst().orElse(null);
    }

    /** A list row: the goods' list fields, its picture absolute, as a plain goods row. */
    private JsonObject listItem(JsonObject g) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"itemid", "itemtitle", "itempic", "itemprice", "itemendprice", "itemsale",
                "shoptype", "couponmoney", "tkmoney", "tkmoneyShow"}) {
            item.add(key, g.get(key));
        }
        item.addProperty("itemType", 0);
        return withUrls(item);
    }

    private static Comparator<JsonObject> bySales() {
        return Comparator.comparingDouble((JsonObject g) -> num(g, "itemsale")).reversed();
    }

    /** 0 keeps the data's order, 1 sales high to low, 2 price low to high, 3 price high to low. */
    private static Comparator<JsonObject> sortOf(Map<String, String> p, String key) {
        switch (intParam(p, key, 0)) {
            case 1:
                return bySales();
            case 2:
                return Comparator.comparingDouble(g -> num(g, "itemendprice"));
            case 3:
                return Comparator.comparingDouble((JsonObject g) -> num(g, "itemendprice")).reversed();
            default:
                return (a, b) -> 0;
        }
    }

    /** A category id above 0 picks that category; otherwise a keyword matches title or description. */
    private static Predicate<JsonObject> goodsFilter(Map<String, String> p) {
        int cid = intParam(p, "cid", 0);
        String keyword = p.getOrDefault("keyword", "");
        if (cid > 0) {
            return g -> g.get("cid").getAsInt() == cid;
        }
        return g -> keyword.isEmpty() || str(g, "itemtitle").contains(keyword) || str(g, "itemdesc").contains(keyword);
    }

    private List<JsonObject> page(List<JsonObject> items, Map<String, String> p) {
        int size = data.get("pageSize").getAsInt();
        int from = (Math.max(intParam(p, "page", 1), 1) - 1) * size;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(from + size, items.size()));
    }

    private JsonArray pageOfItems(List<JsonObject> goods, Map<String, String> p) {
        JsonArray list = new JsonArray();
        page(goods, p).forEach(g -> list.add(listItem(g)));
        return list;
    }

    private JsonObject goodsPage(Map<String, String> p, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> matching = goods().stream().filter(keep).sorted(order).collect(Collectors.toList());
        JsonObject answer = ok(null);
        answer.add("list", pageOfItems(matching, p));
        return answer;
    }

    private JsonObject search(Map<String, String> p) {
        Predicate<JsonObject> keep = goodsFilter(p);
        if (intParam(p, "is_tmall", 0) == 1) {
            keep = keep.and(g -> "B".equals(str(g, "shoptype")));
        }
        if (intParam(p, "is_coupon", 0) == 1) {
            keep = keep.and(g -> num(g, "couponmoney") > 0);
        }
        List<JsonObject> matching = goods().stream().filter(keep).sorted(sortOf(p, "order")).collect(Collectors.toList());
        JsonObject result = new JsonObject();
        result.add("list", pageOfItems(matching, p));
        return ok(result);
    }

    private Object detail(Map<String, String> p) {
        JsonObject g = goodsById(p.get("itemid"));
        if (g == null) {
            return result(404, "商品不存在");
        }
        JsonObject detail = withUrls(g);
        detail.addProperty("couponurl", baseUrl() + "coupon?itemid=" + str(g, "itemid"));
        return ok(detail);
    }

    /** The address of the description document, URL-encoded as the detail screen expects. */
    private Object detailH5(Map<String, String> p) {
        if (goodsById(p.get("itemid")) == null) {
            return result(404, "商品不存在");
        }
        String address = baseUrl() + "goods/desc?itemid=" + p.get("itemid");
        JsonObject answer = ok(null);
        answer.addProperty("data", URLEncoder.encode(address, StandardCharsets.UTF_8));
        return answer;
    }

    private Object description(Map<String, String> p) {
        JsonObject g = goodsById(p.get("itemid"));
        if (g == null) {
            return result(404, "商品不存在");
        }
        JsonObject content = new JsonObject();
        content.addProperty("pcDescContent", str(g, "desc"));
        return ok(content);
    }

    private Object tableCategory(Map<String, String> p) {
        JsonObject answer = new JsonObject();
        // This endpoint marks success with code 1, which is what the category screen checks.
        answer.addProperty("code", 1);
        answer.addProperty("msg", "ok");
        JsonArray tree = data.getAsJsonArray("tableCategory").deepCopy();
        for (JsonElement main : tree) {
            for (JsonElement sub : main.getAsJsonObject().getAsJsonArray("data")) {
                JsonArray info = sub.getAsJsonObject().getAsJsonArray("info");
                for (int i = 0; i < info.size(); i++) {
                    info.set(i, withUrls(info.get(i).getAsJsonObject()));
                }
            }
        }
        answer.add("general_classify", tree);
        return answer;
    }

    // ---- collects and recent views, kept per uid ----

    private static JsonObject collect(int status, String mess) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("mess", mess);
        return answer;
    }

    private Object collectState(Map<String, String> p) {
        boolean collected = collects.getOrDefault(p.get("uid"), new LinkedList<>()).contains(p.get("itemid"));
        return collect(collected ? 1 : 0, collected ? "已收藏" : "未收藏");
    }

    private Object addCollect(Map<String, String> p) {
        String uid = p.getOrDefault("uid", "");
        if (!usersById.containsKey(uid)) {
            return collect(0, "请先登录");
        }
        if (goodsById(p.get("itemid")) == null) {
            return collect(0, "商品不存在");
        }
        LinkedList<String> list = collects.computeIfAbsent(uid, k -> new LinkedList<>());
        if (list.contains(p.get("itemid"))) {
            return collect(1, "已收藏");
        }
        list.addFirst(p.get("itemid"));
        return collect(1, "收藏成功");
    }

    private Object uploadView(Map<String, String> p) {
        String uid = p.getOrDefault("uid", "");
        if (!usersById.containsKey(uid) || goodsById(p.get("itemid")) == null) {
            return collect(0, "未记录");
        }
        LinkedList<String> list = views.computeIfAbsent(uid, k -> new LinkedList<>());
        list.remove(p.get("itemid"));
        list.addFirst(p.get("itemid"));
        return collect(1, "已记录");
    }

    /** Newest first, a page at a time. */
    private Object itemsOf(Map<String, LinkedList<String>> store, String uid, Map<String, String> p) {
        List<JsonObject> items = store.getOrDefault(uid, new LinkedList<>()).stream()
                .map(this::goodsById).collect(Collectors.toList());
        return pageOfItems(items, p);
    }

    // ---- taobao ----

    private Object makePwd(Map<String, String> p) {
        String uid = p.getOrDefault("uid", "");
        if (!taobaoBound.contains(uid)) {
            return result(403, "未授权淘宝");
        }
        JsonObject g = goodsById(p.get("itemid"));
        if (g == null) {
            return result(404, "商品不存在");
        }
        JsonObject pwd = new JsonObject();
        pwd.addProperty("url", baseUrl() + "coupon?itemid=" + str(g, "itemid") + "&uid=" + uid);
        pwd.addProperty("pid", str(data.getAsJsonObject("taobao"), "pid"));
        pwd.addProperty("unionId", uid);
        return ok(pwd);
    }

    /** The authorisation's redirect: state carries the uid that is now bound. */
    private Object taobaoToken(Map<String, String> p) {
        // Any non-empty code is accepted and no token is fetched; only the state must name a known
        // user.
        if (p.getOrDefault("code", "").isEmpty() || !usersById.containsKey(p.get("state"))) {
            return result(400, "授权失败");
        }
        taobaoBound.add(p.get("state"));
        return ok(null);
    }

    // ---- share ----

    private Object share(Map<String, String> p) {
        JsonObject defaults = data.getAsJsonObject("share");
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", p.getOrDefault("shareTitle", str(defaults, "shareTitle")));
        share.addProperty("shareSummary", p.getOrDefault("shareSummary", str(defaults, "shareSummary")));
        share.addProperty("shareUrl", baseUrl() + "share?type=" + p.getOrDefault("type", "0") + "&inviter=" + p.getOrDefault("userId", ""));
        share.addProperty("shareImg", baseUrl() + str(defaults, "shareImg"));
        return ok(share);
    }

    // ---- users ----

    private Object userInfo(Map<String, String> p) {
        JsonObject u = usersById.get(p.get("userId"));
        if (u == null) {
            return result(404, "用户不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("nickname", str(u, "nickname"));
        info.addProperty("icon", withUrls(u).get("icon").getAsString());
        return ok(info);
    }

    /** Sums the user's commissions: today, this month, in all, and what is left after cash-outs. */
    private Object income(Map<String, String> p) {
        JsonObject u = usersById.get(p.get("userId"));
        if (u == null) {
            return result(404, "用户不存在");
        }
        LocalDate today = LocalDate.now();
        double day = 0, month = 0, total = 0;
        for (JsonElement c : u.getAsJsonArray("commissions")) {
            LocalDate date = LocalDate.parse(str(c.getAsJsonObject(), "date"));
            double amount = num(c.getAsJsonObject(), "amount");
            total += amount;
            day += date.equals(today) ? amount : 0;
            month += date.getYear() == today.getYear() && date.getMonth() == today.getMonth() ? amount : 0;
        }
        JsonObject income = new JsonObject();
        income.addProperty("cash", String.format("%.2f", total - num(u, "cashedOut")));
        income.addProperty("todayCommission", String.format("%.2f", day));
        income.addProperty("monthCommission", String.format("%.2f", month));
        income.addProperty("income", String.format("%.2f", total));
        income.addProperty("cashOutUrl", baseUrl() + "page/cashout.html?userId=" + p.get("userId"));
        income.addProperty("cashOutDetailUrl", baseUrl() + "page/cashout-detail.html?userId=" + p.get("userId"));
        return ok(income);
    }

    private Object messages(Map<String, String> p) {
        int msgType = intParam(p, "msgType", 0);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement m : data.getAsJsonArray("messages")) {
            if (msgType == 0 || m.getAsJsonObject().get("msgType").getAsInt() == msgType) {
                matching.add(withUrls(m.getAsJsonObject()));
            }
        }
        JsonArray list = new JsonArray();
        page(matching, p).forEach(list::add);
        return ok(list);
    }

    /** The latest version; status 0 when the caller's versionCode is already that or newer. */
    private Object version(Map<String, String> p) {
        JsonObject latest = withUrls(data.getAsJsonObject("version"));
        if (intParam(p, "versionCode", 0) >= latest.get("versionCode").getAsInt()) {
            latest.addProperty("status", 0);
        }
        return ok(latest);
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private Object sendSms(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!isMobile(mobile)) {
            return result(400, "手机号格式不正确");
        }
        // No message is sent: the four-digit code, 0000 to 9999, is only kept, replacing any
        // earlier one for this mobile, for mobileLogin to check and issuedCode to read.
        smsCodes.put(mobile, String.format("%04d", random.nextInt(10000)));
        return result(200, "验证码已发送");
    }

    private JsonObject userByMobile(String mobile, boolean create) {
        for (JsonObject u : usersById.values()) {
            if (mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", "u" + (100 + usersById.size()));
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "用户" + mobile.substring(7));
        u.addProperty("icon", "avatar0.png");
        u.add("commissions", new JsonArray());
        u.addProperty("cashedOut", "0");
        usersById.put(str(u, "userId"), u);
        return u;
    }

    private static JsonObject login(JsonObject u) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", str(u, "userId"));
        user.addProperty("mobile", str(u, "mobile"));
        return ok(user);
    }

    /**
     * The code must be the one issued to this mobile; it is used up. A WeChat openid sent with it
     * is bound to the account; an account with no WeChat bound gets 201, to bind one now.
     */
    private Object mobileLogin(Map<String, String> p) {
        String mobile = p.get("mobile");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(p.get("captcha"))) {
            return result(400, "验证码错误");
        }
        smsCodes.remove(mobile);
        verifiedMobiles.add(mobile);
        JsonObject u = userByMobile(mobile, true);
        if (!p.getOrDefault("openid", "").isEmpty()) {
            wxOpenIdToUser.put(p.get("openid"), str(u, "userId"));
        }
        if (!wxOpenIdToUser.containsValue(str(u, "userId"))) {
            return result(201, "请绑定微信");
        }
        return login(u);
    }

    /**
     * A bound WeChat account signs in. An unknown one answers with no mobile, for the app to sign
     * in by phone with this openid; sent with a mobile that passed its SMS check, it is bound to it.
     */
    private Object thirdPartyLogin(Map<String, String> p) {
        String openid = p.getOrDefault("openid", "");
        if (openid.isEmpty()) {
            return result(400, "缺少 openid");
        }
        if (wxOpenIdToUser.containsKey(openid)) {
            return login(usersById.get(wxOpenIdToUser.get(openid)));
        }
        String mobile = p.get("mobile");
        if (mobile == null) {
            JsonObject unbound = new JsonObject();
            unbound.addProperty("userId", "");
            unbound.addProperty("mobile", "");
            return ok(unbound);
        }
        if (!verifiedMobiles.contains(mobile)) {
            return result(400, "请先验证手机号");
        }
        JsonObject u = userByMobile(mobile, true);
        wxOpenIdToUser.put(openid, str(u, "userId"));
        return login(u);
    }
}
