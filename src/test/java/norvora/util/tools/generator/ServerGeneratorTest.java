/*
 * Runs the server code generator in child JVMs on the sample model, or on copies changed by text
 * substitution. Each run is checked through its exit status, the numbered messages it prints, the
 * files it writes and CheckSums.out. CheckSums.out lists generated files keyed relative to the
 * parent of the gen directory; times() uses it to show that a rerun leaves unchanged files
 * untouched and that listed files no longer produced are deleted. CallbackMain drives the same
 * generator inside the child JVM with a callback that supplies the parsed model and counts writes
 * and deletes.
 */
package norvora.util.tools.generator;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.input.SAXBuilder;
import norvora.util.tools.modelgen.callback.ModelGenCallback;
import norvora.util.tools.modelgen.callback.ModelGenCallbackSingleton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each generator run is a JVM of its own: the generator keeps static state. */
class ServerGeneratorTest {

  /**
   * Resolved against the working directory, which the child JVMs inherit.
   */
  private static final Path kModel = Path.of("examples", "sample-model.xml");

  @TempDir
  Path tmp;

  /** Exit status and output (stdout and stderr) of one run. */
  private record Run(int exit, String out) {
  }

  /** Runs mainClass with -o dir, the sample options and args in a new JVM. */
  private static Run run(final Class<?> mainClass, final Path dir,
      final String... args) throws Exception {
    // Uses the running JDK's java and the same class path, so the child can load both the
    // generator and this test class. The fixed options come before the caller's arguments.
    final List<String> cmd = new ArrayList<>(List.of(
        Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), mainClass.getName(),
        "-o", dir.toString(), "-projectpackage", "norvora.sample",
        "-layer", "core", "-modelName", "Sample"));
    cmd.addAll(Arrays.asList(args));
    // Merging stderr into stdout lets one read capture everything. Reading to the end before
    // waitFor keeps the child from blocking on a full pipe.
    final Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    final String out = new String(p.getInputStream().readAllBytes(), UTF_8);
    return new Run(p.waitFor(), out);
  }

  /** Writes the sample model with each pair (from, to) replaced. */
  private static Path model(final Path dir, final String... fromTo)
      throws Exception {
    // fromTo must have an even length. Pairs apply in order and replace every match, so each later
    // pair sees the text left by earlier ones.
    String text = Files.readString(kModel);
    for (int i = 0; i < fromTo.length; i += 2) {
      text = text.replace(fromTo[i], fromTo[i + 1]);
    }
    // Always model.xml in dir, so a second call in the same test overwrites the first.
    final Path file = dir.resolve("model.xml");
    Files.writeString(file, text);
    return file;
  }

  private static Properties checkSums(final Path gen) throws Exception {
    final Properties p = new Properties();
    p.load(Files.newBufferedReader(gen.resolve("CheckSums.out")));
    return p;
  }

  /**
   * Keys look like "gen/foo.txt". resolveSibling on .../svr/gen turns that into
   * .../svr/gen/foo.txt. The TreeMap gives an ordered map that compares by content between runs.
   */
  private static Map<String, FileTime> times(final Path gen) throws Exception {
    final Map<String, FileTime> result = new TreeMap<>();
    for (Object key : checkSums(gen).keySet()) {
      result.put((String) key, Files.getLastModifiedTime(
          gen.resolveSibling((String) key)));
    }
    return result;
  }

  @Test
  void validatesTheExampleAndRejectsTheBadModel() throws Exception {
    final Path gen = tmp.resolve("v/svr/gen");
    // With -nocodegen the model is only validated, leaving CheckSums.out present but empty.
    final Run ok = run(ServerGenerator.class, gen, "-minimalerrormessages",
        "-nocodegen", kModel.toString());
    assertEquals(0, ok.exit(), ok.out());
    assertTrue(ok.out().contains("# 15010,0,0"), ok.out());
    assertEquals(0, Files.size(gen.resolve("CheckSums.out")));

    final Run bad = run(ServerGenerator.class, tmp.resolve("b/svr/gen"),
        "-nocodegen", model(tmp, "TYPE=\"BIRTH_DATE\"", "TYPE=\"BIRTHDATE\"")
            .toString());
    assertEquals(1, bad.exit(), bad.out());
    assertTrue(bad.out().contains("Error 30480: Invalid attribute type BIRTHDATE"
        + " for attribute dateOfBirth in class Person."), bad.out());
    assertTrue(bad.out().contains("Fatal: 45040: "), bad.out());
  }

  @Test
  void generatesSkipsUnchangedFilesAndDeletesStaleOnes() throws Exception {
    final Path gen = tmp.resolve("f/svr/gen");
    final String[] args = {"-minimalerrormessages", "-enablefacadegen",
        kModel.toString()};
    final Run first = run(ServerGenerator.class, gen, args);
    assertEquals(0, first.exit(), first.out());
    final Map<String, FileTime> written = times(gen);
    // The facade option is on, so CheckSums.out lists 18 generated files.
    assertEquals(18, written.size(), written.toString());
    final Path pkg = gen.resolve("norvora/sample");
    assertTrue(Files.readString(pkg.resolve("core/LayerModule.java"))
        .startsWith("package norvora.sample.core;"));
    assertTrue(Files.readString(pkg.resolve("sample/struct/PersonDtls.java"))
        .contains("package norvora.sample.sample.struct;"));
    assertTrue(Files.readString(gen.resolve("META-INF/ejb-jar.xml")).contains(
        "<ejb-class>norvora.sample.sample.remote.PersonServiceBean</ejb-class>"));
    for (String key : written.keySet()) {
      // Every listed file is checked for a pound sign.
      assertFalse(Files.readString(gen.resolveSibling(key)).contains("\u00A3"),
          key);
    }
    assertTrue(Files.exists(gen.resolve("ddl/Sample_Tables.xml")));

    // Same model and options, plus a progress level that would print message 15280. Its absence
    // and the unchanged modification times show that no file was rewritten.
    final Run second = run(ServerGenerator.class, gen, "-progresslevel", "2",
        "-minimalerrormessages", "-enablefacadegen", kModel.toString());
    assertEquals(0, second.exit(), second.out());
    assertFalse(second.out().contains("# 15280"), second.out());
    assertEquals(written, times(gen));

    final Path foo = gen.resolve("foo.txt");
    Files.writeString(foo, "x");
    // The fake entry makes foo.txt look like output of an earlier run. This run does not produce
    // it, so the file is deleted and its entry dropped.
    Files.writeString(gen.resolve("CheckSums.out"), "gen/foo.txt=1\n",
        StandardOpenOption.APPEND);
    assertEquals(0, run(ServerGenerator.class, gen, args).exit());
    assertFalse(Files.exists(foo));
    assertFalse(checkSums(gen).containsKey("gen/foo.txt"));

    // Listed again, but the file is already gone, so the run reports 21430 with its absolute path.
    Files.writeString(gen.resolve("CheckSums.out"), "gen/foo.txt=1\n",
        StandardOpenOption.APPEND);
    final Run gone = run(ServerGenerator.class, gen, args);
    assertTrue(gone.out().contains("# 21430," + foo.toAbsolutePath()),
        gone.out());
  }

  @Test
  void unknownRoleClassFailsAndOtherModelPartsGenerate() throws Exception {
    // The dtls role points at QUIDU CLS_NOPE, which no class has, so generation fails with 40060
    // naming PersonList. The string ends with "<MODULE " so inserting it before the module tag
    // keeps that tag.
    final String list = "<CLASS NAME=\"PersonList\" STEREOTYPE=\"struct\""
        + " QUID=\"CLS_PERSON_LIST\" PARENT_QUID=\"PKG_SAMPLE\">"
        + "<CLASS.ASSOCIATION NAME=\"\" STEREOTYPE=\"\" QUID=\"A_LIST\">"
        + "<CLASS.ASSOCIATION.ROLE NAME=\"list\" STEREOTYPE=\"\" CLASS=\"PersonList\""
        + " QUIDU=\"CLS_PERSON_LIST\" CARDINALITY=\"1\" AGGREGATE=\"true\""
        + " NAVIGABLE=\"false\"/><CLASS.ASSOCIATION.ROLE NAME=\"dtls\""
        + " STEREOTYPE=\"\" CLASS=\"Person\" QUIDU=\"CLS_NOPE\""
        + " CARDINALITY=\"0..n\" AGGREGATE=\"false\" NAVIGABLE=\"true\"/>"
        + "</CLASS.ASSOCIATION></CLASS>"
        + "<CLASS NAME=\"PersonLoader\" STEREOTYPE=\"loader\""
        + " QUID=\"CLS_PERSON_LOADER\" PARENT_QUID=\"PKG_SAMPLE\"/>"
        + "<CLASS NAME=\"PersonRDO\" STEREOTYPE=\"rdo\" QUID=\"CLS_PERSON_RDO\""
        + " PARENT_QUID=\"PKG_SAMPLE\"><CLASS.OPTION NAME=\"display_name\""
        + " VALUE=\"Person RDO\"/><CLASS.ATTRIBUTE NAME=\"surname\""
        + " STEREOTYPE=\"\" TYPE=\"SURNAME\"><CLASS.ATTRIBUTE.OPTION"
        + " NAME=\"loader\" VALUE=\"PersonLoader\"/></CLASS.ATTRIBUTE></CLASS>"
        + "<MODULE ";
    final Run broken = run(ServerGenerator.class, tmp.resolve("m/svr/gen"),
        "-minimalerrormessages", "-nocodegen",
        model(tmp, "<MODULE ", list).toString());
    assertEquals(1, broken.exit(), broken.out());
    assertTrue(broken.out().contains("# 40060,PersonList"), broken.out());

    final String read = "<CLASS.OPERATION NAME=\"read\" STEREOTYPE=\"read\" TYPE=\"\"/>";
    // two domains whose name hash codes share their low byte
    final String domains = "<CLASS NAME=\"USER_ID\" STEREOTYPE=\"domain definition\""
        + " QUID=\"DOM_USER_ID\" PARENT_QUID=\"PKG_SAMPLE\"><CLASS.ATTRIBUTE NAME=\"USER_ID\""
        + " STEREOTYPE=\"\" TYPE=\"SVR_INT64\"/></CLASS>"
        + "<CLASS NAME=\"CLIENT_ID\" STEREOTYPE=\"domain definition\""
        + " QUID=\"DOM_CLIENT_ID\" PARENT_QUID=\"PKG_SAMPLE\"><CLASS.ATTRIBUTE NAME=\"CLIENT_ID\""
        + " STEREOTYPE=\"\" TYPE=\"SVR_INT64\"/></CLASS>";
    // Two queue operations: send with two parameters and ping with none.
    final String queue = "<CLASS NAME=\"PersonQueue\" STEREOTYPE=\"process\""
        + " QUID=\"CLS_PERSON_QUEUE\" PARENT_QUID=\"PKG_SAMPLE\">"
        + "<CLASS.OPERATION NAME=\"send\" STEREOTYPE=\"qconnector\""
        + " TYPE=\"\"><CLASS.OPERATION.PARAMETER NAME=\"key\" STEREOTYPE=\"\""
        + " TYPE=\"PersonSearchKey\"/><CLASS.OPERATION.PARAMETER NAME=\"other\""
        + " STEREOTYPE=\"\" TYPE=\"PersonSearchKey\"/></CLASS.OPERATION>"
        + "<CLASS.OPERATION NAME=\"ping\" STEREOTYPE=\"qconnector\" TYPE=\"\"/>"
        + "</CLASS><MODULE ";
    final Path gen = tmp.resolve("r/svr/gen");
    // Order matters here. Domains and the repaired list go in first, then every process stereotype
    // becomes rest, and only then is the queue inserted, so its own process stereotype survives.
    // Last, the read operation is replaced by a search operation followed by read.
    final Run full = run(ServerGenerator.class, gen, "-minimalerrormessages",
        model(tmp, "<MODULE ", domains + list.replace("CLS_NOPE", "CLS_PERSON"),
            "STEREOTYPE=\"process\"", "STEREOTYPE=\"rest\"", "<MODULE ", queue, read,
            "<CLASS.OPERATION NAME=\"search\" STEREOTYPE=\"ns\" TYPE=\"PersonDtls\">"
            + "<CLASS.OPERATION.OPTION NAME=\"sql\" VALUE=\"SELECT surname INTO :surname"
            + " FROM Person WHERE (:since IS NULL)\"/><CLASS.OPERATION.PARAMETER"
            + " NAME=\"key\" STEREOTYPE=\"\" TYPE=\"PersonSearchKey\"/>"
            + "</CLASS.OPERATION>" + read).toString());
    assertEquals(0, full.exit(), full.out());
    // a host variable that is no parameter field keeps its IS NULL test
    assertTrue(Files.readString(gen.resolve("norvora/sample/sample/base/Person.java"))
        .contains("\"SELECT surname INTO :surname FROM Person WHERE ( :since IS NULL) \""));
    assertTrue(Files.readString(gen.resolve("client/ServerAccessBeans.xml"))
        .contains("OPERATION=\"findPerson\" REST=\"Y\">"));
    assertTrue(Files.readString(gen.resolve(
        "norvora/sample/rules/rdo/PersonRDOGroup.java")).contains("\"Sample\""));
    // one body for each queue operation, with two parameters or with none
    final String base = Files.readString(
        gen.resolve("norvora/sample/sample/base/PersonQueue.java"));
    // Splitting on the marker yields 2 parts when send's body appears once.
    assertEquals(2, base.split("generated queue body send\\.").length, base);
    assertTrue(base.contains("generated queue body ping."), base);
    final String bopi = Files.readString(gen.resolve("norvora/sample/bopi-model.xml"));
    // Each replaceAll pulls out the crc attribute that follows a domain name. The two domains must
    // end up with different values.
    assertFalse(bopi.replaceAll("(?s).*\"USER_ID\" (crc=\"\\w+\").*", "$1").equals(
        bopi.replaceAll("(?s).*\"CLIENT_ID\" (crc=\"\\w+\").*", "$1")), bopi);
  }

  /** Runs the generator on the in-memory sample model and counts the calls. */
  public static final class CallbackMain implements ModelGenCallback {

    /**
     * Parsed once in main, and handed to the generator by getInputModel.
     */
    private final Document model;

    private int writes;

    private int deletes;

    @Override
    public void fileWrite(final File file) {
      writes++;
    }

    @Override
    public void fileDelete(final File file) {
      deletes++;
    }

    @Override
    public Document getInputModel() {
      return model;
    }

    private CallbackMain(final Document model) {
      this.model = model;
    }

    /**
     * The callback must be installed before ServerGenerator.main so the generator reads the model
     * from it and reports its file writes and deletes. The counts are printed after main returns,
     * which is what the test reads.
     */
    public static void main(final String[] args) throws Exception {
      final CallbackMain callback =
          new CallbackMain(new SAXBuilder().build(kModel.toFile()));
      ModelGenCallbackSingleton.setInstance(callback);
      ServerGenerator.main(args);
      System.out.println("calls " + callback.writes + "," + callback.deletes);
    }
  }

  @Test
  void anInMemoryModelReportsWritesAndDeletes() throws Exception {
    final Path gen = tmp.resolve("c/svr/gen");
    // The first run writes the same 18 files as the file-based run and deletes none.
    assertTrue(run(CallbackMain.class, gen, "-enablefacadegen", "in-memory").out()
        .contains("calls 18,0"));
    Files.writeString(gen.resolve("foo.txt"), "x");
    Files.writeString(gen.resolve("CheckSums.out"), "gen/foo.txt=1\n",
        StandardOpenOption.APPEND);
    final Run again = run(CallbackMain.class, gen, "-enablefacadegen",
        "in-memory");
    // Nothing changed, so nothing is written, and the one fake entry is the single delete.
    assertTrue(again.out().contains("calls 0,1"), again.out());
  }
}
