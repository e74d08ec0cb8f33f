package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.ext.UMLDescriptionAttribute;
import norvora.util.tools.generator.model.ext.UMLRDOClassAttribute;

/**
 * Constructs an attribute in a rdo, by default an instance of UMLRDOClassAttribute
 * is created.<p>
 *
 */
class UMLRDOAttributeFactory extends UMLAttributeFactory {

  /**
   * {@inheritDoc}
   */
  @Override
  UMLAttribute instantiateAttribute(String name, String stereotype,
    String type, String documentation, String annotation)
    throws GeneratorException {

    // Only an empty or "description" stereotype is accepted, matched exactly; any other is
    // reported and falls back to a plain UMLAttribute with an empty stereotype rather than a
    // UMLRDOClassAttribute.
    if (stereotype.equals("")) {
      setUmlTarget(new UMLRDOClassAttribute(name, stereotype, documentation,
        type, getParentClass(), annotation));
    } else if (stereotype.equals("description")) {
      setUmlTarget(new UMLDescriptionAttribute(name, stereotype, documentation,
        type, getParentClass(), annotation));
    } else {// don't support any other type of stereotype although
      // we log a message
      MsgFactory.msg(30390).arg(stereotype).arg(name).arg(getParentClass().getName()).report();
      // make sure we continue on error
      setUmlTarget(new UMLAttribute(name, "", documentation, type,
        getParentClass(), annotation));
    }
    return (UMLAttribute) getUmlTarget();
  }
}
