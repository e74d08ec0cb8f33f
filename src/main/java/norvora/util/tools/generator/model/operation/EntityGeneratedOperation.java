package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;

/**
 * Operation class to represent a generated Entity operation. This is necessary
 * in order to override the expand() method to avoid the complaints of no return
 * type being specified from the generic class test.
 */
public class EntityGeneratedOperation extends EntityBaseOperation {

  /**
   * Default constructor.
   *
   * @param operName
   *        name
   * @param operStereotype
   *        the operation stereotype
   * @param documentation
   *        the operation documentation
   * @param operType
   *        return type
   * @param opVisibility
   *        the operation visibility
   * @param operParentClass
   *        the parent class
   * @param annotation
   *        annotation
   * @throws GeneratorException
   *         on error
   */
  EntityGeneratedOperation(String operName, String operStereotype,
    String documentation, String operType, OperationVisibility opVisibility,
    UMLClass operParentClass, String annotation)
    throws GeneratorException {
    // This constructor is package-private, so only operation classes in this package can create or
    // extend this type.
    super(operName, operStereotype, documentation, operType, opVisibility,
      operParentClass, annotation);
    // Every instance, including subclasses, is marked as generated at construction, before
    // expand() runs.
    setGenerated(true);
  }

  /**
   * Just to override EntityBaseOperation.expand()
   */
  @Override
  public void expand() throws GeneratorException {

  }

}
