package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLOperation;

/**
 * This class corresponds to a UML class with a loader stereotype.
 * 
 */
public class UMLLoaderClass extends UMLInterfaceClass {

  // ---------------------------------------------------------------------------
  // C-TORs LOCAL to MODEL package.
  // ---------------------------------------------------------------------------

  /**
   * This is the default c'tor for the model element.
   * 
   * @param name
   * className
   * @param stereotype
   * composite stereotype.
   * @param documentation
   * Documentation string of the UML class.
   * @param isGenerated
   * If the class should not be generated, this would be false.
   * @param component
   * Rational Rose component ID.
   * @param annotation 
   *      - Class level Java annotations
   * @exception GeneratorException
   * If anything goes wrong.
   */
  public UMLLoaderClass(String name, String stereotype, String documentation,
      boolean isGenerated, String component, String annotation)
      throws GeneratorException {

    // Forward to base class.
    super(name, stereotype, documentation, isGenerated, component, annotation);

  }

  // Add methods on the model of a loader "facade" class.
  // =======================================================================

  /**
   * Operations are not allowed in loader classes; reports a message instead.
   * 
   * @param op
   * The operation to be added.
   */
  public void addOperation(UMLOperation op) throws GeneratorException {

    // Every operation is refused. It is reported with the class and operation names and never
    // passed to the base addOperation.
    MsgFactory
        .msg(30230) // UMLIL30230
        .arg(getName()) // Loader class name.
        .arg(op.getName()) // Operation name
        .report();
  }

  /**
   * attributes are not allowed in loader clasess; reports a message instead.
   * 
   * @param attribute
   * The attribute to be added.
   */
  public void addAttribute(UMLAttribute attribute) throws GeneratorException {

    // Every attribute is refused. It is reported with the class and attribute names and never
    // passed to the base addAttribute.
    MsgFactory
        .msg(31130) // UMLIL31130
        .arg(getName()) // Loader class name.
        .arg(attribute.getName()) // Attribute name
        .report();
  }
}
