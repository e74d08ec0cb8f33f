package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLAuditAttribute;
import norvora.util.tools.generator.model.ext.UMLStructClass;
import norvora.util.tools.generator.model.ext.UMLVersionNumberAttribute;

/**
 * A default (fallback) implementation for factory class for UMLAttribute.
 *
 */
class UMLDefaultAttributeFactory extends UMLAttributeFactory {

  /**
   * instantiates.
   *
   * @param name
   * @param stereotype
   * @param type
   * @param documentation
   * @param annotation
   * @return newly created attribute
   * @throws GeneratorException
   *
   * @see norvora.util.tools.generator.uml.UMLAttributeFactory#instantiateAttribute(java.lang.String,
   * java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  UMLAttribute instantiateAttribute(String name, String stereotype,
      String type, String documentation, String annotation)
      throws GeneratorException {
    // attributes of the AuditMappings class are created by this default
    // factory as audit attributes
    if (name.equals("versionNo")
        && (this.getParentClass() instanceof UMLStructClass)) {
      // This check comes first, so a "versionNo" attribute in a struct class becomes a
      // version-number attribute even when other rules would also apply. The name match is
      // case-sensitive.
      setUmlTarget(new UMLVersionNumberAttribute(name, stereotype,
          documentation, type, this.getParentClass(), annotation));
    } else if (this.getParentClass().getName().equals("AuditMappings")) {
      setUmlTarget(new UMLAuditAttribute(name, stereotype, documentation, type,
          this.getParentClass(), annotation));
    } else if (stereotype.equals("")) {
      // Only unstereotyped attributes become plain UMLAttribute objects here.
      setUmlTarget(new UMLAttribute(name, stereotype, documentation, type,
          this.getParentClass(), annotation));
    } else {
      // For any other stereotype the message is reported and no new attribute is built.
      MsgFactory.msg(20150).arg(name)
          .arg(this.getParentClass().getName()).arg(stereotype).report();
    }

    // The method returns whatever target the factory holds at this point.
    return (UMLAttribute) this.getUmlTarget();
  }
}
