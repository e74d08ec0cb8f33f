/*
 * Hook for the class factory that creates a UMLProcessClass from the given name, stereotype,
 * documentation, component and annotation.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLProcessClass;

/**
 * Constructs a process class, instance of UMLProcessClass.
 * 
 */
class UMLProcessClassFactory extends UMLClassFactory {

  @Override
  void instantiateClass(String name, String stereotype, String documentation,
    String component, String annotation) throws GeneratorException {

    // The object is stored as the target, not returned; the fourth argument is always false.
    setUmlTarget(new UMLProcessClass(name, stereotype, documentation, false,
      component, annotation));

  }
}
