/*
 * Drives ProfilerSkeleton through a fixed sequence of enter and exit calls and checks the XML call
 * tree it streams, with and without recursion compression and with a regex node filter.
 */
package norvora.util.internal.perfinf.profiler;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class ProfilerSkeletonTest {

  private static final String kSQL = "SELECT * FROM T WHERE A < 1";

  /**
   * Every enter is matched by an exit; the tree is the web call, then Facade.read holding two
   * Dao.select calls and a Helper.walk that calls itself once.
   */
  private static String profile(final boolean compress,
      final ProfilerNodeFilter filter) throws Exception {
    final ProfilerSkeleton p = new ProfilerSkeleton();
    p.setEnabled(true);
    p.setRecursionCompressionEnabled(compress);
    p.enter("web", "/app/a.do?x=1&y='2'", null);
    p.enter("ejb", "Facade.read", null);
    for (int i = 0; i < 2; i++) {
      p.enter("dao", "Dao.select", kSQL);
      p.exit();
    }
    p.enter("ejb", "Helper.walk", null);
    p.enter("ejb", "Helper.walk", null);
    p.exit();
    p.exit();
    p.exit();
    p.exit();
    final StringWriter w = new StringWriter();
    p.streamDataAsXML(w, filter);
    // The EA, EMN and EMX values are blanked because they hold timings that vary per run.
    return w.toString().replaceAll("E(A|MN|MX)='[^']*'", "E$1=''");
  }

  @Test
  void nestedCallTreeWithSqlStreamsAsXml() throws Exception {
    final String xml = profile(false, null);
    // The query string is escaped in the M attribute, & as &#38; and ' as &#39;.
    assertTrue(xml.matches("<THREAD ID='\\d+'><C C='web' "
        + "M='/app/a.do\\?x=1&#38;y=&#39;2&#39;' EA='' EMN='' EMX='' CTR='0' "
        + "CT='1'>.*</C></THREAD>"), xml);
    // The two Dao.select calls share one node with CT 2, and their identical SQL is counted once
    // with CT 2 inside CDATA, so its < needs no escaping.
    assertTrue(xml.contains("<C C='dao' M='Dao.select' EA='' EMN='' EMX='' "
        + "CTR='0' CT='2'><S CT='2'><![CDATA[" + kSQL + "]]></S></C>"), xml);
    // Without compression the recursive call becomes a nested node.
    assertTrue(xml.contains("<C C='ejb' M='Helper.walk' EA='' EMN='' EMX='' "
        + "CTR='0' CT='1'><C C='ejb' M='Helper.walk' EA='' EMN='' EMX='' "
        + "CTR='0' CT='1'></C></C>"), xml);
  }

  @Test
  void recursionCompressionAndRegexFilter() throws Exception {
    final String compressed = profile(true, null);
    // With compression the same two calls fold into one node with CTR 1 and CT 2.
    assertTrue(compressed.contains("<C C='ejb' M='Helper.walk' EA='' EMN='' "
        + "EMX='' CTR='1' CT='2'></C>"), compressed);
    final String filtered = profile(false,
        new ProfilerNodeFilterRegex("web|ejb", ".*"));
    // With web|ejb and .* the dao nodes are gone while the ejb Facade.read node stays.
    assertFalse(filtered.contains("dao"), filtered);
    assertTrue(filtered.contains("M='Facade.read'"), filtered);
  }

}
