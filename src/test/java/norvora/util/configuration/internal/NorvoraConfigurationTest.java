/*
 * Checks the configuration manager. The first access installs an EJB configuration shared with
 * NorvoraConfigurationUtil, and a changed system property reaches observers after
 * configurationChanged. The statistics MBean counts reads, values are converted by type, and
 * install and forceInstall replace the current configuration in the cases shown.
 */
package norvora.util.configuration.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import javax.management.openmbean.CompositeData;

import norvora.util.configuration.NorvoraConfigurationUtil;
import norvora.util.configuration.internal.mbean.NorvoraConfigurationStats;

import org.junit.jupiter.api.Test;

class NorvoraConfigurationTest {

  /** Installed from the first touch, a live change reaches observers, statistics count reads. */
  @Test
  void installedObservedAndCounted() throws Exception {
    final NorvoraConfiguration conf = NorvoraConfigurationManager.getConfiguration();
    assertTrue(conf instanceof NorvoraConfigurationEJB);
    assertSame(conf, NorvoraConfigurationUtil.getConfiguration());

    final List<Object> changed = new ArrayList<>();
    // The observer receives the changed key as its argument.
    conf.getObservable().addObserver((o, key) -> changed.add(key));
    // This read and the getInt below are the two accesses the statistics count.
    assertNull(conf.getString("norvora.conftest.y"));
    System.setProperty("norvora.conftest.y", " 7 ");
    // Exactly one notification is expected, for the one key that changed.
    NorvoraConfigurationManager.configurationChanged();
    assertEquals(List.of("norvora.conftest.y"), changed);
    // The value " 7 " is trimmed, both for conversion and in the statistics row.
    assertEquals(7, conf.getInt("norvora.conftest.y"));

    // Rows of the tabular data are keyed by parameter name.
    final CompositeData row = new NorvoraConfigurationStats().getConfigurationParameters()
      .get(new Object[] {"norvora.conftest.y"});
    assertEquals("7", row.get("Value"));
    assertEquals(2L, row.get("Access count"));
  }

  /** Value rules, pattern lookups, install/forceInstall and the web configuration's vendor. */
  @Test
  void valueAndInstallRules() {
    System.setProperty("norvora.conftest.flag", "Yes");
    System.setProperty("norvora.conftest.mbeans.1", "A");
    final NorvoraConfigurationEJB ejb = new NorvoraConfigurationEJB();
    // "Yes" counts as true; an absent key gives FALSE for a boolean but null for an int.
    assertEquals(Boolean.TRUE, ejb.getBoolean("norvora.conftest.flag"));
    assertEquals(Boolean.FALSE, ejb.getBoolean("norvora.conftest.absent"));
    assertNull(ejb.getInt("norvora.conftest.absent"));
    // The pattern is matched against whole keys, and the map holds the full keys with their
    // values.
    assertEquals(Map.of("norvora.conftest.mbeans.1", "A"), ejb.getStrings("norvora\\.conftest\\.mbeans\\.(.*)"));

    final NorvoraConfiguration before = NorvoraConfigurationManager.getConfiguration();
    final Observer observer = (o, key) -> { };
    before.getObservable().addObserver(observer);
    NorvoraConfigurationManager.install(ejb);
    // install leaves an already installed EJB configuration in place.
    assertSame(before, NorvoraConfigurationManager.getConfiguration());
    NorvoraConfigurationManager.forceInstall(ejb);
    assertSame(ejb, NorvoraConfigurationManager.getConfiguration());
    // The new instance had no observers of its own, so forceInstall carried over the observer
    // added to the previous one.
    assertTrue(ejb.countObservers() >= 1);

    final NorvoraConfigurationWeb web = new NorvoraConfigurationWeb("IBM");
    NorvoraConfigurationManager.install(web);
    // Unlike the earlier call, this install replaces the EJB configuration with the web one.
    assertSame(web, NorvoraConfigurationManager.getConfiguration());
    // The vendor passed to the constructor is readable under kAppServerVendor.
    assertEquals("IBM", web.getString(NorvoraConfigurationConstants.kAppServerVendor));
    // Puts the original back for later tests in the same JVM.
    NorvoraConfigurationManager.forceInstall(before);
  }
}
