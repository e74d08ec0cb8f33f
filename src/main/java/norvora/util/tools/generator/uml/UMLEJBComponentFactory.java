package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.model.ext.UMLEJBComponent;

/**
 * EJBComponentFactory class represents an EJB component.
 */
class UMLEJBComponentFactory extends UMLModuleFactory {

  /**
   * Instantiates the EJB component.
   *
   * @param name
   * @param stereotype
   * @param documentation
   * @param annotation
   */
  @Override
  void instantiateModule(String name, String stereotype, String documentation,
      String annotation) {
    // The EJB component becomes the target of this module factory.
    setUmlTarget(new UMLEJBComponent(name, stereotype, documentation,
        annotation));
  }
}
