package norvora.util.tools.generator.model;

/**
 * UMLModel operation visibility.
 */
public final class OperationVisibility extends LabelledEnum {

  /**
   * UMLModel operation visibility - public
   */
  public static final OperationVisibility kPublic = new OperationVisibility(
      "public");

  /**
   * UMLModel operation visibility - protected
   */
  public static final OperationVisibility kProtected = new OperationVisibility(
      "protected");

  /**
   * UMLModel operation visibility - private
   */
  public static final OperationVisibility kPrivate = new OperationVisibility(
      "private");

  /**
   * UMLModel operation visibility - implementation
   */
  public static final OperationVisibility kImplementation = new OperationVisibility(
      "implementation");

  /**
   * Constructor
   *
   * @param label visibility label
   */
  private OperationVisibility(String label) {
    // Private, so the four constants are the only instances and can be compared with ==. toString
    // returns the label, such as "public".
    super(label);
  }
}
