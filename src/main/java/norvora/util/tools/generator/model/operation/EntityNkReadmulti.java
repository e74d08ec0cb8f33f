package norvora.util.tools.generator.model.operation;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

/**
 * Operation class to represent the generated Entity operation Nk_readMulti.
 */
public class EntityNkReadmulti extends EntityBaseOperation {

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
   * @param owner
   *        the owning entity
   * @param annotation
   *        annotation
   * @throws GeneratorException
   *         on error
   */
  public EntityNkReadmulti(String operName, String operStereotype,
    String documentation, String operType,
    OperationVisibility opVisibility, UMLEntityClass owner,
    String annotation) throws GeneratorException {
    super(operName, operStereotype, documentation, operType, opVisibility,
      owner, annotation);
  }

  /**
   * Expand out the model for the entity generated operation.
   *
   * @throws GeneratorException
   *         on error
   */
  @Override
  public void expand() throws GeneratorException {

    // A EntityNkReadmulti takes the entity's details struct, wrapped, as its
    // parameter, so it is added here rather than by hand in the model.

    // throw a warning if the parameters are wrong. The coder needs to check
    // these are correct.
    this.assertValidParams();

    // The cast throws ClassCastException if the parent class is not a UMLEntityClass.
    final UMLEntityClass parentClass = (UMLEntityClass) getParentClass();
    // The details struct is added wrapped rather than at an explicit index.
    addWrappedParameter(parentClass.getDetailsStruct());

    // No parameter is counted as required, including the wrapped details parameter.
    setNumAllRequiredParams(0);

  }

  /**
   * Check if Order By are specified on method parameter. This method is used to
   * distinguish between implicit Order By, which are specified via stereotype,
   * with that specified via method parameter.
   *
   * @return true if method specifies parameter-ised Order By, false otherwise.
   */
  @Override
  boolean isOrderBySpecified() {
    // A null option and an empty option both count as no explicit order by.
    return this.getOptionOrderBy() != null
      && this.getOptionOrderBy().length() > 0;
  }
}
