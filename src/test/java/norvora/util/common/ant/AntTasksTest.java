/*
 * Drives the norvora Ant tasks inside the test JVM. project() loads examples/ant/build.xml with
 * properties for the built classes, the XSL library and a per-test temporary output directory, and
 * sends all Ant output into one in-memory buffer that the assertions search. run() executes a
 * single target between build-started and build-finished events. Other tests configure Transform,
 * AntStrings and NorvoraTask instances directly against a loaded project. Together they cover the
 * outputs of the all target, failing targets and their messages, up-to-date checks for Transform,
 * and the child-first class loader of NorvoraTask.
 */
package norvora.util.common.ant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import norvora.util.security.EncryptionUtil;
import norvora.util.tools.AntCheckDocCheckResults;
import norvora.util.tools.AntStrings;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.types.EnumeratedAttribute;
import org.apache.tools.ant.types.Reference;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the example build file examples/ant/build.xml in Ant, in process.
 */
class AntTasksTest {

  /**
   * JUnit injects a fresh temporary directory for each test method; it becomes the "out" property
   * of the build file.
   */
  @TempDir
  Path out;

  /**
   * Every project built within one test writes its normal and error output here, so a search can
   * match messages from any earlier run in that test.
   */
  private final ByteArrayOutputStream log = new ByteArrayOutputStream();

  private Project project() {
    final Project p = new Project();
    p.init();
    p.setUserProperty("classes", new File("target/classes").getAbsolutePath());
    p.setUserProperty("xsl.lib", new File("target/xsl-lib").getAbsolutePath());
    p.setUserProperty("out", out.toString());
    final DefaultLogger logger = new DefaultLogger();
    // Info level keeps the messages the tests search for; verbose and debug messages are not
    // written.
    logger.setMessageOutputLevel(Project.MSG_INFO);
    logger.setOutputPrintStream(new PrintStream(log, true, StandardCharsets.UTF_8));
    logger.setErrorPrintStream(new PrintStream(log, true, StandardCharsets.UTF_8));
    p.addBuildListener(logger);
    final File buildFile = new File("examples/ant/build.xml").getAbsoluteFile();
    p.setBaseDir(buildFile.getParentFile()); // surefire's "basedir" system property would win
    // Parses the build file into targets and references such as xsl.path, which transform() relies
    // on.
    ProjectHelper.configureProject(p, buildFile);
    return p;
  }

  /** Runs a target as Ant's launcher does, build events included. */
  private Project run(final String target) {
    final Project p = project();
    // The started and finished events let the logger print the build result as Ant does.
    p.fireBuildStarted();
    Throwable failure = null;
    try {
      p.executeTarget(target);
    } catch (final RuntimeException e) {
      failure = e;
      // The failure is handed to fireBuildFinished and then rethrown, so assertThrows still sees
      // the BuildException.
      throw e;
    } finally {
      p.fireBuildFinished(failure);
    }
    return p;
  }

  private String read(final String path) throws Exception {
    return Files.readString(out.resolve(path), StandardCharsets.UTF_8);
  }

  @Test
  void exampleBuildFileRunsEveryTask() throws Exception {
    final Project p = run("all");

    assertEquals("greeting=h\\u00e9llo \\u2603\n", read("n2a/a.properties"));
    assertEquals("farewell=adi\\u00f3s\n", read("n2a/sub/b.properties"));
    assertTrue(Files.isRegularFile(out.resolve("n2a-mapper/a.prop")));
    assertTrue(Files.isRegularFile(out.resolve("n2a-mapper/sub/b.prop")));

    assertTrue(log.toString().contains("All assertions are true."), log::toString);

    assertEquals("T1:alpha,beta,", read("xsl/one.txt"));
    assertEquals("T2:alpha,beta,", read("xsl-dir/one.txt"));
    assertEquals("T2:alpha,beta,", read("xsl-dir/sub/two.txt"));
    // The profile has exactly one line, the header that begins with "Total Time (ns)".
    assertEquals(1, Files.readAllLines(out.resolve("xsl-dir/profile.csv")).size());
    assertTrue(read("xsl-dir/profile.csv").startsWith("\"Total Time (ns)\""));
    assertEquals("none:gamma,included,", read("xsl/xinclude.txt"));

    assertEquals("HELLO", p.getProperty("s.upper"));
    assertEquals("a/b/c", p.getProperty("s.replace"));
    assertEquals("file.txt", p.getProperty("s.flatten"));
    assertEquals("Foo", p.getProperty("s.strip"));
    assertEquals("file.name", p.getProperty("s.base"));
    assertEquals("pad", p.getProperty("s.trim"));
    assertEquals("x", p.getProperty("s.equal"));
    final String encrypted = p.getProperty("s.encrypted");
    // The encrypted property round-trips through EncryptionUtil, and the same value is what lands
    // in app.properties.
    assertEquals("secret", EncryptionUtil.decryptPassword(encrypted));
    assertEquals("secret", p.getProperty("s.decrypted"));
    assertEquals("pw=" + encrypted + "\n", read("app.properties"));

    assertTrue(log.toString().contains("checkdoc: passed"));
  }

  @Test
  void failingTargetsStopTheBuildWithTheirRule() {
    // The state check failure is reported once for the build, while each failed assertion is
    // logged on its own.
    assertTrue(assertThrows(BuildException.class, () -> run("state-fail"))
        .getMessage().contains("Some assertions are not true."));
    // Each failed assertion is logged; matching ignores case.
    assertTrue(log.toString().contains(
        "\"Added\" Failed: File existed in old state: keep.txt"), log::toString);
    assertTrue(log.toString().contains(
        "\"Not Changed\" Failed: File was changed: change.txt"), log::toString);

    assertTrue(assertThrows(BuildException.class, () -> run("checkdoc-fail"))
        .getMessage().contains("Doc Check failed for OverviewErrors.html"));
    // Without an output directory the task fails before checking anything.
    assertEquals("output directory required", assertThrows(BuildException.class,
        () -> new AntCheckDocCheckResults().execute()).getMessage());

    // AntStrings: a value that does not decrypt fails the build.
    final Project p = project();
    // Decrypting a plain string fails the build and leaves the target property unset.
    assertThrows(BuildException.class,
        strings(p, "bad", "not encrypted", "decrypt")::execute);
    assertEquals(null, p.getProperty("bad"));

    assertTrue(assertThrows(BuildException.class, () -> run("n2a-mapper-fail"))
        .getMessage().contains("Only one mapper is allowed."));
    assertTrue(assertThrows(BuildException.class, () -> run("n2a-samedir-fail"))
        .getMessage().contains("no 'ext' extension or mapper"));
  }

  @Test
  void transformWalksNestedDirectoriesAndChecksDependencies() throws Exception {
    // Builds the tree in/top.xml and in/a/b/deep.xml; the outputs mirror it under res with the txt
    // extension.
    final Path base = Files.createDirectories(out.resolve("in/a/b"));
    Files.writeString(out.resolve("in/top.xml"), "<doc><item>t</item></doc>");
    Files.writeString(base.resolve("deep.xml"), "<doc><item>d</item></doc>");
    final Project p = project();

    final Transform tree = transform(p);
    tree.setBaseDir(out.resolve("in").toFile());
    tree.setDestDir(out.resolve("res").toFile());
    tree.setExtension("txt");
    tree.setDependDir(out.resolve("dep").toFile());
    tree.setDependExtension("dep");
    tree.execute();
    assertEquals("none:t,", read("res/top.txt"));
    assertEquals("none:d,", read("res/a/b/deep.txt"));

    // Up to date: skipped, unless a listed dependency is newer than the target.
    final File target = out.resolve("res/a/b/deep.txt").toFile();
    Files.writeString(target.toPath(), "kept");
    // Setting the target's time 10 s ahead makes it newer than its source, so the next run skips
    // it and "kept" remains.
    target.setLastModified(System.currentTimeMillis() + 10000);
    tree.execute();
    assertEquals("kept", read("res/a/b/deep.txt"));
    Files.createDirectories(out.resolve("dep/a/b"));
    // The dependency file lists a path relative to the source's directory: from in/a/b,
    // ../../inc.xml is in/inc.xml. That file is dated 20 s ahead, newer than the target, which
    // forces a rebuild.
    Files.writeString(out.resolve("dep/a/b/deep.dep"), "../../inc.xml\n");
    Files.writeString(out.resolve("in/inc.xml"), "<x/>");
    out.resolve("in/inc.xml").toFile().setLastModified(System.currentTimeMillis() + 20000);
    tree.execute();
    assertEquals("none:d,", read("res/a/b/deep.txt"));

    final Transform both = transform(p);
    both.setIn(out.resolve("in/top.xml").toFile());
    both.setDestDir(out.resolve("res").toFile());
    // in and out name a single file, so combining them with destdir is rejected.
    assertTrue(assertThrows(BuildException.class, both::execute).getMessage()
        .contains("Cannot use the 'in' and 'out' attributes with the 'destdir'"));
    final Transform inOnly = transform(p);
    inOnly.setIn(out.resolve("in/top.xml").toFile());
    // in without out is rejected as well.
    assertTrue(assertThrows(BuildException.class, inOnly::execute).getMessage()
        .contains("must be used together"));
    // Ends the build for the attached logger, as run() does after a target.
    p.fireBuildFinished(null);
  }

  /**
   * EnumeratedAttribute.getInstance checks the type name against the allowed values of ManipType
   * and throws BuildException for any other value.
   */
  private static AntStrings strings(final Project p, final String to,
      final String from, final String type) {
    final AntStrings task = new AntStrings();
    task.setProject(p);
    task.setTo(to);
    task.setFrom(from);
    task.setType((AntStrings.ManipType) EnumeratedAttribute.getInstance(
        AntStrings.ManipType.class, type));
    return task;
  }

  private static Transform transform(final Project p) {
    final Transform t = new Transform();
    t.setProject(p);
    // style.xsl resolves against the project base directory, examples/ant.
    t.setStyle(p.resolveFile("style.xsl"));
    // xsl.path is not added by the test, so it has to come from the loaded build file.
    t.setClasspathRef(new Reference(p, "xsl.path"));
    return t;
  }

  /** Worker loaded by {@link WorkerTask}. */
  public static class Worker {
  }

  /** A NorvoraTask as a library user writes it. */
  static class WorkerTask extends NorvoraTask {
    Class<?> worker;
    ClassLoader context;

    @Override
    public String getWorkerClassName() {
      return Worker.class.getName();
    }

    @Override
    public void executeWrapper(final Class<?> workerClass) {
      worker = workerClass;
      context = Thread.currentThread().getContextClassLoader();
    }
  }

  @Test
  void norvoraTaskRunsItsWorkerInAChildFirstLoader() {
    final Project p = project();
    final org.apache.tools.ant.types.Path classpath =
        new org.apache.tools.ant.types.Path(p, new File("target/test-classes").getAbsolutePath());
    p.addReference("test.classes", classpath);
    final ClassLoader original = Thread.currentThread().getContextClassLoader();

    final WorkerTask task = new WorkerTask();
    task.setProject(p);
    task.setClasspathRef(new Reference(p, "test.classes"));
    task.execute();
    final ClassLoader loader = task.worker.getClassLoader();
    // The worker is a different Class object from Worker even though the name matches. Its loader
    // was the context loader during executeWrapper, and the original context loader is back
    // afterwards.
    assertEquals("norvora.util.common.ant.NorvoraTask$TaskClassLoader",
        loader.getClass().getName());
    assertSame(loader, task.context);
    assertNotSame(Worker.class, task.worker);
    assertSame(original, Thread.currentThread().getContextClassLoader());

    // Without classpathref: the task's own loader.
    final WorkerTask plain = new WorkerTask();
    plain.setProject(p);
    plain.execute();
    // With no classpath reference, the worker class is Worker itself and no TaskClassLoader is
    // involved.
    assertSame(Worker.class, plain.worker);
    assertFalse(plain.context.getClass().getName().endsWith("TaskClassLoader"));
  }
}
