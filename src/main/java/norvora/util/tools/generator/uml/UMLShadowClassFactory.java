/*
 * Supplies the instantiateClass override, which builds a UMLShadowClass and sets it as the
 * factory's target.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLShadowClass;

/**
 * Creates a shadow class, instance of UMLShadowClass, from electronic data.<p>
 *
 */
class UMLShadowClassFactory extends UMLClassFactory {

  @Override
  void instantiateClass(String name, String stereotype, String documentation,
    String component, String annotation) throws GeneratorException {

    // The inputs pass through unchanged, with false fixed as the fourth constructor argument.
    setUmlTarget(new UMLShadowClass(name, stereotype, documentation, false,
      component, annotation));

  }
}
