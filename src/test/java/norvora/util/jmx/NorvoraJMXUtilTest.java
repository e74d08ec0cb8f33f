/*
 * Checks NorvoraJMXUtil.runAndRecord end to end. The static block creates a temporary folder and
 * sets the JMX system properties before any monitoring class reads them. register and unregister
 * wrap the class with the EJB container's MBeans. The tests read back the streamed statistics, the
 * transaction trace, the in-flight log file and the timer's statistics file; the separate JVM
 * keeps these properties and registrations apart from other tests.
 */
package norvora.util.jmx;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import norvora.util.jmx.extpoints.ExtensionPointMonitoring;
import norvora.util.jmx.internal.NorvoraJMX;
import norvora.util.jmx.internal.NorvoraJMXTimer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs in its own JVM (surefire reuseForks=false). */
class NorvoraJMXUtilTest {

  /**
   * Prefix that both the streamed statistics and the timer's file start with.
   */
  private static final String kHead = "<?xml version='1.0' encoding='UTF-8'?>"
      + "<?xml-stylesheet type='text/xsl' href='JMXStats.xsl'?><STATS>";

  private static final Path stDir;

  static {
    try {
      // A new folder per run, so the timer test finds only the one statistics file it writes.
      stDir = Files.createTempDirectory("jmx");
    } catch (final IOException e) {
      throw new IllegalStateException(e);
    }
    final String p = "norvora.jmx.";
    System.setProperty(p + "monitoring_enabled", "true");
    // The base key and the ".1" key together name two configured MBeans, the configuration
    // statistics and the extension point statistics.
    System.setProperty(p + "configured_mbeans_ejb", "norvora.util."
        + "configuration.internal.mbean.NorvoraConfigurationStats");
    System.setProperty(p + "configured_mbeans_ejb.1",
        "norvora.util.jmx.internal.extpoints.mbean.NorvoraExtensionPointsStats");
    System.setProperty(p + "in_flight_statistics_enabled", "true");
    System.setProperty(p + "in_flight_statistics_custom_handler_enabled", "true");
    // With a batch size of two, records reach the in-flight file during the first test, which
    // expects the header plus more than one line.
    System.setProperty(p + "in_flight_statistics_custom_handler_batch_size", "2");
    System.setProperty(p + "in_flight_statistics_custom_handler_to_file_output_folder",
        stDir.resolve("ifd").toString());
    System.setProperty(p + "transaction_tracing_enabled", "true");
    System.setProperty(p + "output_statistics_timer_folder",
        stDir.resolve("stats").toString());
  }

  @BeforeAll
  static void register() {
    NorvoraJMX.registerMBeans(NorvoraJMX.ContainerType.Ejb);
  }

  @AfterAll
  static void unregister() {
    NorvoraJMX.unregisterMBeans(NorvoraJMX.ContainerType.Ejb);
  }

  private static String statistics() throws Exception {
    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
    NorvoraJMX.getStatistics().stream(bos);
    return bos.toString(StandardCharsets.UTF_8);
  }

  private static String mbean(final String xml, final String name) {
    // Splitting on the element start makes each chunk begin with its NAME attribute.
    for (final String section : xml.split("<MBEAN ")) {
      if (section.startsWith("NAME='norvora.util.jmx.internal." + name + "'")) {
        return section;
      }
    }
    // An empty string when no MBean matches, so the contains checks fail and print the XML rather
    // than hitting a null reference.
    return "";
  }

  @Test
  void runAndRecordReachesStatisticsTraceAndInFlightFile() throws Exception {
    for (int i = 0; i < 3; i++) {
      // runAndRecord returns the callable's own result, here the extension point's "x".
      assertEquals("x", NorvoraJMXUtil.runAndRecord(() -> ExtensionPointMonitoring
          .executeExtensionPoint("ep1", () -> "x"), "sample()", "alice"));
    }
    final NorvoraJMXUtil.CallableException e = assertThrows(
        NorvoraJMXUtil.CallableException.class, () -> NorvoraJMXUtil
            .runAndRecord(() -> {
              throw new IOException("down");
            }, "fail()", "alice"));
    // A checked exception thrown by the callable arrives wrapped in CallableException, with the
    // original as its cause.
    assertInstanceOf(IOException.class, e.getCause());

    final String xml = statistics();
    // The first MBean element follows the fixed head immediately.
    assertTrue(xml.startsWith(kHead + "<MBEAN NAME='norvora."), xml);
    final String rr = mbean(xml, "mbeans.runandrecord.RunAndRecordStats");
    assertTrue(rr.contains("<![CDATA[sample()]]>")
        && rr.contains("<![CDATA[fail()]]>"), xml);
    assertTrue(mbean(xml, "extpoints.mbean.NorvoraExtensionPointsStats")
        .contains("<![CDATA[ep1]]>"), xml);

    final String trace = NorvoraJMXUtil.getTracingData();
    // The three recorded calls collapse into one custom node for sample() with CT 3, holding the
    // extension point node [EP]ep1, also with CT 3.
    assertTrue(trace.matches(".*<NORVORA_TRANSACTION_TRACE><THREAD ID='\\d+'>.*"
        + "<C C='custom' M='sample\\(\\)' [^>]* CT='3'><C C='ejb' M='\\[EP\\]ep1'"
        + " [^>]* CT='3'>.*"), trace);

    final List<String> lines = Files.readAllLines(
        stDir.resolve("ifd").resolve("ifd-1.log"));
    // The file's columns are separated by tildes.
    assertEquals("UUID~Parent UUID~Application Layer~Username~Time started~"
        + "Time ended~Time Elapsed~Target", lines.get(0));
    assertTrue(lines.size() > 2, lines.toString());
  }

  @Test
  void timerWritesStatisticsFileBesideTheStylesheet() throws Exception {
    // One timer run writes exactly one XML file into the stats folder.
    NorvoraJMXTimer.timerMethod();
    final File[] xml = stDir.resolve("stats").toFile()
        .listFiles((d, n) -> n.endsWith(".xml"));
    assertEquals(1, xml.length);
    assertTrue(Files.readString(xml[0].toPath()).startsWith(kHead));
    try (InputStream in = getClass().getResourceAsStream("/JMXStats.xsl")) {
      // The stylesheet written beside it matches the classpath JMXStats.xsl byte for byte.
      assertArrayEquals(in.readAllBytes(),
          Files.readAllBytes(stDir.resolve("stats").resolve("JMXStats.xsl")));
    }
  }

}
