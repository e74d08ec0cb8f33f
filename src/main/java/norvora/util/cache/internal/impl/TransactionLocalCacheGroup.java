package norvora.util.cache.internal.impl;

import norvora.util.cache.Cache;
import norvora.util.internal.BizTransaction;
import norvora.util.transaction.TransactionInfo;

/**
 * Internal implementation of a transaction local cache group.
 */
public class TransactionLocalCacheGroup extends AbstractThreadLocalCacheGroup {

  /** Fixed name of the transaction cache group. */
  private final static String kCacheGroupName = "transaction-group"; //$NON-NLS-1$

  /**
   * Default constructor, initializes group with
   * {@value #kCacheGroupName} name.
   */
  public TransactionLocalCacheGroup() {
    super(kCacheGroupName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected <K, V> Cache<K, V> createCache(final String name) {

    // The differentiator stays null when no transaction info or business transaction is available
    // for this thread. Statistics then carry no transaction name.
    String statsDifferentiator = null;
    TransactionInfo ti = TransactionInfo.getInfo();

    if (ti != null) {
      // use the business transaction name as statistics differentiator
      BizTransaction bt = ti.getInfoBusinessTransaction();

      if (bt != null) {
        statsDifferentiator = bt.getName();
      }
    }

    // The transaction identifier for this thread becomes the base of the instance name, and the
    // hash code is appended to it.
    return new TransactionLocalCache<>(this, name,
      String.valueOf(TransactionInfo.getIdentifierForThisThread()),
      statsDifferentiator);
  }
}
