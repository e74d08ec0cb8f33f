/*
 * Checks that a transaction-local cache group hands out TransactionLocalCache instances whose key
 * iterator can remove entries. It also checks that a second group created the same way starts
 * without the first group's entries.
 */
package norvora.util.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;

import norvora.util.cache.internal.impl.TransactionLocalCache;

import org.junit.jupiter.api.Test;

class CacheManagerEjbTest {

  /** Transaction-local groups: one per transaction, with a key iterator that removes. */
  @Test
  void transactionLocalGroups() {
    final CacheGroup tx = CacheManagerEjb.createTransactionLocalCacheGroup();
    assertEquals("transaction-group", tx.getName());
    final Cache<String, Integer> sql = tx.getCache("sql");
    assertTrue(sql instanceof TransactionLocalCache);
    sql.put("q1", 1);
    sql.put("q2", 2);
    final Iterator<String> keys = sql.getKeyIterator();
    keys.next();
    keys.remove();
    // The iteration order is not fixed, so after one next and remove the test only requires that
    // exactly one of the two keys is gone.
    assertTrue(sql.containsKey("q1") ^ sql.containsKey("q2"));
    // A new group gives a new cache, even under the same cache name.
    final Cache<String, Integer> other = CacheManagerEjb.createTransactionLocalCacheGroup().getCache("sql");
    assertFalse(other.containsKey("q1") || other.containsKey("q2"));
  }
}
