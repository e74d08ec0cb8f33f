package norvora.util.common.tab;

/**
 * The Class TabConfigAccessFactory.
 */
public final class TabConfigAccessFactory {

  /** The instance. */
  private static TabConfigAccess stTabConfigAccessInstance;

  private TabConfigAccessFactory() {
  }

  /**
   * Returns the shared instance, creating it on first use.
   *
   * @param resourceStore the resource store used when creating the instance
   * @return TabConfigAccess
   */
  public static TabConfigAccess getInstance(ResourceStoreAccess resourceStore) {
    // The store argument is used only when the instance is created. Later calls return the
    // existing instance whatever store they pass, until clearInstance is called.
    if (stTabConfigAccessInstance == null) {
      stTabConfigAccessInstance = new TabConfigAccessImpl(resourceStore);
    }
    return stTabConfigAccessInstance;
  }

  /**
   * Used to clear the instance.
   */
  public static void clearInstance() {
    // The next getInstance call creates a new instance with the store it is given.
    stTabConfigAccessInstance = null;
  }

}
