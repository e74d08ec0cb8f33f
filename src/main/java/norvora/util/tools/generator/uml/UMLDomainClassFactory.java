package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLDomainClass;

/**
 * DomainClassFactory class represents a domain class.
 */
class UMLDomainClassFactory extends UMLClassFactory {

  /**
   * Instantiates a domain class object
   *
   * @param name
   * @param stereotype
   * @param documentation
   * @param component
   * @param annotation
   *
   * @throws GeneratorException
   */
  @Override
  void instantiateClass(String name, String stereotype, String documentation,
      String component, String annotation) throws GeneratorException {
    // The stereotype is passed through unchanged. When the caller is processOneClass, it is
    // "domain definition".
    setUmlTarget(new UMLDomainClass(name, stereotype, documentation, false,
        component, annotation));
  }
}
