/*
 * Overrides the instantiateClass hook of UMLClassFactory so that the class it builds is a
 * UMLRdoClass.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLRdoClass;

/**
 * Creates a rdo class, instance of UMLRdoClass, from electronic data.<p>
 *
 */
class UMLRDOClassFactory extends UMLClassFactory {

  @Override
  void instantiateClass(final String name, final String stereotype,
    final String documentation, final String component, final String annotation)
    throws GeneratorException {

    // The new object becomes the factory's target; false is passed whatever the input.
    setUmlTarget(
      new UMLRdoClass(name, stereotype, documentation, false, component, annotation));
  }
}
