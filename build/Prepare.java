/*
 * Prepares generated build inputs in four steps that main runs in a fixed order, all sharing the
 * static base and target paths it sets first. Source copying stands alone, while AAR unpacking
 * fills two lists, the rewritten res folders and the manifest packages, which runAapt turns into
 * aapt arguments and extra R classes. runAapt writes target/resources.ap_, the file the test
 * properties point at, so writeTestConfig has to come after it. Each step clears its own output
 * folder with deleteTree before writing, except target/classes, which only gains or overwrites
 * files.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec plugin, JDK source launcher) before compiling:
 *  1. copies src/main/java, less the files listed in pending-sources.txt, to target/src-main;
 *  2. unpacks each AAR (classes.jar, libs/*.jar) into target/classes and copies its res/ to target/aar-res,
 *     rewritten so that Debian's aapt 10 reads it;
 *  3. runs aapt to make R (app package plus the extra R packages) and the resource table for Robolectric;
 *  4. writes Robolectric's test_config.properties.
 * Arguments: project base directory.
 */
public class Prepare {
    /**
     * Package aapt puts the main R class in; the R class of each other package gets nested classes
     * that extend this one's.
     */
    static final String APP_PACKAGE = "com.dalsavan.social";
    /** R packages the code names besides the AARs' own. */
    static final List<String> EXTRA_R = List.of("com.dalsavan.common", "com.dalsavan.app", "com.galravan.beauty.ui",
            "io.agora.rtc", "com.hjq.shape", "com.vanniktech.emoji.ios", "com.borax12.materialdaterangepicker");
    /**
     * Framework resource APK given to aapt with -I, so android: attributes and framework resources
     * resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Set once in main from the first argument; every other method resolves its paths against
     * these.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] is required; with no argument this throws before anything is written.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        syncSources();
        List<Path> aarRes = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        unpackAars(aarRes, packages);
        runAapt(aarRes, packages);
        writeTestConfig();
    }

    /**
     * Rebuilds target/src-main: each regular file under src/main/java or stubs/java is copied to
     * the same relative path unless the pending list names it.
     */
    static void syncSources() throws IOException {
        Set<String> pending = new HashSet<>();
        // The PENDING_FILE environment variable overrides the default list; either way the file
        // must exist, since readAllLines throws when it is missing.
        String listFile = System.getenv().getOrDefault("PENDING_FILE", base.resolve("pending-sources.txt").toString());
        for (String line : Files.readAllLines(Paths.get(listFile))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) pending.add(line);
        }
        Path out = target.resolve("src-main");
        // Clearing first means a file newly listed, or deleted from the sources, does not linger
        // from an earlier run.
        deleteTree(out);
        // The stand-ins in stubs/java compile with the app's sources; the list names them as stubs/java/<path>.
        for (String root : List.of("src/main/java", "stubs/java")) {
            Path src = base.resolve(root);
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> files = Files.walk(src)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Separators are normalized to '/', so list entries match on any platform.
                    String rel = src.relativize(f).toString().replace('\\', '/');
                    // Files under src/main/java match by bare relative path, such as
                    // "app/Foo.java", while files under stubs/java need the root prefix, such as
                    // "stubs/java/app/Foo.java".
                    if (pending.contains(root.equals("stubs/java") ? root + "/" + rel : rel)) continue;
                    Path dest = out.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    // Both roots land in one tree without REPLACE_EXISTING, so the same relative
                    // path under both roots makes Files.copy throw and stops the build.
                    Files.copy(f, dest);
                }
            }
        }
    }

    /**
     * Reads target/aars.txt, a list joined with the platform path separator; a missing or blank
     * file skips all unpacking and leaves both output lists empty.
     */
    static void unpackAars(List<Path> aarRes, List<String> packages) throws IOException {
        Path list = target.resolve("aars.txt");
        if (!Files.exists(list)) return;
        String cp = Files.readString(list).trim();
        if (cp.isEmpty()) return;
        Path classes = target.resolve("classes"), resRoot = target.resolve("aar-res");
        // Only aar-res is cleared; classes may already hold compiled output, so jar entries are
        // written into it over any file of the same name.
        deleteTree(resRoot);
        Files.createDirectories(classes);
        int n = 0;
        for (String entry : cp.split(File.pathSeparator)) {
            Path aar = Paths.get(entry);
            if (!aar.toString().endsWith(".aar")) continue;
            // Each AAR's files go under their own numbered folder (000, 001 and so on, counted
            // over .aar entries only), so same-named resource files from two libraries do not
            // overwrite each other.
            Path res = resRoot.resolve(String.format("%03d", n++));
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and every jar under libs/ are merged flat into target/classes.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes); }
                    } else if (name.startsWith("res/")) {
                        Path dest = res.resolve(name);
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (name.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            // The package is the first package="..." attribute found in the raw
                            // manifest text; with none, pkg stays null.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            if (m.find()) pkg = m.group(1);
                        }
                    }
                }
            }
            Path resDir = res.resolve("res");
            // An AAR without res/ adds nothing to either list, even when its manifest names a
            // package; a package already present is not added again, so first-seen order is kept.
            if (Files.isDirectory(resDir)) {
                rewriteRes(resDir);
                aarRes.add(resDir);
                if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            }
        }
    }

    /**
     * Copies one jar's entries, read in sequence from the stream, into classes, passing each
     * .class file through jetify first.
     */
    static void unzipJar(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            // Signature files, the jar manifest and multi-release variants are dropped, so only
            // plain class and resource entries reach the merged folder.
            if (e.isDirectory() || name.endsWith(".SF") || name.endsWith(".RSA") || name.endsWith(".DSA")
                    || name.equals("META-INF/MANIFEST.MF") || name.startsWith("META-INF/versions/")) continue;
            // Entries whose normalized path would fall outside classes, such as names with "../"
            // segments, are skipped.
            Path dest = classes.resolve(name).normalize();
            if (!dest.startsWith(classes)) continue;
            Files.createDirectories(dest.getParent());
            byte[] bytes = zin.readAllBytes();
            if (name.endsWith(".class")) bytes = jetify(bytes);
            Files.write(dest, bytes);
        }
    }

    /** Support-library names that a served library still links against, and their AndroidX names (jetifier's job). */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
            {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /** Rewrites the class file's UTF-8 constants by JETIFY; the rest of the file is index-based and kept as is. */
    static byte[] jetify(byte[] in) throws IOException {
        // Quick test on the raw bytes: ISO-8859-1 maps each byte to one char, and ASCII text is
        // stored the same way in class-file Utf8 constants, so a class without the prefix is
        // returned unchanged.
        if (!new String(in, StandardCharsets.ISO_8859_1).contains("android/support/")) return in;
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bout = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(bout);
        // The magic number, minor version and major version are copied as they are; the
        // constant-pool count stays the same because entries are only edited, never added.
        out.writeInt(din.readInt());
        out.writeShort(din.readUnsignedShort());
        out.writeShort(din.readUnsignedShort());
        int count = din.readUnsignedShort();
        out.writeShort(count);
        // Constant-pool indexes start at 1 and run to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = din.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String text = din.readUTF();
                    // The match is on plain prefix text, so it also reaches descriptors and nested
                    // names: "Landroid/support/v4/view/ViewCompat;" becomes
                    // "Landroidx/core/view/ViewCompat;", and the NestedScrolling row also covers
                    // NestedScrollingChild. writeUTF writes the new length.
                    for (String[] m : JETIFY) text = text.replace(m[0], m[1]);
                    out.writeUTF(text);
                    break;
                // Tags whose body is a single two-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(din.readUnsignedShort()); break;
                case 15: out.writeByte(din.readUnsignedByte()); out.writeShort(din.readUnsignedShort()); break;
                // Tags with a four-byte body: int, float, the member references and the dynamic
                // entries.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(din.readInt()); break;
                // Long and double constants take two pool slots, hence the extra i++.
                case 5: case 6: out.writeLong(din.readLong()); i++; break;
                // After an unknown tag the rest of the pool can't be walked, so the whole step
                // fails.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to constants by index only, so it is copied byte for
        // byte.
        din.transferTo(out);
        out.flush();
        return bout.toByteArray();
    }

    /** Rewrites a library's res/ in place for aapt 10 (API 29 framework). */
    static void rewriteRes(Path res) throws IOException {
        // Works in three passes: it drops folders for API levels that are too new, inlines macros,
        // then makes per-file text edits.
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        // Finds an API-level qualifier at the end of a folder name or before another dash, such as
        // the "-v31" in "values-v31" or "values-night-v31".
        Pattern api = Pattern.compile("-v(\\d+)(?:-|$)");
        for (Path d : dirs) {
            Matcher m = api.matcher(d.getFileName().toString());
            // Folders above API 29, such as values-v31, are deleted whole; values-v29 and lower
            // stay.
            if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
        }
        Map<String, String> macros = new HashMap<>();
        // Macro definitions are gathered from every XML file under res before any file is edited,
        // so a reference is inlined even when its macro is defined in another file.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : xmls) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmls) {
            String text = Files.readString(f), orig = text;
            // Any folder whose name starts with "values" counts, including values-night or
            // values-v21.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Definitions are removed, and each "@macro/name" is replaced with the trimmed text
            // its definition held.
            text = macro.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet()) text = text.replace("@macro/" + e.getKey(), e.getValue());
            text = text.replaceAll("android:lStar=\"[^\"]*\"", "");
            if (values) {
                // Both the self-closing form and the empty open/close pair of an id declaration
                // become an item of type id.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose value ends in %, such as "50%", becomes an item with fraction
                // format.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                text = text.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // Declarations of android: attributes lose any format attribute, leaving a plain
                // reference to the framework's attribute.
                text = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(text)
                        .replaceAll(t -> Matcher.quoteReplacement(t.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                text = dedupeStyleableAttrs(text);
            } else {
                // In layouts and other non-values files, each "@id/ reference becomes "@+id/, so
                // aapt creates the id when no values file declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Only files that changed are written back.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    /**
     * Within each declare-styleable block, keeps the first attr of each name and drops later ones;
     * text outside the blocks is copied unchanged.
     */
    static String dedupeStyleableAttrs(String text) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            // An attr either closes itself or runs to its closing tag, and trailing whitespace is
            // taken along, so a dropped one leaves no blank gap; for example, a block naming attr
            // "x" twice keeps only the first.
            Matcher a = Pattern.compile("(?s)<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)\\s*").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(b);
            // quoteReplacement keeps any '$' or '\' in the block literal.
            m.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Produces R sources under target/gen-r and the resource package target/resources.ap_, then
     * writes an R class for each extra package.
     */
    static void runAapt(List<Path> aarRes, List<String> packages) throws Exception {
        Path gen = target.resolve("gen-r");
        deleteTree(gen);
        Files.createDirectories(gen);
        // Extra packages in order: library manifests first, then EXTRA_R, with duplicates dropped
        // by the set; the app package is removed because its R is the main one.
        Set<String> extra = new LinkedHashSet<>(packages);
        extra.addAll(EXTRA_R);
        extra.remove(APP_PACKAGE);
        // -m creates package folders under -J, and --auto-add-overlay lets later -S folders add
        // resources that the first one lacks, not just override them.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        Path stubRes = base.resolve("stubs/res");
        // Resource folders are passed in this order: app res, then stubs/res, then each AAR's res
        // in aars.txt order.
        if (Files.isDirectory(stubRes)) { cmd.add("-S"); cmd.add(stubRes.toString()); }
        for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("--extra-packages");
        // All packages go in one --extra-packages value, joined with ':'.
        cmd.add(String.join(":", extra));
        // aapt's output goes straight to this process's console; a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        // Inner classes open, so that each library R can extend them and keep every constant reachable.
        Files.writeString(appR, r.replace("public static final class", "public static class"));
        // Nested class names, such as attr, id or string, are read from the text before the edit,
        // because the pattern needs "final".
        Matcher inner = Pattern.compile("public static final class (\\w+) \\{").matcher(r);
        List<String> kinds = new ArrayList<>();
        while (inner.find()) kinds.add(inner.group(1));
        // Each extra package gets an R whose nested classes extend the app R's classes of the same
        // name, so code that reads a constant through that package's R, such as pkg.R.string.x,
        // gets the inherited static field of the app R.
        for (String pkg : extra) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String k : kinds) {
                // com.dalsavan.app.R$mipmap is a class of the first commit, with its own fixed ids.
                if (pkg.equals("com.dalsavan.app") && k.equals("mipmap")) continue;
                sb.append("    public static final class ").append(k).append(" extends ").append(APP_PACKAGE)
                        .append(".R.").append(k).append(" {}\n");
            }
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }
    }

    /**
     * Points Robolectric at the manifest, the assets and the resource package by absolute path;
     * the assets entry is written even when that folder is absent.
     */
    static void writeTestConfig() throws IOException {
        Path f = target.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", APP_PACKAGE);
        // store escapes values as the properties format requires and writes a timestamp comment
        // line first.
        try (OutputStream out = Files.newOutputStream(f)) { p.store(out, null); }
    }

    /**
     * Deletes p and everything under it; a missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse sorting puts each path before its parent, such as a/b/c before a/b before a, so
        // each folder is empty by the time it is deleted.
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
