package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;

/**
 * Operation class to represent the generated Entity operation AutoValidate.
 */
public class EntityAutoValidate extends EntityGeneratedOperation {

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
  public EntityAutoValidate(String operName, String operStereotype,
    String documentation, String operType, OperationVisibility opVisibility,
    UMLClass operParentClass, String annotation)
    throws GeneratorException {
    super(operName, operStereotype, documentation, operType, opVisibility,
      operParentClass, annotation);
  }

  /**
   * Model is expanded to include all implicit values. So the autoValidate
   * method has a details parameter.
   *
   * @throws GeneratorException
   *         on error
   */
  @Override
  public void expand() throws GeneratorException {

    // add the details param, which is the one required param.

    addDetailsParameter(0);

    // Only the details parameter added at index 0 is counted as required. If more implicit
    // parameters are added above, this count must grow with them.
    setNumAllRequiredParams(1);

  }

}
