package norvora.util.cache.exception;

/**
 * Cache group with the same name already exists
 *
 */
public class CacheGroupNameAlreadyExists extends RuntimeException {

  private static final long serialVersionUID = -8251966381958327399L;

  
  /**
   * The name is concatenated into the message as given, so a null name prints as "null".
   */
  public CacheGroupNameAlreadyExists(String name) {
    super("Cache group with name " + name + " already exists.");
    
  }

}
