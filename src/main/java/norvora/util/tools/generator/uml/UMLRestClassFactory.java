/*
 * Makes the class factory produce a UMLRestClass: instantiateClass wraps its five string inputs in
 * one and keeps it as the target.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLRestClass;

/**
 * Constructs a restful view class, instance of UMLRestClass, from electronic data.<p>
 *
 */
class UMLRestClassFactory extends UMLClassFactory {

  @Override
  void instantiateClass(final String name, final String stereotype,
    final String documentation, final String component, final String annotation)
    throws GeneratorException {

    // Nothing is returned; the result can only be reached through the stored target.
    setUmlTarget(new UMLRestClass(name, stereotype, documentation, false,
      component, annotation));

  }
}
