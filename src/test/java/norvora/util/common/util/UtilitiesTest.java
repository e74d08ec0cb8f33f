/*
 * Checks header parsing, native-to-ASCII escaping, JavaScript escaping, HTML to text conversion,
 * localized string choice, Tuple iteration, a cumulative profile timer and deprecation lookups
 * through a few direct calls each.
 */
package norvora.util.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.Locale;
import java.util.Properties;

import norvora.util.common.profile.BestStopWatchFactory;
import norvora.util.common.profile.CumulativeProfileTimer;
import norvora.util.common.util.deprecation.DeprecationException;
import norvora.util.common.util.deprecation.DeprecationUtils;
import norvora.util.common.util.xml.HtmlToTextConverter;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

  @Test
  void headersParseAndNative2ASCIIRoundTrips() throws Exception {
    // Parameter names match regardless of case, and the quotes around the charset value are
    // removed; toString drops the spaces and any quotes not needed.
    final ContentType type = ContentType.valueOf("text/html; charset=\"ISO-8859-1\"; q=0.5");
    assertEquals("text", type.getPrimaryType());
    assertEquals("html", type.getSubType());
    assertEquals("ISO-8859-1", type.getParameter("CHARSET"));
    assertEquals("text/html;charset=ISO-8859-1;q=0.5", type.toString());
    // A type with no subtype is rejected.
    assertThrows(ParseException.class, () -> ContentType.valueOf("text"));
    final ContentDisposition disposition = ContentDisposition.valueOf(
        "attachment; filename=\"a b.txt\"; modification-date=\"Sun, 06 Nov 2005 08:49:37 +0000\"");
    // The quoted date is parsed to epoch milliseconds; an absent parameter gives -1.
    assertEquals(1131266977000L, disposition.getDateParameter("modification-date"));
    assertEquals(-1, disposition.getDateParameter("x"));
    // Quotes are kept on both values, which contain spaces, while the spaces after the semicolons
    // are dropped.
    assertEquals("attachment;filename=\"a b.txt\";modification-date=\"Sun, 06 Nov 2005 08:49:37 +0000\"",
        disposition.toString());

    final StringWriter ascii = new StringWriter();
    Native2ASCII.convert(new StringReader("k=caf\u00e9 \u20ac"), ascii);
    // Each non-ASCII character becomes a backslash-u escape with four lower-case hex digits, é as
    // 00e9 and € as 20ac, while ASCII passes through unchanged.
    assertEquals("k=caf\\u00e9 \\u20ac", ascii.toString());
    final Properties properties = new Properties();
    // Loading the escaped text as properties restores the original characters, closing the round
    // trip.
    properties.load(new StringReader(ascii.toString()));
    assertEquals("caf\u00e9 \u20ac", properties.getProperty("k"));

    // strings and single characters are converted too
    final StringWriter filtered = new StringWriter();
    // Both print of a String and write of a single char go through the filter and are converted.
    try (PrintWriter out = new PrintWriter(new Native2ASCIIFilterWriter(filtered))) {
      out.print("gr\u00fcn ");
      out.write('\u00fc');
    }
    assertEquals("gr\\u00fcn \\u00fc", filtered.toString());
  }

  @Test
  void escapingTablesLocalizationTimerAndDeprecationDetails() throws Exception {
    // Carriage return and line feed become the two-character escapes backslash r and backslash n.
    assertEquals("a\\r\\nb", JavaScriptEscaper.escapeText("a\r\nb"));
    assertTrue(new HtmlToTextConverter().getPlainText(
        "<table width='50%'><tr><td>x</td></tr></table>", 80).contains("x"));
    // The argument is pipe-separated pairs of language and text; German has no pair, and English
    // is returned.
    assertEquals("French", StringUtils.localizeString("en|English|fr|French|", Locale.FRENCH));
    assertEquals("English", StringUtils.localizeString("en|English|fr|French|", Locale.GERMAN));

    final StringBuilder joined = new StringBuilder();
    for (final String s : new Tuple<String>("a", "b")) {
      joined.append(s);
    }
    assertEquals("ab", joined.toString());

    // begin is called while already timing: a total of at least 195 ms (50 + 50 + 100 = 200 ms,
    // with 5 ms slack) holds only if the second begin does not restart the count and resume adds
    // to it after end.
    final CumulativeProfileTimer timer = new CumulativeProfileTimer(BestStopWatchFactory.getInstance());
    timer.begin();
    Thread.sleep(50);
    timer.begin();
    Thread.sleep(50);
    timer.end();
    timer.resume();
    Thread.sleep(100);
    assertTrue(timer.end() >= 195_000_000L);

    // A null parameter list finds the no-argument getYear; setYear is found by its int parameter
    // type.
    assertEquals("Method 'getYear' of class 'java.util.Date' is deprecated.", DeprecationUtils
        .getMethodDeprecationDetails("java.util.Date", "getYear", null).getDeprecationMessage());
    assertEquals("Method 'setYear' of class 'java.util.Date' is deprecated.", DeprecationUtils
        .getMethodDeprecationDetails("java.util.Date", "setYear", new String[] {"int"})
        .getDeprecationMessage());
    final DeprecationException e = assertThrows(DeprecationException.class,
        () -> DeprecationUtils.getClassDeprecationDetails("no.such.Clazz"));
    // An unknown class raises DeprecationException whose text ends with its message id in
    // parentheses.
    assertTrue(e.toString().endsWith("(-100001)"), e.toString());
  }
}
