package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLObject;

/**
 * This class is essentially an attribute. This class does not add anything to
 * the behaviour of its super class. Its type allows us to distinguish these
 * type of attributes from other.
 */
public class UMLDescriptionAttribute extends UMLRDOClassAttribute {

  /**
   * Creates a new UML class attribute with the specified properties.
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
  public UMLDescriptionAttribute(String attrName, String attrStereotype,
    String documentation, String attrType, UMLObject attrParentObject,
    String annotation) throws GeneratorException {
    // Every argument is passed unchanged to UMLRDOClassAttribute, so any validation and
    // GeneratorException come from there. An instanceof check is the only way to tell this
    // attribute apart from its superclass.
    super(attrName, attrStereotype, documentation, attrType, attrParentObject,
      annotation);

  }

}
