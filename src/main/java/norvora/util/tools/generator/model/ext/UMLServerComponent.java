package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.model.UMLModule;

/**
 * <p>
 * Extension to UMLModule in order to represent a UMLComponent.
 * </p>
 */
public class UMLServerComponent extends UMLModule {

  /**
   * @param name
   * name
   * @param stereotype
   * stereotype
   * @param documentation
   * element of model
   * @param annotation
   * annotation
   */
  UMLServerComponent(String name, String stereotype, String documentation,
    String annotation) {

    // The constructor is package-private, so only code in this package can create a server
    // component.
    super(name, stereotype, documentation, annotation);
  }

}
