/*
 * A class factory variant whose instantiateClass hook builds a UMLWebServiceConnectorClass and
 * stores it as the target.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLWebServiceConnectorClass;

/**
 * Constructs a wsConnector class, instance of UMLWebServiceConnectorClass, from electronic data.<p>
 *
 */
class UMLWebServiceConnectorClassFactory extends UMLClassFactory {

  @Override
  void instantiateClass(final String name, final String stereotype,
    final String documentation, final String component, final String annotation)
    throws GeneratorException {
    // There is no stereotype check: every input is accepted, and the fourth constructor argument
    // is fixed at false.
    setUmlTarget(new UMLWebServiceConnectorClass(name, stereotype,
      documentation, false, component, annotation));
  }
}
