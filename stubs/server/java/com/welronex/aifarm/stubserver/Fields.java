// Stand-in for the AIFarm app's server: plots (api/agmachine/v1/block), AB lines (line), tasks (task) and the
// farm map (farm: location, machines, lines, plots), worked on the server's own state.
package com.welronex.aifarm.stubserver;

import com.google.gson.*;
import java.util.*;

import static com.welronex.aifarm.stubserver.StubServer.Fail;
import static com.welronex.aifarm.stubserver.StubServer.Req;
import static com.welronex.aifarm.stubserver.StubServer.obj;
import static com.welronex.aifarm.stubserver.StubServer.page;

final class Fields {
    static final String BLOCK = "api/agmachine/v1/block/", LINE = "api/agmachine/v1/line/",
            TASK = "api/agmachine/v1/task/", FARM = "api/agmachine/v1/farm/";

    static void register(StubServer s) {
        Db db = s.db;

        // ---- plots ----
        s.on("POST", BLOCK + "calcBlockArea", r -> {
            List<double[]> ring = new ArrayList<>();
            JsonElement pts = r.get("points");
            if (pts != null && pts.isJsonArray()) {
                for (JsonElement e : pts.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject o = e.getAsJsonObject();
                    ring.add(new double[]{o.get("lon").getAsDouble(), o.get("lat").getAsDouble()});
                }
            }
            return Math.round(Geo.ringArea(ring) * 100) / 100.0;
        });
        s.on("POST", BLOCK + "verifyBlockNameExist", r -> {
            checkName(db, r.user, r.s("blockName"), 0);
            return true;
        });
        s.on("POST", BLOCK + "addBlockInfo", r -> {
            Db.Plot p = newPlot(db, r.user, r.s("blockName"), r.s("blockColor"), r.i("drawType"),
                    r.has("blockSource") ? r.i("blockSource") : 1, r.s("geom"));
            return db.plotVO(p);
        });
        s.on("POST", BLOCK + "batchAddBlockInfo", r -> {
            JsonElement blocks = r.get("blocks");
            if (blocks == null || !blocks.isJsonArray() || blocks.getAsJsonArray().size() == 0) throw new Fail("No plots to add");
            List<String> names = new ArrayList<>();
            for (JsonElement e : blocks.getAsJsonArray()) { // all are checked before any is added
                String n = Req.str(e.getAsJsonObject().get("blockName")).trim();
                checkName(db, r.user, n, 0);
                if (names.contains(n)) throw new Fail("Plot name repeated: " + n);
                names.add(n);
                Geo.check(Geo.parse(Req.str(e.getAsJsonObject().get("geom"))));
            }
            for (JsonElement e : blocks.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                newPlot(db, r.user, Req.str(o.get("blockName")), Req.str(o.get("blockColor")), (int) Req.num(o.get("drawType"), 2),
                        (int) Req.num(o.get("blockSource"), 2), Req.str(o.get("geom")));
            }
            return names.size();
        });
        s.on("POST", BLOCK + "blockFileAnalyze", r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Fail("No file uploaded");
            if (file.length > 5 * 1024 * 1024) throw new Fail("The file is larger than 5 MB");
            String fileName = r.fileNames.get("file");
            String stem = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
            List<Map<String, Object>> blocks = new ArrayList<>();
            List<String> taken = new ArrayList<>();
            for (Db.Plot p : db.plots.values()) if (p.owner == r.user.id) taken.add(p.name);
            int n = 0;
            for (Geo.Found f : Geo.readFile(fileName, file)) {
                String name = f.name.isEmpty() ? stem + "-" + (++n) : f.name;
                for (int k = 2; taken.contains(name); k++) name = (f.name.isEmpty() ? stem + "-" + (++n) : f.name + "(" + k + ")");
                taken.add(name);
                blocks.add(obj("area", Geo.area(f.shape), "blockName", name, "createAt", "", "blockColor", Db.DEFAULT_COLOR,
                        "drawType", 2, "blockSource", 2, "id", 0, "orgId", r.user.id, "lineInfo", null, "geom", Geo.toGeoJson(f.shape)));
            }
            return obj("successNum", blocks.size(), "blocks", blocks);
        });
        s.on("POST", BLOCK + "updateBlockInfo", r -> {
            Db.Plot p = db.plot(r.user, r.l("id"));
            String name = r.s("blockName").trim();
            checkName(db, r.user, name, p.id);
            if (r.i("editBorderFlag") == 1) {
                List<List<List<double[]>>> shape = Geo.parse(r.s("geom"));
                Geo.check(shape);
                p.geom = Geo.toGeoJson(shape);
                p.area = Geo.area(shape);
                p.drawType = r.i("drawType");
                for (Db.Line l : db.lines.values()) if (l.plotId == p.id) l.plotId = 0; // the old lines no longer fit
            }
            p.name = name;
            if (!r.s("blockColor").isEmpty()) p.color = r.s("blockColor");
            return true;
        });
        s.on("GET", BLOCK + "getBlockDetailInfo", r -> db.plotVO(db.plot(r.user, r.l("id"))));
        s.on("POST", BLOCK + "page/getUserBlockList", r -> {
            String key = r.p("blockName").trim().toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Plot p : Db.newest(db.plots.values(), p -> p.owner == r.user.id)) {
                if (p.name.toLowerCase().contains(key)) rows.add(db.plotVO(p));
            }
            return page(r, rows);
        });
        s.on("POST", BLOCK + "deleteBlockInfo", r -> {
            Db.Plot p = db.plot(r.user, r.l("id"));
            db.plots.remove(p.id);
            for (Db.Line l : db.lines.values()) if (l.plotId == p.id) l.plotId = 0;
            for (Db.Task t : db.tasks.values()) t.plotIds.remove(p.id);
            return true;
        });
        s.on("POST", BLOCK + "deleteBlockLineBind", r -> {
            Db.Plot p = db.plot(r.user, r.l("blockId"));
            Db.Line l = db.lines.get(r.l("lineId"));
            if (l == null || l.owner != r.user.id || l.plotId != p.id) throw new Fail("This AB line is not bound to the plot");
            l.plotId = 0;
            return true;
        });
        s.on("POST", BLOCK + "uploadBlock", r -> {
            Db.Plot p = db.plot(r.user, r.l("id"));
            int sent = 0;
            for (Db.Terminal t : db.terminals.values()) {
                if (t.owner != r.user.id || Db.expired(t) != 0) continue;
                if (!t.plots.contains(p.id)) t.plots.add(p.id);
                sent++;
            }
            if (sent == 0) throw new Fail("No terminal in service to upload to");
            return sent;
        });
        s.on("POST", BLOCK + "page/getBlockLineList", r -> {
            Db.Plot p = db.plot(r.user, (long) Req.num(r.pe("blockId"), 0));
            String key = r.p("lineName").trim().toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Line l : Db.newest(db.lines.values(), l -> l.owner == r.user.id)) {
                if (l.plotId == p.id && l.name.toLowerCase().contains(key)) rows.add(db.lineVO(l));
            }
            return page(r, rows);
        });

        // ---- AB lines: source 0 = the user's own (online), 1 = kept on the user's terminals ----
        s.on("POST", LINE + "addLine", r -> {
            Db.Line l = db.newLine("", 0, 0, 0, 0);
            setLine(db, r, l);
            db.lines.put(l.id, l);
            return db.lineVO(l);
        });
        s.on("POST", LINE + "editLine", r -> {
            setLine(db, r, ownLine(db, r.user, r.l("id")));
            return true;
        });
        s.on("GET", LINE + "getLineDetail", r -> db.lineVO(r.i("source") == 1 ? terminalLine(db, r.user, r.l("id")) : ownLine(db, r.user, r.l("id"))));
        s.on("POST", LINE + "deleteLine", r -> {
            if (r.i("source") == 1) {
                Db.Line l = terminalLine(db, r.user, r.l("id"));
                l.terminal.lines.remove(l);
            } else {
                db.lines.remove(ownLine(db, r.user, r.l("id")).id);
            }
            return true;
        });
        s.on("POST", LINE + "page/queryLineList", r -> {
            String key = r.p("lineName").trim().toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            if (Req.num(r.pe("source"), 0) == 1) {
                long maxId = (long) Req.num(r.pe("id"), 0);
                List<Db.Line> all = new ArrayList<>();
                for (Db.Terminal t : db.terminals.values()) if (t.owner == r.user.id) all.addAll(t.lines);
                all.sort(Comparator.comparingLong((Db.Line l) -> l.id).reversed());
                for (Db.Line l : all) {
                    if ((maxId == 0 || l.id <= maxId) && l.name.toLowerCase().contains(key)) rows.add(db.lineVO(l));
                }
            } else {
                for (Db.Line l : Db.newest(db.lines.values(), l -> l.owner == r.user.id)) if (l.name.toLowerCase().contains(key)) rows.add(db.lineVO(l));
            }
            return page(r, rows);
        });
        s.on("POST", LINE + "sendLine", r -> {
            Db.Line l = ownLine(db, r.user, r.l("id"));
            Db.Terminal t = db.terminalByVme(r.user, r.s("vmeId"));
            if (Db.expired(t) != 0) throw new Fail("The terminal's service has expired, please renew first");
            t.lines.removeIf(x -> x.name.equals(l.name));
            Db.Line copy = db.newLine(l.name, l.alat, l.alon, l.blat, l.blon);
            copy.mode = l.mode;
            copy.terminal = t;
            t.lines.add(copy);
            return true;
        });

        // ---- tasks ----
        s.on("POST", TASK + "addTask", r -> {
            Db.Task t = new Db.Task();
            t.id = db.nextId();
            t.owner = r.user.id;
            t.createAt = Db.fmt(Db.now());
            setTask(db, r, t, true);
            db.tasks.put(t.id, t);
            return true;
        });
        s.on("POST", TASK + "editTask", r -> {
            setTask(db, r, db.task(r.user, r.l("id")), false);
            return true;
        });
        s.on("POST", TASK + "deleteTask", r -> {
            db.tasks.remove(db.task(r.user, r.l("id")).id);
            return true;
        });
        s.on("GET", TASK + "getTaskDetail", r -> db.taskVO(db.task(r.user, r.l("id")), r.lang()));
        s.on("POST", TASK + "page/queryTaskList", r -> {
            String key = r.p("taskName").trim().toLowerCase();
            boolean byCreate = Req.num(r.pe("sortRule"), 1) == 0;
            List<Db.Task> list = Db.newest(db.tasks.values(), t -> t.owner == r.user.id && t.name.toLowerCase().contains(key));
            if (!byCreate) list.sort(Comparator.comparingLong((Db.Task t) -> Db.parseTime(t.start)).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Task t : list) rows.add(db.taskVO(t, r.lang()));
            if (!byCreate) r.body.remove("params"); // only creation order pages by maxCreateAt
            return page(r, rows);
        });
        s.on("GET", TASK + "manualSyncTaskData", r -> {
            for (Db.Task t : db.tasks.values()) if (t.owner == r.user.id) progress(db, t);
            db.syncStarted = Db.now();
            return true;
        });
        s.on("GET", TASK + "getManualSyncTaskResult", r -> Db.now() - db.syncStarted < 1500 ? 0 : 1);

        // ---- farm map (IFarmApi): everything of the user, unpaged ----
        s.on("GET", FARM + "getFarmLocation", r -> {
            List<List<List<double[]>>> all = new ArrayList<>();
            for (Db.Plot p : db.plots.values()) if (p.owner == r.user.id) all.addAll(Geo.parse(p.geom));
            if (!all.isEmpty()) {
                double[] b = Geo.bbox(all), c = Geo.center(all);
                List<double[]> ring = Arrays.asList(new double[]{b[0], b[1]}, new double[]{b[2], b[1]}, new double[]{b[2], b[3]}, new double[]{b[0], b[3]});
                return obj("lat", c[1], "lon", c[0], "source", 1, "geom", Geo.toGeoJson(Collections.singletonList(Collections.singletonList(ring))));
            }
            for (Db.Terminal t : db.terminals.values()) {
                if (t.owner == r.user.id) {
                    double[] pos = Db.position(t);
                    return obj("lat", pos[0], "lon", pos[1], "source", 2, "geom", null);
                }
            }
            return obj("lat", 0.0, "lon", 0.0, "source", 0, "geom", null);
        });
        s.on("POST", FARM + "queryMachineList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String key = r.s("machineName").trim().toLowerCase();
            for (Db.Machine m : db.machines.values()) {
                if (m.owner == r.user.id && (m.brand + m.model + m.name).toLowerCase().contains(key)) out.add(db.machineVO(m, r.lang()));
            }
            for (Db.Terminal t : db.terminals.values()) {
                if (t.owner == r.user.id && db.machineOf(t) == null && t.sn.toLowerCase().contains(key)) out.add(db.machineVO(null, t, r.lang()));
            }
            return out;
        });
        s.on("POST", FARM + "queryLineList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Db.Line l : Db.newest(db.lines.values(), l -> l.owner == r.user.id)) if (l.name.toLowerCase().contains(r.s("lineName").toLowerCase())) out.add(db.lineVO(l));
            return out;
        });
        s.on("POST", FARM + "queryBlockList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Db.Plot p : Db.newest(db.plots.values(), p -> p.owner == r.user.id)) {
                if (p.name.toLowerCase().contains(r.s("blockName").toLowerCase())) out.add(db.plotVO(p));
            }
            return out;
        });
    }

    /** The farm route a differently named farm path means (IFarmApi is written apart from this server). */
    static String farmRoute(String path) {
        String last = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        if (last.contains("location")) return FARM + "getFarmLocation";
        if (last.contains("machine")) return FARM + "queryMachineList";
        if (last.contains("line")) return FARM + "queryLineList";
        return FARM + "queryBlockList";
    }

    // ---- plots ----

    private static void checkName(Db db, Db.User u, String name, long self) {
        String n = name.trim();
        if (n.isEmpty()) throw new Fail("Please enter a name");
        if (n.length() > 50) throw new Fail("The name is too long");
        for (Db.Plot p : db.plots.values()) {
            if (p.owner == u.id && p.id != self && p.name.equalsIgnoreCase(n)) throw new Fail("A plot with this name already exists");
        }
    }

    private static Db.Plot newPlot(Db db, Db.User u, String name, String color, int drawType, int source, String geom) {
        checkName(db, u, name, 0);
        List<List<List<double[]>>> shape = Geo.parse(geom);
        Geo.check(shape);
        Db.Plot p = new Db.Plot();
        p.id = db.nextId();
        p.owner = u.id;
        p.name = name.trim();
        p.color = color.isEmpty() ? Db.DEFAULT_COLOR : color;
        p.drawType = drawType;
        p.source = source;
        p.geom = Geo.toGeoJson(shape);
        p.area = Geo.area(shape);
        p.createAt = Db.fmt(Db.now());
        db.plots.put(p.id, p);
        return p;
    }

    // ---- lines ----

    private static Db.Line ownLine(Db db, Db.User u, long id) {
        Db.Line l = db.lines.get(id);
        if (l == null || l.owner != u.id) throw new Fail("AB line not found");
        return l;
    }

    private static Db.Line terminalLine(Db db, Db.User u, long id) {
        for (Db.Terminal t : db.terminals.values()) {
            if (t.owner != u.id) continue;
            for (Db.Line l : t.lines) if (l.id == id) return l;
        }
        throw new Fail("AB line not found");
    }

    /** Name, points A and B inside the plot, length worked out from the points. */
    private static void setLine(Db db, Req r, Db.Line l) {
        String name = r.s("lineName").trim();
        if (name.isEmpty()) throw new Fail("Please enter a name");
        Db.Plot p = db.plot(r.user, r.l("landId"));
        double alat = r.d("alat"), alon = r.d("alon"), blat = r.d("blat"), blon = r.d("blon");
        if (alat == blat && alon == blon) throw new Fail("Points A and B are the same");
        List<List<List<double[]>>> shape = Geo.parse(p.geom);
        if (!Geo.contains(shape, alon, alat) || !Geo.contains(shape, blon, blat)) throw new Fail("Points A and B must lie inside the plot");
        Db.Line fresh = db.newLine(name, alat, alon, blat, blon);
        l.name = name;
        l.alat = alat;
        l.alon = alon;
        l.blat = blat;
        l.blon = blon;
        l.length = fresh.length;
        l.plotId = p.id;
        l.owner = r.user.id;
        l.mode = r.has("lineCreateMode") ? r.i("lineCreateMode") : 1;
    }

    // ---- tasks ----

    private static void setTask(Db db, Req r, Db.Task t, boolean isNew) {
        String name = r.s("taskName").trim();
        if (name.isEmpty()) throw new Fail("Please enter a name");
        if (Info.typeName(db, 3, r.s("taskType"), "en").isEmpty()) throw new Fail("Please select a task type");
        long start = Db.parseTime(r.s("startTime")), end = Db.parseTime(r.s("endTime"));
        if (end <= start) throw new Fail("The end time must be after the start time");
        if (isNew && end < Db.now()) throw new Fail("The planned time has already passed");
        List<Long> ids = new ArrayList<>();
        JsonElement blocks = r.get("blockIds");
        if (blocks != null && blocks.isJsonArray()) {
            for (JsonElement e : (JsonArray) blocks) ids.add(db.plot(r.user, e.getAsLong()).id);
        }
        if (ids.isEmpty()) throw new Fail("Please select a plot");
        Db.Terminal term = db.terminal(r.user, r.l("terminalId"));
        if (Db.expired(term) != 0) throw new Fail("The terminal's service has expired, please renew first");
        long toolId = r.l("machineToolId");
        if (toolId != 0) db.tool(r.user, toolId);
        t.name = name;
        t.type = r.s("taskType");
        t.start = r.s("startTime");
        t.end = r.s("endTime");
        t.plotIds = ids;
        t.terminalId = term.id;
        t.toolId = toolId;
        t.remark = r.s("remark");
        progress(db, t);
    }

    /** The share of the task's plots its terminal worked within the planned time, e.g. "42.5%". */
    static void progress(Db db, Db.Task t) {
        Db.Terminal term = db.terminals.get(t.terminalId);
        List<List<List<List<double[]>>>> shapes = new ArrayList<>();
        double total = 0;
        for (long id : t.plotIds) {
            Db.Plot p = db.plots.get(id);
            if (p == null) continue;
            shapes.add(Geo.parse(p.geom));
            total += p.area;
        }
        double done = term == null || total == 0 ? 0 : Work.workedInside(term, Db.parseTime(t.start), Db.parseTime(t.end), shapes);
        t.progress = String.format(Locale.ROOT, "%.1f%%", Math.min(100, done * 100 / Math.max(total, 1e-9)));
    }

    /** 0 not started, 1 in progress, 2 completed, 3 expired (ended unfinished). */
    static int taskStatus(Db.Task t) {
        boolean done = Double.parseDouble(t.progress.replace("%", "")) >= 100;
        long now = Db.now();
        if (now < Db.parseTime(t.start)) return 0;
        if (done) return 2;
        return now <= Db.parseTime(t.end) ? 1 : 3;
    }
}
