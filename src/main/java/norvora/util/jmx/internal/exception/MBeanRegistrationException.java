package norvora.util.jmx.internal.exception;

/**
 * Checked wrapper that carries the registration failure as its cause.
 */
public class MBeanRegistrationException extends Exception {

  /**
   * uID - do not change
   */
  private static final long serialVersionUID = 8259467728580400375L;

  /**
   * Inherited from exception.
   * 
   * @param e the cause
   */
  public MBeanRegistrationException(Exception e) {
    super(e);
  }

}
