// Android resource + AAR preparation for a Maven build without the Android SDK or Gradle.
// Run by exec-maven-plugin in generate-sources as a single-file Java program:
//   java build/AndroidPrep.java key=value ...
// It
//  1. unpacks classes.jar (and libs/*.jar) of every AAR Maven resolved into target/classes
//     (AARs of test scope only into target/test-classes), since Maven puts no AAR on a class path;
//  2. runs Debian's aapt over src/main/res plus the res/ of every AAR, against
//     framework-res.apk, producing the resources apk (.ap_) Robolectric loads and R.txt;
//  3. writes R.java for the app package and for every AAR package (from the AAR's R.txt,
//     with the final ids), so library code that reads its own R fields works;
//  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
  /**
   * Options from the key=value arguments; main fills this map before anything reads it, and a key
   * given twice keeps its last value.
   */
  static Map<String, String> opt = new HashMap<>();

  /**
   * A key that was not passed stops the run with IllegalArgumentException, before any directory is
   * cleared.
   */
  static String o(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing option " + k);
    return v;
  }

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    for (String a : args) {
      // Splits at the first '=', so a value may contain '='. An argument with no '=' gives -1
      // here, and substring then throws.
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path work = Paths.get(o("work"));
    Path classes = Paths.get(o("classes"));
    Path testClasses = Paths.get(o("testClasses"));
    Path gen = Paths.get(o("gen"));
    Path manifest = Paths.get(o("manifest"));
    Path res = Paths.get(o("res"));
    Path assets = Paths.get(o("assets"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    String frameworkRes = opt.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk");

    List<Path> mainAars = readPathList(Paths.get(o("aarMain")));
    // Both files hold path lists. AARs in the test list but not in the main list become test-only,
    // e.g. main [a, b] and test [a, b, c] give testOnly [c].
    List<Path> allAars = readPathList(Paths.get(o("aarTest")));
    Set<Path> mainSet = new HashSet<>(mainAars);
    List<Path> testOnly = new ArrayList<>();
    for (Path p : allAars) if (!mainSet.contains(p)) testOnly.add(p);

    Path aarDir = work.resolve("aar");
    Path mergedAssets = work.resolve("assets");
    // The merged assets are rebuilt from empty on each run, so an asset that no AAR and not the
    // app still has does not linger.
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);

    // 1. unpack AARs; collect res dirs, packages and R.txt in Maven's resolution order
    List<Path> libResDirs = new ArrayList<>();
    // Several AARs can declare one manifest package, so each package collects all of their R.txt
    // files; the linked map keeps the order in which packages were first seen.
    Map<String, List<Path>> pkgRtxt = new LinkedHashMap<>();
    int nClasses = 0, nFixed = 0;
    deleteTree(aarDir);
    // One counter runs over both loops, which keeps the unpack directories unique and in
    // resolution order. With two main AARs, the first test-only one goes to 002-test-<name>.
    int idx = 0;
    for (Path aar : mainAars) {
      Path dest = aarDir.resolve(String.format("%03d-%s", idx++, aar.getFileName().toString().replaceAll("\\.aar$", "")));
      // Every main AAR's classes land in one shared directory, where a later AAR overwrites a
      // same-named file of an earlier one.
      nClasses += unpackAar(aar, dest, classes);
      // Only a res directory that holds at least one file is sanitized and passed to aapt.
      if (Files.isDirectory(dest.resolve("res")) && hasFiles(dest.resolve("res"))) {
        nFixed += sanitizeValues(dest.resolve("res"));
        libResDirs.add(dest.resolve("res"));
      }
      // Assets are copied in resolution order with overwrite, so a later AAR wins a same-named
      // file.
      if (Files.isDirectory(dest.resolve("assets"))) copyTree(dest.resolve("assets"), mergedAssets);
      String pkg = manifestPackage(dest.resolve("AndroidManifest.xml"));
      Path rtxt = dest.resolve("R.txt");
      // An AAR without a manifest package, or with a missing or empty R.txt, gets no R class.
      if (pkg != null && Files.isRegularFile(rtxt) && Files.size(rtxt) > 0)
        pkgRtxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
    }
    // Test-only AARs contribute only their classes, to testClasses. Their res, assets and R.txt
    // are unpacked but not used.
    for (Path aar : testOnly) {
      Path dest = aarDir.resolve(String.format("%03d-test-%s", idx++, aar.getFileName().toString().replaceAll("\\.aar$", "")));
      nClasses += unpackAar(aar, dest, testClasses);
    }
    if (Files.isDirectory(assets)) copyTree(assets, mergedAssets); // the app's assets win

    // 2. aapt: the app's res first (the first -S wins), then the libraries
    Path ap = work.resolve("resources.ap_");
    Path rGenAapt = work.resolve("r-aapt");
    deleteTree(rGenAapt);
    Files.createDirectories(rGenAapt);
    // -m with -J writes the app's R.java under package directories in r-aapt.
    // --output-text-symbols writes R.txt into work, and step 3 reads that file as the final ids.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes, "-F", ap.toString(),
        "-J", rGenAapt.toString(), "--output-text-symbols", work.toString()));
    String maxRes = opt.get("maxResVersion");
    if (maxRes != null && !maxRes.isEmpty()) { cmd.add("--max-res-version"); cmd.add(maxRes); }
    if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
    for (Path d : libResDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    if (hasFiles(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
    // The command is saved before the checks and the run, so both failure messages can point to
    // it. Arguments are joined by spaces without quoting.
    Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    if (!Files.isRegularFile(Paths.get(frameworkRes))) {
      System.err.println("AndroidPrep: " + frameworkRes + " is missing: apt-get install android-framework-res (see .ci/run)");
      System.exit(1);
    }
    Process p;
    try {
      // Merging stderr into stdout lets one read drain all of aapt's output, so the process cannot
      // stall on an unread error pipe.
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException ex) {
      System.err.println("AndroidPrep: cannot run " + aapt + " (" + ex.getMessage() + "): apt-get install aapt (see .ci/run)");
      System.exit(1);
      return;
    }
    // All output is read before waitFor, and it is printed only when aapt fails.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      System.err.println("aapt failed (exit " + rc + "); command in " + work.resolve("aapt-command.txt"));
      System.exit(1);
    }

    // 3. R classes: the app's from aapt; each library's from its own R.txt with the final values
    String appPkg = manifestPackage(manifest);
    // Maps type to name to {Java type, value} from the R.txt aapt just wrote; this table supplies
    // every id in the library R classes.
    Map<String, Map<String, String[]>> finalSyms = readRtxt(work.resolve("R.txt"));
    Files.createDirectories(gen);
    // Holds every file written under gen in this run; any other file under gen is deleted at the
    // end.
    Set<Path> keep = new HashSet<>();
    try (var s = Files.walk(rGenAapt)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path target = gen.resolve(rGenAapt.relativize(f).toString());
        writeIfChanged(target, Files.readString(f));
        keep.add(target);
      }
    }
    int missing = 0;
    List<String> missingList = new ArrayList<>();
    for (var e : pkgRtxt.entrySet()) {
      String pkg = e.getKey();
      // The app's package already has aapt's R.java at the same path, so an AAR sharing that
      // package is skipped.
      if (pkg.equals(appPkg)) continue;
      // The sorted sets merge the names from all of a package's R.txt files. A symbol listed twice
      // gets one field, and the output order stays stable.
      Map<String, Set<String>> wanted = new TreeMap<>();
      for (Path rt : e.getValue())
        for (var te : readRtxt(rt).entrySet())
          wanted.computeIfAbsent(te.getKey(), k -> new TreeSet<>()).addAll(te.getValue().keySet());
      StringBuilder sb = new StringBuilder();
      sb.append("/* generated by build/AndroidPrep.java from the AAR's R.txt and the final aapt ids */\n");
      sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
      for (var te : wanted.entrySet()) {
        // Only names come from the library's R.txt. Each value is taken from the final table, so
        // every field holds the id aapt assigned in this build.
        Map<String, String[]> fin = finalSyms.getOrDefault(te.getKey(), Map.of());
        sb.append("  public static final class ").append(te.getKey()).append(" {\n    private ")
          .append(te.getKey()).append("() {}\n");
        for (String name : te.getValue()) {
          String[] tv = fin.get(name);
          // A name absent from the final table gets no field; it is counted and listed in
          // missing-symbols.txt.
          if (tv == null) { missing++; missingList.add(pkg + ".R." + te.getKey() + "." + name); continue; }
          // A styleable's value is R.txt's brace list, such as { 0x7f010000, 0x7f010001 }, which
          // is a valid Java array initializer.
          if (tv[0].equals("int[]"))
            sb.append("    public static final int[] ").append(name).append(" = ").append(tv[1]).append(";\n");
          else
            sb.append("    public static final int ").append(name).append(" = ").append(tv[1]).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path target = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      writeIfChanged(target, sb.toString());
      keep.add(target);
    }
    Files.write(work.resolve("missing-symbols.txt"), missingList);
    // drop R.java files of packages that are gone
    try (var s = Files.walk(gen)) {
      // Only files are deleted; directories left empty remain.
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
        if (!keep.contains(f)) Files.delete(f);
    }

    // 4. Robolectric's build-system API
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", ap.toAbsolutePath().toString());
    // If the manifest has no package attribute, appPkg is null and setProperty throws
    // NullPointerException.
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by build/AndroidPrep.java"); }

    System.out.printf("AndroidPrep: %d AARs (%d test-only), %d class files unpacked, %d library res dirs (%d values files rewritten for aapt1), %d R classes (%d symbols without a final id skipped), %d ms%n",
        allAars.size(), testOnly.size(), nClasses, libResDirs.size(), nFixed, keep.size(), missing, System.currentTimeMillis() - t0);
  }

  static List<Path> readPathList(Path f) throws IOException {
    List<Path> r = new ArrayList<>();
    if (!Files.exists(f)) return r;
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return r;
    // Entries are split on the platform path separator and only .aar ones are kept, e.g.
    // x.jar:y.aar on Linux gives [y.aar]. A missing or blank file gives an empty list.
    for (String x : s.split(File.pathSeparator)) if (x.endsWith(".aar")) r.add(Paths.get(x));
    return r;
  }

  static boolean hasFiles(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (var s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  /** Unpacks the AAR's res/, assets/, AndroidManifest.xml and R.txt into dest, and its classes into classesDir. */
  static int unpackAar(Path aar, Path dest, Path classesDir) throws IOException {
    // dest is emptied first so that files from an earlier unpack do not mix in. The returned count
    // covers only the .class entries of the jars.
    deleteTree(dest);
    Files.createDirectories(dest);
    int n = 0;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String name = e.getName();
        if (e.isDirectory()) continue;
        // classes.jar and any jar under libs/ are extracted rather than copied, so their classes
        // join the shared class directory.
        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { n += unpackJar(in, classesDir); }
        } else if (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
          Path t = dest.resolve(name);
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    return n;
  }

  // aapt2-only forms found in AAR values that Debian's aapt (aapt1) rejects, rewritten to equivalents:
  //  <id name="x"/>                            -> <item type="id" name="x"/>
  //  <attr name="android:foo" format="float"/> -> <attr name="android:foo"/>  (a framework attr cannot be redefined)
  //  <dimen name="x">30%</dimen>               -> <item name="x" type="dimen" format="fraction">30%</item>
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  /**
   * Matches only a number ending in % or %p, such as 30% or -12.5%p; other dimens are left
   * unchanged.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  /**
   * Group 1 is the tag before the format attribute and group 2 the rest up to '>'. Any attr with a
   * format matches, but sanitizeValues rewrites only the android: ones.
   */
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*>)");

  /**
   * Returns the number of values files rewritten, plus one when the id file is written. The
   * rewrites touch only .xml files directly inside values* directories.
   */
  static int sanitizeValues(Path resDir) throws IOException {
    int n = 0;
    try (var dirs = Files.list(resDir)) {
      for (Path d : (Iterable<Path>) dirs.filter(x -> x.getFileName().toString().startsWith("values"))::iterator) {
        try (var files = Files.list(d)) {
          for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
            String s = Files.readString(f);
            String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
            t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            Matcher m = ANDROID_ATTR_FORMAT.matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
              // e.g. <attr name="android:textSize" format="dimension"/> loses only its format; any
              // other match is put back as found.
              String repl = m.group(0).contains("name=\"android:") ? m.group(1) + m.group(2) : m.group(0);
              // quoteReplacement stops a $ or backslash in the XML from being read as a group
              // reference.
              m.appendReplacement(sb, Matcher.quoteReplacement(repl));
            }
            m.appendTail(sb);
            t = sb.toString();
            if (!t.equals(s)) { Files.writeString(f, t); n++; }
          }
        }
      }
    }
    // aapt2 accepts @id/x before (or without) any @+id/x; aapt1 does not: declare every id the
    // library's XML files name in an extra values file.
    Set<String> named = new TreeSet<>(), declared = new HashSet<>();
    // Every .xml file under res counts for id references, layouts included; only files in values*
    // directories count for declarations.
    try (var s = Files.walk(resDir)) {
      for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
        String text = Files.readString(f);
        Matcher m = ID_REF.matcher(text);
        while (m.find()) named.add(m.group(1));
        if (f.getParent().getFileName().toString().startsWith("values")) {
          // ID_DECL accepts type and name in either order, and exactly one of its two groups
          // matches. The <id> tags rewritten above are found in this form too.
          Matcher d = ID_DECL.matcher(text);
          while (d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2));
        }
      }
    }
    // An id referenced with @id or @+id but not declared as an item gets one, e.g. named {a, b}
    // and declared {b} write an item for a only.
    named.removeAll(declared);
    if (!named.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : named) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      sb.append("</resources>\n");
      Files.createDirectories(resDir.resolve("values"));
      Files.writeString(resDir.resolve("values/zz_aapt1_ids.xml"), sb.toString());
      n++;
    }
    return n;
  }

  /**
   * Only a whole quoted attribute value counts, with letters, digits, '_' and '.' in the name,
   * e.g. "@+id/title".
   */
  static final Pattern ID_REF = Pattern.compile("\"@\\+?id/([A-Za-z0-9_.]+)\"");
  static final Pattern ID_DECL = Pattern.compile("<item\\b[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item\\b[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");

  /**
   * Returns the number of .class entries written. The stream is left open, and the caller closes
   * the AAR entry.
   */
  static int unpackJar(InputStream jarStream, Path classesDir) throws IOException {
    int n = 0;
    ZipInputStream zin = new ZipInputStream(jarStream);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String name = e.getName();
      // Jar manifests, signature files, module descriptors and multi-release copies are left out,
      // so only ordinary entries reach the shared class directory.
      if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
          || name.endsWith("module-info.class") || name.startsWith("META-INF/versions/")) continue;
      // Absolute names and names containing '..' are skipped, which keeps writes inside
      // classesDir; this also drops a name such as a..b.class.
      if (name.startsWith("/") || name.contains("..")) continue;
      Path t = classesDir.resolve(name);
      Files.createDirectories(t.getParent());
      // Copying from the ZipInputStream reads only the current entry.
      Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
      if (name.endsWith(".class")) n++;
    }
    return n;
  }

  /**
   * [^>]*? keeps the match inside the first <manifest tag, and \s requires whitespace just before
   * package.
   */
  static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  static String manifestPackage(Path m) throws IOException {
    if (!Files.isRegularFile(m)) return null;
    Matcher x = PKG.matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  /** R.txt: "int attr name 0x7f010000" or "int[] styleable Name { 0x.., 0x.. }" -> type -> name -> {javaType, value}. */
  static Map<String, Map<String, String[]>> readRtxt(Path f) throws IOException {
    Map<String, Map<String, String[]>> m = new TreeMap<>();
    for (String line : Files.readAllLines(f)) {
      line = line.trim();
      if (line.isEmpty()) continue;
      // A limit of 4 keeps a styleable's spaced brace list whole in parts[3]. Lines with fewer
      // fields are skipped, and a repeated name keeps its last value.
      String[] parts = line.split(" ", 4);
      if (parts.length < 4) continue;
      String v = parts[3].trim();
      // An empty array becomes { }, which still compiles as an initializer.
      if (parts[0].equals("int[]")) v = v.isEmpty() || v.equals("{ }") || v.equals("{}") ? "{ }" : v;
      m.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(parts[2], new String[] {parts[0], v});
    }
    return m;
  }

  static void writeIfChanged(Path f, String content) throws IOException {
    if (Files.isRegularFile(f) && Files.readString(f).equals(content)) return;
    Files.createDirectories(f.getParent());
    Files.writeString(f, content);
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (var s = Files.walk(from)) {
      // Files.walk visits a directory before its contents, so each parent exists before its files
      // are copied; existing files are overwritten.
      for (Path f : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(t);
        else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (var s = Files.walk(d)) {
      List<Path> all = new ArrayList<>();
      s.forEach(all::add);
      // Reversing the walk order deletes children before their directory; a missing path is a
      // no-op.
      Collections.reverse(all);
      for (Path p : all) Files.delete(p);
    }
  }
}
