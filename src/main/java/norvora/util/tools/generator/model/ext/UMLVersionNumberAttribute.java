package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLObject;

/**
 * Models the versionNo attribute created by CDL Code Generation. The attribute
 * needs a special type of collaborating operation - so we override UMLAttribute
 * here.
 */
public class UMLVersionNumberAttribute extends UMLAttribute {

  /**
   * The Ctor.
   *
   * @param attrName
   * The name of the Attribute
   * @param attrStereotype
   * The Attribute's Stereotype
   * @param docs
   * The Operation Documentation
   * @param attrTypeName
   * The Attribute Type Name
   * @param attrParentObject
   * The Object for which the Attribute is being defined
   * @param annotation
   * The Annotation for the Attribute
   * @throws GeneratorException
   * If an Error Occurs
   */
  public UMLVersionNumberAttribute(String attrName, String attrStereotype,
    String docs, String attrTypeName, UMLObject attrParentObject,
    String annotation) throws GeneratorException {
    super(attrName, attrStereotype, docs, attrTypeName, attrParentObject,
      annotation);

  }

  /**
   * Gets the short hand version of the attribute's
   * name.
   *
   * @return The short hand version of the attribute's name.
   */
  @Override
  public String getShortName() {
    // Returns the full name unchanged instead of UMLAttribute's short form, so getShortName() and
    // getName() always agree for this attribute.
    return getName();
  }

}
