package norvora.util.cache.exception;

/**
 * Thrown when an invalid Cache Group name is provided.
 *
 */
public class InvalidCacheGroupName extends RuntimeException {

  private static final long serialVersionUID = -8441966381958327399L;

  
  /**
   * The message ends with a period right after the name, and a null name prints as "null".
   */
  public InvalidCacheGroupName(String name) {
    super("Invalid cache group name: " + name + ".");
  }

}
