// Stand-in for the fleet tracking server (under /gps/) and the reverse-geocode server (under
// /geocode/): answers every TrackerApi call from data held in memory, loaded from
// stubs/server/data.json or the file named by the system property stub.server.data.
package com.renlavel.gps.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times are wall-clock seconds (local time counted as UTC), as the app reads its "dd/MM/yyyy HH:mm"
 * texts. At load every date of the data moves so that baseTime falls on the start time.
 */
public class StubServer {
    static final Pattern DATE = Pattern.compile("\\d{2}/\\d{2}/\\d{4}( \\d{2}:\\d{2}(:\\d{2})?)?");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    static final DateTimeFormatter SEC = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    /** The app's SensorType constants with the codes it sends as the report type. */
    static final String SENSORS = ",Panic:19,Parked:22,Lock:24,Unlock:25,Battery_Disconnected:18,";
    /** The app's MaintenanceType labels by code. */
    static final String[] SERVICES = {"", "Insurance", "Pollution", "Service", "Road Tax", "Fitness Permit", "All India Permit"};
    static final Gson GSON = new Gson();

    final JsonObject db;
    private final HttpServer http;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private volatile boolean subscriptionPaid;
    private int nextId = 100;

    StubServer(JsonObject db, int port) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Loads the data file and serves it on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        String file = System.getProperty("stub.server.data", "stubs/server/data.json");
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonObject db = new JsonParser().parse(in).getAsJsonObject();
            if (db.has("baseTime")) {
                long base = time(db.get("baseTime").getAsString());
                shift(db, now() / 60 * 60 - base, ChronoUnit.DAYS.between(day(base), day(now())));
            }
            return new StubServer(db, port);
        }
    }

    /** Serves on the port given (a free one by default) and prints both base URLs. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("tracker.api.url=" + server.url());
        System.out.println("tracker.geocode.url=" + server.geocodeUrl());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/gps/";
    }

    public String geocodeUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/geocode/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The billing check answers "application closed" until a test sets this. */
    public void setSubscriptionPaid(boolean paid) {
        subscriptionPaid = paid;
    }

    /** The data as it stands, writes included. */
    public JsonObject data() {
        return db;
    }

    // ---- HTTP

    /** An error in the shape the app's APIErrorModel reads. */
    static class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, String error, int code, String message) {
            this.status = status;
            body = obj("error", error, "status", "error", "code", code, "message", message);
        }
    }

    static Fail fail(int code, String message) {
        return new Fail(400, null, code, message);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath(), auth = ex.getRequestHeaders().getFirst("Authorization");
            Map<String, List<String>> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.computeIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), k -> new ArrayList<>()).add(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            ex.getRequestHeaders().forEach((name, values) -> q.put("header:" + name.toLowerCase(), values));
            boolean form = "application/x-www-form-urlencoded".equals(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonElement body = form ? new JsonObject() : new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            // A form body (the password change) gives its fields as a JSON body gives its members.
            if (form) for (String pair : new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).readLine().split("&")) {
                String[] kv = pair.split("=", 2);
                body.getAsJsonObject().addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            JsonObject user = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
            Object answer;
            if (path.startsWith("/geocode/")) answer = geocode(q);
            else if (path.equals("/gps/v3/signin")) answer = signIn(body.getAsJsonObject());
            else if (!path.startsWith("/gps/")) throw new Fail(404, null, 100, "Not found");
            else if (user == null) throw new Fail(401, "invalid_token", 401, "Full authentication is required to access this resource");
            else answer = answer(ex.getRequestMethod() + " " + path.substring(5), q, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), user);
            out = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/pdf" : "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(500, null, 500, String.valueOf(e));
            status = f.status;
            out = GSON.toJson(f.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream stream = ex.getResponseBody()) {
            stream.write(out);
        }
    }

    static String one(Map<String, List<String>> q, String name) {
        List<String> values = q.get(name);
        return values == null ? null : values.get(0);
    }

    /** An object of the keys and values given in turn; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("status", "success");
        o.addProperty("code", 0);
        if (!o.has("message")) o.addProperty("message", "OK");
        return o;
    }

    // ---- endpoints

    private JsonObject signIn(JsonObject body) {
        for (JsonObject user : list("users")) {
            if (str(body, "username").equals(name(user)) && str(body, "password").equals(str(user, "password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                return ok("data", obj("token", token), "access_token", token);
            }
        }
        throw new Fail(401, "unauthorized", 209, "Bad credentials");
    }

    private Object answer(String call, Map<String, List<String>> q, JsonObject body, JsonObject user) {
        String[] parts = call.split("/");
        String tail = call.endsWith("/") ? "" : parts[parts.length - 1];
        long[] r = range(one(q, call.contains("route") || call.contains("groupreport") ? "header:daterange" : "dateRange"));
        JsonArray out = new JsonArray();
        if (call.startsWith("GET rest/v1/transporter/vehicle/")) {
            long today = now() / 86400 * 86400;
            for (JsonObject v : vehicles(user)) {
                if (tail.isEmpty() || tail.equalsIgnoreCase(str(v, "vehicleId")) || str(v, "vehicleNo").toLowerCase().contains(tail.toLowerCase())) {
                    JsonObject copy = v.deepCopy();
                    copy.remove("path");
                    copy.remove("trips");
                    double[] day = totals(v, today, now());
                    long lastRun = now();
                    for (Seg s : segs(v)) if (s.run) lastRun = s.from;
                    double[] sinceStop = totals(v, lastRun, now());
                    copy.addProperty("todayKm", (int) day[0]);
                    copy.addProperty("todayDu", hm((long) day[1]));
                    copy.addProperty("distanceFromLastStop", round(sinceStop[0]));
                    copy.addProperty("durationFromLastStop", hm((long) sinceStop[1]));
                    out.add(copy);
                    moveOn(v);
                }
            }
            return ok("vehicleDataList", out);
        }
        if (call.startsWith("GET rest/v1/vehicle/service/")) {
            return ok("serviceAlertResponseDTOList", of(user, keys(tail), "serviceAlerts", "vehicleOuid"));
        }
        if (call.startsWith("DELETE rest/v1/vehicle/service/")) {
            if (!remove("serviceAlerts", "serviceEntityId", tail)) throw fail(110, "No data found");
            return ok("message", "Service alert deleted");
        }
        switch (call) {
            case "GET rest/v3/client/transporter":
                for (JsonObject c : list("clientTransporters")) if (!isClient(user) || str(c, "clientUsername").equals(name(user))) out.add(c);
                return ok("data", out);
            case "GET rest/v1/subscription/check":
                if (!subscriptionPaid) out.add(obj("message", "Your subscription is unpaid. Please renew it to keep using the application.", "applicationClosed", true));
                return ok("subscriptionDataModels", out);
            case "GET rest/gcm/register":
            case "GET rest/gcm/unregister": {
                if (!user.has("devices")) user.add("devices", new JsonArray());
                String device = one(q, "header:deviceid");
                user.getAsJsonArray("devices").remove(new JsonPrimitive(String.valueOf(device)));
                if (device != null && call.endsWith("/register")) user.getAsJsonArray("devices").add(device);
                if (call.endsWith("/register")) user.addProperty("gcmKey", one(q, "header:gcmkey"));
                return ok("message", "Device " + tail + "ed", "renlavelUserDTO", dto(user));
            }
            case "GET rest/v3/setting/get/myprofile":
                return ok("data", user.get("profile"));
            case "POST rest/v3/setting/update/myprofile":
                user.add("profile", body);
                return ok("message", "Profile updated");
            case "POST rest/v1/change/password": {
                String password = str(body, "newPassword");
                if (password == null || password.isEmpty() || !password.equals(str(body, "confirmPassword"))) {
                    throw fail(403, "New password and confirm password do not match");
                }
                user.addProperty("password", password);
                return ok("message", "Password changed successfully");
            }
            case "POST rest/v3/enquiry/save":
                body.addProperty("username", name(user));
                body.addProperty("added", fmt(now(), MIN));
                array("enquiries").add(body);
                return ok("message", "Enquiry saved. We will contact you soon.");
            case "GET rest/v3/announcement/mobile/popup":
                for (JsonObject a : list("announcements")) if (str(dto(user), "roleName").endsWith(str(a, "announcementFor"))) out.add(a);
                return ok("data", out);
            case "POST rest/v3/geofence/save":
                if (str(body, "name").isEmpty()) throw fail(100, "Geofence name is required");
                remove("geofences", "name", str(body, "name"));
                array("geofences").add(body);
                // fall through: the answer is the new list
            case "GET rest/v3/geofence/detail/list":
                return ok("data", array("geofences"));
            case "POST rest/v1/vehicle/lock": {
                JsonObject v = vehicle(user, one(q, "ouid"));
                boolean lock = "LOCK".equalsIgnoreCase(one(q, "requestType"));
                v.addProperty("lock", lock);
                array("lockHistory").add(obj("vehicleId", str(v, "vehicleId"), "vehicleNo", str(v, "vehicleNo"), "added", fmt(now(), MIN),
                        "result", "Success", "requestType", lock ? "LOCK" : "UNLOCK"));
                return ok("message", (lock ? "Engine Cut off" : "Engine Restore") + " command sent to " + str(v, "vehicleNo"));
            }
            case "POST rest/v3/sensor/mode": {
                JsonObject v = vehicle(user, str(body, "vehicleNo"));
                boolean parked = body.has("parked") && body.get("parked").getAsBoolean();
                if (!v.has("terminalPacketMeta")) v.add("terminalPacketMeta", new JsonObject());
                v.getAsJsonObject("terminalPacketMeta").addProperty("parked", parked);
                String message = "Parking mode " + (parked ? "on" : "off") + " for " + str(v, "vehicleNo");
                return ok("message", message, "data", message);
            }
            case "GET rest/v3/sensor/report": {
                String type = String.valueOf(one(q, "type"));
                for (JsonElement e : of(user, keys(one(q, "ouids")), "sensorEvents", "vehicleId")) {
                    String name = str(e.getAsJsonObject(), "type");
                    if (in(r, time(str(e.getAsJsonObject(), "added"))) && (keys(one(q, "type")).isEmpty() || type.equals(name) || SENSORS.contains("," + name + ":" + type + ","))) out.add(e);
                }
                return ok("data", newestFirst(out, "added"));
            }
            case "GET rest/v3/lock/report/detail":
                return ok("data", newestFirst(of(user, keys(one(q, "ouids")), "lockHistory", "vehicleId"), "added"));
            case "GET rest/gcm/getnotifications":
                return ok("notifications", newestFirst(of(user, keys(one(q, "header:ouid")), "notifications", "vehicleId"), "notiTime"));
            case "POST rest/v1/vehicle/service": {
                JsonObject v = vehicle(user, str(body, "vehicleOuid"));
                int code = body.has("code") ? body.get("code").getAsInt() : 0;
                if (code < 1 || code >= SERVICES.length) throw fail(100, "Unknown service type");
                body.addProperty("vehicleOuid", str(v, "vehicleId"));
                body.addProperty("uiValue", SERVICES[code]);
                if (!remove("serviceAlerts", "serviceEntityId", str(body, "serviceEntityId"))) body.addProperty("serviceEntityId", "s" + nextId++);
                array("serviceAlerts").add(body);
                return ok("message", "Service alert saved");
            }
            case "POST rest/v1/report/status":
                return ok("statusReportList", rows(user, str(body, "vehicleNumber"), range(str(body, "dateRange")), str(body, "reportTypes"), str(body, "idleRange")));
            case "GET rest/v1/report/status/email":
                vehicle(user, one(q, "vehicleNumber"));
                if (!String.valueOf(one(q, "emailId")).contains("@")) throw fail(100, "Please enter a valid e-mail address");
                // No mail leaves this stub, unlike the report mail call it stands in for. It only
                // checks that the vehicle is visible to the user and that the address holds an at
                // sign, then answers with the message.
                return ok("message", "Report sent to " + one(q, "emailId"));
            case "GET rest/v1/report/status/download": {
                List<String> lines = new ArrayList<>();
                lines.add("Status report " + one(q, "vehicleNumber") + "  " + one(q, "dateRange"));
                for (JsonElement e : rows(user, one(q, "vehicleNumber"), r, one(q, "reportTypes"), null)) {
                    JsonObject row = e.getAsJsonObject();
                    lines.add(str(row, "startDateTime") + " - " + str(row, "endDateTime") + "  " + str(row, "vehicleStatus")
                            + "  " + str(row, "distance") + " km  " + str(row, "startAddress"));
                }
                return pdf(lines);
            }
            case "GET rest/v1/report/group/status":
            case "GET rest/report/groupreport": {
                if (r == null) r = new long[]{now() / 86400 * 86400, now()};
                long span = Math.max(0, Math.min(r[1], now()) - r[0]);
                JsonArray km = new JsonArray();
                for (JsonObject v : pick(user, call.contains("groupreport") ? keys(one(q, "header:vehicleid")) : q.get("ouids"))) {
                    double[] t = totals(v, r[0], r[1]);
                    List<Seg> segs = segs(v);
                    int stops = 0;
                    for (int i = 0; i + 1 < segs.size(); i++) if (in(r, segs.get(i).to)) stops++;
                    out.add(obj("vehicleNo", str(v, "vehicleNo"), "ouid", str(v, "vehicleId"), "vehicleType", str(v, "vehicleType"),
                            "totalDistanceKm", round(t[0]), "startDuration", (int) t[1], "idleDuration", (int) t[2],
                            "stopDuration", segs.isEmpty() ? 0 : (int) Math.max(0, span - t[1] - t[2]), "inactiveDuration", segs.isEmpty() ? span : 0, "stopCount", stops));
                    km.add(obj("vehicleNo", str(v, "vehicleNo"), "totalDistance", round(t[0])));
                }
                return ok("statusGroupReportResponseModels", out, "groupReportData", km);
            }
            case "GET rest/report/km/daywise": {
                if (r == null) throw fail(100, "Date range is required");
                JsonObject report = new JsonObject();
                for (JsonObject v : pick(user, keys(one(q, "vehicleList")))) {
                    JsonArray days = new JsonArray();
                    for (long d = r[0] / 86400 * 86400; d <= r[1] && days.size() < 62; d += 86400) {
                        days.add(obj("date", fmt(d, DAY), "totalDistance", round(totals(v, Math.max(d, r[0]), Math.min(d + 86399, r[1]))[0])));
                    }
                    report.add(str(v, "vehicleNo"), days);
                }
                return ok("kmDetailReport", report);
            }
            case "GET rest/v1/report/stoppage":
                for (JsonObject v : pick(user, keys(one(q, "ouid")))) {
                    List<Seg> segs = segs(v);
                    for (int i = 0; i + 1 < segs.size(); i++) if (in(r, segs.get(i).to)) out.add(stop(segs.get(i), segs.get(i + 1)));
                }
                return ok("stoppageModels", out);
            case "GET rest/v1/route/history": {
                // A point every five minutes of each trip and a stoppage point at each stop.
                JsonObject v = vehicle(user, one(q, "header:vehicleno"));
                List<Seg> segs = segs(v);
                for (int i = 0; i < segs.size(); i++) {
                    Seg s = segs.get(i);
                    int n = s.run ? (int) Math.max(2, (s.to - s.from) / 300) : 1;
                    for (int j = 0; j <= n; j++) {
                        long t = s.from + (s.to - s.from) * j / n;
                        double[] p = s.run ? at(v.getAsJsonArray("path"), s.out ? (double) j / n : 1 - (double) j / n) : s.a;
                        if (in(r, t)) out.add(point(t, p, s.run ? (int) speed(s) : 0, null));
                    }
                    if (i + 1 < segs.size() && in(r, s.to)) out.add(point(s.to, s.b, 0, stop(s, segs.get(i + 1))));
                }
                return ok("coordinates", out);
            }
            default:
                throw new Fail(404, null, 100, "Not found: " + call);
        }
    }

    // ---- data, users and vehicles

    private JsonArray array(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Removes the items whose key has the value; true when there was one. */
    private boolean remove(String name, String key, String value) {
        JsonArray items = array(name);
        int size = items.size();
        for (int i = size - 1; i >= 0; i--) if (!value.isEmpty() && value.equals(str(items.get(i).getAsJsonObject(), key))) items.remove(i);
        return items.size() < size;
    }

    static JsonObject dto(JsonObject user) {
        return user.getAsJsonObject("renlavelUserDTO");
    }

    static String name(JsonObject user) {
        return str(dto(user), "username");
    }

    static boolean isClient(JsonObject user) {
        return str(dto(user), "roleName").endsWith("CLIENT");
    }

    /** A transporter sees its own vehicles, a client those of its transporters. */
    private List<JsonObject> vehicles(JsonObject user) {
        Set<String> owners = new HashSet<>();
        owners.add(name(user));
        for (JsonObject c : list("clientTransporters")) {
            if (isClient(user) && str(c, "clientUsername").equals(name(user))) for (JsonElement t : c.getAsJsonArray("transporterUsernames")) owners.add(t.getAsString());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : list("vehicles")) if (owners.contains(str(v, "transporterUsername"))) out.add(v);
        return out;
    }

    /** A running vehicle goes on by its last step (from pLoc, its previous fix) after each answer, so polls see it move. */
    static void moveOn(JsonObject v) {
        JsonObject meta = v.getAsJsonObject("terminalPacketMeta");
        // No device reports positions here. Each vehicle-list answer moves a running vehicle
        // forward by the offset of its last step. For example, lat 10.0 with a pLoc lat of 9.9
        // becomes 10.1, and pLoc, stored as lng then lat, takes the old position.
        if (!"Ignition on".equals(str(v, "state")) || meta == null || !meta.has("pLoc")) return;
        JsonArray p = meta.getAsJsonArray("pLoc");
        double lat = v.get("lat").getAsDouble(), lng = v.get("lng").getAsDouble();
        meta.add("pLoc", GSON.toJsonTree(new double[]{lng, lat}));
        v.addProperty("lat", 2 * lat - p.get(1).getAsDouble());
        v.addProperty("lng", 2 * lng - p.get(0).getAsDouble());
    }

    /** The visible vehicles named by id or number; naming none means all of them. */
    private List<JsonObject> pick(JsonObject user, Collection<String> names) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vehicles(user)) {
            boolean named = names == null || names.isEmpty();
            if (names != null) for (String n : names) named |= n.equalsIgnoreCase(str(v, "vehicleId")) || n.equalsIgnoreCase(str(v, "vehicleNo"));
            if (named) out.add(v);
        }
        return out;
    }

    /** The items of a list that belong to the vehicles named (by key holding the vehicle id). */
    private JsonArray of(JsonObject user, Collection<String> names, String list, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject v : pick(user, names)) for (JsonObject e : list(list)) if (str(e, key).equals(str(v, "vehicleId"))) out.add(e);
        return out;
    }

    private JsonObject vehicle(JsonObject user, String key) {
        List<JsonObject> found = keys(key).isEmpty() ? new ArrayList<>() : pick(user, keys(key));
        if (found.isEmpty()) throw fail(110, "No data found");
        return found.get(0);
    }

    static List<String> keys(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) for (String k : joined.split(",")) if (!k.trim().isEmpty()) out.add(k.trim());
        return out;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ---- trips and reports

    /** One trip of a vehicle: running along its path (out and back in turn) or idling in place. */
    static class Seg {
        long from, to;
        boolean run, out;
        double km;
        double[] a, b;
    }

    static List<Seg> segs(JsonObject v) {
        List<Seg> segs = new ArrayList<>();
        if (!v.has("trips")) return segs;
        JsonArray path = v.getAsJsonArray("path");
        boolean out = true;
        double[] pos = at(path, 0);
        for (JsonElement e : v.getAsJsonArray("trips")) {
            JsonArray t = e.getAsJsonArray();
            Seg s = new Seg();
            s.from = time(t.get(0).getAsString());
            s.to = time(t.get(1).getAsString());
            s.run = t.size() < 3;
            s.out = out;
            s.a = pos;
            if (s.run) {
                s.km = at(path, -1)[0];
                pos = at(path, out ? 1 : 0);
                out = !out;
            }
            s.b = pos;
            segs.add(s);
        }
        return segs;
    }

    static double speed(Seg s) {
        return s.km * 3600 / Math.max(1, s.to - s.from);
    }

    /** Km, running seconds and idle seconds of the vehicle between two times. */
    static double[] totals(JsonObject v, long from, long to) {
        double[] t = new double[3];
        for (Seg s : segs(v)) {
            long overlap = Math.max(0, Math.min(to, s.to) - Math.max(from, s.from));
            t[0] += s.km * overlap / Math.max(1, s.to - s.from);
            t[s.run ? 1 : 2] += overlap;
        }
        return t;
    }

    /**
     * Status report rows of the types asked for (VehicleStatus db values) that start in the range;
     * idle rows only when they last within the idle range ("from,to" in minutes), if one is given.
     */
    private JsonArray rows(JsonObject user, String vehicle, long[] r, String types, String idleRange) {
        List<String> wanted = keys(types);
        List<String> idle = keys(idleRange);
        long idleFrom = idle.size() < 2 ? 0 : 60 * Long.parseLong(idle.get(0));
        long idleTo = idle.size() < 2 ? Long.MAX_VALUE : 60 * Long.parseLong(idle.get(1));
        JsonArray rows = new JsonArray();
        List<Seg> segs = segs(vehicle(user, vehicle));
        for (int i = 0; i < segs.size(); i++) {
            Seg s = segs.get(i);
            if (!in(r, s.from)) continue;
            if (s.run && (wanted.contains("rng") || wanted.contains("srt"))) rows.add(row("Ignition on", s.from, s.to, s.a, s.b, s.km));
            if (s.run && wanted.contains("ovr") && speed(s) > 60) rows.add(row("Overspeed", s.from, s.to, s.a, s.b, s.km));
            if (!s.run && wanted.contains("idl") && s.to - s.from >= idleFrom && s.to - s.from <= idleTo) rows.add(row("Idle", s.from, s.to, s.a, s.b, 0));
            if (i + 1 < segs.size() && wanted.contains("stp")) rows.add(row("Ignition off", s.to, segs.get(i + 1).from, s.b, s.b, 0));
        }
        return rows;
    }

    private JsonObject row(String status, long from, long to, double[] a, double[] b, double km) {
        return obj("vehicleStatus", status, "startDateTime", fmt(from, MIN), "endDateTime", fmt(to, MIN),
                "startAddress", place(a[0], a[1]).get("address"), "endAddress", place(b[0], b[1]).get("address"), "sPoi", poi(a),
                "distance", round(km), "duration", to - from, "time", hm(to - from));
    }

    private JsonObject stop(Seg before, Seg after) {
        return obj("arrivalTime", fmt(before.to, MIN), "departureTime", fmt(after.from, MIN), "stoppageHaltTime", hm(after.from - before.to),
                "durationFromPrevious", hm(before.to - before.from), "distanceFromPrevious", round(before.km) + " km",
                "averageSpeed", (int) speed(before), "poi", poi(before.b), "address", place(before.b[0], before.b[1]).get("address"));
    }

    private JsonObject point(long t, double[] p, int speed, JsonObject stop) {
        return obj("added", fmt(t, SEC), "latitude", p[0], "longitude", p[1], "speed", speed, "ignition", stop == null, "stoppageModel", stop,
                "address", place(p[0], p[1]).get("address"));
    }

    // ---- places and geometry

    private JsonObject geocode(Map<String, List<String>> q) {
        try {
            // Unlike a real reverse geocoder, which looks the position up in map data, the name
            // here is the address of the nearest entry in the data's places, however far away it
            // is. With no places, the name is the coordinates printed to four decimals. A missing
            // or unparsable lat or lon gives the error object with status 200.
            return obj("display_name", place(Double.parseDouble(one(q, "lat")), Double.parseDouble(one(q, "lon"))).get("address"));
        } catch (RuntimeException e) {
            return obj("error", "Unable to geocode");
        }
    }

    /** A copy of the nearest place of the data with its distance in km, or the position as its address. */
    private JsonObject place(double lat, double lng) {
        JsonObject best = obj("address", String.format("%.4f, %.4f", lat, lng), "km", Double.MAX_VALUE);
        for (JsonObject p : list("places")) {
            double km = km(new double[]{lat, lng}, new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()});
            if (km < best.get("km").getAsDouble()) {
                best = p.deepCopy();
                best.addProperty("km", km);
            }
        }
        return best;
    }

    private String poi(double[] p) {
        JsonObject place = place(p[0], p[1]);
        return place.get("km").getAsDouble() < 0.3 ? str(place, "name") : null;
    }

    static double km(double[] a, double[] b) {
        double h = Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The point at a fraction (0 to 1) of the path's length; a negative fraction gives {length}. */
    static double[] at(JsonArray path, double f) {
        List<double[]> points = new ArrayList<>();
        double length = 0;
        for (JsonElement e : path) {
            points.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
            if (points.size() > 1) length += km(points.get(points.size() - 2), points.get(points.size() - 1));
        }
        if (f < 0) return new double[]{length};
        double left = f * length;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1), b = points.get(i);
            double leg = km(a, b);
            if (left <= leg && leg > 0) return new double[]{a[0] + (b[0] - a[0]) * left / leg, a[1] + (b[1] - a[1]) * left / leg};
            left -= leg;
        }
        return points.get(points.size() - 1);
    }

    static double round(double km) {
        return Math.round(km * 100) / 100.0;
    }

    // ---- time

    static long now() {
        return LocalDateTime.now().toEpochSecond(ZoneOffset.UTC);
    }

    static LocalDate day(long t) {
        return LocalDateTime.ofEpochSecond(t, 0, ZoneOffset.UTC).toLocalDate();
    }

    static String fmt(long t, DateTimeFormatter format) {
        return LocalDateTime.ofEpochSecond(t, 0, ZoneOffset.UTC).format(format);
    }

    static long time(String text) {
        if (text.length() == 10) return LocalDate.parse(text, DAY).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        return text.isEmpty() ? 0 : LocalDateTime.parse(text, text.length() == 16 ? MIN : SEC).toEpochSecond(ZoneOffset.UTC);
    }

    static String hm(long seconds) {
        return String.format("%d:%02d", seconds / 3600, seconds / 60 % 60);
    }

    /** First and last second of a range such as "dd/MM/yyyy HH:mm - dd/MM/yyyy HH:mm"; a date alone covers its day. */
    static long[] range(String text) {
        List<String> found = new ArrayList<>();
        Matcher m = DATE.matcher(text == null ? "" : text);
        while (m.find()) found.add(m.group());
        if (found.isEmpty()) return null;
        String last = found.get(found.size() - 1);
        return new long[]{time(found.get(0)), time(last) + (last.length() == 10 ? 86399 : last.length() == 16 ? 59 : 0)};
    }

    static boolean in(long[] r, long t) {
        return r == null || (t >= r[0] && t <= r[1]);
    }

    static JsonArray newestFirst(JsonArray items, String key) {
        List<JsonElement> sorted = new ArrayList<>();
        items.forEach(sorted::add);
        sorted.sort((a, b) -> Long.compare(time(str(b.getAsJsonObject(), key)), time(str(a.getAsJsonObject(), key))));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    /** Moves every date of the data: times by the seconds given, dates alone by the days given. */
    static JsonElement shift(JsonElement e, long seconds, long days) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(shift(entry.getValue(), seconds, days));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, shift(a.get(i), seconds, days));
        } else if (e.isJsonPrimitive() && DATE.matcher(e.getAsString()).matches()) {
            String s = e.getAsString();
            return new JsonPrimitive(s.length() == 10 ? fmt(time(s) + days * 86400, DAY) : fmt(time(s) + seconds, s.length() == 16 ? MIN : SEC));
        }
        return e;
    }

    /** A one-page PDF holding the lines as text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 9 Tf 36 800 Td 13 TL\n");
        for (String line : lines.subList(0, Math.min(lines.size(), 58))) text.append('(').append(line.replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length " + (text.length() + 2) + ">>stream\n" + text + "ET\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        String tail = "trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n" + pdf.length() + "\n%%EOF\n";
        return (pdf.toString() + xref + tail).getBytes(StandardCharsets.ISO_8859_1);
    }
}
