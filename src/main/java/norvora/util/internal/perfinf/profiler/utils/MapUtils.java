package norvora.util.internal.perfinf.profiler.utils;

import java.util.Map;

/*
 * A set of utility functions related to {@link Map} class
 */
public final class MapUtils {

  // Not for instantiating
  private MapUtils() {

    super();

  }

  /**
   * @param col
   *          Map collection
   * @return true if the map collection is not empty
   */
  public static boolean isNotEmpty(final Map<?, ?> col) {

    // A null map counts as empty, so isEmpty(null) is true and isNotEmpty(null) is false.
    return col != null && col.size() > 0;

  }

  /**
   * @param col
   *          Map collection
   * @return true if the map collection is empty
   */
  public static boolean isEmpty(final Map<?, ?> col) {

    return !isNotEmpty(col);

  }

}
