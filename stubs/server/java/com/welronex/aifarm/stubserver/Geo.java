// Stand-in for the AIFarm app's server: geometry for plots and tracks (GeoJSON plot shapes, areas on the
// sphere, point in polygon, distances) and the reading of uploaded plot files (GeoJSON, zipped shapefile).
package com.welronex.aifarm.stubserver;

import com.google.gson.*;
import java.io.*;
import java.nio.*;
import java.nio.charset.*;
import java.util.*;
import java.util.zip.*;

import static com.welronex.aifarm.stubserver.StubServer.Fail;

/** A shape is a list of polygons; a polygon a list of rings (outer first, then holes); a ring a list of {lon, lat}. */
final class Geo {
    static final double R = 6378137.0;

    /** A plot drawn from an uploaded file: its name (from the file's attributes, may be empty) and shape. */
    static class Found {
        final String name;
        final List<List<List<double[]>>> shape;

        Found(String name, List<List<List<double[]>>> shape) {
            this.name = name;
            this.shape = shape;
        }
    }

    // ---- GeoJSON ----

    static List<List<List<double[]>>> parse(String geojson) {
        List<List<List<double[]>>> out = new ArrayList<>();
        if (geojson == null || geojson.trim().isEmpty()) return out;
        try {
            collect(JsonParser.parseString(geojson).getAsJsonObject(), out);
        } catch (RuntimeException e) {
            throw new Fail("Bad plot geometry");
        }
        return out;
    }

    private static void collect(JsonObject o, List<List<List<double[]>>> out) {
        String type = o.has("type") ? o.get("type").getAsString() : "";
        switch (type) {
            case "FeatureCollection":
                for (JsonElement f : o.getAsJsonArray("features")) collect(f.getAsJsonObject(), out);
                break;
            case "Feature":
                if (o.get("geometry").isJsonObject()) collect(o.getAsJsonObject("geometry"), out);
                break;
            case "GeometryCollection":
                for (JsonElement g : o.getAsJsonArray("geometries")) collect(g.getAsJsonObject(), out);
                break;
            case "Polygon":
                out.add(polygon(o.getAsJsonArray("coordinates")));
                break;
            case "MultiPolygon":
                for (JsonElement p : o.getAsJsonArray("coordinates")) out.add(polygon(p.getAsJsonArray()));
                break;
            default:
                break;
        }
    }

    private static List<List<double[]>> polygon(JsonArray rings) {
        List<List<double[]>> poly = new ArrayList<>();
        for (JsonElement r : rings) {
            List<double[]> ring = new ArrayList<>();
            for (JsonElement p : r.getAsJsonArray()) {
                JsonArray a = p.getAsJsonArray();
                ring.add(new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()});
            }
            poly.add(ring);
        }
        return poly;
    }

    /** The shape as the app writes it (PlotGeomVO): a closed-ring MultiPolygon. */
    static String toGeoJson(List<List<List<double[]>>> shape) {
        JsonArray polys = new JsonArray();
        for (List<List<double[]>> poly : shape) {
            JsonArray rings = new JsonArray();
            for (List<double[]> ring : poly) {
                JsonArray pts = new JsonArray();
                for (double[] p : ring) {
                    JsonArray a = new JsonArray();
                    a.add(p[0]);
                    a.add(p[1]);
                    pts.add(a);
                }
                double[] f = ring.get(0), l = ring.get(ring.size() - 1);
                if (f[0] != l[0] || f[1] != l[1]) pts.add(pts.get(0));
                rings.add(pts);
            }
            polys.add(rings);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", "MultiPolygon");
        o.add("coordinates", polys);
        return o.toString();
    }

    /** Refuses shapes the app can't draw: no polygon, an outer ring under three points, or off-earth values. */
    static void check(List<List<List<double[]>>> shape) {
        if (shape.isEmpty()) throw new Fail("Plot boundary is empty");
        for (List<List<double[]>> poly : shape) {
            if (poly.isEmpty() || distinct(poly.get(0)) < 3) throw new Fail("A plot boundary needs at least 3 points");
            for (List<double[]> ring : poly) {
                for (double[] p : ring) {
                    if (Math.abs(p[0]) > 180 || Math.abs(p[1]) > 90) throw new Fail("Coordinates are not longitude/latitude");
                }
            }
        }
    }

    private static int distinct(List<double[]> ring) {
        List<String> seen = new ArrayList<>();
        for (double[] p : ring) if (!seen.contains(p[0] + "," + p[1])) seen.add(p[0] + "," + p[1]);
        return seen.size();
    }

    // ---- measures ----

    /** Area of a ring on the sphere, m² (spherical excess of the polygon). */
    static double ringArea(List<double[]> ring) {
        int n = ring.size();
        if (n < 3) return 0;
        double sum = 0;
        for (int i = 0; i < n; i++) {
            double[] a = ring.get(i), b = ring.get((i + 1) % n);
            sum += Math.toRadians(b[0] - a[0]) * (2 + Math.sin(Math.toRadians(a[1])) + Math.sin(Math.toRadians(b[1])));
        }
        return Math.abs(sum * R * R / 2);
    }

    static double area(List<List<List<double[]>>> shape) {
        double a = 0;
        for (List<List<double[]>> poly : shape) {
            for (int i = 0; i < poly.size(); i++) a += (i == 0 ? 1 : -1) * ringArea(poly.get(i));
        }
        return Math.round(Math.max(0, a) * 100) / 100.0;
    }

    /** Great-circle distance, m. */
    static double dist(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * R * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Inside a plot or on its boundary (an edge or corner of the outline or of a hole). */
    static boolean contains(List<List<List<double[]>>> shape, double lon, double lat) {
        for (List<List<double[]>> poly : shape) {
            if (poly.isEmpty() || !(inRing(poly.get(0), lon, lat) || onRing(poly.get(0), lon, lat))) continue;
            boolean inHole = false;
            for (int i = 1; i < poly.size(); i++) inHole |= inRing(poly.get(i), lon, lat) && !onRing(poly.get(i), lon, lat);
            if (!inHole) return true;
        }
        return false;
    }

    private static boolean inRing(List<double[]> ring, double x, double y) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(i), b = ring.get(j);
            if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    /** On one of the ring's edges, to within 1e-9°. */
    private static boolean onRing(List<double[]> ring, double x, double y) {
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(i), b = ring.get(j);
            double dx = b[0] - a[0], dy = b[1] - a[1], len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len2));
            if (Math.hypot(x - a[0] - t * dx, y - a[1] - t * dy) <= 1e-9) return true;
        }
        return false;
    }

    /** {minLon, minLat, maxLon, maxLat}. */
    static double[] bbox(List<List<List<double[]>>> shape) {
        double[] b = {180, 90, -180, -90};
        for (List<List<double[]>> poly : shape) {
            for (double[] p : poly.get(0)) {
                b[0] = Math.min(b[0], p[0]);
                b[1] = Math.min(b[1], p[1]);
                b[2] = Math.max(b[2], p[0]);
                b[3] = Math.max(b[3], p[1]);
            }
        }
        return b;
    }

    /** {lon, lat} of the box's middle. */
    static double[] center(List<List<List<double[]>>> shape) {
        double[] b = bbox(shape);
        return shape.isEmpty() ? new double[]{0, 0} : new double[]{(b[0] + b[2]) / 2, (b[1] + b[3]) / 2};
    }

    // ---- uploaded plot files ----

    static List<Found> readFile(String fileName, byte[] bytes) throws IOException {
        boolean zip = bytes.length > 3 && bytes[0] == 'P' && bytes[1] == 'K';
        List<Found> found = new ArrayList<>();
        if (zip) {
            Map<String, byte[]> parts = new HashMap<>();
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                ZipEntry e;
                while ((e = in.getNextEntry()) != null) {
                    if (!e.isDirectory()) parts.put(e.getName().toLowerCase(), StubServer.readAll(in));
                }
            }
            for (Map.Entry<String, byte[]> e : parts.entrySet()) {
                String n = e.getKey();
                if (n.endsWith(".shp")) {
                    String stem = n.substring(0, n.length() - 4);
                    byte[] prj = parts.get(stem + ".prj");
                    if (prj != null && new String(prj, StandardCharsets.UTF_8).trim().startsWith("PROJCS")) {
                        throw new Fail("Projected coordinate systems are not supported, use WGS84 longitude/latitude");
                    }
                    found.addAll(readShp(e.getValue(), parts.get(stem + ".dbf")));
                } else if (n.endsWith(".geojson") || n.endsWith(".json")) {
                    found.addAll(readGeoJson(new String(e.getValue(), StandardCharsets.UTF_8)));
                }
            }
        } else {
            found.addAll(readGeoJson(new String(bytes, StandardCharsets.UTF_8)));
        }
        if (found.isEmpty()) throw new Fail("No plots found in " + fileName);
        for (Found f : found) check(f.shape);
        return found;
    }

    private static List<Found> readGeoJson(String text) {
        List<Found> out = new ArrayList<>();
        JsonObject o;
        try {
            o = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("The file is neither GeoJSON nor a zipped shapefile");
        }
        List<JsonObject> features = new ArrayList<>();
        if ("FeatureCollection".equals(Db.str(o, "type"))) {
            for (JsonElement f : o.getAsJsonArray("features")) features.add(f.getAsJsonObject());
        } else {
            features.add(o);
        }
        for (JsonObject f : features) {
            List<List<List<double[]>>> shape = new ArrayList<>();
            collect(f, shape);
            if (shape.isEmpty()) continue;
            String name = "";
            if (f.has("properties") && f.get("properties").isJsonObject()) {
                JsonObject p = f.getAsJsonObject("properties");
                for (String k : new String[]{"name", "NAME", "Name", "blockName", "title"}) {
                    if (p.has(k) && !p.get(k).isJsonNull()) {
                        name = p.get(k).getAsString();
                        break;
                    }
                }
            }
            out.add(new Found(name, shape));
        }
        return out;
    }

    /** Polygon records (types 5, 15, 25) of a .shp; clockwise rings are outlines, the others holes. */
    private static List<Found> readShp(byte[] shp, byte[] dbf) {
        List<String> names = dbf == null ? new ArrayList<String>() : dbfNames(dbf);
        List<Found> out = new ArrayList<>();
        ByteBuffer b = ByteBuffer.wrap(shp);
        int pos = 100, rec = 0;
        while (pos + 8 <= shp.length) {
            b.order(ByteOrder.BIG_ENDIAN);
            int len = b.getInt(pos + 4) * 2;
            int c = pos + 8;
            b.order(ByteOrder.LITTLE_ENDIAN);
            int type = b.getInt(c);
            if (type == 5 || type == 15 || type == 25) {
                int parts = b.getInt(c + 36), points = b.getInt(c + 40);
                int pts = c + 44 + 4 * parts;
                List<List<List<double[]>>> shape = new ArrayList<>();
                for (int i = 0; i < parts; i++) {
                    int from = b.getInt(c + 44 + 4 * i), to = i + 1 < parts ? b.getInt(c + 48 + 4 * i) : points;
                    List<double[]> ring = new ArrayList<>();
                    for (int k = from; k < to; k++) ring.add(new double[]{b.getDouble(pts + 16 * k), b.getDouble(pts + 16 * k + 8)});
                    if (signedArea(ring) <= 0 || shape.isEmpty()) {
                        List<List<double[]>> poly = new ArrayList<>();
                        poly.add(ring);
                        shape.add(poly);
                    } else {
                        shape.get(shape.size() - 1).add(ring);
                    }
                }
                if (!shape.isEmpty()) out.add(new Found(rec < names.size() ? names.get(rec) : "", shape));
            }
            rec++;
            pos = c + len;
        }
        return out;
    }

    private static double signedArea(List<double[]> ring) {
        double s = 0;
        for (int i = 0; i < ring.size(); i++) {
            double[] a = ring.get(i), c = ring.get((i + 1) % ring.size());
            s += a[0] * c[1] - c[0] * a[1];
        }
        return s / 2;
    }

    /** The name column of a .dbf (a field called like a name, else the first text field), one per record. */
    private static List<String> dbfNames(byte[] dbf) {
        ByteBuffer b = ByteBuffer.wrap(dbf).order(ByteOrder.LITTLE_ENDIAN);
        int count = b.getInt(4), headLen = b.getShort(8) & 0xffff, recLen = b.getShort(10) & 0xffff;
        int offset = 1, pick = -1, pickLen = 0, firstText = -1, firstLen = 0;
        for (int f = 32; f + 32 <= headLen && dbf[f] != 0x0D; f += 32) {
            String name = new String(dbf, f, 11, StandardCharsets.ISO_8859_1).trim().replace("\0", "").toLowerCase();
            char type = (char) dbf[f + 11];
            int len = dbf[f + 16] & 0xff;
            if (type == 'C' && firstText < 0) {
                firstText = offset;
                firstLen = len;
            }
            if (type == 'C' && pick < 0 && (name.contains("name") || name.equals("mc") || name.equals("title"))) {
                pick = offset;
                pickLen = len;
            }
            offset += len;
        }
        if (pick < 0) {
            pick = firstText;
            pickLen = firstLen;
        }
        List<String> out = new ArrayList<>();
        for (int r = 0; r < count && pick >= 0; r++) {
            int at = headLen + r * recLen + pick;
            if (at + pickLen > dbf.length) break;
            out.add(new String(dbf, at, pickLen, StandardCharsets.UTF_8).trim());
        }
        return out;
    }
}
