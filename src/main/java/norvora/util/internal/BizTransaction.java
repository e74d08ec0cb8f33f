package norvora.util.internal;

/**
 * A named business transaction. Its name differentiates the statistics of
 * transaction local caches.
 */
public class BizTransaction {

  /** The name of the business transaction. */
  private final String name;

  /**
   * Constructor.
   *
   * @param name The name of the business transaction.
   */
  public BizTransaction(final String name) {
    this.name = name;
  }

  /**
   * Returns the name of the business transaction.
   *
   * @return The name of the business transaction, may be null.
   */
  public String getName() {
    return name;
  }

}
