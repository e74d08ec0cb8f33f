package norvora.util.cache;

import norvora.util.cache.internal.impl.TransactionLocalCacheGroup;

/**
 * Performs the cache operations available inside a transaction, such as the
 * creation of transaction local cache groups.
 */
public final class CacheManagerEjb {

  /**
   * Private constructor to prevent the creation of instances of this class.
   */
  private CacheManagerEjb() {
    // No-op.
  }

  /**
   * Creates a new transaction local cache group. Its caches are visible only
   * to the transaction in which they are created.
   *
   * @return a new transaction local cache group. It is never
   * <code>null</code>.
   */
  public static CacheGroup createTransactionLocalCacheGroup() {
    return new TransactionLocalCacheGroup();
  }

}
