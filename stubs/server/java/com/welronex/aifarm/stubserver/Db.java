// Stand-in for the AIFarm app's server: its in-memory state (accounts, plots, lines, tasks, machines, tools,
// terminals, feedback), what it reads from the data files, GMT+8 time strings, and the JSON shapes of the app's
// beans (com.welronex.aifarm.bean.vo) built from that state.
package com.welronex.aifarm.stubserver;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.*;
import java.util.*;

import static com.welronex.aifarm.stubserver.StubServer.Fail;
import static com.welronex.aifarm.stubserver.StubServer.obj;

final class Db {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String DEFAULT_COLOR = "#FF409bc6";

    static class User {
        long id;
        String email = "", areaCode = "", mobile = "", password = "", userName = "", createAt = "";
        int status;
        boolean addedTerminal;
        final Set<String> readMsgs = new HashSet<>(), deletedMsgs = new HashSet<>();
    }

    static class Plot {
        long id, owner;
        String name, color, geom, createAt;
        double area;
        int drawType, source;
    }

    /** An AB line: online (owner set) or kept on a terminal (terminal set). */
    static class Line {
        long id, owner, plotId;
        String name, createAt;
        double alat, alon, blat, blon, length;
        int mode = 1;
        Terminal terminal;
    }

    static class Terminal {
        long id, owner;
        String sn, vmeId, name, img, mobile, expireTime, equipName = "", addedAt = "";
        List<String> functions = new ArrayList<>(), installDates = new ArrayList<>();
        double lat, lon;
        int autoRenewal;
        boolean paid;
        final List<Line> lines = new ArrayList<>();
        final List<Long> plots = new ArrayList<>();
        final List<Work.Pt> track = new ArrayList<>();
    }

    static class Machine {
        long id, owner, terminalId;
        String brand = "", model = "", name = "", num = "", type = "", remark = "", img = "", customImg = "",
                year = "", power = "", powerUnit = "", createAt = "";
    }

    static class Tool {
        long id, owner;
        String name = "", brand = "", model = "", year = "", remark = "", img = "", customImg = "", createAt = "", updateAt = "";
        int mount;
    }

    static class Task {
        long id, owner, terminalId, toolId;
        String name, type, start, end, remark, createAt, progress = "0.0%";
        List<Long> plotIds = new ArrayList<>();
    }

    static class Feedback {
        long id, owner;
        String content, createAt;
        int type;
        List<Map<String, Object>> files = new ArrayList<>();
    }

    static class Code {
        String code, purpose;
        long expires;
    }

    final Path dir;
    private long seq = 1000;
    long syncStarted;
    /** The server's address as the last request saw it, for links to files. */
    String base = "http://127.0.0.1/";
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, String> verifyData = new HashMap<>();
    final Map<Long, Plot> plots = new LinkedHashMap<>();
    final Map<Long, Line> lines = new LinkedHashMap<>();
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    final Map<Long, Machine> machines = new LinkedHashMap<>();
    final Map<Long, Tool> tools = new LinkedHashMap<>();
    final Map<Long, Feedback> feedback = new LinkedHashMap<>();
    final Map<Long, Terminal> terminals = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, long[]> reports = new HashMap<>();
    final JsonObject dict, catalog, weather, update;
    final JsonArray messages;

    Db(Path dir) {
        this.dir = dir;
        dict = read("dict.json").getAsJsonObject();
        catalog = read("catalog.json").getAsJsonObject();
        weather = read("weather.json").getAsJsonObject();
        update = read("update.json").getAsJsonObject();
        messages = read("messages.json").getAsJsonArray();
        for (JsonElement e : read("terminals.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Terminal t = new Terminal();
            t.id = nextId();
            t.sn = o.get("terminalCode").getAsString();
            t.vmeId = o.get("vmeId").getAsString();
            t.name = o.get("terminalName").getAsString();
            t.img = str(o, "img");
            t.mobile = str(o, "mobile");
            t.expireTime = o.get("expireTime").getAsString();
            t.lat = o.get("lat").getAsDouble();
            t.lon = o.get("lon").getAsDouble();
            for (JsonElement f : o.getAsJsonArray("machineFunction")) t.functions.add(f.getAsString());
            for (JsonElement f : o.getAsJsonArray("installDate")) t.installDates.add(f.getAsString());
            if (o.has("lines")) {
                for (JsonElement le : o.getAsJsonArray("lines")) {
                    JsonObject lo = le.getAsJsonObject();
                    JsonArray a = lo.getAsJsonArray("a"), b = lo.getAsJsonArray("b");
                    Line l = newLine(lo.get("lineName").getAsString(), a.get(1).getAsDouble(), a.get(0).getAsDouble(),
                            b.get(1).getAsDouble(), b.get(0).getAsDouble());
                    l.createAt = lo.get("createAt").getAsString();
                    l.terminal = t;
                    t.lines.add(l);
                }
            }
            terminals.put(t.id, t);
        }
        Work.load(this, read("tracks.json").getAsJsonArray());
    }

    private JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stub server data file missing: " + dir.resolve(name), e);
        }
    }

    long nextId() {
        return ++seq;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** A text of a data file, either plain or {"en":..,"zh":..,"ru":..} picked by the client's language. */
    static String loc(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return o.has(lang) ? o.get(lang).getAsString() : o.has("en") ? o.get("en").getAsString() : "";
    }

    // ---- time (the server speaks GMT+8 wall-clock strings) ----

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(TIME);
    }

    static String day(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(DAY);
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static long at(LocalDate d, LocalTime t) {
        return d.atTime(t).toInstant(ZONE).toEpochMilli();
    }

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm:ss", "yy-MM-dd HH:mm",
            "yyyyMMddHHmmss", "yyyyMMddHHmm", "yyMMddHHmm", "yyyy-MM-dd", "yyyyMMdd"};

    /** Reads the time strings the app sends (GMT+8 wall clock in one of the usual forms) or epoch ms. */
    static long parseTime(String s) {
        String t = s == null ? "" : s.trim().replace('T', ' ').replace('/', '-').replace('.', '-');
        if (t.matches("\\d{13}")) return Long.parseLong(t);
        if (t.length() > 19 && t.contains("-")) t = t.substring(0, 19);
        for (String p : PATTERNS) {
            try {
                DateTimeFormatter f = DateTimeFormatter.ofPattern(p);
                return p.contains("H") ? LocalDateTime.parse(t, f).toInstant(ZONE).toEpochMilli() : at(LocalDate.parse(t, f), LocalTime.MIDNIGHT);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        throw new Fail("Bad time: " + s);
    }

    // ---- accounts ----

    /** The key an account (and its verification codes) goes by: the lower-case e-mail or the mobile's digits. */
    static String accountKey(String emailOrMobile) {
        String s = emailOrMobile == null ? "" : emailOrMobile.trim();
        return s.contains("@") ? s.toLowerCase() : s.replaceAll("\\D", "");
    }

    User userByToken(String token) {
        Long id = token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User userByMobile(String areaCode, String mobile) {
        String a = areaCode.replaceAll("\\D", ""), m = mobile.replaceAll("\\D", "");
        for (User u : users.values()) if (!u.mobile.isEmpty() && u.mobile.equals(m) && u.areaCode.equals(a)) return u;
        return null;
    }

    // ---- owned records: a missing or foreign id answers "not found" ----

    private static <T> T owned(T t, long owner, long userId, String what) {
        if (t == null || owner != userId) throw new Fail(what + " not found");
        return t;
    }

    Plot plot(User u, long id) {
        Plot p = plots.get(id);
        return owned(p, p == null ? 0 : p.owner, u.id, "Plot");
    }

    Machine machine(User u, long id) {
        Machine m = machines.get(id);
        return owned(m, m == null ? 0 : m.owner, u.id, "Machine");
    }

    Tool tool(User u, long id) {
        Tool t = tools.get(id);
        return owned(t, t == null ? 0 : t.owner, u.id, "Farm tool");
    }

    Task task(User u, long id) {
        Task t = tasks.get(id);
        return owned(t, t == null ? 0 : t.owner, u.id, "Task");
    }

    Terminal terminal(User u, long id) {
        Terminal t = terminals.get(id);
        return owned(t, t == null ? 0 : t.owner, u.id, "Terminal");
    }

    Terminal terminalByVme(User u, String vmeId) {
        for (Terminal t : terminals.values()) if (t.vmeId.equals(vmeId) && t.owner == u.id) return t;
        throw new Fail("Terminal not found");
    }

    Terminal terminalBySn(String sn) {
        for (Terminal t : terminals.values()) if (t.sn.equalsIgnoreCase(sn.trim()) || t.vmeId.equals(sn.trim())) return t;
        return null;
    }

    /** The machine a terminal is bound to (a machine holds the binding). */
    Machine machineOf(Terminal t) {
        for (Machine m : machines.values()) if (m.terminalId == t.id && m.owner == t.owner && t.owner != 0) return m;
        return null;
    }

    Line newLine(String name, double alat, double alon, double blat, double blon) {
        Line l = new Line();
        l.id = nextId();
        l.name = name;
        l.alat = alat;
        l.alon = alon;
        l.blat = blat;
        l.blon = blon;
        l.length = Math.round(Geo.dist(alat, alon, blat, blon) * 1000) / 1000.0;
        l.createAt = fmt(now());
        return l;
    }

    /** Billing: service runs only while paid, which nothing but test code sets. */
    static int expired(Terminal t) {
        return t.paid ? 0 : 1;
    }

    static String expireTime(Terminal t) {
        return t.paid ? today().plusYears(1).format(DAY) : t.expireTime;
    }

    /** Online while its last recorded point is under five minutes old. */
    static int online(Terminal t) {
        Work.Pt p = Work.last(t);
        return p != null && now() - p.t < 5 * 60_000 ? 1 : 0;
    }

    String img(Terminal t) {
        return t.img.isEmpty() ? "" : base + "files/" + t.img;
    }

    static double[] position(Terminal t) {
        Work.Pt p = Work.last(t);
        return p == null ? new double[]{t.lat, t.lon} : new double[]{p.lat, p.lon};
    }

    /** The records kept, newest first (ids and insertion order grow with time). */
    static <T> List<T> newest(Collection<T> all, java.util.function.Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (keep.test(t)) out.add(0, t);
        return out;
    }

    // ---- bean shapes ----

    Map<String, Object> plotVO(Plot p) {
        List<Map<String, Object>> info = new ArrayList<>();
        for (Line l : lines.values()) {
            if (l.plotId == p.id) info.add(obj("lineLength", l.length, "lineName", l.name, "createAt", l.createAt,
                    "id", l.id, "line", points(l)));
        }
        return obj("area", p.area, "blockName", p.name, "createAt", p.createAt, "blockColor", p.color,
                "drawType", p.drawType, "blockSource", p.source, "id", p.id, "orgId", p.owner, "lineInfo", info, "geom", p.geom);
    }

    static List<Map<String, Object>> points(Line l) {
        List<Map<String, Object>> pts = new ArrayList<>();
        pts.add(obj("lon", l.alon, "lat", l.alat));
        pts.add(obj("lon", l.blon, "lat", l.blat));
        return pts;
    }

    Map<String, Object> lineVO(Line l) {
        Plot p = plots.get(l.plotId);
        long owner = l.terminal == null ? l.owner : l.terminal.owner;
        if (p == null && l.terminal != null) {
            for (Plot q : plots.values()) {
                if (q.owner == owner && Geo.contains(Geo.parse(q.geom), l.alon, l.alat)) {
                    p = q;
                    break;
                }
            }
        }
        List<String> near = new ArrayList<>();
        if (p != null) {
            double[] box = Geo.bbox(Geo.parse(p.geom));
            for (Plot q : plots.values()) {
                if (q.owner != owner || q.id == p.id) continue;
                double[] b = Geo.bbox(Geo.parse(q.geom));
                double m = 0.01; // about a kilometre
                if (b[0] < box[2] + m && b[2] > box[0] - m && b[1] < box[3] + m && b[3] > box[1] - m) near.add(q.geom);
            }
        }
        return obj("lineLength", l.length, "lineName", l.name, "createAt", l.createAt,
                "sn", l.terminal == null ? "" : l.terminal.sn, "vmeId", l.terminal == null ? "" : l.terminal.vmeId,
                "type", 1, "typeName", "AB", "id", l.id, "blockId", p == null ? 0 : p.id, "landId", p == null ? 0 : p.id,
                "blockName", p == null ? "" : p.name, "line", points(l), "lineCreateMode", l.mode,
                "geom", p == null ? null : p.geom, "nearBlockGeoms", near);
    }

    Map<String, Object> terminalVO(Terminal t) {
        Machine m = machineOf(t);
        return obj("id", t.id, "bindFlag", m == null ? 0 : 1, "imgUrl", img(t), "createAt", t.addedAt,
                "equipName", t.equipName, "expireTime", expireTime(t), "expired", expired(t), "isDel", 0,
                "online", online(t), "terminalCode", t.sn, "terminalName", t.name, "vmeId", t.vmeId,
                "brand", m == null ? "" : m.brand, "machineModel", m == null ? "" : m.model);
    }

    Map<String, Object> terminalInfoVO(Terminal t) {
        Machine m = machineOf(t);
        double[] pos = position(t);
        return obj("autoRenewal", t.autoRenewal, "bindFlag", m == null ? 0 : 1, "createAt", t.addedAt,
                "equipName", t.equipName, "expireTime", expireTime(t), "expired", expired(t),
                "installDate", t.installDates, "machineFunction", t.functions,
                "machineName", m == null ? "" : m.name, "machineModel", m == null ? "" : m.model,
                "brand", m == null ? "" : m.brand, "power", m == null ? 0.0 : num(m.power),
                "powerUnit", m == null ? "" : m.powerUnit, "machineUid", m == null ? "" : m.num, "ownerId", t.owner,
                "machineId", m == null ? null : m.id, "id", t.id, "terminalCode", t.sn, "terminalName", t.name,
                "vmeId", t.vmeId, "imgUrl", img(t), "online", online(t), "lon", pos[1], "lat", pos[0]);
    }

    Map<String, Object> machineVO(Machine m, String lang) {
        Terminal t = terminals.get(m.terminalId);
        return machineVO(m, t != null && t.owner == m.owner ? t : null, lang);
    }

    /** A machine with its terminal; a terminal without a machine is listed (on the farm map) with machine id 0. */
    Map<String, Object> machineVO(Machine m, Terminal t, String lang) {
        if (m == null) {
            m = new Machine();
            m.createAt = t.addedAt;
        }
        double[] pos = t == null ? new double[]{0, 0} : position(t);
        Work.Pt last = t == null ? null : Work.last(t);
        return obj("brand", m.brand, "id", m.id, "customImgUrl", m.customImg, "imgUrl", m.id == 0 ? img(t) : m.customImg.isEmpty() ? m.img : m.customImg,
                "machineName", m.name, "machineNum", m.num, "power", num(m.power), "powerUnit", m.powerUnit, "remark", m.remark,
                "terminalCode", t == null ? null : t.sn, "terminalVmeId", t == null ? null : t.vmeId,
                "terminalId", t == null ? null : t.id, "type", m.type, "typeName", Info.typeName(this, 23, m.type, lang),
                "width", last == null ? 0.0 : last.width, "prodYear", m.year, "lon", pos[1], "lat", pos[0],
                "online", t == null ? -1 : online(t), "expired", t == null ? 0 : expired(t),
                "equipName", t == null ? "" : t.equipName, "createAt", m.createAt, "machineModel", m.model,
                "terminalName", t == null ? "" : t.name);
    }

    static Map<String, Object> toolVO(Tool t) {
        return obj("createAt", t.createAt, "id", t.id, "isDel", 0, "imgUrl", t.customImg.isEmpty() ? t.img : t.customImg, "toolName", t.name, "brand", t.brand,
                "model", t.model, "prodYear", t.year, "remark", t.remark, "customImgUrl", t.customImg, "workWidth", null,
                "mountPoint", t.mount, "updateAt", t.updateAt);
    }

    Map<String, Object> taskVO(Task t, String lang) {
        List<Map<String, Object>> blocks = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String address = "";
        for (long id : t.plotIds) {
            Plot p = plots.get(id);
            if (p == null || p.owner != t.owner) continue;
            blocks.add(plotVO(p));
            names.add(p.name);
            if (address.isEmpty()) {
                double[] c = Geo.center(Geo.parse(p.geom));
                address = String.format(java.util.Locale.ROOT, "%.5f, %.5f", c[1], c[0]);
            }
        }
        Terminal term = terminals.get(t.terminalId);
        if (term != null && term.owner != t.owner) term = null;
        Tool tool = tools.get(t.toolId);
        if (tool != null && tool.owner != t.owner) tool = null;
        return obj("createAt", t.createAt, "endTime", t.end, "id", t.id, "machineToolName", tool == null ? "" : tool.name,
                "equipName", term == null ? "" : (term.equipName.isEmpty() ? term.sn : term.equipName),
                "progress", t.progress, "startTime", t.start, "remark", t.remark, "taskName", t.name,
                "taskStatus", Fields.taskStatus(t), "taskType", t.type, "taskTypeName", Info.typeName(this, 3, t.type, lang),
                "taskAddress", address, "blockNames", names, "blocks", blocks,
                "terminalInfo", term == null ? null : terminalVO(term), "toolInfo", tool == null ? null : toolVO(tool));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
