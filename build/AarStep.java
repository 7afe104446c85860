// The build's AAR step, run by exec-maven-plugin before compiling (see pom.xml).
// Maven puts no AAR on a class path, and Robolectric needs one resource table for the app and its libraries, so:
//  - the classes.jar and libs/*.jar of every AAR go into target/classes (test-only AARs into target/test-classes),
//    libraries that still name the old support library are pointed at their AndroidX classes;
//  - the AARs' res/ are packaged by aapt together with src/main/res and a merged manifest into target/resources.ap_;
//  - each library gets an R class with the ids that table gives (the project's own R.java files stay as they are);
//  - the parcelize compiler plugin is made loadable by the unshaded compiler that kotlin-maven-plugin runs.
// Usage: java build/AarStep.java <basedir> <framework-res.apk> <hand-kept R packages, comma-separated>

import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import org.w3c.dom.*;

public class AarStep {
    /**
     * Shared paths, set once by main from the base directory and read by every other method, so
     * main must run first. work holds scratch output that is wiped on each full run.
     */
    static Path base, target, work, classes, testClasses;
    static String frameworkApk;
    /**
     * Packages whose R class the project keeps itself; writeLibraryR generates none for them.
     */
    static Set<String> handKept;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        frameworkApk = args[1];
        // For example "com.a,com.b" gives two entries.
        handKept = new HashSet<>(Arrays.asList(args[2].split(",")));
        target = base.resolve("target");
        work = target.resolve("aar/work");
        classes = target.resolve("classes");
        testClasses = target.resolve("test-classes");
        List<Path> main = readList(target.resolve("aar/main.txt"));
        List<Path> test = readList(target.resolve("aar/test.txt"));
        // An AAR on both lists counts as main only, so its classes land once, in target/classes,
        // and its resources get packaged.
        test.removeAll(main);

        String print = fingerprint(main, test);
        Path printFile = target.resolve("aar/fingerprint");
        // The step is skipped only when the inputs hash to the stored value and both main outputs
        // still exist. The fingerprint is written at the very end of main, so a run that fails
        // partway repeats next time.
        if (Files.exists(printFile) && Files.readString(printFile).equals(print)
                && Files.exists(target.resolve("resources.ap_")) && Files.isDirectory(classes)) {
            System.out.println("[aar] up to date");
            return;
        }
        // Scratch space is rebuilt from empty so resources of AARs dropped since the last run
        // cannot linger; target/classes itself is not cleared.
        deleteTree(work);
        Files.createDirectories(work);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        Map<String, List<String>> classesByJar = new LinkedHashMap<>();
        Set<String> allClasses = new HashSet<>();
        unpackClasses(main, classes, classesByJar, allClasses);
        // Test AARs add to the shared class-name set, so jetify can resolve against classes they
        // bring, but they get a throwaway jar map, so only main jars are rewritten.
        unpackClasses(test, testClasses, new LinkedHashMap<>(), allClasses);
        jetify(classesByJar, allClasses);

        // Order matters: libs keep the list's resolution order for manifest merging and packaging,
        // and writeLibraryR reads the resources.ap_ that packageResources produces.
        List<Lib> libs = copyResources(main);
        Path manifest = mergeManifests(libs);
        packageResources(libs, manifest);
        writeLibraryR(libs);
        unshadeParcelize();
        Files.writeString(printFile, print);
    }

    // ---------- inputs ----------

    static List<Path> readList(Path file) throws IOException {
        // A missing list file means no AARs of that kind.
        if (!Files.exists(file)) return new ArrayList<>();
        // Entries are split on the platform path separator; blank pieces are dropped.
        return Arrays.stream(Files.readString(file).trim().split(File.pathSeparator))
                .filter(s -> !s.isBlank()).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static String fingerprint(List<Path> main, List<Path> test) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        StringBuilder sb = new StringBuilder();
        // The lists, framework path and kept packages enter by their string form, so any change to
        // them, or to the lists' order, changes the hash.
        sb.append(main).append(test).append(frameworkApk).append(handKept);
        for (Path dir : List.of(base.resolve("src/main/res"), base.resolve("src/main/AndroidManifest.xml"),
                base.resolve("src/main/assets"), base.resolve("build/AarStep.java"),
                target.resolve("kotlin-plugins/kotlin-parcelize-compiler.jar"))) {
            // Missing inputs are skipped; a single file walks as itself.
            if (!Files.exists(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted().collect(Collectors.toList())) {
                    // Files are keyed by path, size and modification time, not content, so
                    // touching a file forces a rerun. Sorting keeps the order stable between runs.
                    if (Files.isRegularFile(p)) sb.append(p).append(Files.size(p)).append(Files.getLastModifiedTime(p));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
    }

    // ---------- classes ----------

    static void unpackClasses(List<Path> aars, Path out, Map<String, List<String>> byJar, Set<String> all) throws IOException {
        // Service files from all jars are gathered here by path, in sorted order, and written
        // after every jar is unpacked, because several jars can register providers in the same
        // service file and a plain copy would keep only the last.
        Map<String, StringBuilder> services = new TreeMap<>();
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Only the AAR's classes.jar and bundled jars under libs/ are unpacked;
                    // everything else is left to copyResources.
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    List<String> names = new ArrayList<>();
                    // Key like "foo.aar!classes.jar"; the list below is filled with each class
                    // file path relative to out.
                    byJar.put(aar.getFileName() + "!" + n, names);
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Jar manifests, signature files and module-info are skipped, since
                            // many jars carry their own and they would overwrite each other in one
                            // directory.
                            if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
                                    || cn.endsWith("module-info.class")) continue;
                            byte[] data = in.readAllBytes();
                            if (cn.startsWith("META-INF/services/")) {
                                // A newline separates each jar's contents, so the last line of one
                                // jar and the first of the next stay apart.
                                services.computeIfAbsent(cn, k -> new StringBuilder()).append(new String(data, StandardCharsets.UTF_8)).append('\n');
                                continue;
                            }
                            Path p = out.resolve(cn);
                            Files.createDirectories(p.getParent());
                            // A class present in more than one AAR ends up as the copy from the
                            // later one.
                            Files.write(p, data);
                            if (cn.endsWith(".class")) {
                                names.add(cn);
                                // Drops ".class", e.g. "androidx/core/app/ActivityCompat.class"
                                // becomes "androidx/core/app/ActivityCompat", the internal-name
                                // form the constant pool uses.
                                all.add(cn.substring(0, cn.length() - 6));
                            }
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path p = out.resolve(s.getKey());
            Files.createDirectories(p.getParent());
            Files.writeString(p, s.getValue());
        }
    }

    /**
     * Matches internal names inside constant-pool strings and stops at ';' or '.', so
     * "Landroid/support/v4/app/Fragment;" yields "android/support/v4/app/Fragment".
     */
    static final Pattern SUPPORT = Pattern.compile("android/support/[A-Za-z0-9_/$]+");

    /** Points the old support-library names of a library at the AndroidX class with the same simple name. */
    static void jetify(Map<String, List<String>> byJar, Set<String> all) throws IOException {
        // AndroidX classes from main and test AARs, indexed by simple name: the text after the
        // last slash, any $ inner part included.
        Map<String, List<String>> androidxBySimple = new HashMap<>();
        for (String c : all) {
            if (c.startsWith("androidx/")) androidxBySimple.computeIfAbsent(c.substring(c.lastIndexOf('/') + 1), k -> new ArrayList<>()).add(c);
        }
        for (Map.Entry<String, List<String>> jar : byJar.entrySet()) {
            // Built per jar, so each jar is rewritten only with names it refers to.
            Map<String, String> map = new TreeMap<>();
            Set<String> unmapped = new TreeSet<>();
            for (String cn : jar.getValue()) {
                for (String s : utf8s(Files.readAllBytes(classes.resolve(cn)))) {
                    Matcher m = SUPPORT.matcher(s);
                    while (m.find()) {
                        String name = m.group();
                        // Names that exist as real classes need no mapping.
                        if (all.contains(name) || map.containsKey(name)) continue;
                        String simple = name.substring(name.lastIndexOf('/') + 1);
                        List<String> cands = androidxBySimple.getOrDefault(simple, List.of());
                        // Annotation names map by rule, whether or not the target is present.
                        // Others map only when exactly one AndroidX class shares the simple name,
                        // e.g. android/support/v4/app/Fragment to androidx/fragment/app/Fragment
                        // if that is the only "Fragment"; zero or several candidates leave the
                        // name unmapped and reported.
                        if (name.startsWith("android/support/annotation/")) map.put(name, "androidx/annotation/" + simple);
                        else if (cands.size() == 1) map.put(name, cands.get(0));
                        else unmapped.add(name);
                    }
                }
            }
            // Jars with nothing to map stay untouched on disk.
            if (map.isEmpty()) continue;
            for (String cn : jar.getValue()) {
                Path p = classes.resolve(cn);
                // Every class of the jar is rewritten; unmapped matches are put back as they were,
                // and quoteReplacement keeps '$' in inner-class names literal.
                Files.write(p, rewriteUtf8(Files.readAllBytes(p),
                        str -> SUPPORT.matcher(str).replaceAll(m -> Matcher.quoteReplacement(map.getOrDefault(m.group(), m.group())))));
            }
            System.out.println("[aar] jetified " + jar.getKey() + ": " + map.size() + " classes" + (unmapped.isEmpty() ? "" : ", no AndroidX class for: " + unmapped));
        }
    }

    /** The CONSTANT_Utf8 strings of a class file. */
    static List<String> utf8s(byte[] b) {
        List<String> out = new ArrayList<>();
        // ISO-8859-1 maps each byte to one char and back, so the stored modified-UTF-8 bytes
        // survive unchanged and ASCII names read as they are.
        walkPool(b, (off, len) -> out.add(new String(b, off, len, StandardCharsets.ISO_8859_1)));
        return out;
    }

    interface Utf8Visitor { void visit(int off, int len); }

    /**
     * Walks the constant pool from offset 10, past magic and versions, passing the offset and
     * length of each Utf8 payload to the visitor, and returns the offset just after the pool. The
     * count at bytes 8-9 is one more than the slots used, since entries number from 1.
     */
    static int walkPool(byte[] b, Utf8Visitor v) {
        int count = ((b[8] & 0xff) << 8) | (b[9] & 0xff);
        int i = 10;
        for (int k = 1; k < count; k++) {
            int tag = b[i] & 0xff;
            switch (tag) {
                case 1: {
                    // Two-byte big-endian length follows the tag byte.
                    int len = ((b[i + 1] & 0xff) << 8) | (b[i + 2] & 0xff);
                    v.visit(i + 3, len);
                    i += 3 + len;
                    break;
                }
                // Tags with four bytes after the tag.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: i += 5; break;
                // Long and Double take eight bytes and two pool slots, hence the extra k++.
                case 5: case 6: i += 9; k++; break;
                // Tags with a two-byte index after the tag.
                case 7: case 8: case 16: case 19: case 20: i += 3; break;
                // One kind byte plus a two-byte index.
                case 15: i += 4; break;
                // Stops on a tag it cannot size rather than misread the rest.
                default: throw new IllegalStateException("constant pool tag " + tag);
            }
        }
        return i;
    }

    /** Rewrites a class file's CONSTANT_Utf8 strings. */
    static byte[] rewriteUtf8(byte[] b, java.util.function.UnaryOperator<String> rewrite) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(b.length + 256);
        int[] pos = {0};
        // Copies the class in pieces: pos marks the first byte not yet copied. At each Utf8 entry,
        // bytes up to and including its tag are copied, then the new length and bytes replace the
        // old ones.
        int end = walkPool(b, (off, len) -> {
            String s = new String(b, off, len, StandardCharsets.ISO_8859_1);
            String r = rewrite.apply(s);
            // off - 2 is where the length field starts, so the tag byte is kept and the old length
            // dropped.
            out.write(b, pos[0], off - 2 - pos[0]);
            byte[] nb = r.getBytes(StandardCharsets.ISO_8859_1);
            // Big-endian 16-bit length, so a rewritten string must stay under 65536 bytes.
            out.write(nb.length >> 8);
            out.write(nb.length & 0xff);
            out.write(nb, 0, nb.length);
            pos[0] = off + len;
        });
        // Everything after the last string is copied as is; fields, methods and attributes refer
        // to pool indexes, not offsets, so they stay valid when strings change length.
        out.write(b, pos[0], b.length - pos[0]);
        return out.toByteArray();
    }

    /**
     * Writes kotlin-parcelize-compiler-unshaded.jar beside the original, with references to the
     * relocated IntelliJ packages pointed back at com/intellij.
     */
    static void unshadeParcelize() throws IOException {
        Path dir = target.resolve("kotlin-plugins");
        Path in = dir.resolve("kotlin-parcelize-compiler.jar");
        // Without the plugin jar there is nothing to do.
        if (!Files.exists(in)) return;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(dir.resolve("kotlin-parcelize-compiler-unshaded.jar")))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                // Only class files are rewritten; other entries are copied byte for byte under the
                // same name.
                if (e.getName().endsWith(".class")) data = rewriteUtf8(data, str -> str.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/"));
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
            }
        }
    }

    // ---------- resources ----------

    static class Lib {
        /**
         * name is the order prefix plus AAR file name; pkg comes from the library manifest; res,
         * rtxt and manifest stay null when the AAR lacks them.
         */
        String name, pkg;
        Path res, rtxt, manifest;
    }

    /**
     * Matches both <id name="x"/> and <id name="x"></id>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Two alternatives: format before name="android:..." (groups 1 and 2 keep the text around it)
     * or after it (group 3 keeps the text before it).
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*name=\"android:)|(<attr\\b[^>]*name=\"android:[^>]*?)\\s+format=\"[^\"]*\"");

    static List<Lib> copyResources(List<Path> aars) throws IOException {
        List<Lib> libs = new ArrayList<>();
        int n = 0;
        for (Path aar : aars) {
            Lib lib = new Lib();
            // The prefix keeps resolution order and makes directory names distinct, e.g. a third
            // AAR "appcompat.aar" becomes "02-appcompat".
            lib.name = String.format("%02d-%s", n++, aar.getFileName().toString().replaceAll("\\.aar$", ""));
            Path dir = work.resolve("res").resolve(lib.name);
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String en = e.getName();
                    if (e.isDirectory()) continue;
                    if (en.startsWith("res/")) {
                        // Drops "res/", so res/layout/x.xml lands at work/res/<name>/layout/x.xml.
                        Path p = dir.resolve(en.substring(4));
                        Files.createDirectories(p.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (en.startsWith("res/values") && en.endsWith(".xml")) {
                            String s = new String(data, StandardCharsets.UTF_8);
                            // E.g. <id name="tag_x"/> becomes <item type="id" name="tag_x"/>.
                            s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                            // E.g. <attr format="color" name="android:textColor"/> becomes <attr
                            // name="android:textColor"/>, referring to the framework attribute
                            // without redeclaring its format.
                            s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group(1) != null ? m.group(1) + m.group(2) : m.group(3)));
                            data = s.getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(p, data);
                        // Set only when a file was written, so AARs with no res/ files are not
                        // passed to aapt.
                        hasRes = true;
                    } else if (en.equals("R.txt") || en.equals("AndroidManifest.xml")) {
                        Path p = work.resolve("meta").resolve(lib.name).resolve(en);
                        Files.createDirectories(p.getParent());
                        Files.write(p, zip.getInputStream(e).readAllBytes());
                        if (en.equals("R.txt")) lib.rtxt = p; else lib.manifest = p;
                    }
                }
            }
            if (hasRes) lib.res = dir;
            if (lib.manifest != null) {
                // The first package="..." in the manifest text.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.manifest));
                if (m.find()) lib.pkg = m.group(1);
            }
            libs.add(lib);
        }
        return libs;
    }

    /**
     * Libraries are merged in list order, so the first one that declares a component supplies its
     * attributes; later ones can only add meta-data.
     */
    static Path mergeManifests(List<Lib> libs) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(base.resolve("src/main/AndroidManifest.xml").toFile());
        Element root = app.getDocumentElement();
        String pkg = root.getAttribute("package");
        Element application = (Element) root.getElementsByTagName("application").item(0);
        Set<String> seen = new HashSet<>();
        Map<String, Element> components = new HashMap<>();
        // Keys of the form "tag|android:name", e.g. "uses-permission|android.permission.INTERNET",
        // for elements the app already declares.
        for (Element e : children(root)) seen.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name"));
        for (Element e : children(application)) components.put(e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name"), e);
        for (Lib lib : libs) {
            if (lib.manifest == null) continue;
            // Replaced as text before parsing, so values built from the placeholder resolve to the
            // app's package.
            String text = Files.readString(lib.manifest).replace("${applicationId}", pkg);
            Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            for (Element e : children(d.getDocumentElement())) {
                if (e.getTagName().equals("uses-permission") && seen.add("uses-permission|" + e.getAttributeNS(ANDROID, "name"))) {
                    // Each new permission goes before <application>, keeping permissions ahead of
                    // it in the output.
                    root.insertBefore(strip(app.importNode(e, true)), application);
                } else if (e.getTagName().equals("application")) {
                    for (Element c : children(e)) {
                        String key = c.getTagName() + "|" + c.getAttributeNS(ANDROID, "name");
                        Element kept = components.get(key);
                        if (kept == null) {
                            // The added component is recorded so later libraries merge into it.
                            components.put(key, (Element) application.appendChild(strip(app.importNode(c, true))));
                            continue;
                        }
                        // A component that several libraries declare (androidx.startup's provider) keeps the
                        // meta-data of each, as Android's manifest merger does.
                        for (Element m : children(c)) {
                            // A meta-data whose name is already present keeps the existing value.
                            if (m.getTagName().equals("meta-data") && children(kept).stream().noneMatch(k -> k.getAttributeNS(ANDROID, "name").equals(m.getAttributeNS(ANDROID, "name")))) {
                                kept.appendChild(strip(app.importNode(m, true)));
                            }
                        }
                    }
                }
            }
        }
        Path out = target.resolve("aar/AndroidManifest.xml");
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(out.toFile()));
        return out;
    }

    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    /**
     * Direct element children only; text and comments are skipped.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    /** Drops tools: attributes, which aapt does not know. */
    static Node strip(Node n) {
        if (n instanceof Element) {
            Element e = (Element) n;
            NamedNodeMap attrs = e.getAttributes();
            // Runs backwards because removing an attribute shifts later ones down.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                // The value test also catches the xmlns:tools declaration, whose value is the
                // tools URI.
                if (TOOLS.equals(a.getNamespaceURI()) || TOOLS.equals(a.getValue())) e.removeAttributeNode(a);
            }
            for (Element c : children(e)) strip(c);
        }
        return n;
    }

    static void packageResources(List<Lib> libs, Path manifest) throws Exception {
        List<String> libRes = new ArrayList<>();
        // Each library with resources becomes "-S dir", in resolution order.
        for (Lib lib : libs) if (lib.res != null) { libRes.add("-S"); libRes.add(lib.res.toString()); }

        // Pass 1: the libraries alone, to learn which resource types they bring.
        Path probeManifest = work.resolve("probe/AndroidManifest.xml");
        Files.createDirectories(probeManifest.getParent());
        // Minimal manifest so the probe table holds library resources only.
        Files.writeString(probeManifest, "<manifest xmlns:android=\"" + ANDROID + "\" package=\"probe\"/>\n");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", probeManifest.toString(),
                "-I", frameworkApk, "-F", work.resolve("probe/probe.ap_").toString()));
        cmd.addAll(libRes);
        run(cmd);
        Map<String, String> firstOfType = new LinkedHashMap<>();
        // For each type the libraries produce, keeps the first resource name seen, giving each pin
        // below a real resource to anchor its type id.
        for (String[] r : dump(work.resolve("probe/probe.ap_"))) firstOfType.putIfAbsent(r[1], r[2]);

        // Every type needs a pinned id, or aapt puts it on 0x01, which only attr may hold.
        Set<Integer> usedTypeIds = new HashSet<>();
        Set<String> pinnedTypes = new HashSet<>();
        Path publicXml = base.resolve("src/main/res/values/public.xml");
        if (Files.exists(publicXml)) {
            // Reads the app's own pins: type plus the two hex digits after 0x7f, e.g.
            // id="0x7f0b0000" on a string pins string at 0x0b.
            Matcher m = Pattern.compile("<public\\s+type=\"([^\"]+)\"[^>]*id=\"0x7f([0-9a-fA-F]{2})").matcher(Files.readString(publicXml));
            while (m.find()) { pinnedTypes.add(m.group(1)); usedTypeIds.add(Integer.parseInt(m.group(2), 16)); }
        }
        StringBuilder pins = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Free type ids are handed out from 2 upward, skipping pinned ones. E.g. app pins color at
        // 0x02 and layout at 0x04; probe finds color, drawable, layout, string, so drawable gets
        // 0x03 and string 0x05.
        int next = 2;
        for (Map.Entry<String, String> t : firstOfType.entrySet()) {
            if (pinnedTypes.contains(t.getKey())) continue;
            while (usedTypeIds.contains(next)) next++;
            usedTypeIds.add(next);
            pins.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", t.getKey(), t.getValue(), next));
        }
        pins.append("</resources>\n");
        Path pinsDir = work.resolve("pins/values");
        Files.createDirectories(pinsDir);
        Files.writeString(pinsDir.resolve("public.xml"), pins.toString());

        // Pass 2: the app first (it wins), the pins, then the libraries in resolution order.
        cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", frameworkApk, "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        cmd.add("-S"); cmd.add(work.resolve("pins").toString());
        cmd.addAll(libRes);
        // Assets go into the package too when the directory exists.
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        run(cmd);
    }

    /**
     * Turns a dump line like "spec resource 0x7f020001 com.x:drawable/icon: ..." into
     * {"0x7f020001", "drawable", "icon"}.
     */
    static final Pattern SPEC = Pattern.compile("^\\s*spec resource (0x[0-9a-f]{8}) [^:]+:([^/]+)/(\\S+):");

    /** The resources of a packaged table as {id, type, name}. */
    static List<String[]> dump(Path apk) throws Exception {
        // Output is read fully before waiting, so a large dump cannot stall on a full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk.toString()).redirectErrorStream(true).start();
        List<String[]> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = SPEC.matcher(line);
                if (m.find()) out.add(new String[]{m.group(1), m.group(2), m.group(3)});
            }
        }
        if (p.waitFor() != 0) throw new IllegalStateException("aapt dump failed");
        return out;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Same drain-before-wait order as dump.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // aapt1 may print an error and still exit 0, so its output decides too.
        if (rc != 0 || out.contains("ERROR") || out.contains(": error:")) {
            System.err.println(out);
            // Names only the first six words of the command; the full output went to stderr above.
            throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 6))));
        }
    }

    // ---------- library R classes ----------

    static void writeLibraryR(List<Lib> libs) throws Exception {
        Map<String, String> ids = new HashMap<>();
        // Final ids keyed "type/name" with dots turned to underscores, matching R.txt names, e.g.
        // style "Theme.App" becomes "style/Theme_App".
        for (String[] r : dump(target.resolve("resources.ap_"))) ids.put(r[1] + "/" + r[2].replace('.', '_'), r[0]);
        Map<String, Map<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
        Map<String, Map<String, int[]>> arrays = new TreeMap<>();
        Set<String> dropped = new TreeSet<>();
        for (Lib lib : libs) {
            // Libraries sharing a package merge into one generated R.
            if (lib.rtxt == null || lib.pkg == null || handKept.contains(lib.pkg)) continue;
            Map<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            Map<String, int[]> styleables = arrays.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            List<String> lines = Files.readAllLines(lib.rtxt);
            for (int i = 0; i < lines.size(); i++) {
                // Lines read "int type name value" or "int[] styleable Name { v0, v1 }"; the
                // fourth field takes the rest of the line, braces included.
                String[] f = lines.get(i).split(" ", 4);
                if (f.length < 4) continue;
                if (f[0].equals("int[]")) {
                    String name = f[2];
                    String[] vals = f[3].replaceAll("[{}\\s]", "").split(",");
                    List<String> childNames = new ArrayList<>();
                    int j = i + 1;
                    // Child lines "int styleable Name_child index" follow the array line; index is
                    // the child's slot in the old array, pairing names with old values.
                    for (; j < lines.size() && lines.get(j).startsWith("int styleable " + name + "_"); j++) {
                        String[] g = lines.get(j).split(" ");
                        int idx = Integer.parseInt(g[3]);
                        while (childNames.size() <= idx) childNames.add(null);
                        childNames.set(idx, g[2].substring(name.length() + 1));
                    }
                    // The outer loop resumes after the child lines.
                    i = j - 1;
                    List<long[]> kids = new ArrayList<>(); // {id, original index}
                    List<String> kidNames = new ArrayList<>();
                    for (int k = 0; k < childNames.size(); k++) {
                        String child = childNames.get(k);
                        if (child == null) continue;
                        long v = k < vals.length && !vals[k].isEmpty() ? Long.decode(vals[k]) : 0;
                        long id;
                        // Framework attributes (top byte 0x01) keep their ids; every other child
                        // takes its attr id from the final table, or is dropped if the table lacks
                        // it.
                        if (child.startsWith("android_") && v != 0 && (v >>> 24) == 0x01) id = v;
                        else {
                            String own = ids.get("attr/" + child);
                            if (own == null) { dropped.add(lib.pkg + " styleable " + name + "_" + child); continue; }
                            id = Long.decode(own);
                        }
                        kids.add(new long[]{id, kids.size()});
                        kidNames.add(child);
                    }
                    // Children are sorted by id, and each index constant is the position after
                    // sorting. E.g. Name_b old 0 id 0x7f030005, Name_android_textSize old 1 id
                    // 0x01010095 give {0x01010095, 0x7f030005}, Name_android_textSize = 0, Name_b
                    // = 1.
                    List<Integer> order = IntStream.range(0, kids.size()).boxed()
                            .sorted(Comparator.comparingLong(k -> kids.get(k)[0])).collect(Collectors.toList());
                    int[] arr = new int[order.size()];
                    TreeMap<String, String> idx = types.computeIfAbsent("styleable", k -> new TreeMap<>());
                    for (int k = 0; k < order.size(); k++) {
                        arr[k] = (int) kids.get(order.get(k))[0];
                        idx.put(name + "_" + kidNames.get(order.get(k)), String.valueOf(k));
                    }
                    // A later library in the same package with the same array name replaces the
                    // earlier one.
                    styleables.put(name, arr);
                } else if (f[0].equals("int") && !f[1].equals("styleable")) {
                    // Plain ids come from the final table, not R.txt, since packaging assigns new
                    // ids.
                    String id = ids.get(f[1] + "/" + f[2]);
                    if (id == null) { dropped.add(lib.pkg + " " + f[1] + " " + f[2]); continue; }
                    types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], id);
                }
            }
        }
        Files.write(work.resolve("r-dropped.txt"), dropped);
        Path src = work.resolve("r-src");
        List<File> files = new ArrayList<>();
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> pkg : byPkg.entrySet()) {
            // One nested class per type, sorted; styleable lists its arrays before its index
            // constants.
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                if (type.getKey().equals("styleable")) {
                    for (Map.Entry<String, int[]> a : arrays.get(pkg.getKey()).entrySet()) {
                        sb.append("    public static final int[] ").append(a.getKey()).append(" = {");
                        sb.append(Arrays.stream(a.getValue()).mapToObj(v -> String.format("0x%08x", v)).collect(Collectors.joining(",")));
                        sb.append("};\n");
                    }
                }
                for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                    // Values are copied as aapt printed them; a 0x7f... hex literal fits a signed
                    // int.
                    sb.append("    public static final int ").append(e.getKey()).append(" = ").append(e.getValue()).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path file = src.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString());
            files.add(file.toFile());
        }
        var javac = ToolProvider.getSystemJavaCompiler();
        try (var fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // Compiled straight into target/classes beside the unpacked library classes, at Java 8
            // bytecode level.
            boolean ok = javac.getTask(null, fm, null, List.of("--release", "8", "-nowarn", "-Xlint:-options", "-d", classes.toString()), null,
                    fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) throw new IllegalStateException("library R classes did not compile");
        }
        System.out.println("[aar] " + files.size() + " library R classes, " + dropped.size() + " names dropped (target/aar/work/r-dropped.txt)");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parents; a missing path is a no-op.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
