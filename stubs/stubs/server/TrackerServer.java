/**
 * Stand-in for the vehicle-tracking server the app talks to (not app code): an HTTP server on a
 * loopback port that answers every path of the app's api/ApiService from an in-memory store seeded
 * from a JSON data file given by the person starting it.
 *
 * <p>Start: {@code java -cp <classes>:<gson.jar> stubs.server.TrackerServer <data.json> [port]}
 * (no port or 0 = any free port). It prints its base URL, {@code http://127.0.0.1:<port>/api/},
 * and serves until killed. Tests: {@code TrackerServer.start(dataFile, 0)}, {@code baseUrl()},
 * {@code stop()}, {@code find}/{@code all} to read the store, {@code insert} to add to it and
 * {@code requests()} for the calls served.
 *
 * <p>Auth: {@code POST session} with the form fields {@code username} and {@code password} matches
 * a stored user whose {@code email}, {@code username} or {@code name} equals the user name and whose
 * {@code password} equals the password. The answer is that User's JSON (never with the password)
 * carrying a {@code token} field. Every other call must send it in the header
 * {@code x-auth-token: <token>} (the header the app already sends on report downloads), so the
 * app's OkHttp interceptor adds {@code x-auth-token} = the signed-in User's {@code getToken()}.
 * A missing or unknown token gets 401; so do a wrong user name or password and a disabled or
 * expired account, each with a plain-text message body. {@code PUT android/logoutWithData} ends
 * the token; the next login makes a new one.
 *
 * <p>Data file: a JSON object. Each key is a collection (users, devices, positions, events,
 * groups, geofences, drivers, calendars, notifications, notificationTypes, commands, attributes,
 * permissions, pointsTransactions, supportedPorts, poiPoints, ...) holding an array of objects
 * whose keys are the app's model field names; the key "server" holds the one server object.
 * The collection "files" ({"name", "type", "data" in Base64}) is served without a token under
 * {@code http://127.0.0.1:<port>/files/<name>} (pictures linked from push messages).
 * The "permissions" collection links objects, owner key first: {"userId":2,"deviceId":1} (user 2
 * has device 1), {"userId":1,"managedUserId":2} (user 1 manages user 2), {"deviceId":1,
 * "geofenceId":1}. Any string "now", "now-5m" or "now+365d" (units s, m, h, d) becomes that time
 * when the file is loaded, and every ISO time is rewritten with milliseconds and an offset (the
 * app's parser needs both). Administrators see everything; other users see what is linked to them
 * or to the users they manage. A user with a non-zero userLimit counts as a manager. Non-
 * administrators stay within their deviceLimit / userLimit (-1 = none), read-only accounts change
 * nothing, and a prepaid one spends a maiden point per device or user it creates and a revival
 * point per extended validity (each recorded in pointsTransactions). Groups, geofences and drivers
 * need a name that is not blank.
 *
 * <p>Reports are computed from the stored positions and events and always answered as JSON (the
 * Accept header is not looked at; timeSlot=day splits the summary into days); mail=true answers 204 and keeps the mail, to the
 * signed-in user's e-mail, in the collection "mails" (the outbox). The link of a live
 * location share names a token that this stand-in does not serve.
 *
 * <p>Conventions: times ISO-8601, speeds in knots, distances in metres, durations in ms. Errors
 * other than auth are 400 with a body "message - IllegalArgumentException" (or
 * "- SecurityException", "- MySQLIntegrityConstraintViolationException"), which the app shortens
 * to the message.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TrackerServer {

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO_NO_COLON =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]xx");
    private static final Pattern RELATIVE_TIME = Pattern.compile("now(?:([+-]\\d+)([smhd]))?");
    private static final Duration YEAR = Duration.ofDays(365);

    /** Key under which a collection's objects appear in the permissions table. */
    private static final Map<String, String> LINK_KEYS = Map.of(
            "devices", "deviceId", "users", "managedUserId", "groups", "groupId",
            "geofences", "geofenceId", "drivers", "driverId", "calendars", "calendarId",
            "notifications", "notificationId", "commands", "commandId", "attributes", "attributeId");

    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    private boolean verbose;
    private volatile int outageStatus;
    private final AtomicInteger refusedCalls = new AtomicInteger();
    private final List<String> requests = new ArrayList<>();

    private TrackerServer() {
    }

    /** Loads the data file and serves it on the loopback port (0 = any free port). */
    public static TrackerServer start(Path dataFile, int port) throws IOException {
        TrackerServer server = new TrackerServer();
        server.load(dataFile);
        server.addRoutes();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "tracker-server");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/api/", server::handle);
        server.http.createContext("/files/", server::file);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: TrackerServer <data.json> [port]");
            System.exit(2);
        }
        TrackerServer server = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        server.verbose = true;
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * While status is not 0, every call is answered with it (e.g. 503, as in a server outage) and
     * the store is left as it is; 0 serves again.
     */
    public void setOutage(int status) {
        outageStatus = status;
    }

    /** How many calls an outage has answered so far. */
    public int refusedCalls() {
        return refusedCalls.get();
    }

    /** A copy of one stored object, or null. */
    public synchronized JsonObject find(String collection, long id) {
        JsonObject o = find0(collection, id);
        return o == null ? null : o.deepCopy();
    }

    /** The API calls served so far, oldest first, each as "METHOD path" (e.g. "PUT server"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * Stores one more object, as a device reporting a new position does; times such as "now-1m"
     * are resolved as on load. Returns a copy with its id.
     */
    public synchronized JsonObject insert(String collection, JsonObject o) {
        JsonObject stored = resolveTimes(o.deepCopy(), Instant.now()).getAsJsonObject();
        add(collection, stored);
        return stored.deepCopy();
    }

    /** Copies of all objects of a collection. */
    public synchronized List<JsonObject> all(String collection) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject o : items(collection)) {
            copies.add(o.deepCopy());
        }
        return copies;
    }

    // ---------------------------------------------------------------- routing

    private void addRoutes() {
        route("POST", "session", this::login);
        route("GET", "server", r -> server().deepCopy());
        route("PUT", "server", this::updateServer);
        route("GET", "server/supportedPorts", r -> copies(items("supportedPorts")));

        route("GET", "devices", this::devices);
        route("PUT", "devices/{id}/accumulators", this::accumulators);
        route("PUT", "devices/{id}/parkingMode", this::parkingMode);
        route("GET", "devices/{id}/deviceLastPosition", this::deviceLastPosition);
        route("GET", "devices/{id}/deleteAllPositionsAndEvents", this::deletePositionsAndEvents);
        route("PUT", "devices/deviceCumPositions", this::deviceCumPositions);
        route("PUT", "devices/extendDeviceExpirationTime", r -> extendExpiration(r, "devices"));
        route("PUT", "devices/updateExpirationTime", r -> setExpiration(r, "devices"));

        route("GET", "users", this::users);
        route("GET", "users/{id}/generatePublicApiKey", this::generatePublicApiKey);
        route("GET", "users/{id}/getUserManager", this::userManager);
        route("PUT", "users/{id}/updateFcmToken", this::updateFcmToken);
        route("PUT", "users/{id}/resetOwnPassword", this::resetOwnPassword);
        route("GET", "users/{id}/supportNumber", this::supportNumber);
        route("GET", "users/{id}/userDevicesState", this::userDevicesState);
        route("GET", "users/{id}/totalDevicesCount", r -> new JsonPrimitive(owned("devices", "userId", r.id).size()));
        route("PUT", "users/updateExpirationTime", r -> setExpiration(r, "users"));
        route("PUT", "users/updateUserPoints", this::updateUserPoints);
        route("PUT", "users/extendUserExpirationTime", r -> extendExpiration(r, "users"));

        for (String c : List.of("devices", "users", "groups", "drivers", "geofences", "notifications")) {
            if (!c.equals("devices") && !c.equals("users")) {
                route("GET", c, r -> list(r, c));
            }
            route("POST", c, r -> create(r, c));
            route("PUT", c + "/{id}", r -> update(r, c));
            route("DELETE", c + "/{id}", r -> delete(r, c));
        }
        for (String c : LINK_KEYS.keySet()) {
            route("GET", c + "/{id}", r -> view(c, require(c, r.id), r));
        }
        route("GET", "calendars", r -> list(r, "calendars"));
        route("GET", "commands", r -> list(r, "commands"));
        route("GET", "attributes/computed", r -> list(r, "attributes"));
        route("GET", "notifications/types", r -> copies(items("notificationTypes")));
        route("POST", "permissions", r -> permission(r, true));
        route("DELETE", "permissions", r -> permission(r, false));
        route("GET", "commands/send", r -> copies(r.num("deviceId") == 0 ? owned("commands", "userId", id(r.user))
                : owned("commands", "deviceId", r.num("deviceId"))));
        route("POST", "commands/send", this::sendCommand);
        route("GET", "positions", this::positions);

        route("GET", "reports/route", r -> report(r, this::routeReport));
        route("GET", "reports/positions", r -> report(r, this::routeReport));
        route("GET", "reports/events", r -> report(r, this::eventsReport));
        route("GET", "reports/trips", r -> report(r, (q, d, t) -> runs(d, t, true)));
        route("GET", "reports/stops", r -> report(r, (q, d, t) -> runs(d, t, false)));
        route("GET", "reports/summary", r -> report(r, this::summary));
        route("GET", "reports/ignitionDuration", r -> report(r, (q, d, t) -> onOff(d, t, "ignition")));
        route("GET", "reports/acDuration", r -> report(r, (q, d, t) -> onOff(d, t, "ac")));
        route("GET", "reports/deviceBaseReport", this::deviceBaseReport);
        route("GET", "reports/usersAndDevicesBasic", this::usersAndDevicesReport);
        route("GET", "pointsTransactions/allTransactions", this::pointsTransactions);

        route("GET", "android/deviceUsers", this::deviceUsers);
        route("PUT", "android/getDevicesLocationShareLink", this::locationShareLink);
        route("PUT", "android/logoutWithData", this::logout);
        route("PUT", "android/fcmSwitchData", this::fcmSwitch);
        route("PUT", "android/searchDevice", r -> search(r, "devices"));
        route("PUT", "android/searchUser", r -> search(r, "users"));
        route("PUT", "android/deviceUpdateAttributesByEndUser", this::updateDeviceAttributes);
        route("GET", "android/searchNearbyPOIPoints", this::nearbyPoiPoints);
        route("PUT", "android/calculateFuelReadings", this::calculateFuelReadings);
        route("PUT", "android/updateFuelReadingsAttribute", this::updateFuelReadingsAttribute);
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String text = "";
        String type = "application/json; charset=utf-8";
        try {
            if (outageStatus != 0) {
                refusedCalls.incrementAndGet();
                throw new HttpError(outageStatus, "Service unavailable");
            }
            Req req = new Req(exchange);
            JsonElement out;
            synchronized (this) {
                requests.add(req.method + " " + req.path);
                out = dispatch(req);
            }
            if (out == null) {
                status = 204;
            } else {
                text = out.toString();
            }
        } catch (HttpError e) {
            status = e.status;
            text = e.getMessage();
            type = "text/plain; charset=utf-8";
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            status = 400;
            text = "Malformed request body - IllegalArgumentException";
            type = "text/plain; charset=utf-8";
        } catch (RuntimeException e) {
            status = 500;
            text = String.valueOf(e);
            type = "text/plain; charset=utf-8";
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, status == 204 || bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0 && status != 204) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
        exchange.close();
    }

    /**
     * Serves {@code /files/<name>} (no token needed, as for a picture linked from a push message)
     * from the collection "files": {"name": ..., "type": <content type>, "data": <Base64>}.
     */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        JsonObject found = null;
        synchronized (this) {
            for (JsonObject f : items("files")) {
                if (name.equals(str(f, "name"))) {
                    found = f;
                }
            }
        }
        byte[] bytes = found == null ? "No such file".getBytes(StandardCharsets.UTF_8)
                : Base64.getDecoder().decode(str(found, "data"));
        exchange.getResponseHeaders().set("Content-Type", found == null ? "text/plain" : str(found, "type"));
        exchange.sendResponseHeaders(found == null ? 404 : 200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
        exchange.close();
    }

    private JsonElement dispatch(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!route.matches(req)) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(req.method)) {
                if (!route.path.equals("session")) {
                    req.user = authorise(req);
                }
                return route.handler.handle(req);
            }
        }
        throw new HttpError(pathKnown ? 405 : 404, (pathKnown ? "Method not allowed: " : "No such path: ")
                + req.method + " " + req.path);
    }

    // ---------------------------------------------------------------- session

    private JsonElement login(Req r) {
        Map<String, String> form = r.form();
        String name = form.getOrDefault("username", "");
        String password = form.getOrDefault("password", "");
        for (JsonObject user : items("users")) {
            boolean nameMatches = !name.isEmpty() && (name.equals(str(user, "email"))
                    || name.equals(str(user, "username")) || name.equals(str(user, "name")));
            if (nameMatches && !password.isEmpty() && password.equals(str(user, "password"))) {
                checkAccount(user);
                if (str(user, "token").isEmpty()) {
                    user.addProperty("token", newToken());
                }
                r.user = user;
                return view("users", user, r);
            }
        }
        throw new HttpError(401, "Invalid user name or password");
    }

    private JsonObject authorise(Req r) {
        String token = r.header("x-auth-token");
        if (token != null && !token.isEmpty()) {
            for (JsonObject user : items("users")) {
                if (token.equals(str(user, "token"))) {
                    checkAccount(user);
                    return user;
                }
            }
        }
        throw new HttpError(401, "Not signed in, or the session has ended");
    }

    private void checkAccount(JsonObject user) {
        if (bool(user, "disabled")) {
            throw new HttpError(401, "Account is disabled");
        }
        Instant expiration = time(user, "expirationTime");
        if (expiration != null && expiration.isBefore(Instant.now())) {
            throw new HttpError(401, "Account has expired");
        }
    }

    private JsonElement logout(Req r) {
        r.user.remove("token");
        String fcmToken = str(r.object(), "fcmToken");
        items("fcmTokens").removeIf(t -> !fcmToken.isEmpty() && fcmToken.equals(str(t, "token")));
        return null;
    }

    private JsonElement resetOwnPassword(Req r) {
        if (r.id != id(r.user)) {
            throw denied("Only your own password can be changed here");
        }
        JsonObject body = r.object();
        if (!str(body, "password").equals(str(r.user, "password"))) {
            throw denied("The current password is wrong");
        }
        if (str(body, "newPassword").isEmpty()) {
            throw bad("A new password is required");
        }
        r.user.addProperty("password", str(body, "newPassword"));
        return view("users", r.user, r);
    }

    // ---------------------------------------------------------------- generic objects

    private JsonElement list(Req r, String c) {
        return views(c, filter(r, c), r);
    }

    /** Objects of a collection owned by the userId, deviceId and groupId given, else by the caller. */
    private List<JsonObject> filter(Req r, String c) {
        if (r.bool("all") && bool(r.user, "administrator")) {
            return items(c);
        }
        List<JsonObject> result = null;
        for (String ownerKey : List.of("userId", "deviceId", "groupId")) {
            long ownerId = r.num(ownerKey);
            if (ownerId != 0) {
                List<JsonObject> owned = owned(c, ownerKey, ownerId);
                if (result != null) {
                    owned.retainAll(result);
                }
                result = owned;
            }
        }
        return result != null ? result : owned(c, "userId", id(r.user));
    }

    /**
     * Objects of collection c linked to the owner through the permissions table (or, for device
     * and group owners, naming the owner in their own field). A user owner includes the users it
     * manages; an administrator owns everything.
     */
    private List<JsonObject> owned(String c, String ownerKey, long ownerId) {
        boolean byUser = ownerKey.equals("userId");
        if (byUser && bool(find0("users", ownerId), "administrator")) {
            return new ArrayList<>(items(c));
        }
        Set<Long> owners = byUser ? managedClosure(ownerId) : Set.of(ownerId);
        String key = LINK_KEYS.get(c);
        Set<Long> ids = new HashSet<>();
        for (JsonObject link : items("permissions")) {
            if (link.has(ownerKey) && link.has(key) && owners.contains(num(link, ownerKey))) {
                ids.add(num(link, key));
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : items(c)) {
            if (ids.contains(id(o)) || (!byUser && num(o, ownerKey) == ownerId)) {
                result.add(o);
            }
        }
        return result;
    }

    private Set<Long> managedClosure(long userId) {
        Set<Long> seen = new HashSet<>(List.of(userId));
        ArrayDeque<Long> queue = new ArrayDeque<>(seen);
        while (!queue.isEmpty()) {
            long owner = queue.poll();
            for (JsonObject link : items("permissions")) {
                if (link.has("managedUserId") && num(link, "userId") == owner
                        && seen.add(num(link, "managedUserId"))) {
                    queue.add(num(link, "managedUserId"));
                }
            }
        }
        return seen;
    }

    private JsonObject managerOf(long userId) {
        for (JsonObject link : items("permissions")) {
            if (link.has("userId") && num(link, "managedUserId") == userId) {
                return find0("users", num(link, "userId"));
            }
        }
        return null;
    }

    private JsonElement create(Req r, String c) {
        checkWritable(r.user, c);
        JsonObject o = r.object();
        o.remove("id");
        o.remove("token");
        checkUnique(c, o, 0);
        checkNamed(c, o);
        boolean spends = (c.equals("devices") || c.equals("users"))
                && bool(r.user, "prepaid") && !bool(r.user, "administrator");
        String pointsField = c.equals("devices") ? "deviceMaidenPoints" : "userMaidenPoints";
        if (spends && num(r.user, pointsField) < 1) {
            throw bad("Not enough points");
        }
        checkLimit(r.user, c);
        if (c.equals("devices") || c.equals("users")) {
            o.addProperty("creationTime", iso(Instant.now()));
        }
        if (spends && !o.has("expirationTime")) {
            o.addProperty("expirationTime", iso(Instant.now().plus(YEAR)));
        }
        add(c, o);
        if (spends) {
            spend(r.user, pointsField, c.equals("devices") ? "DEVICE_MAIDEN" : "USER_MAIDEN", c, o);
        }
        JsonObject link = new JsonObject();
        link.addProperty("userId", id(r.user));
        link.addProperty(LINK_KEYS.get(c), id(o));
        add("permissions", link);
        return view(c, o, r);
    }

    private JsonElement update(Req r, String c) {
        checkWritable(r.user, c);
        JsonObject o = require(c, r.id);
        JsonObject body = r.object();
        body.remove("id");
        body.remove("token");
        if (str(body, "password").isEmpty()) {
            body.remove("password");
        }
        checkUnique(c, body, r.id);
        if (body.has("name")) {
            checkNamed(c, body);
        }
        merge(o, body);
        return view(c, o, r);
    }

    private JsonElement delete(Req r, String c) {
        checkWritable(r.user, c);
        JsonObject o = require(c, r.id);
        items(c).remove(o);
        String key = LINK_KEYS.get(c);
        items("permissions").removeIf(link -> num(link, key) == r.id
                || (c.equals("users") && num(link, "userId") == r.id));
        if (c.equals("devices")) {
            items("positions").removeIf(p -> num(p, "deviceId") == r.id);
            items("events").removeIf(e -> num(e, "deviceId") == r.id);
        }
        return null;
    }

    private JsonElement permission(Req r, boolean add) {
        checkWritable(r.user, "permissions");
        JsonObject body = r.object();
        if (body.size() != 2) {
            throw bad("A permission names one owner and one object");
        }
        items("permissions").removeIf(link -> sameLink(link, body));
        if (add) {
            add("permissions", body);
        }
        return null;
    }

    private boolean sameLink(JsonObject link, JsonObject body) {
        for (String key : body.keySet()) {
            if (!link.has(key) || num(link, key) != num(body, key)) {
                return false;
            }
        }
        return true;
    }

    private void checkWritable(JsonObject user, String c) {
        if (bool(user, "administrator")) {
            return;
        }
        if (bool(user, "readonly")) {
            throw denied("Account is read-only");
        }
        if (c.equals("devices") && bool(user, "deviceReadonly")) {
            throw denied("Account may not change devices");
        }
    }

    /** Groups, geofences and drivers need a name that is not blank. */
    private void checkNamed(String c, JsonObject o) {
        if (List.of("groups", "geofences", "drivers").contains(c) && str(o, "name").isBlank()) {
            throw bad("Name is required");
        }
    }

    /** deviceLimit / userLimit of a non-administrator: -1 = no limit, else the most it may own. */
    private void checkLimit(JsonObject user, String c) {
        String field = c.equals("devices") ? "deviceLimit" : c.equals("users") ? "userLimit" : null;
        if (field == null || bool(user, "administrator") || num(user, field) == -1) {
            return;
        }
        int owned = owned(c, "userId", id(user)).size();
        if (owned >= num(user, field)) {
            throw denied(c.equals("devices") ? "Device limit reached" : "User limit reached");
        }
    }

    private void checkUnique(String c, JsonObject candidate, long selfId) {
        Map<String, String> keys = c.equals("devices") ? Map.of("uniqueId", "uk_device_uniqueid")
                : c.equals("users") ? Map.of("username", "uk_user_username", "email", "uk_user_email")
                : Map.of();
        for (Map.Entry<String, String> key : keys.entrySet()) {
            String value = str(candidate, key.getKey());
            for (JsonObject o : items(c)) {
                if (!value.isEmpty() && id(o) != selfId && value.equals(str(o, key.getKey()))) {
                    throw new HttpError(400, "Duplicate entry '" + value + "' for key '" + key.getValue()
                            + "' - MySQLIntegrityConstraintViolationException");
                }
            }
        }
    }

    // ---------------------------------------------------------------- server

    private JsonObject server() {
        if (items("server").isEmpty()) {
            add("server", new JsonObject());
        }
        return items("server").get(0);
    }

    private JsonElement updateServer(Req r) {
        if (!bool(r.user, "administrator")) {
            throw denied("Administrator access required");
        }
        JsonObject body = r.object();
        body.remove("id");
        merge(server(), body);
        return server().deepCopy();
    }

    // ---------------------------------------------------------------- devices and positions

    private JsonElement devices(Req r) {
        List<Long> ids = r.longs("id");
        List<String> uniqueIds = r.all("uniqueId");
        Instant from = parseTime(r.q("fromCreationTime"));
        Instant to = parseTime(r.q("toCreationTime"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject d : filter(r, "devices")) {
            boolean timeMatches = (from == null && to == null) || inRange(time(d, "creationTime"), from, to);
            if ((ids.isEmpty() || ids.contains(id(d)))
                    && (uniqueIds.isEmpty() || uniqueIds.contains(str(d, "uniqueId"))) && timeMatches) {
                result.add(d);
            }
        }
        return views("devices", result, r);
    }

    private JsonElement accumulators(Req r) {
        require("devices", r.id);
        JsonObject position = latest(r.id);
        if (position == null) {
            throw bad("The device has no position yet");
        }
        JsonObject body = r.object();
        for (String key : List.of("totalDistance", "hours")) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                attrs(position).add(key, body.get(key));
            }
        }
        return null;
    }

    private JsonElement parkingMode(Req r) {
        JsonObject device = require("devices", r.id);
        attrs(device).addProperty("parkingMode", r.bool("enable"));
        return view("devices", device, r);
    }

    private JsonElement deviceLastPosition(Req r) {
        require("devices", r.id);
        JsonObject position = latest(r.id);
        if (position == null) {
            throw new HttpError(404, "No position found - IllegalArgumentException");
        }
        return position.deepCopy();
    }

    private JsonElement deletePositionsAndEvents(Req r) {
        checkWritable(r.user, "devices");
        JsonObject device = require("devices", r.id);
        items("positions").removeIf(p -> num(p, "deviceId") == r.id);
        items("events").removeIf(e -> num(e, "deviceId") == r.id);
        device.addProperty("positionId", 0);
        return view("devices", device, r);
    }

    private JsonElement deviceCumPositions(Req r) {
        JsonArray result = new JsonArray();
        for (JsonElement id : r.array()) {
            JsonObject device = find0("devices", id.getAsLong());
            if (device != null) {
                result.add(deviceCumPosition(device, r));
            }
        }
        return result;
    }

    private JsonObject deviceCumPosition(JsonObject device, Req r) {
        JsonObject pair = new JsonObject();
        pair.add("device", view("devices", device, r));
        JsonObject position = latest(id(device));
        if (position != null) {
            pair.add("position", position.deepCopy());
        }
        return pair;
    }

    /** The device's position with the latest fixTime, or null. */
    private JsonObject latest(long deviceId) {
        JsonObject best = null;
        for (JsonObject p : items("positions")) {
            if (num(p, "deviceId") == deviceId
                    && (best == null || time(p, "fixTime").isAfter(time(best, "fixTime")))) {
                best = p;
            }
        }
        return best;
    }

    /** The device's positions within [from, to], by fixTime. */
    private List<JsonObject> track(long deviceId, Instant from, Instant to) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : items("positions")) {
            if (num(p, "deviceId") == deviceId && inRange(time(p, "fixTime"), from, to)) {
                result.add(p);
            }
        }
        result.sort(Comparator.comparing(p -> time(p, "fixTime")));
        return result;
    }

    private JsonElement positions(Req r) {
        List<Long> ids = r.longs("id");
        long deviceId = r.num("deviceId");
        Instant from = parseTime(r.q("from"));
        Instant to = parseTime(r.q("to"));
        List<JsonObject> result = new ArrayList<>();
        if (!ids.isEmpty()) {
            for (JsonObject p : items("positions")) {
                if (ids.contains(id(p))) {
                    result.add(p);
                }
            }
        } else if (deviceId != 0 && (from != null || to != null)) {
            result = track(deviceId, from, to);
        } else {
            List<JsonObject> devices = deviceId != 0 ? List.of(require("devices", deviceId))
                    : owned("devices", "userId", id(r.user));
            for (JsonObject device : devices) {
                JsonObject position = latest(id(device));
                if (position != null) {
                    result.add(position);
                }
            }
        }
        return copies(result);
    }

    /**
     * The command is only stored in sentCommands, with its sending time and the sender's id, and
     * this stub has no connection to any device, so nothing is passed on to one, unlike a tracking
     * server's send-command call, which delivers the command to the device.
     */
    private JsonElement sendCommand(Req r) {
        JsonObject command = r.object();
        require("devices", num(command, "deviceId"));
        if (bool(r.user, "limitCommands") && !bool(r.user, "administrator")) {
            throw denied("Account may not send commands");
        }
        command.remove("id");
        command.addProperty("sentTime", iso(Instant.now()));
        command.addProperty("sentById", id(r.user));
        add("sentCommands", command);
        return command.deepCopy();
    }

    private JsonElement updateDeviceAttributes(Req r) {
        JsonObject body = r.object();
        JsonObject device = require("devices", num(body, "id"));
        for (String key : List.of("name", "contact", "category")) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                device.add(key, body.get(key));
            }
        }
        if (body.has("attributes") && body.get("attributes").isJsonObject()) {
            merge(attrs(device), body.getAsJsonObject("attributes"));
        }
        if (body.has("attributesToRemove") && body.get("attributesToRemove").isJsonArray()) {
            for (JsonElement key : body.getAsJsonArray("attributesToRemove")) {
                attrs(device).remove(key.getAsString());
            }
        }
        return view("devices", device, r);
    }

    private JsonElement locationShareLink(Req r) {
        JsonObject body = r.object();
        List<String> names = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("deviceIds")) {
            names.add(str(require("devices", id.getAsLong()), "name"));
        }
        JsonObject share = new JsonObject();
        share.add("deviceIds", body.get("deviceIds"));
        share.addProperty("userId", id(r.user));
        share.addProperty("token", newToken());
        share.addProperty("expirationTime", iso(Instant.now().plus(Duration.ofMinutes(num(body, "time")))));
        add("locationShares", share);
        JsonObject answer = new JsonObject();
        answer.addProperty("title", "Live location of " + String.join(", ", names));
        answer.addProperty("message", String.join(", ", names) + " until " + str(share, "expirationTime")
                + ": " + baseUrl() + "share/" + str(share, "token"));
        return answer;
    }

    private JsonElement nearbyPoiPoints(Req r) {
        double lat = Double.parseDouble(r.q("latitude"));
        double lon = Double.parseDouble(r.q("longitude"));
        double radius = attrs(server()).has("poiRadius") ? dbl(attrs(server()), "poiRadius") : 5000;
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject p : items("poiPoints")) {
            if (str(p, "type").equals(r.q("type"))
                    && distance(lat, lon, dbl(p, "lat"), dbl(p, "lng")) <= radius) {
                points.add(p);
            }
        }
        points.sort(Comparator.comparingDouble(p -> distance(lat, lon, dbl(p, "lat"), dbl(p, "lng"))));
        JsonObject answer = new JsonObject();
        answer.add("poiLocationPoints", copies(points));
        return answer;
    }

    /**
     * Answers a computed-attribute expression (Base64) that maps the key's value through the
     * readings by linear interpolation. Each reading's first two numbers are (input, output).
     */
    private JsonElement calculateFuelReadings(Req r) {
        String key = r.q("key");
        if (key == null || key.isEmpty()) {
            throw bad("A key is required");
        }
        List<double[]> points = new ArrayList<>();
        for (JsonElement reading : r.array()) {
            List<Double> numbers = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : reading.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber()) {
                    numbers.add(e.getValue().getAsDouble());
                }
            }
            if (numbers.size() >= 2) {
                points.add(new double[]{numbers.get(0), numbers.get(1)});
            }
        }
        points.sort(Comparator.comparingDouble(p -> p[0]));
        if (r.bool("filterRandomReading")) {
            List<double[]> kept = new ArrayList<>();
            for (double[] p : points) {
                if (kept.isEmpty() || p[1] >= kept.get(kept.size() - 1)[1]) {
                    kept.add(p);
                }
            }
            points = kept;
        }
        if (points.isEmpty()) {
            throw bad("No readings");
        }
        StringBuilder expression = new StringBuilder();
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            expression.append(key).append(" <= ").append(plain(p[0])).append(" ? ");
            if (i == 0) {
                expression.append(plain(p[1]));
            } else {
                double[] q = points.get(i - 1);
                expression.append("(").append(plain(q[1])).append(" + (").append(key).append(" - ")
                        .append(plain(q[0])).append(") * ").append(plain((p[1] - q[1]) / (p[0] - q[0])))
                        .append(")");
            }
            expression.append(" : ");
        }
        expression.append(plain(points.get(points.size() - 1)[1]));
        JsonObject answer = new JsonObject();
        answer.addProperty("value", Base64.getEncoder().encodeToString(
                expression.toString().getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    /** Keeps the body as the device attribute "fuelReadings". */
    private JsonElement updateFuelReadingsAttribute(Req r) {
        checkWritable(r.user, "devices");
        JsonObject device = require("devices", r.num("deviceId"));
        attrs(device).add("fuelReadings", r.object());
        return view("devices", device, r);
    }

    // ---------------------------------------------------------------- users

    private JsonElement users(Req r) {
        long owner = r.num("userId") != 0 ? r.num("userId") : id(r.user);
        String type = r.q("userType");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject u : owned("users", "userId", owner)) {
            if (id(u) != owner && (type == null || type.equals("ALL") || type.equals(userType(u)))) {
                result.add(u);
            }
        }
        return views("users", result, r);
    }

    private static String userType(JsonObject user) {
        return bool(user, "distributor") ? "DISTRIBUTOR" : num(user, "userLimit") != 0 ? "MANAGER" : "CUSTOMER";
    }

    private JsonElement generatePublicApiKey(Req r) {
        JsonObject user = require("users", r.id);
        user.addProperty("publicApiKey", newToken());
        JsonObject answer = new JsonObject();
        answer.addProperty("token", str(user, "publicApiKey"));
        return answer;
    }

    private JsonElement userManager(Req r) {
        require("users", r.id);
        JsonObject manager = managerOf(r.id);
        if (manager == null) {
            throw new HttpError(404, "The user has no manager - IllegalArgumentException");
        }
        return view("users", manager, r);
    }

    private JsonElement supportNumber(Req r) {
        require("users", r.id);
        JsonObject manager = managerOf(r.id);
        String phone = manager == null ? "" : str(manager, "phone");
        return new JsonPrimitive(phone.isEmpty() ? str(attrs(server()), "supportNumber") : phone);
    }

    private JsonElement updateFcmToken(Req r) {
        JsonObject user = require("users", r.id);
        JsonObject body = r.object();
        JsonObject data = body.has("fcmTokenData") ? body.getAsJsonObject("fcmTokenData") : new JsonObject();
        String oldToken = str(body, "oldToken");
        String token = str(data, "token");
        items("fcmTokens").removeIf(t -> str(t, "token").equals(token)
                || (!oldToken.isEmpty() && str(t, "token").equals(oldToken)));
        data.addProperty("userId", r.id);
        add("fcmTokens", data);
        return view("users", user, r);
    }

    private JsonElement fcmSwitch(Req r) {
        JsonObject body = r.object();
        for (JsonObject t : items("fcmTokens")) {
            if (str(t, "token").equals(str(body, "token"))) {
                t.addProperty("disabled", bool(body, "disable"));
            }
        }
        return null;
    }

    private JsonElement userDevicesState(Req r) {
        JsonObject user = require("users", r.id);
        long inactiveMinutes = num(attrs(user), "deviceInactiveTime");
        if (inactiveMinutes == 0) {
            inactiveMinutes = num(attrs(server()), "deviceInactiveTime");
        }
        Instant now = Instant.now();
        Instant activeSince = now.minus(Duration.ofMinutes(inactiveMinutes == 0 ? 60 : inactiveMinutes));
        Map<String, JsonArray> states = new LinkedHashMap<>();
        for (String state : List.of("totalDevices", "running", "idle", "stopped", "inactive", "noData", "expired")) {
            states.put(state, new JsonArray());
        }
        JsonArray list = new JsonArray();
        for (JsonObject device : owned("devices", "userId", r.id)) {
            JsonObject position = latest(id(device));
            Instant expiration = time(device, "expirationTime");
            String state;
            if (expiration != null && expiration.isBefore(now)) {
                state = "expired";
            } else if (position == null) {
                state = "noData";
            } else if (time(position, "fixTime").isBefore(activeSince)) {
                state = "inactive";
            } else if (dbl(position, "speed") > 0) {
                state = "running";
            } else if (bool(attrs(position), "ignition")) {
                state = "idle";
            } else {
                state = "stopped";
            }
            states.get("totalDevices").add(id(device));
            states.get(state).add(id(device));
            if (!r.bool("pieChartOnly")) {
                list.add(deviceCumPosition(device, r));
            }
        }
        JsonObject answer = new JsonObject();
        states.forEach((state, ids) -> {
            JsonObject counter = new JsonObject();
            counter.addProperty("count", ids.size());
            counter.add("deviceIds", ids);
            answer.add(state, counter);
        });
        answer.add("user", view("users", user, r));
        answer.add("settings", server().deepCopy());
        answer.add("deviceCumPositionList", list);
        answer.addProperty("managerDisabled", managerDisabled(r.id));
        return answer;
    }

    private boolean managerDisabled(long userId) {
        Set<Long> seen = new HashSet<>();
        for (JsonObject m = managerOf(userId); m != null && seen.add(id(m)); m = managerOf(id(m))) {
            if (bool(m, "disabled")) {
                return true;
            }
        }
        return false;
    }

    private JsonElement deviceUsers(Req r) {
        long deviceId = r.num("deviceId");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject link : items("permissions")) {
            if (link.has("userId") && link.has("deviceId") && num(link, "deviceId") == deviceId) {
                JsonObject user = find0("users", num(link, "userId"));
                if (user != null && !result.contains(user)) {
                    result.add(user);
                }
            }
        }
        return views("users", result, r);
    }

    private JsonElement search(Req r, String c) {
        JsonObject body = r.object();
        String text = str(body, "search").toLowerCase();
        String type = str(body, "userSearchType");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject o : owned(c, "userId", id(r.user))) {
            boolean typeMatches = c.equals("devices") || (id(o) != id(r.user)
                    && (type.isEmpty() || type.equals("ALL") || type.equals(userType(o))));
            boolean textMatches = false;
            for (String key : List.of("name", "uniqueId", "phone", "contact", "email", "username")) {
                textMatches |= str(o, key).toLowerCase().contains(text);
            }
            if (typeMatches && textMatches) {
                matches.add(o);
            }
        }
        int size = (int) num(body, "size");
        int first = Math.min(matches.size(), (int) num(body, "page") * size);
        int last = size == 0 ? matches.size() : Math.min(matches.size(), first + size);
        return views(c, matches.subList(first, last), r);
    }

    // ---------------------------------------------------------------- expiry and points

    private JsonElement setExpiration(Req r, String c) {
        JsonObject body = r.object();
        JsonObject target = require(c, targetId(body, c));
        target.add("expirationTime", body.get("expirationTime"));
        return view(c, target, r);
    }

    /** Extends the validity by a year from its end (or from now); a prepaid caller spends a point. */
    private JsonElement extendExpiration(Req r, String c) {
        JsonObject target = require(c, targetId(r.object(), c));
        boolean spends = bool(r.user, "prepaid") && !bool(r.user, "administrator");
        String field = c.equals("devices") ? "deviceRevivalPoints" : "userRevivalPoints";
        if (spends && num(r.user, field) < 1) {
            throw bad("Not enough points");
        }
        Instant expiration = time(target, "expirationTime");
        Instant start = expiration == null || expiration.isBefore(Instant.now()) ? Instant.now() : expiration;
        target.addProperty("expirationTime", iso(start.plus(YEAR)));
        if (spends) {
            spend(r.user, field, c.equals("devices") ? "DEVICE_REVIVAL" : "USER_REVIVAL", c, target);
        }
        return view(c, target, r);
    }

    /** The user's id is userId; a device's is deviceId, else id, else userId. */
    private static long targetId(JsonObject body, String c) {
        for (String key : c.equals("users") ? List.of("userId") : List.of("deviceId", "id", "userId")) {
            if (body.has(key)) {
                return num(body, key);
            }
        }
        return 0;
    }

    private void spend(JsonObject actor, String field, String purpose, String c, JsonObject entity) {
        long old = num(actor, field);
        actor.addProperty(field, old - 1);
        JsonObject t = transaction(actor, "DEDUCT", purpose, 1, old);
        t.addProperty("userId", id(actor));
        JsonObject attributes = attrs(t);
        if (c.equals("devices")) {
            t.addProperty("deviceId", id(entity));
            attributes.addProperty("deviceName", str(entity, "name"));
            attributes.addProperty("deviceUniqueId", str(entity, "uniqueId"));
        } else {
            attributes.addProperty("userName", str(entity, "name"));
            attributes.addProperty("userUniqueId", str(entity, "username"));
        }
    }

    private JsonObject transaction(JsonObject actor, String type, String purpose, long points, long oldPoints) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("purpose", purpose);
        t.addProperty("points", points);
        t.addProperty("actionById", id(actor));
        t.addProperty("transactionTime", iso(Instant.now()));
        attrs(t).addProperty("oldPoints", oldPoints);
        add("pointsTransactions", t);
        return t;
    }

    /** Sets the user's four point totals to the request's and records each change. */
    private JsonElement updateUserPoints(Req r) {
        JsonObject body = r.object();
        JsonObject user = require("users", num(body, "userId"));
        for (String kind : List.of("userMaiden", "userRevival", "deviceMaiden", "deviceRevival")) {
            String field = kind + "Points";
            long old = num(user, field);
            long now = num(body, field);
            if (!body.has(field) || now == old) {
                continue;
            }
            JsonObject t = transaction(r.user, now > old ? "ADD" : "DEDUCT",
                    kind.replaceAll("([A-Z])", "_$1").toUpperCase() + "_POINTS", Math.abs(now - old), old);
            t.addProperty("userId", id(user));
            t.addProperty("rate", dbl(body, kind + "Rate"));
            attrs(t).addProperty("respectiveUserName", str(user, "name"));
            attrs(t).addProperty("respectiveUserUniqueId", str(user, "username"));
            if (body.has("attributes") && body.getAsJsonObject("attributes").has("remarks")) {
                attrs(t).add("remarks", body.getAsJsonObject("attributes").get("remarks"));
            }
            user.addProperty(field, now);
        }
        return view("users", user, r);
    }

    private JsonElement pointsTransactions(Req r) {
        long userId = r.num("userId") != 0 ? r.num("userId") : id(r.user);
        long deviceId = r.num("deviceId");
        Instant from = parseTime(r.q("from"));
        Instant to = parseTime(r.q("to"));
        List<String> types = r.all("transactionType");
        List<String> purposes = r.all("transactionPurpose");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject t : items("pointsTransactions")) {
            if (num(t, r.bool("actionBy") ? "actionById" : "userId") == userId
                    && (deviceId == 0 || num(t, "deviceId") == deviceId)
                    && inRange(time(t, "transactionTime"), from, to)
                    && (types.isEmpty() || types.contains(str(t, "type")))
                    && (purposes.isEmpty() || purposes.contains(str(t, "purpose")))) {
                result.add(t);
            }
        }
        return copies(result);
    }

    // ---------------------------------------------------------------- reports

    /** Rows of each device named by deviceId or (through its groupId) groupId; mail=true: 204. */
    private JsonElement report(Req r, ReportRows rows) {
        if (r.bool("mail")) {
            return mail(r);
        }
        List<Long> deviceIds = r.longs("deviceId");
        List<Long> groupIds = r.longs("groupId");
        Instant from = parseTime(r.q("from"));
        Instant to = parseTime(r.q("to"));
        JsonArray result = new JsonArray();
        for (JsonObject device : items("devices")) {
            if (deviceIds.contains(id(device)) || groupIds.contains(num(device, "groupId"))) {
                rows.add(r, device, track(id(device), from, to)).forEach(result::add);
            }
        }
        return result;
    }

    /** Sends the report by e-mail: kept in "mails" with the address, path and query; answers 204. */
    private JsonElement mail(Req r) {
        JsonObject mail = new JsonObject();
        mail.addProperty("userId", id(r.user));
        mail.addProperty("to", str(r.user, "email"));
        mail.addProperty("report", r.path);
        mail.addProperty("query", r.exchange.getRequestURI().getQuery());
        mail.addProperty("format", r.header("Accept"));
        add("mails", mail);
        return null;
    }

    private JsonArray routeReport(Req r, JsonObject device, List<JsonObject> track) {
        return copies(track);
    }

    private JsonArray eventsReport(Req r, JsonObject device, List<JsonObject> track) {
        List<String> types = r.all("type");
        Instant from = parseTime(r.q("from"));
        Instant to = parseTime(r.q("to"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject e : items("events")) {
            if (num(e, "deviceId") == id(device) && inRange(time(e, "serverTime"), from, to)
                    && (types.isEmpty() || types.contains("allEvents") || types.contains(str(e, "type")))) {
                result.add(e);
            }
        }
        result.sort(Comparator.comparing(e -> time(e, "serverTime")));
        return copies(result);
    }

    /**
     * One row for the range; with timeSlot=day one row per day of it (24 hours counted from
     * "from", or from the first position), each computed from that day's positions.
     */
    private JsonArray summary(Req r, JsonObject device, List<JsonObject> track) {
        JsonArray result = new JsonArray();
        if (!"day".equals(r.q("timeSlot"))) {
            if (!track.isEmpty()) {
                result.add(summaryRow(device, track));
            }
            return result;
        }
        Instant from = parseTime(r.q("from"));
        Instant start = from != null || track.isEmpty() ? from : time(track.get(0), "fixTime");
        Map<Long, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject p : track) {
            days.computeIfAbsent(Duration.between(start, time(p, "fixTime")).toDays(), day -> new ArrayList<>()).add(p);
        }
        days.values().forEach(day -> result.add(summaryRow(device, day)));
        return result;
    }

    private JsonObject summaryRow(JsonObject device, List<JsonObject> track) {
        JsonObject row = row(device, track, 0, track.size() - 1);
        double speedLimit = dbl(attrs(device), "speedLimit");
        long running = 0, idle = 0, stopped = 0, engine = 0, ac = 0, overspeed = 0;
        double overspeedDistance = 0;
        for (int i = 1; i < track.size(); i++) {
            JsonObject p = track.get(i - 1);
            long dt = millis(p, track.get(i));
            boolean moving = dbl(p, "speed") > 0;
            boolean ignition = bool(attrs(p), "ignition");
            running += moving ? dt : 0;
            idle += !moving && ignition ? dt : 0;
            stopped += !moving && !ignition ? dt : 0;
            engine += ignition ? dt : 0;
            ac += bool(attrs(p), "ac") ? dt : 0;
            if (speedLimit > 0 && dbl(p, "speed") > speedLimit) {
                overspeed += dt;
                overspeedDistance += distance(p, track.get(i));
            }
        }
        row.addProperty("runningHours", running);
        row.addProperty("idleHours", idle);
        row.addProperty("stoppedHours", stopped);
        row.addProperty("engineHours", engine);
        row.addProperty("airConditionerHours", ac);
        row.addProperty("overspeedDuration", overspeed);
        row.addProperty("overspeedDistance", overspeedDistance);
        return row;
    }

    /** Trips (runs of moving positions) or stops (runs of standing ones). */
    private JsonArray runs(JsonObject device, List<JsonObject> track, boolean moving) {
        JsonArray result = new JsonArray();
        int start = -1;
        for (int i = 0; i < track.size(); i++) {
            boolean inRun = i < track.size() - 1 && (dbl(track.get(i), "speed") > 0) == moving;
            if (inRun && start < 0) {
                start = i;
            } else if (!inRun && start >= 0) {
                JsonObject row = row(device, track, start, i);
                JsonObject first = track.get(start);
                row.addProperty("address", str(first, "address"));
                row.addProperty("latitude", dbl(first, "latitude"));
                row.addProperty("longitude", dbl(first, "longitude"));
                long engine = 0, ac = 0;
                for (int j = start + 1; j <= i; j++) {
                    engine += bool(attrs(track.get(j - 1)), "ignition") ? millis(track.get(j - 1), track.get(j)) : 0;
                    ac += bool(attrs(track.get(j - 1)), "ac") ? millis(track.get(j - 1), track.get(j)) : 0;
                }
                row.addProperty("engineHours", engine);
                row.addProperty("airConditionerHours", ac);
                result.add(row);
                start = -1;
            }
        }
        return result;
    }

    /** Time with the attribute on and off, from the first to the last position. */
    private JsonArray onOff(JsonObject device, List<JsonObject> track, String attribute) {
        JsonArray result = new JsonArray();
        if (track.isEmpty()) {
            return result;
        }
        JsonObject row = row(device, track, 0, track.size() - 1);
        long on = 0, off = 0;
        for (int i = 1; i < track.size(); i++) {
            long dt = millis(track.get(i - 1), track.get(i));
            if (bool(attrs(track.get(i - 1)), attribute)) {
                on += dt;
            } else {
                off += dt;
            }
        }
        row.addProperty("onDuration", on);
        row.addProperty("offDuration", off);
        result.add(row);
        return result;
    }

    /** The fields shared by report rows over positions first..last of a track. */
    private JsonObject row(JsonObject device, List<JsonObject> track, int first, int last) {
        JsonObject start = track.get(first);
        JsonObject end = track.get(last);
        double distance = 0, maxSpeed = 0, speedSum = 0;
        for (int i = first; i <= last; i++) {
            distance += i > first ? distance(track.get(i - 1), track.get(i)) : 0;
            maxSpeed = Math.max(maxSpeed, dbl(track.get(i), "speed"));
            speedSum += dbl(track.get(i), "speed");
        }
        JsonObject row = new JsonObject();
        row.addProperty("deviceId", id(device));
        row.addProperty("deviceName", str(device, "name"));
        row.add("startTime", start.get("fixTime"));
        row.add("endTime", end.get("fixTime"));
        row.addProperty("startAddress", str(start, "address"));
        row.addProperty("endAddress", str(end, "address"));
        row.addProperty("startPositionId", id(start));
        row.addProperty("endPositionId", id(end));
        row.addProperty("distance", distance);
        row.addProperty("maxSpeed", maxSpeed);
        row.addProperty("averageSpeed", speedSum / (last - first + 1));
        row.addProperty("duration", millis(start, end));
        if (attrs(start).has("fuel") && attrs(end).has("fuel")) {
            row.addProperty("spentFuel", Math.max(0, dbl(attrs(start), "fuel") - dbl(attrs(end), "fuel")));
        }
        return row;
    }

    private JsonElement deviceBaseReport(Req r) {
        Instant from = parseTime(r.q("from"));
        Instant to = parseTime(r.q("to"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject d : filter(r, "devices")) {
            if ((from == null && to == null) || inRange(time(d, "creationTime"), from, to)) {
                result.add(d);
            }
        }
        return r.bool("mail") ? mail(r) : views("devices", result, r);
    }

    private JsonElement usersAndDevicesReport(Req r) {
        long owner = r.num("userId") != 0 ? r.num("userId") : id(r.user);
        Instant from = parseTime(r.q("from"));
        Instant to = parseTime(r.q("to"));
        JsonArray result = new JsonArray();
        for (JsonObject u : owned("users", "userId", owner)) {
            if (id(u) != owner && ((from == null && to == null) || inRange(time(u, "creationTime"), from, to))) {
                JsonObject row = view("users", u, r);
                row.addProperty("totalDevices", owned("devices", "userId", id(u)).size());
                result.add(row);
            }
        }
        return r.bool("mail") ? mail(r) : result;
    }

    // ---------------------------------------------------------------- store helpers

    private void load(Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        Instant now = Instant.now();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            JsonElement value = resolveTimes(entry.getValue(), now);
            if (value.isJsonObject()) {
                add(entry.getKey(), value.getAsJsonObject());
            } else {
                for (JsonElement item : value.getAsJsonArray()) {
                    add(entry.getKey(), item.getAsJsonObject());
                }
            }
        }
        for (JsonObject device : items("devices")) {
            JsonObject position = latest(id(device));
            if (position != null && !device.has("positionId")) {
                device.addProperty("positionId", id(position));
            }
            if (position != null && !device.has("lastUpdate")) {
                device.add("lastUpdate", position.get("fixTime"));
            }
        }
    }

    private static JsonElement resolveTimes(JsonElement e, Instant now) {
        if (e.isJsonObject()) {
            for (String key : new ArrayList<>(e.getAsJsonObject().keySet())) {
                e.getAsJsonObject().add(key, resolveTimes(e.getAsJsonObject().get(key), now));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveTimes(array.get(i), now));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            if (e.getAsString().matches("\\d{4}-\\d\\d-\\d\\dT.*")) {
                // the app's parser needs milliseconds and an offset
                return new JsonPrimitive(iso(parseTime(e.getAsString())));
            }
            Matcher m = RELATIVE_TIME.matcher(e.getAsString());
            if (m.matches()) {
                long amount = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                Duration unit = m.group(2) == null ? Duration.ZERO : switch (m.group(2)) {
                    case "s" -> Duration.ofSeconds(1);
                    case "m" -> Duration.ofMinutes(1);
                    case "h" -> Duration.ofHours(1);
                    default -> Duration.ofDays(1);
                };
                return new JsonPrimitive(iso(now.plus(unit.multipliedBy(amount))));
            }
        }
        return e;
    }

    private List<JsonObject> items(String collection) {
        return store.computeIfAbsent(collection, c -> new ArrayList<>());
    }

    private void add(String collection, JsonObject o) {
        if (id(o) == 0) {
            long max = 0;
            for (JsonObject other : items(collection)) {
                max = Math.max(max, id(other));
            }
            o.addProperty("id", max + 1);
        }
        items(collection).add(o);
    }

    private JsonObject find0(String collection, long id) {
        for (JsonObject o : items(collection)) {
            if (id(o) == id) {
                return o;
            }
        }
        return null;
    }

    private JsonObject require(String collection, long id) {
        JsonObject o = find0(collection, id);
        if (o == null) {
            throw new HttpError(404, "No such object: " + collection + " " + id + " - IllegalArgumentException");
        }
        return o;
    }

    /** A copy for the answer: users never show a password, nor another user's token. */
    private JsonObject view(String collection, JsonObject o, Req r) {
        JsonObject copy = o.deepCopy();
        if (collection.equals("users")) {
            copy.remove("password");
            if (r.user == null || id(o) != id(r.user)) {
                copy.remove("token");
            }
        }
        return copy;
    }

    private JsonArray views(String collection, List<JsonObject> objects, Req r) {
        JsonArray array = new JsonArray();
        for (JsonObject o : objects) {
            array.add(view(collection, o, r));
        }
        return array;
    }

    private static JsonArray copies(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject o : objects) {
            array.add(o.deepCopy());
        }
        return array;
    }

    private static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                target.add(e.getKey(), e.getValue());
            }
        }
    }

    private static JsonObject attrs(JsonObject o) {
        if (!o.has("attributes") || !o.get("attributes").isJsonObject()) {
            o.add("attributes", new JsonObject());
        }
        return o.getAsJsonObject("attributes");
    }

    private static long id(JsonObject o) {
        return num(o, "id");
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive() || e.getAsJsonPrimitive().isBoolean()) {
            return 0;
        }
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.parseLong(e.getAsString());
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive() || e.getAsJsonPrimitive().isBoolean()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && "true".equalsIgnoreCase(e.getAsString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static Instant time(JsonObject o, String key) {
        return parseTime(str(o, key));
    }

    private static String iso(Instant t) {
        return ISO.format(t);
    }

    /** ISO-8601 with an offset (a '+' turned into a space by a query is put back), or epoch ms. */
    private static Instant parseTime(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        String text = s.trim().replace(' ', '+');
        try {
            return OffsetDateTime.parse(text).toInstant();
        } catch (DateTimeParseException ignored) {
            // try the other forms
        }
        try {
            return OffsetDateTime.parse(text, ISO_NO_COLON).toInstant();
        } catch (DateTimeParseException ignored) {
            // try the other forms
        }
        try {
            return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException ignored) {
            // try the other forms
        }
        try {
            return Instant.ofEpochMilli(Long.parseLong(text));
        } catch (NumberFormatException e) {
            throw bad("Unreadable time: " + s);
        }
    }

    private static boolean inRange(Instant t, Instant from, Instant to) {
        return (from == null && to == null)
                || (t != null && (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to)));
    }

    private static long millis(JsonObject from, JsonObject to) {
        return Duration.between(time(from, "fixTime"), time(to, "fixTime")).toMillis();
    }

    private static double distance(JsonObject a, JsonObject b) {
        return distance(dbl(a, "latitude"), dbl(a, "longitude"), dbl(b, "latitude"), dbl(b, "longitude"));
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static HttpError bad(String message) {
        return new HttpError(400, message + " - IllegalArgumentException");
    }

    private static HttpError denied(String message) {
        return new HttpError(400, message + " - SecurityException");
    }

    // ---------------------------------------------------------------- request plumbing

    private interface Handler {
        JsonElement handle(Req r);
    }

    private interface ReportRows {
        JsonArray add(Req r, JsonObject device, List<JsonObject> track);
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final String path;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.segments = path.split("/");
            this.handler = handler;
        }

        /** Whether the path fits; a {id} segment takes digits and is kept in the request. */
        boolean matches(Req r) {
            String[] parts = r.path.split("/");
            if (parts.length != segments.length) {
                return false;
            }
            long id = 0;
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].equals("{id}") && parts[i].matches("\\d+")) {
                    id = Long.parseLong(parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            r.id = id;
            return true;
        }
    }

    private static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final String body;
        final HttpExchange exchange;
        JsonObject user;
        long id;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String fullPath = exchange.getRequestURI().getPath();
            path = fullPath.substring("/api/".length()).replaceAll("/+$", "");
            query = parse(exchange.getRequestURI().getRawQuery());
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        static Map<String, List<String>> parse(String encoded) {
            Map<String, List<String>> map = new LinkedHashMap<>();
            if (encoded != null && !encoded.isEmpty()) {
                for (String pair : encoded.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
            return map;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String q(String key) {
            List<String> values = query.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> all(String key) {
            return query.getOrDefault(key, List.of());
        }

        long num(String key) {
            String value = q(key);
            try {
                return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw bad("Not a number: " + key);
            }
        }

        boolean bool(String key) {
            return "true".equalsIgnoreCase(q(key));
        }

        List<Long> longs(String key) {
            List<Long> values = new ArrayList<>();
            for (String value : all(key)) {
                try {
                    values.add(Long.parseLong(value));
                } catch (NumberFormatException e) {
                    throw bad("Not a number: " + key);
                }
            }
            return values;
        }

        Map<String, String> form() {
            Map<String, String> form = new HashMap<>();
            parse(body).forEach((k, v) -> form.put(k, v.get(0)));
            return form;
        }

        JsonObject object() {
            return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        JsonArray array() {
            return body.isBlank() ? new JsonArray() : JsonParser.parseString(body).getAsJsonArray();
        }
    }
}
