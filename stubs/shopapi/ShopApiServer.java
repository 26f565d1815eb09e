// Stand-in for the shop API server, which cannot be had here: a small HTTP server over a seed data
// file (seed.json beside this file). Every answer is computed from that data and the request, and
// the order actions change it. Dates in the seed are days before today.
// Start: java -cp <classes and gson> shopapi.ShopApiServer <port> <seed file> (see the README).
package shopapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class ShopApiServer {
    private static final int SUCCESS = 1, ERROR = 0, NOT_LOGIN = 2, NO_DATA = -1;
    private static final int[] SHOP_PAID = {1, 2, 4}, WM_PAID = {1, 2, 3, 5};

    private final JsonObject seed;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final File uploads;
    private HttpServer server;

    public ShopApiServer(File seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        uploads = Files.createTempDirectory("shopapi-uploads").toFile();
    }

    public static void main(String[] args) throws IOException {
        ShopApiServer server = new ShopApiServer(new File(args[1]));
        server.start(Integer.parseInt(args[0]));
        System.out.println("Shop API server on http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests so far, as path?query with the query decoded. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path + "?" + exchange.getRequestURI().getQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/")) {
                File file = new File(uploads, new File(path).getName());
                if (!file.isFile()) {
                    send(exchange, 404, new byte[0], type);
                    return;
                }
                body = Files.readAllBytes(file.toPath());
                type = "application/octet-stream";
            } else if (path.equals("/YmUpload_image")) {
                body = upload(exchange).getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
                // A form body (the login's password) adds its fields to the query's.
                q.putAll(query(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                body = answer(path.substring(path.lastIndexOf('/') + 1), q).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            body = result(ERROR, String.valueOf(e.getMessage()), null).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, body, type);
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String name, Map<String, String> q) {
        if (name.equals("Login_login")) {
            return login(q);
        }
        JsonObject user = sessions.get(q.get("sessionId"));
        if (user == null) {
            return result(NOT_LOGIN, "请先登录", null);
        }
        JsonObject shop = find(seed.getAsJsonArray("shops"), "shopId", user.get("shopId").getAsString());
        JsonArray shopOrders = shop.getAsJsonArray("shopOrders"), wmOrders = shop.getAsJsonArray("wmOrders");
        switch (name) {
            case "ShopInfo_orderCount":
                return ok(counts(shopOrders, 0, 1, 2, 4));
            case "WmOrder_orderCount":
                return ok(counts(wmOrders, -1, 2, 3, 5));
            case "ShopOrder_orderList":
                return list(page(orders(shopOrders, q.get("status")), q));
            case "WmOrder_orderList":
                return list(page(orders(wmOrders, q.get("status")), q));
            case "ShopOrder_getOrder":
                return found(order(shopOrders, q.get("id")));
            case "WmOrder_getOrder":
                return found(order(wmOrders, q.get("id")));
            case "ShopInfo_getShopOrderSum":
                return ok(sum(shopOrders, SHOP_PAID, null));
            case "WmOrder_getOrderSum":
                return ok(sum(wmOrders, WM_PAID, null));
            case "ShopInfo_orderInfo":
                return ok(daySums(shopOrders, SHOP_PAID, q));
            case "WmOrder_wmOrderInfo":
                return ok(daySums(wmOrders, WM_PAID, q));
            case "ShopInfo_goodsInfo":
            case "WmOrder_wmGoodsInfo":
                return list(goods(shop, q));
            case "ShopInfo_countList":
                return ok(countList(shop, q));
            case "ShopInfo_totalVisitPv":
                int total = 0;
                for (JsonElement day : shop.getAsJsonArray("visits")) {
                    total += day.getAsJsonArray().get(1).getAsInt();
                }
                return ok(new Gson().toJsonTree(total));
            case "ShopInfo_userPortrait":
                return list(cities(shop, q));
            case "WmOrder_postList":
                return list(shop.getAsJsonArray("posts"));
            case "ShopOrder_deliveryList":
                return ok(shop.get("delivery"));
            default:
                return action(name, shop, q);
        }
    }

    /** The order actions: each changes one order in the state it must be in, or is refused. */
    private String action(String name, JsonObject shop, Map<String, String> q) {
        JsonObject wm = order(shop.getAsJsonArray("wmOrders"), q.get("id"));
        JsonObject user = order(shop.getAsJsonArray("shopOrders"), q.get("id"));
        switch (name) {
            case "WmOrder_jiedan":
                return move(wm, 1, 2);
            case "WmOrder_jujueOrder":
                return move(wm, 1, 100);
            case "WmOrder_postOrder":
                JsonObject post = find(shop.getAsJsonArray("posts"), "id", q.get("postId"));
                if (post == null) {
                    return result(ERROR, "配送员不存在", null);
                }
                boolean sending = wm != null && status(wm) == 2;
                String moved = move(wm, 2, 3);
                if (sending) {
                    wm.addProperty("postName", post.get("name").getAsString());
                    wm.addProperty("postMobile", post.get("phone").getAsString());
                }
                return moved;
            case "WmOrder_refund":
                if (wm == null || status(wm) != 100 || wm.has("refunded")) {
                    return result(ERROR, "订单不能退款", null);
                }
                wm.addProperty("refunded", true);
                return ok(null);
            case "ShopOrder_sendUserOrder":
                if (q.getOrDefault("deliveryNum", "").isEmpty()) {
                    return result(ERROR, "请填写物流单号", null);
                }
                boolean shipping = user != null && status(user) == 1;
                String sent = move(user, 1, 2);
                if (shipping) {
                    user.addProperty("deliveryName", q.get("deliveryName"));
                    user.addProperty("deliveryNum", q.get("deliveryNum"));
                }
                return sent;
            case "ShopOrder_updateOrderMoney":
                if (user == null || status(user) != 0) {
                    return result(ERROR, "订单状态不正确", null);
                }
                double price;
                try {
                    price = Double.parseDouble(q.get("price"));
                } catch (RuntimeException e) {
                    return result(ERROR, "价格不正确", null);
                }
                if (price < 0) {
                    return result(ERROR, "价格不正确", null);
                }
                user.addProperty("payPrice", price);
                return ok(null);
            default:
                return result(ERROR, "未知接口 " + name, null);
        }
    }

    private String move(JsonObject order, int from, int to) {
        if (order == null || status(order) != from) {
            return result(ERROR, "订单状态不正确", null);
        }
        order.addProperty("status", to);
        return ok(null);
    }

    private String login(Map<String, String> q) {
        JsonObject user = find(seed.getAsJsonArray("users"), "userName", q.get("userName"));
        if (user == null || !user.get("passWord").getAsString().equals(q.get("passWord"))) {
            return result(ERROR, "用户名或密码错误", null);
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, user);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "userName", "name", "image", "userType", "shopId"}) {
            info.add(key, user.get(key));
        }
        info.addProperty("sessionId", sessionId);
        return ok(info);
    }

    private JsonObject counts(JsonArray orders, int waitPay, int waitSend, int waitRecive, int finished) {
        JsonObject count = new JsonObject();
        count.addProperty("waitPay", count(orders, o -> status(o) == waitPay));
        count.addProperty("newOrder", count(orders, o -> status(o) == 1));
        count.addProperty("waitSend", count(orders, o -> status(o) == waitSend));
        count.addProperty("waitRecive", count(orders, o -> status(o) == waitRecive));
        count.addProperty("finished", count(orders, o -> status(o) == finished));
        count.addProperty("allNum", orders.size());
        count.addProperty("todayNum", count(orders, o -> o.get("day").getAsInt() == 0));
        return count;
    }

    private static int count(JsonArray orders, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonElement o : orders) {
            n += test.test(o.getAsJsonObject()) ? 1 : 0;
        }
        return n;
    }

    private static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    /** The orders of a status, newest first, each completed with its dates and totals. */
    private List<JsonObject> orders(JsonArray all, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            if (status == null || e.getAsJsonObject().get("status").getAsString().equals(status)) {
                list.add(complete(e.getAsJsonObject()));
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        return list;
    }

    private JsonObject order(JsonArray all, String id) {
        JsonObject order = find(all, "id", id);
        return order == null ? null : complete(order);
    }

    /** Adds what is derived from the seed: number, createTime, quantity and payPrice. */
    private static JsonObject complete(JsonObject o) {
        o.addProperty("number", "NO" + o.get("id").getAsString());
        o.addProperty("createTime", date(o.get("day").getAsInt()) + " " + o.get("time").getAsString() + ".0");
        if (!o.has("payPrice")) {
            o.addProperty("payPrice", payPrice(o));
        }
        if (o.has("userOrderDetail")) {
            int quantity = 0;
            for (JsonElement d : o.getAsJsonArray("userOrderDetail")) {
                quantity += d.getAsJsonObject().get("quality").getAsInt();
            }
            o.addProperty("quantity", quantity);
        }
        return o;
    }

    /** Goods plus fees, less the card money and the discounts listed in subDesc. */
    private static double payPrice(JsonObject o) {
        double total = o.get("postPrice").getAsDouble() - o.get("cardMoney").getAsDouble();
        boolean shop = o.has("userOrderDetail");
        for (JsonElement d : o.getAsJsonArray(shop ? "userOrderDetail" : "orderDetail")) {
            JsonObject detail = d.getAsJsonObject();
            total += detail.get("price").getAsDouble() * detail.get(shop ? "quality" : "quantity").getAsInt();
        }
        if (!shop) {
            total += o.get("chPrice").getAsDouble();
            String sub = o.get("subDesc").getAsString();
            if (!sub.isEmpty()) {
                for (JsonElement d : new JsonParser().parse(sub).getAsJsonArray()) {
                    total -= d.getAsJsonObject().get("price").getAsDouble();
                }
            }
        }
        return total;
    }

    private static JsonArray page(List<JsonObject> list, Map<String, String> q) {
        int size = Integer.parseInt(q.get("pagerSize")), from = (Integer.parseInt(q.get("pagerNo")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, list.size()); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private JsonElement sum(JsonArray all, int[] paid, Integer day) {
        double sum = 0;
        for (JsonObject o : orders(all, null)) {
            for (int s : paid) {
                if (s == status(o) && (day == null || day == o.get("day").getAsInt())) {
                    sum += o.get("payPrice").getAsDouble();
                }
            }
        }
        return new Gson().toJsonTree(sum);
    }

    /** One row a day from endDate back to startDate: the paid orders' total. */
    private JsonArray daySums(JsonArray all, int[] paid, Map<String, String> q) {
        JsonArray days = new JsonArray();
        for (int day = daysAgo(q.get("endDate")); day <= daysAgo(q.get("startDate")); day++) {
            JsonObject row = new JsonObject();
            row.addProperty("date", date(day));
            row.add("sum", sum(all, paid, day));
            days.add(row);
        }
        return days;
    }

    /** Goods with figures in the range, ranked by the orderBy figure. */
    private JsonArray goods(JsonObject shop, Map<String, String> q) {
        int from = daysAgo(q.get("endDate")), to = daysAgo(q.get("startDate"));
        final String orderBy = "viewsNum".equals(q.get("orderBy")) ? "viewsNum" : "orderNum";
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("goods")) {
            int orderNum = 0, viewsNum = 0;
            boolean inRange = false;
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("daily")) {
                int day = d.getAsJsonArray().get(0).getAsInt();
                if (day >= from && day <= to) {
                    inRange = true;
                    orderNum += d.getAsJsonArray().get(1).getAsInt();
                    viewsNum += d.getAsJsonArray().get(2).getAsInt();
                }
            }
            if (inRange) {
                JsonObject good = new JsonObject();
                good.add("goodsName", e.getAsJsonObject().get("goodsName"));
                good.addProperty("orderNum", orderNum);
                good.addProperty("viewsNum", viewsNum);
                ranked.add(good);
            }
        }
        ranked.sort(Comparator.comparing((JsonObject g) -> g.get(orderBy).getAsInt()).reversed());
        return new Gson().toJsonTree(ranked).getAsJsonArray();
    }

    /** One row a day, oldest first; visitTotal counts the new visitors up to that day. */
    private JsonArray countList(JsonObject shop, Map<String, String> q) {
        int from = daysAgo(q.get("endDate")), to = daysAgo(q.get("startDate"));
        JsonArray visits = shop.getAsJsonArray("visits"), rows = new JsonArray();
        for (int day = to; day >= from; day--) {
            int[] figures = new int[5];
            int total = 0;
            for (JsonElement e : visits) {
                JsonArray v = e.getAsJsonArray();
                if (v.get(0).getAsInt() == day) {
                    for (int i = 0; i < 5; i++) {
                        figures[i] = v.get(i + 1).getAsInt();
                    }
                }
                if (v.get(0).getAsInt() >= day) {
                    total += v.get(3).getAsInt();
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("createDate", date(day));
            row.addProperty("visitTotal", String.valueOf(total));
            String[] names = {"visitPv", "visitUv", "visitUvNew", "sharePv", "shareUv"};
            for (int i = 0; i < 5; i++) {
                row.addProperty(names[i], String.valueOf(figures[i]));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Visitors per city in the range, most first. */
    private JsonArray cities(JsonObject shop, Map<String, String> q) {
        int from = daysAgo(q.get("endDate")), to = daysAgo(q.get("startDate"));
        Map<String, Integer> numbers = new LinkedHashMap<>();
        for (JsonElement e : shop.getAsJsonArray("cities")) {
            JsonArray c = e.getAsJsonArray();
            if (c.get(0).getAsInt() >= from && c.get(0).getAsInt() <= to) {
                numbers.merge(c.get(1).getAsString(), c.get(2).getAsInt(), Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        numbers.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(entry -> {
            JsonObject city = new JsonObject();
            city.addProperty("name", entry.getKey());
            city.addProperty("number", entry.getValue());
            list.add(city);
        });
        return list;
    }

    /** Stores the multipart "file" part and answers the URL it is served at. */
    private String upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                String fileName = UUID.randomUUID() + "-" + new File(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")).getName();
                byte[] content = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                Files.write(new File(uploads, fileName).toPath(), content);
                JsonObject url = new JsonObject();
                url.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + fileName);
                return ok(url);
            }
            start = next;
        }
        return result(ERROR, "没有文件", null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String date(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    private static int daysAgo(String date) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return q;
    }

    private static String list(JsonElement list) {
        return list.getAsJsonArray().size() == 0 ? result(NO_DATA, "无数据", null) : ok(list);
    }

    private static String found(JsonElement order) {
        return order == null ? result(ERROR, "订单不存在", null) : ok(order);
    }

    private static String ok(JsonElement data) {
        return result(SUCCESS, "成功", data);
    }

    private static String result(int status, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result.toString();
    }
}
