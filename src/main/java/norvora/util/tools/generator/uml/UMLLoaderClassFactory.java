package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLLoaderClass;

/**
 * Creates loader classes, given their TXC element info.
 *
 */
class UMLLoaderClassFactory extends UMLClassFactory {

  /**
   * Creates a loader class.
   */
  @Override
  void instantiateClass(String name, String stereotype,
	      String documentation, String component, String annotation) throws GeneratorException {

	    // Stores the new loader class as the target; callers read it back through getUmlTarget,
	    // not a return value.
	    setUmlTarget(new UMLLoaderClass(name, stereotype, documentation, false,
	      component,annotation));
  
  }

}
