package norvora.util.tools.generator.uml;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;

/**
 * Creates attributes of IR List classes, given their TXC element info.
 *
 */
class UMLIRLAttributeFactory extends UMLAttributeFactory {

  /**
   * Creates a attribute with the given parameters, and attaches it to the
   * factory's parent class.
   *
   * @param  name  The name of the attribute.
   * @param  stereotype  The stereotype of the attribute.
   * @param  type  The type of the attribute.
   * @param  documentation  The fullText-rendered documentation of the
   * attribute.
   * @param  annotation  The annotation of the attribute.
   * @return  An instance of the standard class attribute.
   */
  @Override
  UMLAttribute instantiateAttribute(String name, String stereotype,
    String type, String documentation, String annotation) throws GeneratorException {

    // Only the "irl" and "details" stereotypes are kept as given. The stereotype must be non-null
    // here.
    if (stereotype.equals("irl")||stereotype.equals("details")) // For detail attributes
    {
      setUmlTarget(new UMLAttribute(name, stereotype, documentation, type,
        getParentClass(), annotation));
    } else {
      // Any other stereotype is reported with message 30370. If reporting returns, the attribute
      // is still created, but with the "details" stereotype.
      MsgFactory.msg(30370).arg(stereotype).arg(name).arg(
        getParentClass().getName()).report();

      setUmlTarget(new UMLAttribute(name, "details", documentation, type,
        getParentClass(), annotation));
    }

    return (UMLAttribute) getUmlTarget();
  }

}
