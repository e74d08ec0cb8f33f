/*
 * Overrides instantiateClass to build a UMLStructClass from the supplied values and keep it as the
 * factory's target.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLStructClass;

/**
 * Creates a struct class, instance of UMLStructClass, from electronic data.<p>
 *
 */
class UMLStructClassFactory extends UMLClassFactory {

  @Override
  void instantiateClass(String name, String stereotype, String documentation,
    String component, String annotation) throws GeneratorException {

    // The object is stored rather than returned, since the hook is void; the fourth argument is a
    // constant false.
    setUmlTarget(new UMLStructClass(name, stereotype, documentation, false,
      component, annotation));

  }
}
