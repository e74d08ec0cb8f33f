/*
 * Tests the cache manager through its public API. That covers default-group caches sized and timed
 * by system properties, loaders and listeners, statistics read back through the stats MBean, and
 * live reconfiguration triggered by the configuration manager. It also covers per-thread groups
 * and groups built from ehcache XML. System properties and cache groups are process-wide, so each
 * test uses its own cache or group names (codes, ttl, live, wildcard, g2, and so on) so that tests
 * cannot disturb each other.
 */
package norvora.util.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.management.openmbean.CompositeData;

import norvora.util.cache.exception.CacheGroupNameAlreadyExists;
import norvora.util.cache.exception.InvalidCacheGroupName;
import norvora.util.cache.internal.mbean.NorvoraCacheStats;
import norvora.util.configuration.internal.NorvoraConfigurationManager;

import org.junit.jupiter.api.Test;

class CacheManagerTest {

  /**
   * Builds each value from its key, so a returned "loaded:k" proves the value came from the loader
   * rather than from the cache.
   */
  private static final CacheLoader<String, String> kLoader = new CacheLoaderAdapter<String, String>() {
    @Override
    public String load(final String key) {
      return "loaded:" + key;
    }
  };

  /**
   * Minimal ehcache XML. The name argument carries its own leading space and attribute, for
   * example " name='g2'", and an empty string yields an unnamed configuration.
   */
  private static InputStream xml(final String name) {
    return new ByteArrayInputStream(("<ehcache" + name + " updateCheck='false'>"
      + "<defaultCache maxElementsInMemory='10' eternal='true' overflowToDisk='false'/></ehcache>")
        .getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Setting the property is followed by a change notification; the tests below see existing caches
   * rebuilt with the new value after each call.
   */
  private static void change(final String key, final String value) {
    System.setProperty(key, value);
    NorvoraConfigurationManager.configurationChanged();
  }

  /** A default-group cache with a loader, eviction by size and statistics in NorvoraCacheStats. */
  @Test
  void defaultGroupCache() throws Exception {
    // Set before getCache so the size limit of 2 applies when the cache is created.
    System.setProperty("norvora.cache.norvora-group.codes.size", "2");
    final CacheGroup group = CacheManager.getDefaultCacheGroup();
    assertEquals("norvora-group", group.getName());
    final Cache<String, String> codes = group.getCache("codes");
    codes.registerCacheLoader(kLoader);
    codes.put("a", "1");
    codes.put("b", "2");
    assertEquals("1", codes.get("a"));
    // z is absent, so this is the single miss, and the loader's value is stored as a third entry.
    assertEquals("loaded:z", codes.get("z"));
    // Trace: a, b and the loaded z make 3 entries against a limit of 2, giving 1 eviction. Then c
    // and d add 2 more, for 3 evictions in total, with 2 entries left, 1 hit (a) and 1 miss (z).
    codes.put("c", "3");
    codes.put("d", "4");

    final CompositeData row = new NorvoraCacheStats().getGlobalCacheStats()
      .get(new Object[] {"norvora-group", "codes", "overall"});
    assertEquals(List.of(2L, 1L, 1L, 3L),
      List.of(row.get("Size"), row.get("Hits"), row.get("Misses"), row.get("Evictions")));
    final Iterator<String> keys = codes.getKeyIterator();
    keys.next();
    // The key iterator is read-only, so it cannot be used to remove entries.
    assertThrows(UnsupportedOperationException.class, keys::remove);
  }

  /** Expiry, listeners and loaders across live reconfiguration, size 0 disabling the cache. */
  @Test
  void expiryListenersAndLiveReconfiguration() throws Exception {
    // A time to live of 1, which has passed after the 1.5 second sleep below, just as
    // timeToLiveSeconds='1' has in the XML group.
    System.setProperty("norvora.cache.norvora-group.ttl.timeToLive", "1");
    final Cache<String, String> ttl = CacheManager.getDefaultCacheGroup().getCache("ttl");
    // a time to live from the group's XML holds as well
    final Cache<String, String> xmlTtl = CacheManager.createCacheGroup("expiring",
      new ByteArrayInputStream(("<ehcache name='expiring' updateCheck='false'><defaultCache"
        + " maxElementsInMemory='10' eternal='false' timeToLiveSeconds='1' overflowToDisk='false'/>"
        + "</ehcache>").getBytes(StandardCharsets.UTF_8))).getCache("c");
    ttl.put("a", "1");
    xmlTtl.put("a", "1");
    assertEquals("1", ttl.get("a"));
    Thread.sleep(1500);
    assertNull(ttl.get("a"));
    assertNull(xmlTtl.get("a"));

    final Cache<String, String> live = CacheManager.getDefaultCacheGroup().getCache("live");
    final List<String> events = new ArrayList<>();
    live.addListener(new CacheListenerAdapter<String>() {
      @Override
      public void onPut(final String key) {
        events.add("put " + key);
      }

      @Override
      public void onRemove(final String key) {
        events.add("remove " + key);
      }
    });
    live.registerCacheLoader(kLoader);
    live.put("a", "1");
    // Resizing rebuilds the cache and drops its entries. No remove event is fired for a, yet the
    // listener and the loader both stay attached, as the next checks show.
    change("norvora.cache.norvora-group.live.size", "50");
    assertFalse(live.containsKey("a"));
    live.put("b", "2");
    live.remove("b");
    assertEquals(List.of("put a", "put b", "remove b"), events);
    assertEquals("loaded:a", live.get("a"));

    // A size of 0 stores nothing, so every get falls through to the loader, even right after a
    // put.
    change("norvora.cache.norvora-group.live.size", "0");
    live.put("x", "9");
    assertEquals("loaded:x", live.get("x"));

    // a change for all caches of a group reconfigures each of them
    final Cache<String, String> each =
      CacheManager.createCacheGroup("wildcard", xml(" name='wildcard'")).getCache("each");
    each.put("a", "1");
    // The * segment applies the size to every cache in group wildcard, so each is rebuilt and
    // loses a.
    change("norvora.cache.wildcard.*.size", "5");
    assertFalse(each.containsKey("a"));
  }

  /** Thread-local groups are per thread. */
  @Test
  void threadLocalGroups() throws Exception {
    final CacheGroup threadGroup = CacheManager.getThreadLocalCacheGroup();
    assertEquals("thread-group", threadGroup.getName());
    threadGroup.<String, String>getCache("t").put("k", "v");
    assertEquals("v", CacheManager.getThreadLocalCacheGroup().<String, String>getCache("t").get("k"));
    // The async task runs on a pool thread, whose own thread group has no cache entries, so it
    // sees null.
    assertNull(CompletableFuture.supplyAsync(() -> CacheManager.getThreadLocalCacheGroup()
      .<String, String>getCache("t").get("k")).get());
  }

  /** Groups with their own XML: unique names without dots, and one name per ehcache XML. */
  @Test
  void cacheGroupRules() throws Exception {
    final CacheGroup g2 = CacheManager.createCacheGroup("g2", xml(" name='g2'"));
    assertSame(g2, CacheManager.getCacheGroup("g2"));
    assertTrue(CacheManager.getCacheGroupNames().contains("g2"));
    g2.<String, String>getCache("c").put("k", "v");
    assertEquals("v", g2.<String, String>getCache("c").get("k"));

    // Group names may not contain a dot.
    assertThrows(InvalidCacheGroupName.class, () -> CacheManager.createCacheGroup("bad.name", xml(" name='bad'")));
    // The duplicate is caught on the group name alone, even though the XML names differ.
    assertThrows(CacheGroupNameAlreadyExists.class, () -> CacheManager.createCacheGroup("g2", xml(" name='g2b'")));
    CacheManager.createCacheGroup("u1", xml(""));
    // u1 is accepted, but a second unnamed ehcache configuration is refused by ehcache itself, not
    // by the group name checks.
    final Exception e = assertThrows(net.sf.ehcache.CacheException.class,
      () -> CacheManager.createCacheGroup("u2", xml("")));
    assertTrue(e.getMessage().startsWith("Another unnamed CacheManager"), e.getMessage());
  }
}
