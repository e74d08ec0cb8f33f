package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLListRdoClass;

/**
 * Creates RDO List classes, given their TXC element info.
 *
 */
class UMLListRDOClassFactory extends UMLRDOClassFactory {

  /**
   * Creates an RDO List class.
   */
  @Override
  void instantiateClass(String name, String stereotype,
    String documentation, String component, String annotation) throws GeneratorException {

    // Stores the new list class as the target; callers read it back through getUmlTarget, not a
    // return value.
    setUmlTarget(new UMLListRdoClass(name, stereotype, documentation, false,
      component,annotation));
  }

}
