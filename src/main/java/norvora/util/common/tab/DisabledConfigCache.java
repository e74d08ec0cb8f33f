package norvora.util.common.tab;

import org.w3c.dom.Document;

/**
 * A configuration cache that caches nothing.
 */
public class DisabledConfigCache implements ConfigCache {

  /** {@inheritDoc} */
  @Override
  public boolean contains(final String resourceName) {
    return false;
  }

  /** {@inheritDoc} */
  @Override
  public Document get(final String resourceName) {
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public void put(final String resourceName, final Document config) {
    // Nothing is cached.
  }

  /** {@inheritDoc} */
  @Override
  public void clearCache() {
    // Nothing is cached.
  }
}
