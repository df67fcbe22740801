// Stand-in for the app's own server, which can't be had: a small working replacement on 127.0.0.1.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import k.a.a.a;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.Instant;
import java.util.*;
import java.util.function.Function;

/**
 * Stands in for the app's own server (https://tracker.example/), which can't be had. It listens on
 * 127.0.0.1, keeps users, pending SMS codes and sessions in memory, and works out every answer from
 * the request and what it stored. Answers use the app's envelope {"meta": {...}, "body": ...}.
 * The SMS is stood in for by a line "SMS to PHONE: CODE" on System.out.
 */
public final class TrackerServer {
    // Settings, public so tests can change them.
    public volatile int minVersionCode = 3, latestVersionCode = 5;
    public volatile String updateLink = "https://tracker.example/download";
    public volatile int defaultCycle = 28, defaultDuration = 5;
    public volatile String faq = "https://tracker.example/faq", supportPhone = "02100000000";
    public volatile long codeLifetimeSeconds = 120;

    static final List<String> NOTIFICATION_KEYS = List.of("ovulationStart", "startPeriod",
            "endPeriod", "ovulationEnd", "twoDaysBeforePeriod", "ovulationPeak");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A user as stored; "NA" marks an unset name or birth year, as in the app. */
    final class User {
        final String phone;
        String name = "NA", birth = "NA", confirmationState = "";
        int cycle = defaultCycle, duration = defaultDuration, goal, lastPeriodStart = -1;
        final Map<String, Boolean> notifications = new LinkedHashMap<>();

        User(String phone) {
            this.phone = phone;
            NOTIFICATION_KEYS.forEach(k -> notifications.put(k, true));
        }

        JsonObject profile() {
            return obj("name", name, "cycle", cycle, "duration", duration, "phone", phone,
                    "birth", birth, "lastPeriodStart", lastPeriodStart, "goal", goal);
        }
    }

    /** A code sent by SMS and not yet used. */
    private record Pending(String nonce, String timeStamp, String digest, long issuedAt) {}

    /** One request: exchange, JSON body, and for cookie routes the session token and its user. */
    private record Call(HttpExchange ex, JsonObject body, String token, User user) {}

    /** A refused request: its HTTP status and the envelope's meta. */
    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        final int status;
        final JsonObject meta;

        Fail(int status, String code, String debugMsg, String userMsg) {
            this.status = status;
            this.meta = meta(code, debugMsg, userMsg);
        }
    }

    /** "METHOD path" (path as in ApiService) -> what makes the envelope's body (null allowed). */
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();          // phone -> user
    private final Map<String, Pending> pending = new HashMap<>();     // phone -> unused code
    private final Map<String, String> lastCodes = new HashMap<>();    // phone -> last code sent
    private final Map<String, String> sessions = new HashMap<>();     // token -> phone
    private final HttpServer http;

    private TrackerServer(int port) throws IOException {
        routes.put("POST api/v1.0/appstates", this::appStates);
        routes.put("POST api/v1.0/phones", this::phones);
        routes.put("POST api/v1.0/users", this::login);
        routes.put("GET api/v1.0/users/me", this::getUser);
        routes.put("PUT api/v1.0/users/me", this::putProfile);
        routes.put("PATCH api/v1.0/users/me", this::patchUser);
        routes.put("GET api/v1.0/users/me/periods", this::getPeriods);
        routes.put("PUT api/v1.1/users/me/cycles/current", this::putCycle);
        routes.put("PATCH api/v1.0/users/me/notifications", this::patchNotifications);
        routes.put("DELETE api/v1.0/tokens/me", this::logout);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static TrackerServer start(int port) {
        try {
            return new TrackerServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start server on port " + port, e);
        }
    }

    /** The base URL for the app, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent by SMS to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private Object appStates(Call c) {
        for (String key : List.of("androidId", "os", "versionCode")) nonEmpty(c.body, key);
        int version = intOf(c.body, "versionCode", 0);
        String state = version < minVersionCode ? "majorUpdate" : version < latestVersionCode ? "minorUpdate" : "upToDate";
        return obj("versionState", obj("state", state, "updateLink", updateLink),
                "parameters", obj("defaultCycle", defaultCycle, "defaultDuration", defaultDuration),
                "faq", faq, "supportPhone", supportPhone);
    }

    private Object phones(Call c) {
        String phone = str(c.body, "phone");
        if (!phone.matches("09\\d{9}"))
            throw new Fail(400, "INVALID_PHONE", "phone must be 11 digits starting 09", "شماره موبایل وارد شده معتبر نیست.");
        String code = String.format("%04d", RANDOM.nextInt(10000)), nonce = randomHex(8);
        long now = Instant.now().getEpochSecond();
        String timeStamp = Long.toString(now), digest = sha256(phone + code + nonce + timeStamp);
        pending.put(phone, new Pending(nonce, timeStamp, digest, now));
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return obj("nounce", nonce, "exist", users.containsKey(phone), "timeStamp", timeStamp, "codeDigest", digest);
    }

    private Object login(Call c) {
        String phone = nonEmpty(c.body, "phone"), code = nonEmpty(c.body, "code"), nonce = nonEmpty(c.body, "codeNounce"),
                timeStamp = nonEmpty(c.body, "codeTimeStamp"), digest = nonEmpty(c.body, "codeDigest");
        Pending p = pending.get(phone);
        if (p == null || !p.nonce.equals(nonce) || !p.timeStamp.equals(timeStamp) || !p.digest.equals(digest)
                || !sha256(phone + code + nonce + timeStamp).equals(digest))
            throw new Fail(400, "WRONG_CODE", "code does not match the one issued", "کد وارد شده اشتباه است.");
        if (Instant.now().getEpochSecond() - p.issuedAt > codeLifetimeSeconds)
            throw new Fail(400, "CODE_EXPIRED", "code older than " + codeLifetimeSeconds + " s",
                    "کد منقضی شده است؛ دوباره درخواست کد کنید.");
        pending.remove(phone);
        // exist: the user has an account whose onboarding (the last period start) is done
        boolean existed = users.containsKey(phone) && users.get(phone).lastPeriodStart != -1;
        User user = users.computeIfAbsent(phone, User::new);
        String token = randomHex(16);
        sessions.put(token, phone);
        c.ex.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/; HttpOnly");
        return obj("userProfile", user.profile(), "notifications", user.notifications, "exist", existed);
    }

    private Object logout(Call c) {
        sessions.remove(c.token);
        return null;
    }

    /** The profile, the current cycle day by day and the dashboard report, worked out for today. */
    private Object getUser(Call c) {
        User u = c.user;
        a today = new a(), start = u.lastPeriodStart == -1 ? today : date(u.lastPeriodStart);
        int ovulation = u.cycle - 14, elapsed = daysBetween(start, today);
        boolean late = elapsed >= u.cycle;
        JsonArray days = new JsonArray();
        for (int i = 0; i < Math.max(u.cycle, elapsed + 1); i++) {
            days.add(obj("date", key(plus(start, i)), "state", state(i + 1, u.duration, ovulation, u.cycle), "index", i + 1));
        }
        int day = elapsed + 1;
        String state = state(day, u.duration, ovulation, u.cycle);
        JsonObject event;
        if (late) {
            event = obj("event", "delay", "days", day - u.cycle, "text", "پریود شما " + (day - u.cycle) + " روز تأخیر دارد.");
        } else if (day <= u.duration) {
            event = obj("event", "period", "days", day, "text", "روز " + day + " پریود شما است.");
        } else if (day == ovulation) {
            event = obj("event", "ovulation", "days", -1, "text", "امروز روز تخمک‌گذاری است.");
        } else if (day >= ovulation - 5 && day <= ovulation + 1) {
            event = obj("event", "ovulation", "days", day - ovulation + 6, "text", "در دوره باروری هستید.");
        } else if (day < ovulation - 5) {
            event = obj("event", "ovulationStart", "days", ovulation - 5 - day, "text", (ovulation - 5 - day) + " روز تا شروع دوره باروری.");
        } else {
            event = obj("event", "nextPeriod", "days", u.cycle - elapsed, "text", (u.cycle - elapsed) + " روز تا پریود بعدی.");
        }
        String quality = state.startsWith("O") ? (state.equals("OP") ? "زیاد" : "متوسط") : "کم";
        JsonObject report = obj("todayDay", key(today), "todayState", state, "todayDescription", "روز " + day + " چرخه",
                "importantEvent", event, "nextCycle", key(plus(start, u.cycle)),
                "fertilityState", obj("quality", quality, "text", "احتمال بارداری: " + quality));
        return obj("delayFlag", late, "userProfile", u.profile(), "notifications", u.notifications,
                "currentCycle", days, "dashboardReport", report);
    }

    /**
     * The user's months, from two years back to the end of this year, each day with the state its
     * place in the cycles gives it: past cycles before the last period start, predicted ones after.
     */
    private Object getPeriods(Call c) {
        User u = c.user;
        a today = new a(), start = u.lastPeriodStart == -1 ? today : date(u.lastPeriodStart), day = date((today.b - 2) * 10000 + 101);
        int offset = num(day) < num(start) ? -daysBetween(day, start) : daysBetween(start, day);
        JsonArray records = new JsonArray();
        while (day.b <= today.b) {
            int year = day.b, month = day.c;
            JsonArray days = new JsonArray();
            for (; day.b == year && day.c == month; day = plus(day, 1), offset++) {
                days.add(obj("index", String.valueOf(day.d_3), "state", state(Math.floorMod(offset, u.cycle) + 1, u.duration, u.cycle - 14, u.cycle)));
            }
            records.add(obj("id", year + "-" + month, "month", String.valueOf(month), "userId", u.phone, "year", String.valueOf(year), "days", days));
        }
        return obj("records", records);
    }

    /**
     * Moves the current period: its days less the deselected ones plus the selected ones (day keys
     * such as "14050903") make the new period, from its first to its last day.
     */
    private Object putCycle(Call c) {
        User u = c.user;
        TreeSet<Integer> days = new TreeSet<>();
        for (int i = 0; u.lastPeriodStart != -1 && i < u.duration; i++) days.add(num(plus(date(u.lastPeriodStart), i)));
        for (String key : List.of("deselectedDays", "selectedDays")) {
            JsonElement list = c.body.get(key);
            if (list == null || !list.isJsonArray()) throw badRequest(key + " must be a list of days");
            Set<String> seen = new HashSet<>();
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonPrimitive() || !e.getAsString().matches("\\d{8}")) throw badRequest(key + " holds a day that is not yyyyMMdd");
                if (!seen.add(e.getAsString())) throw badRequest(key + " repeats " + e.getAsString());
                if (key.equals("selectedDays")) days.add(Integer.parseInt(e.getAsString()));
                else days.remove(Integer.parseInt(e.getAsString()));
            }
        }
        if (!days.isEmpty()) {
            u.lastPeriodStart = days.first();
            u.duration = daysBetween(date(days.first()), date(days.last())) + 1;
        }
        return null;
    }

    /**
     * The state code of cycle day n (from 1): period start, middle and end (BS, B, BE), the fertile
     * window's start, middle, peak and end (OS, O, OP, OE) around ovulation, the cycle's last day
     * (NE), else normal (N).
     */
    static String state(int n, int duration, int ovulation, int cycle) {
        if (n <= duration) return n == 1 ? "BS" : n == duration ? "BE" : "B";
        if (n == ovulation) return "OP";
        if (n == ovulation - 5) return "OS";
        if (n == ovulation + 1) return "OE";
        if (n > ovulation - 5 && n < ovulation) return "O";
        return n == cycle ? "NE" : "N";
    }

    /** The date as a number such as 14050901. */
    static int num(a d) {
        return d.b * 10000 + d.c * 100 + d.d_3;
    }

    /** A Persian date key such as 14050901 as the app's date class. */
    static a date(int key) {
        a d = new a();
        d.m(key / 10000);
        d.l(key / 100 % 100);
        d.k(key % 100);
        return d;
    }

    /** The date as the app reads it: "year,month,day". */
    static String key(a d) {
        return d.b + "," + d.c + "," + d.d_3;
    }

    /** The date n days after d, a day at a time through the month lengths of the Persian calendar. */
    static a plus(a d, int n) {
        a r = date(num(d));
        for (int i = 0; i < n; i++) {
            if (++r.d_3 > r.d()) {
                r.d_3 = 1;
                if (++r.c > 12) {
                    r.c = 1;
                    r.b++;
                }
            }
        }
        return r;
    }

    /** Days from one date to a later one (0 when to is not later). */
    static int daysBetween(a from, a to) {
        int n = 0;
        for (a d = from; num(d) < num(to); d = plus(d, 1)) n++;
        return n;
    }

    private Object putProfile(Call c) {
        String birth = nonEmpty(c.body, "birth");
        int goal = intOf(c.body, "goal", 0), duration = intOf(c.body, "duration", 1),
                cycle = intOf(c.body, "cycle", 1), lastPeriodStart = intOf(c.body, "lastPeriodStart", -1);
        User u = c.user;
        u.birth = birth;
        u.goal = goal;
        u.duration = duration;
        u.cycle = cycle;
        u.lastPeriodStart = lastPeriodStart;
        return u.profile();
    }

    private Object patchUser(Call c) {
        User u = c.user;
        String key = singleKey(c.body);
        switch (key) {
            case "duration" -> u.duration = intOf(c.body, key, 1);
            case "cycle" -> u.cycle = intOf(c.body, key, 1);
            case "goal" -> u.goal = intOf(c.body, key, 0);
            case "birth" -> u.birth = nonEmpty(c.body, key);
            case "name" -> u.name = nonEmpty(c.body, key);
            case "confirmationState" -> {
                String v = nonEmpty(c.body, key);
                if (!v.equals("yes") && !v.equals("no")) throw badRequest(key + " must be yes or no");
                u.confirmationState = v;
            }
            default -> throw badRequest("unknown key " + key);
        }
        return null;
    }

    private Object patchNotifications(Call c) {
        String key = singleKey(c.body);
        JsonElement value = c.body.get(key);
        if (!NOTIFICATION_KEYS.contains(key)) throw badRequest("unknown key " + key);
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) throw badRequest(key + " must be a boolean");
        c.user.notifications.put(key, value.getAsBoolean());
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject meta = meta("OK", "", "عملیات با موفقیت انجام شد.");
        JsonElement body;
        int status = 200;
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Function<Call, Object> route = routes.get(method + " " + path);
            if (route == null)
                throw new Fail(404, "NOT_FOUND", "no route " + method + " /" + path, "آدرس درخواست‌شده پیدا نشد.");
            synchronized (this) {
                // Paths with a "me" part are about the session's user, so they need the session cookie.
                boolean mine = (path + "/").contains("/me/");
                String token = mine ? sessionToken(ex.getRequestHeaders().getFirst("Cookie")) : null;
                if (mine && !sessions.containsKey(token))
                    throw new Fail(401, "UNAUTHORIZED", "missing or unknown session cookie",
                            "نشست شما به پایان رسیده است؛ دوباره وارد شوید.");
                User user = token == null ? null : users.get(sessions.get(token));
                body = GSON.toJsonTree(route.apply(new Call(ex, parseBody(ex), token, user)));
            }
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail fail ? fail : new Fail(500, "SERVER_ERROR", String.valueOf(e), "خطای سرور؛ دوباره تلاش کنید.");
            status = f.status;
            meta = f.meta;
            body = null;
        }
        byte[] bytes = GSON.toJson(obj("meta", meta, "body", body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static JsonObject parseBody(HttpExchange ex) {
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            if (json.isJsonObject()) return json.getAsJsonObject();
        } catch (IOException | JsonParseException e) {
            // answered below
        }
        throw badRequest("body must be a JSON object");
    }

    /** The token in a Cookie header such as "session=TOKEN; Path=/; HttpOnly", or null. */
    private static String sessionToken(String cookie) {
        for (String part : cookie == null ? new String[0] : cookie.split(";"))
            if (part.trim().startsWith("session=")) return part.trim().substring("session=".length());
        return null;
    }

    private static Fail badRequest(String debugMsg) {
        return new Fail(400, "BAD_REQUEST", debugMsg, "درخواست نامعتبر است.");
    }

    /** The envelope's meta; userMsg is the Persian text the app shows. */
    private static JsonObject meta(String code, String debugMsg, String userMsg) {
        return obj("code", code, "debugMsg", debugMsg, "userMsg", userMsg, "moreInfo", "");
    }

    /** A JSON object from alternating keys and values. */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    /** The value of key as text (a string, number or boolean), or "" when absent or not one. */
    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static String nonEmpty(JsonObject body, String key) {
        String v = str(body, key);
        if (v.isBlank()) throw badRequest("missing or empty " + key);
        return v;
    }

    /** The value of key as an int not below min; a JSON number or a numeric string. */
    private static int intOf(JsonObject body, String key, int min) {
        String v = nonEmpty(body, key).trim();
        if (v.matches("-?\\d{1,9}") && Integer.parseInt(v) >= min) return Integer.parseInt(v);
        throw badRequest(key + " must be an integer not below " + min);
    }

    private static String singleKey(JsonObject body) {
        if (body.size() != 1) throw badRequest("exactly one key expected, got " + body.keySet());
        return body.keySet().iterator().next();
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** Lowercase hex SHA-256 of the UTF-8 bytes of text. */
    static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
