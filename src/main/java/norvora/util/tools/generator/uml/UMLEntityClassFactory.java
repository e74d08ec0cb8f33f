package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.model.ext.UMLEntityClass;

/**
 * EntityClassFactory class represents an entity class.
 */
class UMLEntityClassFactory extends UMLClassFactory {

  /**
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

    // An entity target with stereotype "entity" makes getFactoryForAttribute choose the entity
    // attribute factory. The entity operation factory also casts the parent to UMLEntityClass.
    setUmlTarget(new UMLEntityClass(name, stereotype, documentation, false,
        component, annotation));

  }
}
