/*
 * Through its instantiateClass override, the class factory yields a UMLWSInboundClass that holds
 * the given name, stereotype, documentation, component and annotation.
 */
package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLWSInboundClass;

/**
 * Constructs an inbound web service class, instance of UMLWSInboundClass.
 * 
 */
class UMLWSInboundClassFactory extends UMLClassFactory {

  @Override
  void instantiateClass(String name, String stereotype, String documentation,
    String component, String annotation) throws GeneratorException {

    // The object is set as the target; the boolean argument is always false here.
    setUmlTarget(new UMLWSInboundClass(name, stereotype, documentation, false,
      component, annotation));

  }

}
