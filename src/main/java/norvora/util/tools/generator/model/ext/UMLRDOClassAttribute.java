package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLObject;

/**
 * UML class Attribute (attribute of a class).
 *
 */
public class UMLRDOClassAttribute extends UMLAttribute {

  // -----------------------------------------------------------------------------

  /**
   * The RDO attribute constructor.
   *
   * @param attrName
   *          The name of the attribute
   * @param attrStereotype
   *          The stereotype of the attribute
   * @param attrType
   *          The data type of the attribute
   * @param documentation
   *          documentation text
   * @param attrParentObject
   *          The parent object of the attribute
   * @throws GeneratorException
   *           generator exception
   * @param theAnnotation
   *          - the annotation of the attribute.
   */
  public UMLRDOClassAttribute(final String attrName,
      final String attrStereotype, final String documentation,
      final String attrType, final UMLObject attrParentObject,
      final String theAnnotation) throws GeneratorException {
    // Documentation is passed before the type, matching this constructor's parameter order.
    super(attrName, attrStereotype, documentation, attrType, attrParentObject,
        theAnnotation);
  }

  // -----------------------------------------------------------------------------
  // Validation

  /**
   * Check whether the Attribute object gives a valid representation of the RDO
   * attribute in the UML model.
   *
   * @return true if the object content is valid.
   * @throws GeneratorException
   *           generator exception
   */
  @Override
  public boolean isValid() throws GeneratorException {
    // Check the mandatory loader option is non-trivial
    if ((null == getOptionLoaderName())
        || (0 == getOptionLoaderName().length())) {
      // A null or empty loader name is reported, while a value of only spaces counts as set.
      MsgFactory.msg(30520).arg(getParentObjectName()).arg(this.getName())
          .report();
      // Returns false without throwing and without running the superclass checks.
      return false;
    }

    return true;
  }

  // -----------------------------------------------------------------------------
  // Options

  /**
   * Store the extracted options from the UML model
   *
   * @param theOptionName
   *          The option name
   * @param theOptionValue
   *          The option value
   * @throws GeneratorException
   *           generator exception
   */
  @Override
  public void setOneOption(final String theOptionName,
      final String theOptionValue) throws GeneratorException {

    if (theOptionName.equals("loader")) {
      // Stored as given, without trimming. An empty value here makes isValid fail later.
      setOptionLoaderName(theOptionValue);
    } else if (theOptionName.equals("user_visible")) {
      // Passes the parent object, unlike class-level options, which pass null.
      setOptionUserVisible(optionToBoolean(this.getParentObject(), this,
          theOptionName, theOptionValue));
    } else if (theOptionName.equals("query_on_assessment")) {
      setOptionQueryOnAssessment(optionToBoolean(this.getParentObject(), this,
          theOptionName, theOptionValue));
    } else {
      // Any option name not specific to RDO attributes is handled by the superclass.
      super.setOneOption(theOptionName, theOptionValue);
    }

  }
}
