/*
 * Unpacks the AAR libraries found in a directory and, when an aapt path is given, compiles the
 * Android resources of the app and of those libraries. main first parses the --key=value arguments
 * into a map. For each AAR, in name order, it deletes the old exploded directory, unpacks the AAR
 * with unzip, and copies its class jars into the classes directory. The exploded directories
 * collected in that loop are what the aapt step later reads for res/, AndroidManifest.xml and
 * R.txt. A missing framework file, a failure to start aapt or a non-zero aapt exit ends the JVM
 * with a non-zero status.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run by Maven as a single-file Java program (java AarPrep.java --key=value ...).
 * Maven cannot unpack an AAR (no 'aar' unarchiver) nor put one on a class path, so:
 *  1. every *.aar in --aars is unpacked to --exploded/NAME/
 *  2. its classes.jar and libs/*.jar are unpacked into --classes (target/classes or target/test-classes)
 *  3. with --aapt: aapt package is run over the app res/ plus every AAR res/, with
 *     --extra-packages set to the manifest package of every AAR that has an R class (R.txt not empty),
 *     writing R.java files (--gen) and the resources .ap_ (--apk) that Robolectric loads in binary
 *     resource mode.
 */
public class AarPrep {
    /**
     * Finds the package attribute of the first <manifest> start tag. [^>]*? stays inside that tag
     * and can cross line breaks, so the attribute may sit on a later line of the tag. The \s
     * before package needs whitespace in front of the name. For <manifest xmlns:android="..."
     * package="com.example.lib">, group 1 is com.example.lib.
     */
    private static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new LinkedHashMap<>();
        for (String a : args) {
            int eq = a.indexOf('=');
            if (!a.startsWith("--") || eq < 0) throw new IllegalArgumentException("bad argument: " + a);
            // Splits at the first '=', so a value may itself contain '=': --res=a=b gives key res
            // and value a=b. An empty value such as --gen= is kept as "", and a repeated key keeps
            // its last value.
            o.put(a.substring(2, eq), a.substring(eq + 1));
        }
        Path aars = Paths.get(req(o, "aars"));
        Path exploded = Paths.get(req(o, "exploded"));
        Path classes = Paths.get(req(o, "classes"));

        List<Path> aarFiles = new ArrayList<>();
        // A missing --aars directory is not an error: the list stays empty, nothing is unpacked
        // and the count printed is 0.
        if (Files.isDirectory(aars)) {
            try (Stream<Path> s = Files.list(aars)) {
                // Sorted by path so the unpack order is the same on every run; when two AARs hold
                // the same class entry, the later one overwrites the earlier in the shared classes
                // directory.
                aarFiles = s.filter(p -> p.getFileName().toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
        }
        Files.createDirectories(classes);
        List<Path> libDirs = new ArrayList<>();
        for (Path aar : aarFiles) {
            // The directory name is the file name minus its final .aar, so lib-1.0.aar unpacks to
            // exploded/lib-1.0.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = exploded.resolve(name);
            // Removes any earlier contents first, so the directory holds only this AAR's entries.
            deleteTree(dir);
            unzip(aar, dir, false);
            Path classesJar = dir.resolve("classes.jar");
            // Class jars skip META-INF so their manifests and signature files do not overwrite one
            // another in the shared classes directory.
            if (Files.isRegularFile(classesJar)) unzip(classesJar, classes, true);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
                        unzip(jar, classes, true);
                    }
                }
            }
            // Every AAR's directory is kept for the aapt step, whether or not it had classes or
            // resources.
            libDirs.add(dir);
        }
        System.out.println("[AarPrep] " + aarFiles.size() + " AARs unpacked, classes into " + classes);

        // The resource step runs only when --aapt is given. From then on --framework, --manifest,
        // --res, --gen and --apk are required, and req throws IllegalArgumentException on the
        // first one missing.
        if (o.containsKey("aapt")) {
            Path framework = Paths.get(req(o, "framework"));
            if (!Files.isRegularFile(framework)) {
                System.err.println("[AarPrep] " + framework + " not found: apt-get install -y aapt android-framework-res");
                // Exit status 2 marks a missing toolchain, as opposed to an aapt failure, which
                // passes on aapt's own code.
                System.exit(2);
            }
            Path manifest = Paths.get(req(o, "manifest"));
            // Package of the app manifest, or null if the regex finds none; it is used only to
            // keep the app's own package out of --extra-packages.
            String appPackage = manifestPackage(manifest);
            List<String> cmd = new ArrayList<>();
            cmd.add(o.get("aapt"));
            cmd.add("package");
            // -f overwrites existing output, -m writes each R.java under directories named by its
            // package, and --auto-add-overlay lets a later -S directory add resources the earlier
            // ones lack instead of failing.
            cmd.add("-f");
            cmd.add("-m");
            cmd.add("--auto-add-overlay");
            cmd.add("-M"); cmd.add(manifest.toString());
            cmd.add("-I"); cmd.add(framework.toString());
            // The app res/ goes first. aapt gives the leftmost -S directory precedence, so an app
            // resource overrides an AAR resource of the same name.
            cmd.add("-S"); cmd.add(req(o, "res"));
            // A LinkedHashSet drops duplicate packages while keeping the order in which they were
            // first seen.
            Set<String> extra = new LinkedHashSet<>();
            for (Path dir : libDirs) {
                Path res = dir.resolve("res");
                // Absent or empty res/ directories are left off the command line.
                if (Files.isDirectory(res) && !isEmptyDir(res)) {
                    cmd.add("-S"); cmd.add(res.toString());
                }
                Path m = dir.resolve("AndroidManifest.xml");
                Path rTxt = dir.resolve("R.txt");
                // A missing R.txt counts as needing an R class, so such an AAR still gets its
                // package added when its manifest exists.
                boolean needsR = !Files.isRegularFile(rTxt) || Files.size(rTxt) > 0; // empty R.txt: the AAR has no R class
                if (needsR && Files.isRegularFile(m)) {
                    String p = manifestPackage(m);
                    // The app's own package is skipped because aapt already writes its R.java from
                    // the -M manifest.
                    if (p != null && !p.equals(appPackage)) extra.add(p);
                }
            }
            String assets = o.get("assets");
            if (assets != null && Files.isDirectory(Paths.get(assets))) {
                cmd.add("-A"); cmd.add(assets);
            }
            if (!extra.isEmpty()) {
                // Packages are joined with ':', for example a.b:c.d. The option is left out
                // entirely when the set is empty.
                cmd.add("--extra-packages"); cmd.add(String.join(":", extra));
            }
            Path gen = Paths.get(req(o, "gen"));
            // Cleared first so R.java files of AARs no longer present do not stay behind.
            deleteTree(gen);
            Files.createDirectories(gen);
            cmd.add("-J"); cmd.add(gen.toString());
            Path apk = Paths.get(req(o, "apk"));
            // Only the parent directory of --apk is created; aapt writes the file itself.
            Files.createDirectories(apk.getParent());
            cmd.add("-F"); cmd.add(apk.toString());
            System.out.println("[AarPrep] " + String.join(" ", cmd));
            Process p;
            try {
                // inheritIO sends aapt's output and errors straight to this process's console.
                p = new ProcessBuilder(cmd).inheritIO().start();
            } catch (IOException e) {
                System.err.println("[AarPrep] cannot run " + cmd.get(0) + " (" + e.getMessage()
                        + "): apt-get install -y aapt android-framework-res");
                System.exit(2);
                // System.exit does not return normally; this return keeps p definitely assigned on
                // the path below.
                return;
            }
            int rc = p.waitFor();
            if (rc != 0) {
                System.err.println("[AarPrep] aapt failed with exit code " + rc);
                // aapt's own exit code becomes this program's exit code.
                System.exit(rc);
            }
        }
    }

    /**
     * Returns the value for key k, throwing IllegalArgumentException that names the missing --k=
     * option.
     */
    private static String req(Map<String, String> o, String k) {
        String v = o.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k + "=");
        return v;
    }

    private static String manifestPackage(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        // Returns null when no <manifest ... package="..."> is found; an unreadable file throws
        // IOException instead.
        return m.find() ? m.group(1) : null;
    }

    private static boolean isEmptyDir(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            // The try closes the directory stream; true only when the stream yields no entry at
            // all.
            return !s.findAny().isPresent();
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts every child before its parent (a/b/c, then a/b, then a), so
            // each directory is already empty when Files.delete reaches it. A path that does not
            // exist is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    private static void unzip(Path zip, Path dest, boolean skipMetaInf) throws IOException {
        // Entries are resolved against the absolute, normalized destination so the containment
        // check below compares like with like.
        Path root = dest.toAbsolutePath().normalize();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                String n = e.getName();
                // Only names that start exactly with META-INF/ are skipped; the comparison is
                // case-sensitive.
                if (skipMetaInf && n.startsWith("META-INF/")) continue;
                Path out = root.resolve(n).normalize();
                // An entry such as ../x or a/../../x normalizes to a path outside root and is
                // refused with IOException; files written before it stay in place.
                if (!out.startsWith(root)) throw new IOException("bad entry " + n + " in " + zip);
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are made for file entries too, since a zip need not list a directory
                    // entry before the files inside it.
                    Files.createDirectories(out.getParent());
                    // REPLACE_EXISTING lets a later jar overwrite a file at the same path;
                    // Files.copy reads z only up to the end of the current entry.
                    Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
