package norvora.util.reflection;

/**
 * Reflection helpers.
 */
public final class ReflectionUtils {

  // ___________________________________________________________________________
  private ReflectionUtils() {
  }

  // ___________________________________________________________________________
  /**
   * Loads a class by name, through the thread context class loader first and
   * then through the loader of this class.
   *
   * @param className
   *          The fully qualified class name.
   * @return The class.
   * @throws ClassNotFoundException
   *           Where neither loader finds the class.
   */
  public static Class<?> getClass(final String className)
    throws ClassNotFoundException {
    final ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader != null) {
      try {
        return Class.forName(className, true, loader);
      } catch (final ClassNotFoundException e) {
        // fall back to this class's loader
      }
    }
    return Class.forName(className);
  }

}
