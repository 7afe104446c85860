// Stand-in for the AIFarm app's server: the terminals' recorded work tracks (read from data/tracks.json) and what
// the server works out of them: work days, the day's work and stop segments, durations, worked areas, statistics.
package com.welronex.aifarm.stubserver;

import com.google.gson.*;
import java.time.*;
import java.util.*;

import static com.welronex.aifarm.stubserver.StubServer.Fail;
import static com.welronex.aifarm.stubserver.StubServer.obj;

final class Work {
    /** Points further apart than this belong to separate runs; the time between is a stop. */
    static final long GAP = 2 * 60_000;

    /** A track point; status 0 = moving without working, 1 = manual work, 2 = auto-steered work. */
    static class Pt {
        long t;
        double lon, lat, speed, width;
        int status;
    }

    /**
     * tracks.json: runs [{sn, day (days from today, GMT+8), start "HH:mm:ss" | ago (s before now), step (s),
     * width (m), pts [[lon, lat, speed km/h, status]..]}], one point every `step` seconds.
     */
    static void load(Db db, JsonArray runs) {
        for (JsonElement e : runs) {
            JsonObject o = e.getAsJsonObject();
            Db.Terminal t = db.terminalBySn(o.get("sn").getAsString());
            if (t == null) continue;
            long t0 = o.has("ago") ? Db.now() - o.get("ago").getAsLong() * 1000
                    : Db.at(Db.today().plusDays(o.get("day").getAsInt()), LocalTime.parse(o.get("start").getAsString()));
            long step = o.get("step").getAsLong() * 1000;
            double width = o.get("width").getAsDouble();
            int i = 0;
            for (JsonElement pe : o.getAsJsonArray("pts")) {
                JsonArray a = pe.getAsJsonArray();
                Pt p = new Pt();
                p.t = t0 + step * i++;
                p.lon = a.get(0).getAsDouble();
                p.lat = a.get(1).getAsDouble();
                p.speed = a.get(2).getAsDouble();
                p.status = a.get(3).getAsInt();
                p.width = width;
                t.track.add(p);
            }
        }
        for (Db.Terminal t : db.terminals.values()) t.track.sort((a, b) -> Long.compare(a.t, b.t));
    }

    /** The points recorded in [from, to] that have happened by now. */
    static List<Pt> range(Db.Terminal t, long from, long to) {
        long end = Math.min(to, Db.now());
        List<Pt> out = new ArrayList<>();
        for (Pt p : t.track) if (p.t >= from && p.t <= end) out.add(p);
        return out;
    }

    static Pt last(Db.Terminal t) {
        Pt last = null;
        for (Pt p : t.track) if (p.t <= Db.now()) last = p;
        return last;
    }

    static List<List<Pt>> runs(List<Pt> pts) {
        List<List<Pt>> runs = new ArrayList<>();
        List<Pt> cur = null;
        for (Pt p : pts) {
            if (cur == null || p.t - cur.get(cur.size() - 1).t > GAP) runs.add(cur = new ArrayList<>());
            cur.add(p);
        }
        return runs;
    }

    static double meters(Pt a, Pt b) {
        return Geo.dist(a.lat, a.lon, b.lat, b.lon);
    }

    /** The strip a working pair covers: distance × implement width. */
    static double area(Pt a, Pt b) {
        return b.status == 0 ? 0 : meters(a, b) * (a.width + b.width) / 2;
    }

    /** Qualified work: done at a working speed (1..12 km/h). */
    static boolean qualified(Pt a, Pt b) {
        double v = meters(a, b) / Math.max(1, (b.t - a.t) / 1000.0) * 3.6;
        return b.status != 0 && v >= 1 && v <= 12;
    }

    static void checkRange(long from, long to) {
        if (to < from) throw new Fail("End time is before start time");
        if (to - from > 62L * 86_400_000) throw new Fail("The time range is too long");
    }

    static List<LocalDate> days(long from, long to) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate d = LocalDate.parse(Db.day(from), Db.DAY), last = LocalDate.parse(Db.day(to), Db.DAY);
        for (; !d.isAfter(last); d = d.plusDays(1)) out.add(d);
        return out;
    }

    static long dayStart(LocalDate d) {
        return Db.at(d, LocalTime.MIDNIGHT);
    }

    // ---- answers ----

    static List<Map<String, Object>> track(List<Pt> pts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Pt p : pts) {
            out.add(obj("lat", p.lat, "lon", p.lon, "msgTime", p.t, "speed", p.speed, "width", p.width, "workStatus", p.status));
        }
        return out;
    }

    static List<String> workDays(Db.Terminal t, long from, long to) {
        List<String> days = new ArrayList<>(), out = new ArrayList<>();
        for (Pt p : range(t, from, to)) {
            String d = Db.day(p.t);
            if (p.status != 0 && !days.contains(d)) {
                days.add(d);
                out.add(Db.fmt(p.t).substring(0, 13)); // "yyyy-MM-dd HH", the hour work began, as the app reads it
            }
        }
        return out;
    }

    /** The runs of the range as work segments, with the stops between them. Durations in hours. */
    static List<Map<String, Object>> dayDetail(Db.Terminal t, long from, long to) {
        List<Map<String, Object>> out = new ArrayList<>();
        Pt prev = null;
        for (List<Pt> run : runs(range(t, from, to))) {
            Pt first = run.get(0), end = run.get(run.size() - 1);
            if (prev != null) {
                out.add(obj("avgSpeed", 0.0, "detailType", 2, "meter", 0.0,
                        "parkAddress", String.format(Locale.ROOT, "%.5f, %.5f", prev.lat, prev.lon),
                        "parkDuration", hours(first.t - prev.t), "startTime", Db.fmt(prev.t), "endTime", Db.fmt(first.t),
                        "workArea", 0.0, "workDuration", 0f, "parkLon", prev.lon, "parkLat", prev.lat));
            }
            double m = 0, a = 0;
            for (int i = 1; i < run.size(); i++) {
                m += meters(run.get(i - 1), run.get(i));
                a += area(run.get(i - 1), run.get(i));
            }
            long ms = end.t - first.t;
            out.add(obj("avgSpeed", round(ms == 0 ? 0 : m / (ms / 1000.0) * 3.6), "detailType", 1, "meter", round(m),
                    "parkAddress", "", "parkDuration", 0f, "startTime", Db.fmt(first.t), "endTime", Db.fmt(end.t),
                    "workArea", round(a), "workDuration", hours(ms), "parkLon", null, "parkLat", null));
            prev = end;
        }
        return out;
    }

    /** Per day: the auto, manual and non-working stretches; totals in ms. */
    static Map<String, Object> durationStats(Db.Terminal t, long from, long to) {
        checkRange(from, to);
        long work = 0, drive = 0;
        int workDays = 0;
        List<Map<String, Object>> stats = new ArrayList<>();
        for (LocalDate d : days(from, to)) {
            List<List<Map<String, Object>>> lists = new ArrayList<>();
            for (int i = 0; i < 3; i++) lists.add(new ArrayList<Map<String, Object>>());
            boolean worked = false;
            for (List<Pt> run : runs(range(t, Math.max(from, dayStart(d)), Math.min(to, dayStart(d.plusDays(1)) - 1)))) {
                int s = 1;
                while (s < run.size()) {
                    int status = run.get(s).status, e = s;
                    while (e + 1 < run.size() && run.get(e + 1).status == status) e++;
                    long start = run.get(s - 1).t, end = run.get(e).t;
                    lists.get(status == 2 ? 0 : status == 1 ? 1 : 2).add(obj("endTime", end, "startTime", start));
                    if (status == 0) drive += end - start;
                    else {
                        work += end - start;
                        worked = true;
                    }
                    s = e + 1;
                }
            }
            if (worked) workDays++;
            stats.add(obj("dayTime", d.format(Db.DAY), "auto", lists.get(0), "manual", lists.get(1), "noneWork", lists.get(2)));
        }
        return obj("driveDuration", drive, "stats", stats, "workDays", workDays, "workDuration", work);
    }

    /** Per day: the worked and the qualified area, m². */
    static Map<String, Object> areaStats(Db.Terminal t, long from, long to) {
        checkRange(from, to);
        double valid = 0, qualified = 0;
        List<Map<String, Object>> works = new ArrayList<>();
        for (LocalDate d : days(from, to)) {
            long s = Math.max(from, dayStart(d)), e = Math.min(to, dayStart(d.plusDays(1)) - 1);
            double v = 0, q = 0;
            for (List<Pt> run : runs(range(t, s, e))) {
                for (int i = 1; i < run.size(); i++) {
                    double a = area(run.get(i - 1), run.get(i));
                    v += a;
                    if (qualified(run.get(i - 1), run.get(i))) q += a;
                }
            }
            valid += v;
            qualified += q;
            works.add(obj("endTime", e, "startTime", s, "qualifiedArea", round(q), "validArea", round(v)));
        }
        return obj("works", works, "validAreaTotal", round(valid), "qualifiedAreaTotal", round(qualified));
    }

    /** The area a terminal worked inside the given plots in [from, to], m². */
    static double workedInside(Db.Terminal t, long from, long to, List<List<List<List<double[]>>>> shapes) {
        double a = 0;
        for (List<Pt> run : runs(range(t, from, to))) {
            for (int i = 1; i < run.size(); i++) {
                Pt p = run.get(i), q = run.get(i - 1);
                for (List<List<List<double[]>>> s : shapes) {
                    if (Geo.contains(s, p.lon, p.lat) && Geo.contains(s, q.lon, q.lat)) {
                        a += area(q, p);
                        break;
                    }
                }
            }
        }
        return a;
    }

    static float hours(long ms) {
        return Math.round(ms / 36_000.0) / 100f;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
