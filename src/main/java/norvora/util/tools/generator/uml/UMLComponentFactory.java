package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.model.ext.UMLComponent;

/**
 * ComponentFactory class represents a component.
 */
class UMLComponentFactory extends UMLModuleFactory {

  /**
   * Instantiates the component.
   *
   * @param name
   * @param stereotype
   * @param documentation
   * @param annotation
   */
  @Override
  void instantiateModule(String name, String stereotype, String documentation,
      String annotation) {
    // The component becomes the target of this module factory.
    setUmlTarget(new UMLComponent(name, stereotype, documentation, annotation));
  }
}
