package norvora.util.common.util;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * General purpose 'pool' for any object type.
 *
 * <p>
 * Use the pool method to replace a given instance with a canonical pooled
 * equivalent. If no such instance yet exists, then this object becomes the
 * canonical instance.
 * </p>
 *
 * @param <T> The type of objects which this pool stores.
 */
public class Pool<T> {

  /** The pool. */
  private final Map<T, WeakReference<T>> pool;

  /**
   * Constructs a new <code>Pool</code> with given initial capacity.
   *
   * @param initialCapacity the initial capacity.
   */
  public Pool(final int initialCapacity) {

    // Keys are weak, so an entry goes once nothing else holds the pooled object. The value is also
    // weak, because a strong value equal to its own key would keep that key reachable.
    pool = new WeakHashMap<T, WeakReference<T>>(initialCapacity);
  }

  /**
   * Returns the pooled equivalent of the given object, changing the pooled
   * instance to be the given instance only if there is not already a pooled
   * object that is equal to the given object.
   *
   * @param object The object to pool.
   * @return Either the pooled instance, or the given instance that
   * then becomes the pooled instance.
   */
  public T pool(final T object) {

    T pooledObject = null;
    if (object != null) {
      // The lookup finds an equal key, which need not be the same instance as the given object.
      final WeakReference<T> poolValue = pool.get(object);
      if (poolValue != null) {
        pooledObject = poolValue.get();
      }
      // A cleared reference counts as absent, so the given object becomes the new canonical
      // instance.
      if (pooledObject == null) {
        pool.put(object, new WeakReference<T>(object));
        pooledObject = object;
      }
    }
    // A null object is never stored and null is returned for it.
    return pooledObject;
  }

  /** Queries the pool size, which lets the map expunge stale entries. */
  public void stir() {

    // The result is ignored; querying WeakHashMap's size expunges entries whose keys have been
    // collected.
    pool.size();
  }

  /**
   * Pool size.
   *
   * @return The number of entries in the pool.
   */
  public int size() {

    return pool.size();
  }
}
