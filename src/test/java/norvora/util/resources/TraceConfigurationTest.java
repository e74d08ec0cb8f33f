/*
 * Covers two parts of the resources package. The first turns on ultra-verbose tracing through a
 * system property and PropertyCache.reload, and captures the top-level trace logger's output with
 * a WriterAppender. It then calls a traced proxy and checks the entry and exit lines and the
 * struct field dumps. The second checks Configuration's boolean parsing and the encryption of an
 * app server password written to a properties file. Both restore the global properties they change
 * in finally blocks.
 */
package norvora.util.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import norvora.util.internal.codetable.struct.CTItem;
import norvora.util.internal.codetable.struct.CTItemKey;
import norvora.util.internal.codetable.struct.CTItemList;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.security.EncryptionUtil;

import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TraceConfigurationTest {

  interface Svc {
    CTItemList list(CTItemKey key);
  }

  /**
   * For key code K1 it returns one item with code K1-item, which both the returned value and the
   * log are checked for.
   */
  static class SvcImpl implements Svc {
    public CTItemList list(CTItemKey key) {
      final CTItemList result = new CTItemList();
      final CTItem item = new CTItem();
      item.code = key.code + "-item";
      result.dtls.add(item);
      return result;
    }
  }

  @Test
  void tracedCallLogsEntryExitAndStructFields() {
    System.setProperty("norvora.trace", "trace_ultra_verbose");
    // The reload follows each property change so the new trace level takes effect; the later check
    // that tracing is off depends on the reload after clearing the property.
    PropertyCache.reload();
    final StringWriter out = new StringWriter();
    // The pattern %m%n writes only the message and a newline, so the checks below can match exact
    // text such as "SvcImpl.list\n".
    final WriterAppender appender = WriterAppender.createAppender(
        PatternLayout.newBuilder().withPattern("%m%n").build(), null, out, "test", false, true);
    appender.start();
    Trace.kTopLevelLogger.addAppender(appender);
    try {
      assertEquals(Trace.kDefaultTraceCategory, Trace.kTopLevelLogger.get().getName());
      assertTrue(Trace.atLeast(Trace.kTraceOn) && Trace.tracingSql() && Trace.tracingMethodArgs());
      // The cast works only if the returned proxy implements Svc; calls go through the proxy so
      // they are traced.
      final Svc svc = (Svc) Trace.getProxyObject(new SvcImpl());
      final CTItemKey key = new CTItemKey();
      key.code = "K1";
      assertEquals("K1-item", svc.list(key).dtls.get(0).code);
    } finally {
      // Detaching the appender in finally stops it from capturing log output after this test, even
      // when an assertion above fails.
      Trace.kTopLevelLogger.removeAppender(appender);
      System.clearProperty("norvora.trace");
      PropertyCache.reload();
    }
    final String log = out.toString();
    assertTrue(log.contains("--> \n"), log);
    assertTrue(log.contains("SvcImpl.list\n"), log);
    assertTrue(log.contains("<--- "), log);
    assertTrue(log.contains(INFRASTRUCTURE.LOG_ID_INF_START_ARGS_TEXT.getMessageText()), log);
    // The argument struct is dumped field by field, indented two spaces, so the key appears as
    // code=K1.
    assertTrue(log.contains("\n  code=K1\n"), log);
    // A list field is shown with its size in brackets: one item gives dtls=[1].
    assertTrue(log.contains("dtls=[1]\n"), log);
    assertTrue(log.contains("code=K1-item"), log);
    // After the property is cleared and reloaded, tracing is back below kTraceOn.
    assertFalse(Trace.atLeast(Trace.kTraceOn));
  }

  @Test
  void configurationReadsSystemPropertiesAndEncryptsPasswords(@TempDir Path dir) throws Exception {
    // Together these show the parsing: " yes " with spaces counts as true, "TRUE" as true, "1" as
    // false, and an absent key as false unless a default of true is given.
    System.setProperty("norvora.a", " yes ");
    System.setProperty("norvora.b", "TRUE");
    System.setProperty("norvora.c", "1");
    try {
      assertTrue(Configuration.getBooleanProperty("norvora.a"));
      assertTrue(Configuration.getBooleanProperty("norvora.b"));
      assertFalse(Configuration.getBooleanProperty("norvora.c"));
      assertFalse(Configuration.getBooleanProperty("norvora.absent"));
      assertTrue(Configuration.getBooleanProperty("norvora.absent", true));
    } finally {
      System.clearProperty("norvora.a");
      System.clearProperty("norvora.b");
      System.clearProperty("norvora.c");
    }

    final Path file = dir.resolve("as.properties");
    Files.write(file, "pw=secret\n".getBytes(StandardCharsets.ISO_8859_1));
    // The call encrypts the plain password, rewrites the pw line of the file, and returns the
    // encrypted text, which decrypts back to the original.
    final String enc = Configuration.updateAppServerPassword("secret", file.toString());
    assertNotEquals("secret", enc);
    assertEquals("secret", EncryptionUtil.decryptPassword(enc));
    assertEquals("pw=" + enc + "\n", new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1));
    // Passing an already encrypted value returns it unchanged, so it is not encrypted a second
    // time.
    assertEquals(enc, Configuration.updateAppServerPassword(enc, file.toString()));
  }
}
