/*
 * Prepares resources before compilation. It extracts each AAR from target/aar and target/aar-test
 * and copies their jars into the class output folders. It then scans every res folder and the
 * hand-kept R.java to write public.xml and ids.xml, which hold R.java's ids fixed. Next it runs
 * aapt once over the app, generated and AAR res folders, producing resources.ap_ and R classes for
 * the library packages. Last, it writes a properties file for the tests. unpack must run first,
 * because the res list and package set it fills feed both writePublic and the aapt command.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run by Maven before compiling): unpacks the AARs that Maven copied to target/aar,
 * pins the ids of the hand-kept R.java in a generated public.xml, compiles the resources with
 * Debian's aapt together with the AARs' resources, and writes the file through which Robolectric
 * finds the compiled resources.
 * <p>
 * Usage: java src/build/Resources.java PROJECT_DIR
 */
public class Resources {

    /**
     * Passed to aapt with -I so that references into the platform's own resources resolve against
     * it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Package of the hand-kept R: it is dropped from --extra-packages, its generated R.java is
     * deleted after aapt, and it is written as android_custom_package.
     */
    static final String APP_PACKAGE = "com.dorrivik.hydriver";
    /** Type ids that R.java leaves free (0x01 may hold only attr). */
    static final int[] FREE_TYPES = {0x03, 0x05, 0x0a, 0x0b, 0x0e, 0x12};

    public static void main(String[] args) throws Exception {
        // args[0] is the project root; it is made absolute so every path written into the
        // properties file is absolute.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // The app's res goes first; aapt takes the first match among -S folders from left to
        // right, so app resources win over same-named library ones.
        resDirs.add(appRes);
        unpack(target.resolve("aar"), target.resolve("classes"), target.resolve("aar-x"), resDirs, packages);
        // Test-only AARs add classes to test-classes but pass null lists, so their resources and
        // packages are neither compiled nor given an R.
        unpack(target.resolve("aar-test"), target.resolve("test-classes"), target.resolve("aar-x"), null, null);
        packages.remove(APP_PACKAGE);
        // The TUIKit stand-in in stubs/ names its drawables through its own R.
        packages.add("com.tencent.qcloud.tuikit.tuichat");

        Path genRes = target.resolve("generated-res");
        writePublic(base.resolve("src/main/java/com/dorrivik/hydriver/R.java"), resDirs, genRes.resolve("values"));
        // Added after writePublic has scanned resDirs, so the generated public.xml is never read
        // as input; index 1 puts it right after the app res and ahead of every AAR folder.
        resDirs.add(1, genRes);

        Path genJava = target.resolve("generated-sources/r");
        Files.createDirectories(genJava);
        // -f overwrites existing outputs, -m creates package folders under -J, and
        // --auto-add-overlay lets later -S folders add resources the first one lacks instead of
        // failing.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString(),
                "-J", genJava.toString()));
        for (Path dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // aapt writes one more R class for each listed package, with the same ids, so library code
        // compiled against its own R sees the merged values.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the build before
        // the properties file is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // The app's own R is the given R.java.
        Files.deleteIfExists(genJava.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"));

        // The test runner looks up this classpath file to find the compiled resource package, the
        // manifest and the package whose R it should use.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Unzips each AAR, puts its classes.jar and libs/*.jar into classesDir, collects its res and package. */
    static void unpack(Path aarDir, Path classesDir, Path xDir, List<Path> resDirs, Set<String> packages)
            throws IOException {
        // A missing AAR folder, for instance when none were copied, is not an error.
        if (!Files.isDirectory(aarDir)) {
            return;
        }
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted, so AARs are handled, and their res folders and packages appended, in the
            // same file-name order on every run.
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            // Each AAR gets its own folder under xDir, named without .aar; for example foo-1.0.aar
            // becomes aar-x/foo-1.0.
            Path x = xDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            // An existing extract folder counts as done, so unzipping and jar copying are skipped
            // for it; deleting aar-x forces both again.
            if (!Files.isDirectory(x)) {
                unzip(aar, x);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(x.resolve("classes.jar"))) {
                    jars.add(x.resolve("classes.jar"));
                }
                if (Files.isDirectory(x.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(x.resolve("libs"))) {
                        s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                // Jars are unzipped straight into the class folder, classes.jar first; a later jar
                // overwrites same-named entries from an earlier one.
                for (Path jar : jars) {
                    unzip(jar, classesDir);
                }
            }
            // Runs for reused extracts too, so resources are rewritten on every run before the
            // folder joins resDirs; toAapt1 writes only the files it changes.
            if (resDirs != null && Files.isDirectory(x.resolve("res"))) {
                toAapt1(x.resolve("res"));
                resDirs.add(x.resolve("res"));
                // The package is the first package attribute in the AAR's manifest; a manifest
                // without one adds nothing, and the set keeps a repeated package once.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(x.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    /** aapt1 knows ids in values only as {@code <item type="id" .../>}, not as aapt2's {@code <id .../>}. */
    static void toAapt1(Path res) throws IOException {
        List<Path> values;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose direct parent folder starts with values, such as values or
            // values-night, are rewritten; layouts and other folders are left alone.
            values = s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).toList();
        }
        for (Path f : values) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // Example: <id name="title" /> becomes <item type="id" name="title"/>; an <id> with
            // other attributes or a body does not match and stays as it is.
            String fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            if (!fixed.equals(text)) {
                Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> e = z.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                // Directory entries are skipped because createDirectories below makes each needed
                // parent; META-INF entries are not copied.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // Entries whose normalized path leaves into, such as ../x, are skipped instead of
                // written.
                Path out = into.resolve(entry.getName()).normalize();
                if (!out.startsWith(into.normalize())) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(entry)) {
                    // REPLACE_EXISTING lets later archives and repeated runs overwrite files of
                    // the same name.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Writes public.xml and ids.xml: each entry of R.java that exists in the resources keeps its
     * value, every R.id is declared, and
     * each other type the resources hold gets one entry at a free type id, as aapt needs.
     */
    static void writePublic(Path rJava, List<Path> resDirs, Path out) throws IOException {
        // TreeMap keeps types in name order, which fixes the order in which free type ids are
        // handed out below.
        Map<String, Map<String, String>> existing = new TreeMap<>(); // type -> R name -> real name
        for (Path dir : resDirs) {
            scanRes(dir, existing);
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // typeIds maps each R.java type to its type byte; used holds the entry numbers R.java
        // takes per type; pinnedTypes are types that got at least one entry from R.java.
        Map<String, Integer> typeIds = new LinkedHashMap<>();
        Map<String, Set<Integer>> used = new LinkedHashMap<>();
        Set<String> pinnedTypes = new LinkedHashSet<>();
        String type = null;
        // Parsing is line based: a class X { line sets the current type, and each static final int
        // NAME = decimal; line under it is one resource.
        for (String line : Files.readAllLines(rJava, StandardCharsets.UTF_8)) {
            Matcher c = Pattern.compile("class (\\w+) \\{").matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = Pattern.compile("static final int (\\w+) = (\\d+);").matcher(line);
            // Fields before the first class line are skipped, and so is styleable, whose values
            // are indices and arrays, not resource ids.
            if (type == null || type.equals("styleable") || !f.find()) {
                continue;
            }
            String name = f.group(1);
            int value = Integer.parseInt(f.group(2));
            // Example: 2131230738 is 0x7f080012, giving type byte 0x08 and entry 0x0012.
            typeIds.put(type, (value >> 16) & 0xff);
            used.computeIfAbsent(type, k -> new LinkedHashSet<>()).add(value & 0xffff);
            // Each R.id name is declared in ids.xml even when no resource file mentions it, so
            // every R.id is also pinned below.
            if (type.equals("id")) {
                add(existing, "id", name);
            }
            // Only names found in the res folders are pinned, under their real name; R field
            // Theme_App pins Theme.App.
            String real = existing.getOrDefault(type, Map.of()).get(name);
            if (real != null) {
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, real, value));
                pinnedTypes.add(type);
            }
        }
        // Lists ids from R.java and from layouts and values, in the order first seen.
        for (String id : existing.getOrDefault("id", Map.of()).values()) {
            ids.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        int free = 0;
        // Each type the resources hold that R.java pinned nothing for gets one public entry, so
        // its type id is fixed here rather than chosen by aapt.
        for (Map.Entry<String, Map<String, String>> e : existing.entrySet()) {
            if (pinnedTypes.contains(e.getKey()) || e.getValue().isEmpty()) {
                continue;
            }
            Integer id = typeIds.get(e.getKey());
            if (id == null) {
                // A type missing from R.java takes the next FREE_TYPES id; after six it continues
                // at 0x14, so the seventh is 0x14 and the eighth 0x15.
                id = free < FREE_TYPES.length ? FREE_TYPES[free] : 0x14 + free - FREE_TYPES.length;
                free++;
            }
            int entry = 0;
            // The entry is the lowest number R.java leaves unused in that type, so used {0, 1, 3}
            // gives 2; a type R.java lacks gets 0.
            while (used.getOrDefault(e.getKey(), Set.of()).contains(entry)) {
                entry++;
            }
            // The first name recorded for the type is the one pinned.
            String real = e.getValue().values().iterator().next();
            // Example: type id 0x03 with entry 0 is written as 0x7f030000.
            pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x%04x\"/>\n", e.getKey(), real, id, entry));
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("public.xml"), pub.append("</resources>\n"));
        Files.writeString(out.resolve("ids.xml"), ids.append("</resources>\n"));
    }

    /**
     * Matches the opening tag of each listed element and captures its attributes; on a
     * self-closing tag the trailing slash stays in group 2, which the name pattern ignores.
     */
    static final Pattern VALUE = Pattern.compile(
            "<(string-array|integer-array|array|plurals|item|attr|color|dimen|string|style|bool|integer|fraction|drawable|declare-styleable|enum|flag)\\b([^>]*)>");

    /** Records each resource of a res directory under its type and R field name. */
    static void scanRes(Path dir, Map<String, Map<String, String>> existing) throws IOException {
        if (!Files.isDirectory(dir)) {
            return;
        }
        List<Path> folders;
        try (Stream<Path> s = Files.list(dir)) {
            folders = s.filter(Files::isDirectory).toList();
        }
        for (Path folder : folders) {
            // The type is the folder name up to the first dash: drawable-xhdpi gives drawable,
            // values-night gives values.
            String type = folder.getFileName().toString().split("-")[0];
            List<Path> files;
            try (Stream<Path> s = Files.list(folder)) {
                files = s.filter(Files::isRegularFile).toList();
            }
            for (Path file : files) {
                String fileName = file.getFileName().toString();
                if (!type.equals("values")) {
                    // A file resource is named by the text before its first dot, so bg.9.png
                    // records bg.
                    add(existing, type, fileName.substring(0, fileName.indexOf('.') < 0 ? fileName.length() : fileName.indexOf('.')));
                    if (fileName.endsWith(".xml")) {
                        // aapt1 needs an id declared before an @id that comes ahead of its @+id.
                        Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(Files.readString(file, StandardCharsets.UTF_8));
                        while (m.find()) {
                            add(existing, "id", m.group(1));
                        }
                    }
                    continue;
                }
                // Skipped so that pins from an AAR or from an earlier run are not read as
                // resources.
                if (fileName.equals("public.xml")) {
                    continue;
                }
                Matcher m = VALUE.matcher(Files.readString(file, StandardCharsets.UTF_8));
                while (m.find()) {
                    String tag = m.group(1);
                    Matcher n = Pattern.compile("\\bname=\"([^\"]+)\"").matcher(m.group(2));
                    // Names starting android: refer to framework attributes, and declare-styleable
                    // blocks are styleables; attrs inside such a block still match on their own.
                    if (!n.find() || n.group(1).startsWith("android:") || tag.equals("declare-styleable")) {
                        continue;
                    }
                    String t;
                    if (tag.equals("item")) {
                        Matcher it = Pattern.compile("\\btype=\"([^\"]+)\"").matcher(m.group(2));
                        if (!it.find()) {
                            continue; // an item inside a style or plurals
                        }
                        t = it.group(1);
                    } else if (tag.endsWith("array")) {
                        t = "array";
                    } else if (tag.equals("enum") || tag.equals("flag")) {
                        // enum and flag values are recorded as ids, matching their R.id fields.
                        t = "id";
                    } else {
                        t = tag;
                    }
                    add(existing, t, n.group(1));
                }
            }
        }
    }

    static void add(Map<String, Map<String, String>> existing, String type, String name) {
        // The key is the R field name with dots turned into underscores; putIfAbsent keeps the
        // first real name seen, so earlier resDirs win when names clash.
        existing.computeIfAbsent(type, k -> new LinkedHashMap<>()).putIfAbsent(name.replace('.', '_'), name);
    }
}
