package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.UMLAttribute;
import norvora.util.tools.generator.model.UMLClass;

/**
 * factory class for UMLAttribute - an abstract class which represents a
 * UMLAttribute.
 *
 * Abstract UMLObjectFactory subtype which represents a factory for *some*
 * subtype of UMLAttribute.
 *
 */
public abstract class UMLAttributeFactory extends UMLObjectFactory {

  /**
   * UMLClass which this UMLAttribute is associated with.
   */
  private UMLClass parentClass;

  /**
   * Constructor - sets the defaults for option and documentation tags.
   */
  UMLAttributeFactory() {
    super();
    setOptionTagName("CLASS.ATTRIBUTE.OPTION");
    setDocumentationTagName("CLASS.ATTRIBUTE.DOCUMENTATION");
    this.parentClass = null;
  }

  /**
   * Creates and populates an attribute instance, given an XML representation of
   * the attribute.
   *
   * @param xercesSource
   * @param attributeParentClass
   *          - parent UMLClass of the attribute
   *
   * @return newly created UMLAttribute object
   *
   * @throws GeneratorException
   */
  private UMLAttribute createAndPopulateAttribute(Element xercesSource,
      UMLClass attributeParentClass) throws GeneratorException {

    // The parent must be stored before instantiateAttribute runs, because the subclass
    // constructors read it through getParentClass().
    this.parentClass = attributeParentClass;

    String attributeName = xercesSource.getAttributeValue("NAME");
    // The stereotype is lowercased here, so subclass factories compare against lowercase literals
    // such as "key" or "details".
    String attributeStereotype = xercesSource.getAttributeValue("STEREOTYPE")
        .toLowerCase();
    // The type is trimmed, so whitespace around TYPE in the XML never reaches the attribute.
    String attributeType = xercesSource.getAttributeValue("TYPE").trim();
    String attributeDocumentation = getDocumentation(xercesSource);

    // This is the five-argument overload; the parent is already set above.
    instantiateAttribute(attributeName, attributeStereotype, attributeType,
        attributeDocumentation, getAnnotation(xercesSource));

    if (Trace.isStTraceProgress()) {
      MsgFactory.msg(-19980).arg(attributeName).arg(attributeType)
          .arg(parentClass.getName()).report();
    }

    // Options and validity apply to the target that the subclass has just set, so they must follow
    // instantiateAttribute.
    populateOptions(xercesSource);
    this.getUmlTarget().isValid();

    return (UMLAttribute) this.getUmlTarget();
  }

  /**
   * Creates an attribute instance.Public interface into the sub-class
   * constructor.
   *
   * @param name
   * @param stereotype
   * @param type
   * @param documentation
   * @param parentClass
   * @param annotation
   *
   * @return New UMLAttribute instance
   *
   * @throws GeneratorException
   */
  UMLAttribute instantiateAttribute(String name, String stereotype,
      String type, String documentation, UMLClass parentClass,
      String annotation) throws GeneratorException {

    // This entry point is for callers outside the XML path. It stores the parent first, so the
    // subclass sees the same state as in createAndPopulateAttribute.
    this.parentClass = parentClass;

    return this.instantiateAttribute(name, stereotype, type, documentation,
        annotation);
  }

  /**
   * Instantiates the attribute - chooses the correct constructor depending on
   * the attribute stereotype. This is abstract and must be implemented by
   * subclasses.
   *
   * @param name
   * @param stereotype
   * @param type
   * @param documentation
   * @param annotation
   * @return newly created UMLAttribute instance
   * @throws GeneratorException
   */
  abstract UMLAttribute instantiateAttribute(String name, String stereotype,
      String type, String documentation, String annotation)
      throws GeneratorException;

  /**
   * Factory method for creating the attribute factory we require. This depends
   * on the parent class type of the attribute that we are creating.
   *
   * This method should return the correct concrete Attribute-Factory object
   * that is needed for building attribute objects (probably) with a particular
   * stereotype
   *
   * @param parentClass
   * @return an AttributeFactory object
   */
  static UMLAttributeFactory getFactoryForAttribute(UMLClass parentClass) {

    // The match is exact and case-sensitive on the parent's stored stereotype. "rdo" and "listrdo"
    // share one factory, and any other value, including "", falls back to the default factory.
    String parentStereotype = parentClass.getStereotype();
    UMLAttributeFactory factory = null;

    if (parentStereotype.equals("entity")) {
      factory = new UMLEntityAttributeFactory();
    } else if (parentStereotype.equals("rule")) {
      factory = new UMLIRLAttributeFactory();
    } else if (parentStereotype.equals("rdo")
        || parentStereotype.equals("listrdo")) {
      factory = new UMLRDOAttributeFactory();
    } else if (parentStereotype.equals("extension")) {
      factory = new UMLExtensionClassAttributeFactory();
    } else {
      factory = new UMLDefaultAttributeFactory();
    }
    return factory;
  }

  /**
   * Wrapper for the construction of a UMLAttribute object given the attribute
   * node from the parsed XML file.
   *
   * @param xercesAttribute
   * @param attributeParentClass
   *          - parent UMLClass of the attribute
   * @return newly created UMLAttribute object
   * @throws GeneratorException
   */
  static UMLAttribute processOneAttribute(Element xercesAttribute,
      UMLClass attributeParentClass) throws GeneratorException {

    // A new factory is created for every attribute, so the stored parent and target never carry
    // over from one attribute to the next.
    UMLAttributeFactory factory = getFactoryForAttribute(attributeParentClass);
    UMLAttribute newAttribute = factory.createAndPopulateAttribute(
        xercesAttribute, attributeParentClass);
    return newAttribute;
  }

  /**
   * accessor method - get parent class for the attribute being built.
   *
   * @return parent class
   */
  UMLClass getParentClass() {

    return this.parentClass;
  }
}
