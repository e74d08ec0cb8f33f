package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLExtensionClassAttribute;

class UMLExtensionClassAttributeFactory extends UMLAttributeFactory {

  /**
   * Creates an extension class attribute, with the given parameters, and
   * attaches it to the factory's parent class.
   *
   * @param  name  The name of the attribute.
   * @param  stereotype  The stereotype of the attribute.
   * @param  type  The type of the attribute.
   * @param  documentation  The fullText-rendered documentation of the
   * attribute.
   * @param  annotation  The annotation of the attribute.
   * @return  An instance of the extension class attribute.
   */
  @Override
  UMLAttribute instantiateAttribute(String name, String stereotype,
    String type, String documentation, String annotation)
    throws GeneratorException {

    // The new attribute is tied to the factory's parent class and stored as the target, so
    // getUmlTarget returns this same object afterwards.
    setUmlTarget(new UMLExtensionClassAttribute(name, stereotype, documentation, type,
      getParentClass(),annotation));

    return (UMLAttribute) getUmlTarget();
  }

}
