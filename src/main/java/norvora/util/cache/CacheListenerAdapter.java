package norvora.util.cache;

/**
 * Adapter class/interface implementation for the {@link CacheListener} interface.
 *
 */
public class CacheListenerAdapter<K> implements CacheListener<K> {

  /**
   * Called when a cache has been cleared.
   * <p>
   * <i>This empty implementation should be overriden in subclasses whenever
   * possible.</i>
   */
  @Override
  public void onClear() {
    // No-op.
  }

  /**
   * Called we an object is evicted from a cache.
   *
   * @param key the key
   * <p>
   * <i>This empty implementation should be overriden in subclasses whenever
   * possible.</i>
   */
  @Override
  public void onEvict(K key) {
    // No-op.
  }

  /**
   * Called when an object is put into a cache.
   *
   * @param key the key
   *
   * <p>
   * <i>This empty implementation should be overriden in subclasses whenever
   * possible.</i>
   */
  @Override
  public void onPut(K key) {
    // No-op.
  }

  /**
   * Called when an object is updated (replacing a cached object with the same
   * key) in a cache.
   *
   * @param key the key
   *
   * <p>
   * <i>This empty implementation should be overriden in subclasses whenever
   * possible.</i>
   */
  @Override
  public void onUpdate(K key) {
    // No-op.
  }

  /**
   * Called when an object is removed (evicition excluded) from a cache.
   *
   * @param key the key
   *
   * <p>
   * <i>This empty implementation should be overriden in subclasses whenever
   * possible.</i>
   */
  @Override
  public void onRemove(K key) {
    // No-op.
  }

}
