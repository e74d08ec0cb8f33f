package norvora.util.cache.internal.impl;

/**
 * An abstract thread local cache group.
 *
 */
public abstract class AbstractThreadLocalCacheGroup
  extends AbstractMultiInstanceCacheGroup {

  /**
   * Constructor.
   *
   * @param name The name of the thread cache group.
   */
  protected AbstractThreadLocalCacheGroup(String name) {
    // The superclass constructor registers this group for configuration changes.
    super(name);
  }

}
