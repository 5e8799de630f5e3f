// Stand-in for the remote-monitoring web service the app talks to (the real one cannot be had): a small
// server on 127.0.0.1 that answers POST /api/api.svc/<path> for every endpoint the app calls, with the
// users, units, groups, values, alarms, template and history of a data file kept in memory.
// The data file's format is described in its "_about" key (stubs/server/data.json).
//
// Run: java -cp <test class path> server.MonitoringServer <port> [data.json]   (port 0 = any free port)
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MonitoringServer {

    static final String ALARM_STATE = "67FFAE7E-A514-427E-9E5E-C898E3C81572";
    static final String ENGINE_STATE = "BB2D1ADE-740E-488d-853B-6BA970D52E27";
    static final String GPS = "64734753-0ed1-4d06-838f-a446255ce81b";
    static final String MODES = "49424e2b-1009-471c-b8e3-3e84e9c16159";
    static final String MCB = "5bbc94e2-2497-4d2b-a3e6-1c798d0b6430";
    static final String GCB = "b0f910f3-14e4-4bd1-8db1-739e26680b9c";
    static final String COMMAND = "e8f7731f-8c6e-4515-8926-3b3f5ddac8e3";
    static final String MODE_INDEX = "e552fa28-4aae-478a-8fe9-06a5aae6f4b9";
    static final String BREAKER_COMMAND = "ed29a083-3872-4262-a564-101020405c17";
    static final String WRONG_LOGIN = "Login ID and/or password was incorrect.";
    static final int PAGE = 100;
    static final long HOUR = 3_600_000L;
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    record Unit(String guid, Map<String, Object> description, Map<String, Object> access) {}

    record Session(String userId, String appToken, long issued) {}

    record Page<T>(List<T> items, int next) {}

    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Map<String, Object> data;
    private final long sessionMillis;
    private final List<Object> communicationObjects;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Unit> units = new LinkedHashMap<>();
    /** unit guid -> lower-case value guid -> value */
    private final Map<String, Map<String, Map<String, Object>>> values = new HashMap<>();
    /** unit guid -> lower-case value guid -> readings, oldest first */
    private final Map<String, Map<String, List<Map<String, Object>>>> history = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> appTokens = new HashMap<>();
    private final Map<String, Set<String>> pushTokens = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private int counter;
    private int stamp = 1;

    private MonitoringServer(int port, Path dataFile) throws IOException {
        data = map(parse(Files.readString(dataFile)));
        sessionMillis = num(data.get("sessionMinutes")).longValue() * 60_000L;
        communicationObjects = list(data.get("communicationObjects"));
        for (Object u : list(data.get("users"))) {
            users.put(str(map(u), "id"), map(u));
        }
        long now = System.currentTimeMillis();
        for (Object o : list(data.get("units"))) {
            Map<String, Object> u = map(o);
            Map<String, Object> overrides = map(u.getOrDefault("values", Map.of()));
            addUnit(str(u, "guid"), str(u, "name"), str(u, "deviceType"), num(u.get("lat")).doubleValue(),
                    num(u.get("lon")).doubleValue(), map(u.get("access")), overrides, now);
            if (u.get("track") != null) {
                history.get(str(u, "guid")).put(key(GPS), track(list(u.get("track")), now));
            }
        }
        Map<String, Object> fleet = map(data.get("fleet"));
        List<Object> cycle = list(fleet.get("alarmCycle"));
        double step = num(fleet.get("step")).doubleValue();
        for (int i = 1; i <= num(fleet.get("count")).intValue(); i++) {
            Map<String, Object> overrides = new HashMap<>();
            overrides.put(ALARM_STATE, mapOf("type", "S", "sv", cycle.get(i % cycle.size())));
            overrides.put(str(map(communicationObjects.get(0)), "guid"), mapOf("type", "N", "nv", (long) (i * 37 % 400), "u", "kW"));
            addUnit(String.format(str(fleet, "guid"), i), String.format(str(fleet, "name"), i), "Static",
                    num(fleet.get("lat")).doubleValue() + (i - 1) / 12 * step,
                    num(fleet.get("lon")).doubleValue() + (i - 1) % 12 * step, map(fleet.get("access")), overrides, now);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/api/api.svc/", this::handle);
        http.start();
    }

    /** Starts the server on the given port (0 = any free one) with the data of the given file. */
    public static MonitoringServer start(int port, Path dataFile) throws IOException {
        return new MonitoringServer(port, dataFile);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Every session token (password or identity login) becomes unknown: the next call gets HTTP 401. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized List<String> pushTokens(String userId) {
        return new ArrayList<>(pushTokens.getOrDefault(userId, Set.of()));
    }

    /** The stored value of a unit (value guid in any case), or null. */
    public synchronized Map<String, Object> value(String unitGuid, String valueGuid) {
        return values.getOrDefault(unitGuid, Map.of()).get(key(valueGuid));
    }

    /** Paths (as after api/api.svc/) of all requests received, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized int requestCount(String path) {
        return Collections.frequency(requests, path);
    }

    public static void main(String[] args) throws Exception {
        MonitoringServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Path.of(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private void addUnit(String guid, String name, String type, double lat, double lon, Map<String, Object> access,
                         Map<String, Object> overrides, long now) {
        Map<String, Object> description = mapOf("guid", guid, "latitude", lat, "longitude", lon, "name", name,
                "deviceType", type, "analogInputsOutputs", true, "binaryInputsOutputs", true);
        units.put(guid, new Unit(guid, description, access));
        Map<String, Object> merged = new LinkedHashMap<>(map(data.get("values")));
        merged.putAll(overrides);
        Map<String, Map<String, Object>> unitValues = new LinkedHashMap<>();
        merged.forEach((valueGuid, v) -> unitValues.put(key(valueGuid), stored(valueGuid, map(v), now)));
        values.put(guid, unitValues);
        history.put(guid, new HashMap<>());
    }

    /** A value as served: guid, q 1, u "" and ts filled in; an sv object or array becomes its JSON text. */
    private static Map<String, Object> stored(String guid, Map<String, Object> v, long ts) {
        Map<String, Object> value = new LinkedHashMap<>(v);
        value.put("guid", guid);
        value.putIfAbsent("q", 1L);
        value.putIfAbsent("u", "");
        value.put("ts", jsonDate(ts));
        if (value.get("sv") != null && !(value.get("sv") instanceof String)) {
            value.put("sv", JSON.toJson(value.get("sv")));
        }
        return value;
    }

    /** GPS readings every 3 hours over the last 7 days, walking along the waypoints. */
    private static List<Map<String, Object>> track(List<Object> points, long now) {
        List<Map<String, Object>> readings = new ArrayList<>();
        int n = 7 * 8;
        for (int k = 0; k <= n; k++) {
            double at = (double) k / n * (points.size() - 1);
            int i = Math.min((int) at, points.size() - 2);
            List<Object> a = list(points.get(i)), b = list(points.get(i + 1));
            double f = at - i;
            double lat = num(a.get(0)).doubleValue() * (1 - f) + num(b.get(0)).doubleValue() * f;
            double lon = num(a.get(1)).doubleValue() * (1 - f) + num(b.get(1)).doubleValue() * f;
            readings.add(stored(GPS, mapOf("type", "S", "sv", mapOf("lat", lat, "lon", lon, "quality", "current")),
                    now - (n - k) * 3 * HOUR));
        }
        return readings;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/api.svc/".length());
        int status = 200;
        byte[] out;
        synchronized (this) {
            Object answer;
            try {
                requests.add(path);
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = dispatch(path, body.isBlank() ? new HashMap<>() : map(parse(body)));
            } catch (ApiError e) {
                status = e.status;
                answer = mapOf("ec", (long) e.status, "em", e.getMessage());
            } catch (RuntimeException | IOException e) {
                // a body of the wrong shape
                status = 400;
                answer = mapOf("ec", 400L, "em", String.valueOf(e));
            }
            out = JSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object dispatch(String path, Map<String, Object> body) {
        switch (path) {
            case "login":
                return login(map(body.getOrDefault("cred", Map.of())));
            case "getUserByMsal":
                return ok("globalIds", identityUsers(str(body, "token")));
            case "loginMsal":
                return loginMsal(str(body, "token"), str(body, "globalId"));
            default:
        }
        Map<String, Object> cred = map(body.getOrDefault("cred", Map.of()));
        if (path.equals("get/temporaryToken")) {
            if (appTokens.get(str(cred, "at")) == null) {
                throw new ApiError(401, "Application token is not valid");
            }
            return ok("lt", "lt-" + ++counter);
        }
        String token = str(cred, "t");
        Session session = token == null ? null : sessions.get(token);
        if (session != null && sessionMillis > 0 && System.currentTimeMillis() - session.issued() > sessionMillis) {
            sessions.remove(token);
            session = null;
        }
        if (session == null) {
            throw new ApiError(401, "Token is missing, unknown or expired");
        }
        String userId = session.userId();
        Map<String, Object> user = users.get(userId);
        switch (path) {
            case "logout":
                sessions.remove(token);
                appTokens.remove(session.appToken());
                return ok();
            case "get/user":
                return ok("user", user.get("user"), "company", user.get("company"));
            case "edit/user":
                for (String part : List.of("user", "company")) {
                    if (body.get(part) != null) {
                        user.put(part, body.get(part));
                    }
                }
                return ok();
            case "get/settings":
                return ok("items", settings(user));
            case "get/customersettings": {
                List<Object> items = new ArrayList<>(list(data.get("customerSettings")));
                items.addAll(settings(user));
                return ok("items", items);
            }
            case "get/units": {
                List<Object> visible = new ArrayList<>();
                for (Unit u : visibleUnits(userId)) {
                    visible.add(unitJson(u, userId));
                }
                Page<Object> page = page(visible, body);
                return ok("units", page.items(), "nextOffset", page.next(), "stamp", stamp, "total", visible.size());
            }
            case "get/groups": {
                List<Object> groups = groups(userId);
                Page<Object> page = page(groups, body);
                return ok("groups", page.items(), "nextOffset", page.next(), "stamp", stamp, "total", groups.size());
            }
            case "get/unit":
                return ok("info", unitJson(visibleUnit(userId, str(body, "guid")), userId));
            case "get/values": {
                Page<Object> page = page(list(body.get("cacheItemIds")), body);
                List<Object> answer = new ArrayList<>();
                for (Object o : page.items()) {
                    Map<String, Object> item = map(o);
                    Unit unit = units.get(str(item, "objectGuid"));
                    boolean group = num(item.get("objectType")).intValue() == 1;
                    if (group ? groups(userId).stream().anyMatch(g -> map(g).get("guid").equals(item.get("objectGuid")))
                            : unit != null && unit.access().containsKey(userId)) {
                        answer.add(valuesOf(str(item, "objectGuid"), item.get("objectType"), list(item.get("valueGuids"))));
                    }
                }
                return ok("lastValues", answer, "nextOffset", page.next());
            }
            case "get/bulkValues": {
                Page<Unit> page = page(visibleUnits(userId), body);
                List<Object> answer = new ArrayList<>();
                for (Unit u : page.items()) {
                    answer.add(valuesOf(u.guid(), 0L, list(body.get("valueGuids"))));
                }
                return ok("bulkValues", answer, "nextOffset", page.next());
            }
            case "get/history":
                return history(userId, body);
            case "get/regions": {
                Page<Object> page = page(list(body.get("units")), num(body.get("unitOffset")).intValue(), body);
                List<Object> answer = new ArrayList<>();
                for (Object o : page.items()) {
                    Unit unit = units.get(str(map(o), "unitGuid"));
                    if (unit != null && unit.access().containsKey(userId)) {
                        answer.add(mapOf("unitGuid", unit.guid(), "regions", List.of(mapOf("regionGuid", "4_t_u_v_1",
                                "wscoGuid", map(communicationObjects.get(0)).get("guid")))));
                    }
                }
                return ok("units", answer, "nextRegionOffset", 0, "nextUnitOffset", page.next());
            }
            case "get/mobileTemplateUnit": {
                visibleUnit(userId, str(body, "guid"));
                Page<Object> page = page(list(map(data.get("template")).get("items")), body);
                return ok("template", mapOf("items", page.items()), "nextOffset", page.next());
            }
            case "set/values":
                for (Object o : list(body.get("items"))) {
                    Unit unit = visibleUnit(userId, str(map(o), "objectGuid"));
                    for (Object v : list(map(o).get("values"))) {
                        write(unit.guid(), map(v));
                    }
                }
                stamp++;
                return ok();
            case "register/mobileDevice":
                pushTokens.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(str(body, "notificationToken"));
                return ok();
            case "unregister/mobileDevice":
                pushTokens.getOrDefault(userId, new LinkedHashSet<>()).remove(str(body, "notificationToken"));
                return ok();
            default:
                throw new ApiError(404, "Unknown endpoint " + path);
        }
    }

    private Object login(Map<String, Object> cred) {
        String at = str(cred, "at");
        if (str(cred, "n") == null && at != null) {
            // token refresh with the application token
            String userId = appTokens.get(at);
            if (userId == null) {
                return mapOf("ec", 401L, "em", "Application token is not valid", "cred", Map.of());
            }
            return ok("cred", mapOf("n", userId, "t", newSession(userId, at)));
        }
        Map<String, Object> user = users.values().stream()
                .filter(u -> u.get("login").equals(cred.get("n"))).findFirst().orElse(null);
        if (user == null || !user.get("password").equals(cred.get("p"))) {
            return mapOf("ec", 401L, "em", WRONG_LOGIN, "cred", Map.of());
        }
        if (user.get("redirectUrl") != null) {
            return mapOf("ec", 302L, "em", "User is on another server", "redirectUrl", user.get("redirectUrl"), "cred", Map.of());
        }
        String userId = str(user, "id");
        String appToken = "at-" + ++counter;
        appTokens.put(appToken, userId);
        return ok("cred", mapOf("n", userId, "t", newSession(userId, appToken), "at", appToken));
    }

    private Object loginMsal(String token, String globalId) {
        if (!identityUsers(token).contains(globalId)) {
            return mapOf("ec", 401L, "em", "Pair identity with account");
        }
        if (users.get(globalId).get("redirectUrl") != null) {
            return mapOf("ec", 302L, "em", "User is on another server", "redirectUrl", users.get(globalId).get("redirectUrl"));
        }
        // the identity token itself becomes the session token of the chosen user
        sessions.put(token, new Session(globalId, null, System.currentTimeMillis()));
        return ok();
    }

    private List<Object> identityUsers(String token) {
        for (Object o : list(data.getOrDefault("identities", List.of()))) {
            if (map(o).get("token").equals(token)) {
                return list(map(o).get("users"));
            }
        }
        return List.of();
    }

    private String newSession(String userId, String appToken) {
        String token = "t-" + ++counter;
        sessions.put(token, new Session(userId, appToken, System.currentTimeMillis()));
        return token;
    }

    private static List<Object> settings(Map<String, Object> user) {
        List<Object> items = new ArrayList<>();
        map(user.getOrDefault("settings", Map.of())).forEach((k, v) -> items.add(mapOf("key", k, "value", v)));
        return items;
    }

    private List<Unit> visibleUnits(String userId) {
        return units.values().stream().filter(u -> u.access().containsKey(userId)).toList();
    }

    private Unit visibleUnit(String userId, String guid) {
        Unit unit = units.get(guid);
        if (unit == null || !unit.access().containsKey(userId)) {
            throw new ApiError(404, "Unit not found");
        }
        return unit;
    }

    private Object unitJson(Unit unit, String userId) {
        boolean control = "control".equals(unit.access().get(userId));
        Map<String, Object> description = new LinkedHashMap<>(unit.description());
        description.put("permissions", List.of(mapOf("globalId", userId, "control", control, "modify", control,
                "read", true, "setpoints", control)));
        return mapOf("wsCommunicationObjects", communicationObjects, "unit", description);
    }

    /** Groups with the user's units among them, each listing only those; groups without any are left out. */
    private List<Object> groups(String userId) {
        List<Object> answer = new ArrayList<>();
        for (Object o : list(data.get("groups"))) {
            Map<String, Object> group = new LinkedHashMap<>(map(o));
            List<Object> mine = list(group.get("unitGuids")).stream()
                    .filter(g -> units.containsKey(g) && units.get(g).access().containsKey(userId)).toList();
            if (!mine.isEmpty()) {
                group.put("unitGuids", mine);
                group.put("wsCommunicationObjects", List.of());
                answer.add(group);
            }
        }
        return answer;
    }

    private Object valuesOf(String objectGuid, Object objectType, List<Object> valueGuids) {
        List<Object> found = new ArrayList<>();
        Map<String, Map<String, Object>> stored = values.getOrDefault(objectGuid, Map.of());
        for (Object guid : valueGuids) {
            if (stored.get(key(guid)) != null) {
                found.add(stored.get(key(guid)));
            }
        }
        return mapOf("objectGuid", objectGuid, "objectType", objectType, "values", found);
    }

    private Object history(String userId, Map<String, Object> body) {
        long from = parseDate(str(body, "from")), to = parseDate(str(body, "to"));
        int offset = num(body.get("valueOffset")).intValue();
        int count = num(body.getOrDefault("valueCount", 1000L)).intValue();
        int next = 0;
        List<Object> answer = new ArrayList<>();
        for (Object o : list(body.get("cacheItemIds"))) {
            Unit unit = visibleUnit(userId, str(map(o), "objectGuid"));
            for (Object guid : list(map(o).get("valueGuids"))) {
                List<Map<String, Object>> readings = history.get(unit.guid()).getOrDefault(key(guid), List.of()).stream()
                        .filter(r -> parseDate(str(r, "ts")) >= from && parseDate(str(r, "ts")) <= to).toList();
                int end = Math.min(readings.size(), offset + count);
                next = end < readings.size() ? end : next;
                answer.add(mapOf("valueGuid", guid, "history", readings.subList(Math.min(offset, end), end)));
            }
        }
        return ok("values", answer, "nextItemOffset", 0, "nextValueOffset", next);
    }

    /** Stores a written value and applies what it commands. */
    private void write(String unitGuid, Map<String, Object> written) {
        String guid = str(written, "guid");
        Map<String, Object> value = new LinkedHashMap<>(values.get(unitGuid).getOrDefault(key(guid), written));
        for (String k : List.of("nv", "sv")) {
            if (written.containsKey(k)) {
                value.put(k, written.get(k));
            }
        }
        value = stored(guid, value, System.currentTimeMillis());
        values.get(unitGuid).put(key(guid), value);
        history.get(unitGuid).computeIfAbsent(key(guid), k -> new ArrayList<>()).add(value);
        String sv = str(written, "sv");
        switch (key(guid)) {
            case COMMAND:
                if ("Start".equals(sv) || "Stop".equals(sv)) {
                    setSv(unitGuid, ENGINE_STATE, "Start".equals(sv) ? "Running" : "Ready");
                } else if ("AlarmReset".equals(sv)) {
                    setSv(unitGuid, str(data, "alarmList"), "[]");
                    setSv(unitGuid, ALARM_STATE, "No Alarm");
                }
                break;
            case MODE_INDEX: {
                Map<String, Object> states = svJson(unitGuid, MODES);
                for (Object state : states == null ? List.of() : list(states.get("AllStates"))) {
                    if (num(map(state).get("Index")).intValue() == num(written.get("nv")).intValue()) {
                        states.put("CurrState", state);
                        states.put("RealState", state);
                        setSv(unitGuid, MODES, JSON.toJson(states));
                    }
                }
                break;
            }
            case BREAKER_COMMAND: {
                String breaker = "MCBControl".equals(sv) ? MCB : "GCBControl".equals(sv) ? GCB : null;
                Map<String, Object> state = breaker == null ? null : svJson(unitGuid, breaker);
                if (state != null) {
                    state.put("CurrState", "Open".equals(state.get("CurrState")) ? "Closed" : "Open");
                    setSv(unitGuid, breaker, JSON.toJson(state));
                }
                break;
            }
            default:
        }
    }

    /** The JSON object in a stored value's sv, or null when there is none. */
    private Map<String, Object> svJson(String unitGuid, String guid) {
        String sv = str(values.get(unitGuid).get(key(guid)), "sv");
        return sv == null || sv.isEmpty() ? null : map(parse(sv));
    }

    private void setSv(String unitGuid, String guid, String sv) {
        Map<String, Object> old = values.get(unitGuid).getOrDefault(key(guid), mapOf("guid", guid, "type", "S"));
        Map<String, Object> value = new LinkedHashMap<>(old);
        value.put("sv", sv);
        values.get(unitGuid).put(key(guid), stored(str(old, "guid"), value, System.currentTimeMillis()));
    }

    private static <T> Page<T> page(List<T> all, Map<String, Object> request) {
        return page(all, num(request.get("offset")).intValue(), request);
    }

    /** offset and count (at most 100) pick the page; next = the next start index while more remain, else 0. */
    private static <T> Page<T> page(List<T> all, int offset, Map<String, Object> request) {
        int count = num(request.get("count")).intValue();
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = Math.min(all.size(), from + (count <= 0 || count > PAGE ? PAGE : count));
        return new Page<>(new ArrayList<>(all.subList(from, to)), to < all.size() ? to : 0);
    }

    static String jsonDate(long ms) {
        return "/Date(" + ms + ")/";
    }

    static long parseDate(String date) {
        String inner = date.substring(date.indexOf('(') + 1, date.indexOf(')'));
        int zone = Math.max(inner.lastIndexOf('+'), inner.lastIndexOf('-'));
        return Long.parseLong(zone > 0 ? inner.substring(0, zone) : inner);
    }

    private static String key(Object guid) {
        return String.valueOf(guid).toLowerCase(Locale.ROOT);
    }

    private static Object parse(String json) {
        try {
            return norm(JSON.fromJson(json));
        } catch (IOException e) {
            throw new ApiError(400, "Malformed JSON: " + e.getMessage());
        }
    }

    /** Whole numbers read as doubles become longs, so they are written back without ".0". */
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) {
            return d.longValue();
        } else if (o instanceof Map<?, ?> m) {
            Map<String, Object> copy = new LinkedHashMap<>();
            m.forEach((k, v) -> copy.put((String) k, norm(v)));
            return copy;
        } else if (o instanceof List<?> l) {
            List<Object> copy = new ArrayList<>();
            l.forEach(v -> copy.add(norm(v)));
            return copy;
        }
        return o;
    }

    private static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> answer = mapOf("ec", 200L);
        answer.putAll(mapOf(pairs));
        return answer;
    }

    private static Map<String, Object> mapOf(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o == null ? List.of() : (List<Object>) o;
    }

    private static Number num(Object o) {
        return o == null ? 0L : (Number) o;
    }

    private static String str(Map<String, Object> m, String key) {
        return m == null || m.get(key) == null ? null : String.valueOf(m.get(key));
    }
}
