// Stand-in for the AIFarm app's server: terminals (api/agmachine/v1/terminal), machines (machine), farm tools
// (tool), work records (work) and the shared work report (report). Terminals and their tracks come from the data
// files. Billing stays in force: every terminal's service is expired, the renewal balance is 0 and activation codes
// are refused; only test code may set a terminal paid (StubServer.setTerminalPaid).
package com.welronex.aifarm.stubserver;

import com.google.gson.*;
import java.nio.charset.*;
import java.time.*;
import java.util.*;

import static com.welronex.aifarm.stubserver.StubServer.Fail;
import static com.welronex.aifarm.stubserver.StubServer.Req;
import static com.welronex.aifarm.stubserver.StubServer.obj;
import static com.welronex.aifarm.stubserver.StubServer.page;

final class Equipment {
    static final String TERM = "api/agmachine/v1/terminal/", MACH = "api/agmachine/v1/machine/",
            WORK = "api/agmachine/v1/work/", TOOL = "api/agmachine/v1/tool/";

    static void register(StubServer s) {
        Db db = s.db;

        // ---- terminals ----
        s.on("GET", TERM + "judgeAddTerminal", r -> obj("firstAddFlag", r.user.addedTerminal ? 1 : 0, "terminalCode", "",
                "userStatus", r.user.status));
        s.on("POST", TERM + "verifyTerminalMobile", r -> {
            Db.Terminal t = free(db, r);
            checkMobile(t, r);
            return true;
        });
        s.on("POST", TERM + "submitTerminalInfo", r -> {
            Db.Terminal t = free(db, r);
            int type = r.i("activeType");
            if (type == 1) throw new Fail("Insufficient renewal balance");
            if (type == 2 || !r.s("activeCode").isEmpty()) throw new Fail("The activation code is invalid");
            if (r.user.status != 1) { // a whitelisted user skips the phone check
                checkMobile(t, r);
                Accounts.check(db, r.s("mobile"), r.s("verifyCode"), "common");
            }
            t.owner = r.user.id;
            t.addedAt = Db.fmt(Db.now());
            t.equipName = r.s("equipName").trim();
            r.user.addedTerminal = true;
            return db.terminalVO(t);
        });
        s.on("GET", TERM + "getTerminalInfo", r -> db.terminalInfoVO(db.terminalByVme(r.user, r.s("vmeId"))));
        s.on("POST", TERM + "updateTerminalInfo", r -> {
            Db.Terminal t = db.terminalByVme(r.user, r.s("vmeId"));
            if (r.has("equipName")) t.equipName = r.s("equipName").trim();
            if (r.has("autoRenewal")) t.autoRenewal = r.i("autoRenewal") == 1 ? 1 : 0;
            if (r.has("machineId")) {
                Db.Machine old = db.machineOf(t);
                if (r.l("machineId") == 0) {
                    if (old != null) old.terminalId = 0;
                } else {
                    bind(db, db.machine(r.user, r.l("machineId")), t);
                }
            }
            return "success";
        });
        s.on("POST", TERM + "deleteTerminalInfo", r -> {
            release(db, db.terminalByVme(r.user, r.s("vmeId")));
            return "success";
        });
        s.on("GET", TERM + "getUserOwnCodeNum", r -> 0);
        s.on("POST", TERM + "activeRenewalTerminal", r -> {
            db.terminalByVme(r.user, r.s("vmeId"));
            if (r.i("activeType") == 1) throw new Fail("Insufficient renewal balance");
            if (!r.s("activeCode").matches("^[A-Z0-9]{16}$")) throw new Fail("Please enter a 16-character activation code");
            throw new Fail("The activation code is invalid or has been used");
        });
        s.on("POST", TERM + "page/getUserTerminalList", r -> {
            String key = r.p("terminalCode").trim().toLowerCase();
            JsonElement flag = r.pe("expiredFlag");
            long all = 0, expired = 0, active = 0;
            List<Db.Terminal> list = new ArrayList<>();
            for (Db.Terminal t : db.terminals.values()) {
                if (t.owner != r.user.id) continue;
                all++;
                expired += Db.expired(t);
                active += Db.online(t);
                if (!(t.sn + " " + t.equipName).toLowerCase().contains(key)) continue;
                if (flag != null && Db.expired(t) != (int) Req.num(flag, 0)) continue;
                list.add(t);
            }
            list.sort(Comparator.comparing((Db.Terminal t) -> t.addedAt).thenComparingLong(t -> t.id).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Terminal t : list) rows.add(db.terminalVO(t));
            Map<String, Object> res = page(r, rows);
            res.put("other", obj("allNum", all, "expiredNum", expired, "validNum", all - expired, "activeNum", active));
            return res;
        });
        s.on("GET", TERM + "getTerminalLastJobTime", r -> {
            Work.Pt p = Work.last(db.terminalByVme(r.user, r.s("vmeId")));
            return p == null ? null : p.t;
        });

        // ---- work records of a terminal in service ----
        s.on("POST", WORK + "getWorkDay", r -> Work.workDays(working(db, r), from(r), to(r)));
        s.on("POST", WORK + "getDayWorkDetail", r -> Work.dayDetail(working(db, r), from(r), to(r)));
        s.on("POST", WORK + "getTrackList", r -> Work.track(Work.range(working(db, r), from(r), to(r))));
        s.on("POST", WORK + "getWorkDurationStats", r -> Work.durationStats(working(db, r), from(r), to(r)));
        s.on("POST", WORK + "getWorkAreaStats", r -> Work.areaStats(working(db, r), from(r), to(r)));
        s.on("POST", WORK + "getRealTime", r -> {
            long from = Db.at(Db.today(), LocalTime.MIDNIGHT);
            if (r.has("startTime")) from = Math.max(from, r.l("startTime") + 1);
            return Work.track(Work.range(working(db, r), from, Db.now()));
        });
        s.on("POST", "api/agmachine/v1/report/work/getReportShortChain", r -> {
            Db.Terminal t = working(db, r);
            long from = r.l("startTime"), to = r.l("endTime");
            Work.checkRange(from, to);
            String code = UUID.randomUUID().toString().substring(0, 8);
            db.reports.put(code, new long[]{t.id, from, to});
            return obj("shortChain", r.base() + "report/" + code);
        });

        // ---- machines ----
        s.on("POST", MACH + "addMachine", r -> {
            Db.Machine m = new Db.Machine();
            m.id = db.nextId();
            m.owner = r.user.id;
            m.createAt = Db.fmt(Db.now());
            setMachine(db, r, m);
            db.machines.put(m.id, m);
            return db.machineVO(m, r.lang());
        });
        s.on("POST", MACH + "editMachine", r -> {
            setMachine(db, r, db.machine(r.user, r.l("id")));
            return true;
        });
        s.on("POST", MACH + "deleteMachine", r -> {
            db.machines.remove(db.machine(r.user, r.l("id")).id);
            return true;
        });
        s.on("GET", MACH + "getMachineDetail", r -> db.machineVO(db.machine(r.user, r.l("id")), r.lang()));
        s.on("POST", MACH + "page/queryMachineList", r -> {
            String key = r.p("brand").trim().toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Machine m : Db.newest(db.machines.values(), m -> m.owner == r.user.id)) {
                Db.Terminal t = db.terminals.get(m.terminalId);
                String text = m.brand + " " + m.model + " " + m.name + " " + m.num + " " + (t == null ? "" : t.sn);
                if (text.toLowerCase().contains(key)) rows.add(db.machineVO(m, r.lang()));
            }
            return page(r, rows);
        });
        s.on("POST", MACH + "boundMachineTerminal", r -> {
            bind(db, db.machine(r.user, r.l("id")), db.terminal(r.user, r.l("terminalId")));
            return true;
        });
        s.on("GET", MACH + "queryMachineBrandList", r -> {
            List<String> own = new ArrayList<>();
            for (Db.Machine m : db.machines.values()) if (m.owner == r.user.id) own.add(m.brand);
            return Info.brands(db, "machineBrands", own);
        });
        s.on("GET", MACH + "getMachinePhoto", r -> Info.photos(db, r, "machinePhotos"));

        // ---- farm tools ----
        s.on("POST", TOOL + "addTool", r -> {
            Db.Tool t = new Db.Tool();
            t.id = db.nextId();
            t.owner = r.user.id;
            t.createAt = Db.fmt(Db.now());
            setTool(r, t);
            db.tools.put(t.id, t);
            return Db.toolVO(t);
        });
        s.on("POST", TOOL + "editMachine", r -> {
            setTool(r, db.tool(r.user, r.l("id")));
            return true;
        });
        s.on("POST", TOOL + "deleteTool", r -> {
            Db.Tool t = db.tool(r.user, r.l("id"));
            db.tools.remove(t.id);
            for (Db.Task k : db.tasks.values()) if (k.toolId == t.id) k.toolId = 0;
            return true;
        });
        s.on("GET", TOOL + "getToolDetail", r -> Db.toolVO(db.tool(r.user, r.l("id"))));
        s.on("POST", TOOL + "page/queryToolList", r -> {
            String key = r.p("toolName").trim().toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Tool t : Db.newest(db.tools.values(), t -> t.owner == r.user.id)) {
                if ((t.name + " " + t.brand + " " + t.model).toLowerCase().contains(key)) rows.add(Db.toolVO(t));
            }
            return page(r, rows);
        });
        s.on("GET", TOOL + "queryToolBrandList", r -> {
            List<String> own = new ArrayList<>();
            for (Db.Tool t : db.tools.values()) if (t.owner == r.user.id) own.add(t.brand);
            return Info.brands(db, "toolBrands", own);
        });
        s.on("GET", TOOL + "getToolPhoto", r -> Info.photos(db, r, "toolPhotos"));
    }

    // ---- terminals ----

    /** The terminal a request's SN names, if it exists and nobody has added it yet. */
    private static Db.Terminal free(Db db, Req r) {
        String sn = r.s("terminalCode").trim();
        if (sn.length() < 7 || sn.length() > 50) throw new Fail("Please enter a 7 to 50 character SN");
        if (r.user.status == -1) throw new Fail("This account may not add terminals");
        Db.Terminal t = db.terminalBySn(sn);
        if (t == null) throw new Fail("No terminal with this SN");
        if (t.owner == r.user.id) throw new Fail("You have already added this terminal");
        if (t.owner != 0) throw new Fail("This terminal belongs to another account");
        return t;
    }

    /** The phone given must be a valid number, and the one the terminal was sold to where that is on record. */
    private static void checkMobile(Db.Terminal t, Req r) {
        Accounts.mobile(r.s("areaCode"), r.s("mobile"));
        if (!t.mobile.isEmpty() && !t.mobile.equals(r.s("mobile").trim())) {
            throw new Fail("This phone number is not the one registered for the terminal");
        }
    }

    /** The user's terminal a work request names; its records are a paid service. */
    private static Db.Terminal working(Db db, Req r) {
        Db.Terminal t = db.terminalByVme(r.user, r.s("vmeId"));
        if (Db.expired(t) != 0) throw new Fail("The terminal's service has expired, please renew first");
        return t;
    }

    private static long from(Req r) {
        return Db.parseTime(r.s("startTime"));
    }

    private static long to(Req r) {
        return Db.parseTime(r.s("endTime"));
    }

    /** Gives a terminal back: no owner, no machine, no alias. */
    static void release(Db db, Db.Terminal t) {
        Db.Machine m = db.machineOf(t);
        if (m != null) m.terminalId = 0;
        t.owner = 0;
        t.equipName = "";
        t.addedAt = "";
        t.autoRenewal = 0;
        t.plots.clear();
    }

    /** One terminal to one machine: binding moves the terminal off any other machine. */
    private static void bind(Db db, Db.Machine m, Db.Terminal t) {
        if (Db.expired(t) != 0) throw new Fail("The terminal's service has expired, please renew first");
        for (Db.Machine other : db.machines.values()) if (other.terminalId == t.id) other.terminalId = 0;
        m.terminalId = t.id;
    }

    // ---- machines and tools ----

    private static void setMachine(Db db, Req r, Db.Machine m) {
        if (r.s("brand").trim().isEmpty()) throw new Fail("Please enter the brand");
        if (r.s("machineModel").trim().isEmpty()) throw new Fail("Please enter the model");
        if (!r.s("type").isEmpty() && Info.typeName(db, 23, r.s("type"), "en").isEmpty()) throw new Fail("Unknown machine type");
        if (!r.s("power").isEmpty() && !r.s("power").matches("^\\d*\\.?\\d{0,2}$")) throw new Fail("Bad power value");
        m.brand = r.s("brand").trim();
        m.model = r.s("machineModel").trim();
        m.img = r.s("imgUrl");
        m.customImg = r.s("customImgUrl");
        m.year = r.s("year");
        m.type = r.s("type");
        m.name = r.s("machineName");
        m.num = r.s("machineNum");
        m.remark = r.s("remark");
        m.power = r.s("power");
        m.powerUnit = r.s("powerUnit");
        if (r.l("terminalId") != 0) {
            Db.Terminal t = db.terminal(r.user, r.l("terminalId"));
            if (t.id != m.terminalId) bind(db, m, t);
        } else {
            m.terminalId = 0;
        }
    }

    private static void setTool(Req r, Db.Tool t) {
        if (r.s("toolName").trim().isEmpty()) throw new Fail("Please enter a name");
        if (r.i("mountPoint") != 1 && r.i("mountPoint") != 2) throw new Fail("Please select the mounting position");
        t.name = r.s("toolName").trim();
        t.mount = r.i("mountPoint");
        t.brand = r.s("brand").trim();
        t.model = r.s("model").trim();
        t.year = r.s("prodYear");
        t.remark = r.s("remark");
        t.img = r.s("imgUrl");
        t.customImg = r.s("customImgUrl");
        t.updateAt = Db.fmt(Db.now());
    }

    // ---- the shared report page ----

    static void serveReport(StubServer s, Req r) throws java.io.IOException {
        long[] rep = s.db.reports.get(r.path.substring("report/".length()));
        Db.Terminal t = rep == null ? null : s.db.terminals.get(rep[0]);
        if (t == null) {
            StubServer.send(r.ex, 404, "text/plain", "No such report".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> area = Work.areaStats(t, rep[1], rep[2]);
        StringBuilder b = new StringBuilder("<html><head><meta charset='utf-8'><title>Work report</title></head><body>");
        b.append(String.format(Locale.ROOT, "<h2>Work report %s</h2><p>%s to %s</p><p>Worked area %.2f m², qualified %.2f m²</p><table border='1'>",
                t.sn, Db.fmt(rep[1]), Db.fmt(rep[2]), (Double) area.get("validAreaTotal"), (Double) area.get("qualifiedAreaTotal")));
        b.append("<tr><th>Start</th><th>End</th><th>Distance (m)</th><th>Area (m²)</th><th>Hours</th></tr>");
        for (Map<String, Object> w : Work.dayDetail(t, rep[1], rep[2])) {
            if (((Integer) w.get("detailType")) != 1) continue;
            b.append("<tr><td>").append(w.get("startTime")).append("</td><td>").append(w.get("endTime")).append("</td><td>")
                    .append(w.get("meter")).append("</td><td>").append(w.get("workArea")).append("</td><td>")
                    .append(w.get("workDuration")).append("</td></tr>");
        }
        b.append("</table></body></html>");
        StubServer.send(r.ex, 200, "text/html;charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }
}
