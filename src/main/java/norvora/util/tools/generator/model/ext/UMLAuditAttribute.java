package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLObject;

/**
 * This class is essentially an attribute that has two additional options that
 * can be set: excludeFromInsert and excludeFromModify. These two are added for
 * attributes of internal generated audit struct(s). Once generated, they
 * provide a way to mark certain attributes as excluded from the insert and/or
 * modify jdbc generated methods.
 * 
 */
public class UMLAuditAttribute extends UMLAttribute {

  /**
   * Default value for the attribute 'excludeFromInsert'.
   */
  private static boolean stDefaultOptionExcludeFromInsert = false;

  /**
   * Default value for the attribute 'excludeFromModify'.
   */
  private static boolean stDefaultOptionExcludeFromModify = false;

  /**
   * Value of the option 'excludeFromInsert'.
   */
  private boolean optionExcludeFromInsert = stDefaultOptionExcludeFromInsert;

  /**
   * Value of the option 'excludeFromModify'.
   */
  private boolean optionExcludeFromModify = stDefaultOptionExcludeFromModify;

  /**
   * Creates an attribute. This is the only public constructor for this class.
   * 
   * @param attrName
   *          Attribute name
   * @param attrStereotype
   *          Attribute stereotype
   * @param documentation
   *          Attribute documentation
   * @param attrType
   *          Full name of the type of the attribute
   * @param attrParentObject
   *          Parent UML object
   * @param annotation
   *          Annotation
   * 
   * @throws GeneratorException
   *           Generic exception class
   */
  public UMLAuditAttribute(String attrName, String attrStereotype,
    String documentation, String attrType, UMLObject attrParentObject,

    String annotation) throws GeneratorException {

    // Both exclude options start as false until setOneOption changes them.
    super(attrName, attrStereotype, documentation, attrType, attrParentObject,
      annotation);
  }

  /**
   * Sets one option of this attribute. Overrides the method
   * {@link UMLAttribute#setOneOption(java.lang.String, java.lang.String)}
   * 
   * @see norvora.util.tools.generator.model.UMLAttribute#setOneOption(java.lang.String,
   *      java.lang.String)
   */
  @Override
  public void setOneOption(String optionName, String optionValue)
    throws GeneratorException {

    // The two audit options are converted by optionToBoolean and stored here. Every other option
    // name goes to UMLAttribute, so the base options keep working. A null option name throws
    // NullPointerException.
    if (optionName.equals("exclude_from_insert")) {
      setOptionExcludeFromInsert(optionToBoolean(this.getParentObject(), this,
        optionName, optionValue));

    } else if (optionName.equals("exclude_from_modify")) {
      setOptionExcludeFromModify(optionToBoolean(this.getParentObject(), this,
        optionName, optionValue));

    } else {
      super.setOneOption(optionName, optionValue);
    }
  }

  /**
   * Sets the value of the field 'excludeFromInsert'.
   * 
   * @param newValue
   *          New value.
   */
  public void setOptionExcludeFromInsert(boolean newValue) {
    optionExcludeFromInsert = newValue;
  }

  /**
   * Returns the value of the field 'excludeFromInsert'.
   * 
   * @return Value of the field 'excludeFromInsert'.
   */
  public boolean getOptionExcludeFromInsert() {
    return optionExcludeFromInsert;
  }

  /**
   * Sets the value of the field 'excludeFromModify'.
   * 
   * @param newValue
   *          to set.
   * 
   */
  public void setOptionExcludeFromModify(boolean newValue) {
    optionExcludeFromModify = newValue;
  }

  /**
   * Returns the value of the field 'excludeFromModify'.
   * 
   * @return Value of the field 'excludeFromModify'.
   */
  public boolean getOptionExcludeFromModify() {
    return optionExcludeFromModify;
  }
}
