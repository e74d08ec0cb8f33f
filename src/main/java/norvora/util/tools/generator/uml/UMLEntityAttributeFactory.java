package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLKeyAttribute;

/**
 * Concrete implementation of AttributeFactory class for creating entity class
 * Attribute objects.
 *
 */
class UMLEntityAttributeFactory extends UMLAttributeFactory {

  /**
   * generate the attribute.
   *
   * @param name
   * @param stereotype
   * @param type
   * @param documentation
   * @param annotation
   * @throws GeneratorException
   *
   * @see norvora.util.tools.generator.uml.UMLAttributeFactory#instantiateAttribute(java.lang.String,
   * java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  UMLAttribute instantiateAttribute(String name, String stereotype,
      String type, String documentation, String annotation)
      throws GeneratorException {

    // The caller lowercases the stereotype, so exact lowercase comparison is enough here.
    if (stereotype.equals("key")) {
      setUmlTarget(new UMLKeyAttribute(name, stereotype, documentation, type,
          this.getParentClass(), annotation));
    } else if (stereotype.equals("details")) {
      setUmlTarget(new UMLAttribute(name, stereotype, documentation, type,
          this.getParentClass(), annotation));
    } else {
      // An empty stereotype also ends up in this branch. Every entity attribute without "key" or
      // "details" is reported.
      MsgFactory.msg(30020).arg(stereotype).arg(name)
          .arg(this.getParentClass().getName()).report();
      // unknown stereotype: after the message, fall back to a details
      // attribute
      setUmlTarget(new UMLAttribute(name, "details", documentation, type,
          this.getParentClass(), annotation));
    }

    return (UMLAttribute) this.getUmlTarget();
  }
}
