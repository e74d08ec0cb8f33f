package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.ext.UMLIrlClass;
import norvora.util.tools.generator.model.ext.UMLRdoClass;

/**
 * default class for UMLClass.
 *
 */
class UMLDefaultClassFactory extends UMLClassFactory {

  /**
   * instantiates class - depends on stereotype.
   *
   * @param name
   * @param stereotype
   * @param documentation
   * @param component
   * @param annotation
   *
   * @throws GeneratorException
   *
   * @see norvora.util.tools.generator.uml.UMLClassFactory#instantiateClass(java.lang.String,
   * java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  void instantiateClass(String name, String stereotype, String documentation,
      String component, String annotation) throws GeneratorException {
    // The rdo and rule classes keep their stereotype, so getFactoryForAttribute later picks the
    // matching attribute factory.
    if (stereotype.equals("rdo")) {
      setUmlTarget(
          new UMLRdoClass(name, stereotype, documentation, false, component, annotation));
    } else if (stereotype.equals("rule")) {
      setUmlTarget(
          new UMLIrlClass(name, stereotype, documentation, false, component, annotation));
    } else {
      // Every other class is stored with an empty stereotype, so its attributes use the default
      // attribute factory.
      setUmlTarget(
          new UMLClass(name, "", documentation, false, component, annotation));
    }
  }
}
