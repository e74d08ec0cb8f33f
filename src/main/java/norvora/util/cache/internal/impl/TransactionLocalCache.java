package norvora.util.cache.internal.impl;

import norvora.util.cache.CacheGroup;

/**
 * The MultiInstanceCache with visibility limited to the transaction in which
 * this instance of the cache was created.
 */
public class TransactionLocalCache<K, V> extends MultiInstanceCache<K, V> {

  /**
   * Creates a cache whose instance name is based on the given transaction
   * identifier.
   *
   * @param cacheGroup Parent cache group of this cache.
   * @param name Name of this cache.
   * @param transactionId Identifier of the transaction, used as the base
   * instance name.
   * @param statisticsDifferentiator String used to differentiate statistics of
   * different instances of this cache, may be null.
   */
  TransactionLocalCache(final CacheGroup cacheGroup, final String name,
    final String transactionId, final String statisticsDifferentiator) {
    super(cacheGroup, name, transactionId, statisticsDifferentiator);
  }
}
