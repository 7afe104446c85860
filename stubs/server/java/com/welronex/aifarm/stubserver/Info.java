// Stand-in for the AIFarm app's server: messages, feedback, weather, the type and brand dictionaries, file
// uploads and downloads and the update information. Dictionaries, messages, weather and update info come
// from the data files; uploads and the user's read/deleted marks are kept in memory.
package com.welronex.aifarm.stubserver;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.regex.*;

import static com.welronex.aifarm.stubserver.StubServer.Fail;
import static com.welronex.aifarm.stubserver.StubServer.Req;
import static com.welronex.aifarm.stubserver.StubServer.obj;
import static com.welronex.aifarm.stubserver.StubServer.page;

final class Info {
    static final String MSG = "api/agmachine/v1/message/", FB = "api/agmachine/v1/feedback/",
            WEATHER = "api/agmachine/v1/weather/";
    static final List<String> UPLOAD_KINDS = Arrays.asList("machine", "tool", "feedback", "terminal", "avatar");

    static void register(StubServer s) {
        Db db = s.db;

        // ---- messages (data/messages.json; alarms about a terminal reach its owner only) ----
        s.on("POST", MSG + "page/getUserMessage", r -> {
            JsonElement type = r.pe("messageType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject m : visible(db, r.user)) {
                if (type == null || m.get("messageType").getAsInt() == (int) Req.num(type, 0)) rows.add(messageVO(db, m, r.user, r.lang()));
            }
            return page(r, rows);
        });
        s.on("POST", MSG + "updateUserMessageStatus", r -> {
            r.user.readMsgs.add(message(db, r.user, r.s("userMessageId")).get("id").getAsString());
            return true;
        });
        s.on("POST", MSG + "batchReadMessage", r -> {
            int n = 0;
            for (JsonObject m : visible(db, r.user)) {
                if (!r.has("messageType") || m.get("messageType").getAsInt() == r.i("messageType")) {
                    if (r.user.readMsgs.add(m.get("id").getAsString())) n++;
                }
            }
            return n;
        });
        s.on("POST", MSG + "batchDeleteMessage", r -> {
            JsonElement ids = r.get("userMessageId");
            List<String> del = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) del.add(message(db, r.user, e.getAsString()).get("id").getAsString());
            else if (ids != null) del.add(message(db, r.user, ids.getAsString()).get("id").getAsString());
            if (del.isEmpty()) throw new Fail("Please select the messages to delete");
            r.user.deletedMsgs.addAll(del);
            return del.size();
        });

        // ---- feedback ----
        s.on("POST", FB + "addFeedback", r -> {
            String content = r.s("feedbackContent").trim();
            if (content.length() < 10) throw new Fail("Please describe the problem in at least 10 characters");
            int type = r.i("feedbackType");
            if (type != 1 && type != 2) throw new Fail("Unknown feedback type");
            Db.Feedback f = new Db.Feedback();
            JsonElement files = r.get("feedbackFiles");
            if (files != null && files.isJsonArray()) {
                if (files.getAsJsonArray().size() > 4) throw new Fail("At most 4 pictures");
                for (JsonElement e : files.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    String url = Db.str(o, "url");
                    int at = url.indexOf("files/");
                    if (at < 0 || !db.uploads.containsKey(url.substring(at + 6))) throw new Fail("Picture not uploaded: " + url);
                    f.files.add(obj("fileName", o.has("fileName") ? Db.str(o, "fileName") : url.substring(url.lastIndexOf('/') + 1),
                            "type", o.has("type") ? Db.str(o, "type") : "1", "url", url));
                }
            }
            f.id = db.nextId();
            f.owner = r.user.id;
            f.content = content;
            f.type = type;
            f.createAt = Db.fmt(Db.now());
            db.feedback.put(f.id, f);
            return f.id;
        });
        s.on("POST", FB + "deleteFeedback", r -> {
            db.feedback.remove(feedback(db, r).id);
            return true;
        });
        s.on("GET", FB + "getFeedbackDetail", r -> feedbackVO(feedback(db, r)));
        s.on("POST", FB + "page/queryFeedback", r -> {
            JsonElement type = r.pe("feedbackType");
            List<Db.Feedback> list = new ArrayList<>();
            for (Db.Feedback f : db.feedback.values()) {
                if (f.owner == r.user.id && (type == null || Req.str(type).isEmpty() || f.type == (int) Req.num(type, 0))) list.add(f);
            }
            Collections.reverse(list);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Feedback f : list) rows.add(feedbackVO(f));
            return page(r, rows);
        });

        // ---- weather (data/weather.json: the station nearest to lat/lon; days counted from today) ----
        s.on("GET", WEATHER + "getUserLocWeather", r -> {
            JsonObject st = station(db, r);
            JsonArray d = dayOf(st, 0);
            ZoneOffset tz = zone(st);
            LocalDateTime now = LocalDateTime.now(tz);
            double h = now.getHour() + now.getMinute() / 60.0, hi = d.get(1).getAsDouble(), lo = d.get(2).getAsDouble();
            double temp = h >= 5 && h <= 15 ? lo + (hi - lo) * (h - 5) / 10 : hi - (hi - lo) * ((h + 9) % 24) / 14;
            boolean day = h >= 6 && h < 18;
            String icon = d.get(day ? 3 : 4).getAsString();
            int uv = d.get(12).getAsInt();
            return obj("feelsLike", String.valueOf(Math.round(temp - d.get(8).getAsInt())), "humidity", d.get(6).getAsString(),
                    "icon", icon, "obsTime", now.withSecond(0).withNano(0).atOffset(tz).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    "precip", d.get(5).getAsString(), "pressure", d.get(10).getAsString(), "temp", String.valueOf(Math.round(temp)),
                    "text", iconText(db, icon, r.lang()), "uvCategory", uv <= 2 ? "Low" : uv <= 5 ? "Moderate" : uv <= 7 ? "High" : "Very high",
                    "uvLevel", String.valueOf(uv), "vis", d.get(11).getAsString(), "windDir", d.get(7).getAsString(),
                    "windScale", d.get(8).getAsString(), "windSpeed", d.get(9).getAsString(), "name", Db.loc(st.get("name"), r.lang()),
                    "adm2", Db.loc(st.get("adm2"), r.lang()), "adm1", Db.loc(st.get("adm1"), r.lang()), "country", Db.loc(st.get("country"), r.lang()));
        });
        s.on("GET", WEATHER + "getFuture10Weather", r -> {
            JsonObject st = station(db, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                JsonArray d = dayOf(st, i);
                if (d == null) break;
                out.add(obj("fxDate", LocalDate.now(zone(st)).plusDays(i).format(Db.DAY), "iconDay", d.get(3).getAsString(), "iconNight", d.get(4).getAsString(),
                        "tempMax", d.get(1).getAsString(), "tempMin", d.get(2).getAsString(),
                        "textDay", iconText(db, d.get(3).getAsString(), r.lang()), "textNight", iconText(db, d.get(4).getAsString(), r.lang())));
            }
            return out;
        });
        s.on("GET", WEATHER + "getFuture30Rain", r -> rain(station(db, r), 1, 30));
        s.on("GET", WEATHER + "getHistory10Rain", r -> rain(station(db, r), -10, -1));

        // ---- dictionaries ----
        s.pub("GET", "api/system/v1/dict/list/tree/type", r -> {
            JsonElement tree = db.dict.get(r.s("type"));
            int root = r.i("type") * 1000; // the type's own node, holding its tree (the app lists the first node's children)
            return tree == null ? new ArrayList<>() : Collections.singletonList(obj("child", tree(tree.getAsJsonArray(), r.i("type"), root,
                    new int[]{root}, r.lang()), "code", r.s("type"), "dictId", root, "name", "", "orderIndex", 1, "pid", 0, "type", r.i("type"), "value", r.s("type")));
        });

        // ---- uploads (pictures of machines, tools, feedback) ----
        s.on("POST", "api/system/v1/cmn/upload/file/", r -> {
            String kind = r.path.substring("api/system/v1/cmn/upload/file/".length());
            if (!UPLOAD_KINDS.contains(kind)) throw new Fail("Unknown upload kind: " + kind);
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Fail("No file uploaded");
            if (file.length > 10 * 1024 * 1024) throw new Fail("The file is larger than 10 MB");
            String name = r.fileNames.get("file"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
            String key = kind + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
            db.uploads.put(key, file);
            return obj("url", r.base() + "files/" + key);
        });
    }

    // ---- messages ----

    private static long sentAt(JsonObject m) {
        return Db.at(Db.today().plusDays(m.get("day").getAsInt()), LocalTime.parse(m.get("time").getAsString()));
    }

    private static List<JsonObject> visible(Db db, Db.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.messages) {
            JsonObject m = e.getAsJsonObject();
            if (sentAt(m) > Db.now() || u.deletedMsgs.contains(m.get("id").getAsString())) continue;
            String sn = Db.str(m, "terminalCode");
            Db.Terminal t = sn.isEmpty() ? null : db.terminalBySn(sn);
            if (!sn.isEmpty() && (t == null || t.owner != u.id)) continue;
            out.add(m);
        }
        out.sort((a, b) -> Long.compare(sentAt(b), sentAt(a)));
        return out;
    }

    private static JsonObject message(Db db, Db.User u, String id) {
        for (JsonObject m : visible(db, u)) if (m.get("id").getAsString().equals(id)) return m;
        throw new Fail("Message not found");
    }

    private static Map<String, Object> messageVO(Db db, JsonObject m, Db.User u, String lang) {
        String id = m.get("id").getAsString(), sn = Db.str(m, "terminalCode");
        List<Map<String, Object>> events = new ArrayList<>();
        if (!sn.isEmpty()) events.add(obj("event", "terminal", "param", obj("vmeId", db.terminalBySn(sn).vmeId)));
        return obj("bizCode", Db.str(m, "bizCode"), "content", Db.loc(m.get("content"), lang), "createAt", Db.fmt(sentAt(m)),
                "messageStatus", u.readMsgs.contains(id) ? 1 : 0, "messageType", m.get("messageType").getAsInt(),
                "title", Db.loc(m.get("title"), lang), "userMessageId", id, "msgEvent", events);
    }

    // ---- feedback ----

    private static Db.Feedback feedback(Db db, Req r) {
        Db.Feedback f = db.feedback.get(r.l("id"));
        if (f == null || f.owner != r.user.id) throw new Fail("Feedback not found");
        return f;
    }

    private static Map<String, Object> feedbackVO(Db.Feedback f) {
        return obj("createAt", f.createAt, "feedbackContent", f.content, "feedbackFiles", f.files, "feedbackType", f.type, "id", f.id);
    }

    // ---- weather ----

    private static JsonObject station(Db db, Req r) {
        if (!r.has("lat") || !r.has("lon")) throw new Fail("Location is required");
        double lat = r.d("lat"), lon = r.d("lon"), best = Double.MAX_VALUE;
        JsonObject pick = null;
        for (JsonElement e : db.weather.getAsJsonArray("stations")) {
            JsonObject st = e.getAsJsonObject();
            double d = Geo.dist(lat, lon, st.get("lat").getAsDouble(), st.get("lon").getAsDouble());
            if (d < best) {
                best = d;
                pick = st;
            }
        }
        if (pick == null) throw new Fail("No weather data");
        return pick;
    }

    /** A station's day entry [offset, max, min, iconDay, iconNight, rain mm, humidity, windDir, windScale, windSpeed, pressure, vis m, uv]. */
    private static JsonArray dayOf(JsonObject st, int offset) {
        for (JsonElement e : st.getAsJsonArray("days")) if (e.getAsJsonArray().get(0).getAsInt() == offset) return e.getAsJsonArray();
        if (offset == 0) throw new Fail("No weather data for today");
        return null;
    }

    /** The station's time zone: its weather's time of day, and the date its forecast counts its days from. */
    private static ZoneOffset zone(JsonObject st) {
        return ZoneOffset.ofHours(st.get("tz").getAsInt());
    }

    private static String iconText(Db db, String icon, String lang) {
        JsonObject icons = db.weather.getAsJsonObject("icons");
        return icons.has(icon) ? Db.loc(icons.get(icon), lang) : "";
    }

    private static List<Map<String, Object>> rain(JsonObject st, int from, int to) {
        List<Map<String, Object>> out = new ArrayList<>();
        double sum = 0;
        for (int i = from; i <= to; i++) {
            JsonArray d = dayOf(st, i);
            if (d == null) continue;
            sum += d.get(5).getAsDouble();
            out.add(obj("cumulative", Math.round(sum * 10) / 10.0, "date", LocalDate.now(zone(st)).plusDays(i).format(Db.DAY), "rainfall", d.get(5).getAsDouble()));
        }
        return out;
    }

    // ---- dictionaries ----

    private static List<Map<String, Object>> tree(JsonArray nodes, int type, int pid, int[] ids, String lang) {
        List<Map<String, Object>> out = new ArrayList<>();
        int order = 0;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            int id = ++ids[0];
            List<Map<String, Object>> child = n.has("child") ? tree(n.getAsJsonArray("child"), type, id, ids, lang) : null;
            out.add(obj("child", child, "code", Db.str(n, "code"), "dictId", id, "name", Db.loc(n.get("name"), lang),
                    "orderIndex", ++order, "pid", pid, "type", type, "value", Db.str(n, "code")));
        }
        return out;
    }

    /** The name of a dictionary entry by its code, or "" when the type has no such entry. */
    static String typeName(Db db, int type, String code, String lang) {
        JsonElement tree = db.dict.get(String.valueOf(type));
        return tree == null || code.isEmpty() ? "" : find(tree.getAsJsonArray(), code, lang);
    }

    private static String find(JsonArray nodes, String code, String lang) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (Db.str(n, "code").equals(code)) return Db.loc(n.get("name"), lang);
            if (n.has("child")) {
                String c = find(n.getAsJsonArray("child"), code, lang);
                if (!c.isEmpty()) return c;
            }
        }
        return "";
    }

    /** Brands of the catalogue and those the user typed in, without repeats. */
    static List<Map<String, Object>> brands(Db db, String key, List<String> own) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : db.catalog.getAsJsonArray(key)) names.add(e.getAsString());
        for (String b : own) if (!b.isEmpty() && !names.contains(b)) names.add(b);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) out.add(obj("brand", names.get(i), "id", (double) (i + 1)));
        return out;
    }

    static List<String> photos(Db db, Req r, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : db.catalog.getAsJsonArray(key)) out.add(r.base() + "files/photo/" + e.getAsString());
        return out;
    }

    // ---- files and update ----

    static void serveFile(StubServer s, Req r) throws IOException {
        String key = r.path.substring("files/".length());
        byte[] bytes = s.db.uploads.get(key);
        Path p = s.db.dir.resolve("files").resolve(key).normalize();
        if (bytes == null && !key.contains("..") && Files.isRegularFile(p)) bytes = Files.readAllBytes(p);
        if (bytes == null) {
            StubServer.send(r.ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String k = key.toLowerCase();
        String type = k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : k.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        StubServer.send(r.ex, 200, type, bytes);
    }

    /** UpdateVO, unwrapped: the version on offer with its notes in the asked language and a download link. */
    static Map<String, Object> updateInfo(Db db, Req r) {
        String lang = r.s("lang");
        Matcher m = Pattern.compile("(?<![a-z])(zh|ru|en)(?![a-z])").matcher(r.path);
        if (lang.isEmpty()) lang = m.find() ? m.group(1) : r.lang();
        JsonObject u = db.update;
        return obj("version", Db.str(u, "version"), "forceUpdate", u.get("forceUpdate").getAsBoolean(),
                "updateInfo", Db.loc(u.get("updateInfo"), lang), "downloadUrl", r.base() + "files/update/" + Db.str(u, "file"));
    }
}
