package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLObject;

/**
 * This class is for attributes that are marked as key in a dataclass struct.
 * The only function it adds over UMLAttribute is a note to the fact that it is
 * a key attribute.
 * 
 */
public class UMLKeyAttribute extends UMLAttribute {

  // ----------------------------------------------------------------------------
  // C-TORs LOCAL to MODEL package.
  // ----------------------------------------------------------------------------

  /**
   * Basic constructor.
   * 
   * @param attrName
   * The attribute name.
   * @param attrStereotype
   * The attribute stereotype.
   * @param attrDocs
   * Attribute documentation.
   * @param attrType
   * The attribute type.
   * @param attrParentObject
   * Parent object.
   * @param annotation
   * The annotation type
   */
  public UMLKeyAttribute(String attrName, String attrStereotype,
      String attrDocs, String attrType, UMLObject attrParentObject,
      String annotation) throws GeneratorException {

    // This adds nothing to the base constructor. Being a key attribute is shown only by the
    // runtime type, which can be tested with instanceof.
    super(attrName, attrStereotype, attrDocs, attrType, attrParentObject,
        annotation);

  }

}
