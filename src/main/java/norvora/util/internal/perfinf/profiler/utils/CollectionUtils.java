package norvora.util.internal.perfinf.profiler.utils;

import java.util.Collection;

/*
 * A set of utility functions related to {@link Collection} class
 */
public final class CollectionUtils {

  // Not for instantiating
  private CollectionUtils() {

    super();

  }

  /**
   * @param col
   *          collection
   * @return true if the collection is not empty
   */
  public static boolean isNotEmpty(final Collection<?> col) {

    return col != null && col.size() > 0;

  }

  /**
   * @param col
   *          collection
   * @return true if the collection is empty
   */
  public static boolean isEmpty(final Collection<?> col) {

    return !isNotEmpty(col);

  }

}
