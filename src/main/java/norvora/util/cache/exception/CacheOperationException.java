package norvora.util.cache.exception;

/**
 * RuntimeException indicating that an operation on a Cache failed.
 */
public class CacheOperationException extends RuntimeException {

  /**
   * Keeps the key that failed in the message and the original exception as the cause.
   */
  public CacheOperationException(Object key, Exception e) {
    super("Error occurred while trying to operate on key: " + key, e);
  }
  
  public CacheOperationException(Exception e) {
    super(e);
  }
  
  
}
