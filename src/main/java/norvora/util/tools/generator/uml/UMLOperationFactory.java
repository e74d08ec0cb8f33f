package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.code.CodeWriterTools;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.OperationVisibility;
import norvora.util.tools.generator.model.UMLClass;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;
import norvora.util.tools.generator.model.ext.UMLEntityClass;
import norvora.util.tools.generator.model.ext.UMLProcessClass;
import norvora.util.tools.generator.model.operation.UMLOperationExt;

import java.util.Iterator;

/**
 * Contains code for creating and populating operation objects.
 *
 */
abstract class UMLOperationFactory extends UMLObjectFactory {

  /**
   * Constructs an operation factory, and configures the XML tag names it
   * reads.
   */
  UMLOperationFactory() {
    // These tags are static in UMLObjectFactory, so constructing any other factory replaces them
    // for this one as well.
    setOptionTagName("CLASS.OPERATION.OPTION");
    setDocumentationTagName("CLASS.OPERATION.DOCUMENTATION");
    setAnnotationTagName("CLASS.OPERATION.ANNOTATION");
    parentClass = null;
  }

  /**
   * A reference to the parent class of this operation.
   */
  private UMLClass parentClass;

  /**
   * Converts a given operation visibility string into an internal visibility
   * representation.
   * 
   * @param visibilityString the visibility string
   * @param operationName the operation name
   *  
   * @return  A visibility status, corresponding to the visibility string.
   *
   * @throws  GeneratorException  An illegal or unknown visibility was detected
   * in the string.
   */
  private OperationVisibility
    convertVisibility(String visibilityString, String operationName)
      throws GeneratorException {

    // Default is public; a null or empty VISIBILITY also means public.
    OperationVisibility result = OperationVisibility.kPublic;
    String lowerVisibility = visibilityString == null ? null
      : visibilityString.toLowerCase();

    // only check for non-null visibility strings - otherwise assume public
    if (CodeWriterTools.isNullOrEmpty(lowerVisibility)) {
      result = OperationVisibility.kPublic;
    } else {
      if (lowerVisibility.equals("public")) {
        result = OperationVisibility.kPublic;
      } else if (lowerVisibility.equals("protected")) {
        result = OperationVisibility.kProtected;
      } else {
        // Any value other than public or protected is reported with 20510. If reporting returns,
        // the operation stays public.
        MsgFactory.msg(20510).arg(operationName).arg(parentClass.getName())
          .arg(lowerVisibility).report();
      }
    }

    return result;
  }

  /**
   * Creates and populates an operation from an XML representation.
   *
   * @param  xercesSource  The XML representation to be used to populate the new
   * operation.
   *
   * @return  The operation.
   *
   * @throws  GeneratorException  An error occurred which prevented operation
   * creation and population.
   *
   */
  private UMLOperation createAndPopulateOperation(
    Element xercesSource, UMLClass operationParentClass)
    throws GeneratorException {

    // parentClass is set first because the deprecation check, convertVisibility and the trace
    // message all read it.
    parentClass = operationParentClass;
    String name = xercesSource.getAttributeValue("NAME");
    // STEREOTYPE and TYPE must be present. The stereotype is lower-cased and the type trimmed.
    String stereotype = xercesSource.getAttributeValue("STEREOTYPE").
      toLowerCase();
    String type = xercesSource.getAttributeValue("TYPE")
      .trim();
    String documentation = getDocumentation(xercesSource);

    // Ensure that if the parentClass is deprecated - that all operations
    // within it are marked as deprecated

    if (parentClass instanceof UMLProcessClass || parentClass instanceof UMLEntityClass) {
      // Check if the parent class is already flagged as deprecated
      boolean parentClassIsDepreceted = parentClass.getDocumentation()!=null && parentClass.getDocumentation().toLowerCase().indexOf("@deprecated") !=-1;

      // If the parentclass is marked as deprecated - then mark this operation as deprecated too

      if (parentClassIsDepreceted) {
        // Only process and entity classes pass deprecation on to their operations. The check
        // ignores case: "Adds x." becomes "Adds x.\n@deprecated", null becomes "@deprecated", and
        // text already containing "@Deprecated" is left unchanged.
        if (documentation == null){
          documentation = "@deprecated";
        }
        // Only add @deprecated if it is not already there
        else if (documentation.toLowerCase().indexOf("@deprecated") == -1) {
          documentation = documentation + "\n" + "@deprecated";
        }
      }
    }

    // The type was trimmed, so an empty or whitespace-only TYPE becomes void.
    if (CodeWriterTools.isNullOrEmpty(type)) {
      type = "void";
    }

    String visibilityString = xercesSource.getAttributeValue("VISIBILITY");
    OperationVisibility visibility = convertVisibility(visibilityString, name);

    if (visibility == null) {
      return null;
    }

    // Instantiation must come before populateOptions and populateParameters, which both write into
    // the target.
    instantiateOperation(name, stereotype, type, documentation, visibility,getAnnotation(xercesSource));

    // At this point, the operation is not fully valid - no parameters
    // are included. But it would not be useful to pass the model object
    // reference in too early for debugging reasons.
    // However, once this method is finished, the operation returns here
    // and the parameters are processed.

    if (Trace.isStTraceProgress()) {
      MsgFactory.msg(-19970).arg(name).arg(stereotype).arg(parentClass.getName()).report();
 }
    populateOptions(xercesSource);
    populateParameters(xercesSource);

    // Validity is checked only after the parameters are attached.
    getUmlTarget().isValid();

    return (UMLOperation) getUmlTarget();
  }

  /**
   * Instantiates a Java/IDL Operation, and stores it in the umlTarget.
   *
   * @param name Operation name
   * @param stereotype Operation stereotype
   * @param type Operation return type
   * @param documentation Operation documentation
   * @param visibility Operation visibility
   * @param parentClass parent class
   * @param annotation Operation annotation
   * @return umlTarget
   * @throws GeneratorException Generator Exception
   */
  UMLOperationExt instantiateOperation(String name, String stereotype,
     String type, String documentation, OperationVisibility visibility, UMLClass parentClass,String annotation)
     throws GeneratorException {

    // Storing parentClass here lets the six-argument overload build the operation against it
    // through getParentClass.
    this.parentClass = parentClass;
    return instantiateOperation(name, stereotype, type, documentation, visibility,annotation);
  }

  /**
   * Instantiates a java/IDL Operation. Overridden by content-specific
   * operation factories.
   * 
   * @param name the operation name
   * @param stereotype the operation stereotype
   * @param type the result type
   * @param documentation the documentation
   * @param visibility the operation visibility
   * @param annotation annotation
   * 
   * @return the operation created.
   * 
   * @throws GeneratorException Generator Exception
   */
  abstract UMLOperationExt
    instantiateOperation(String name, String stereotype,
      String type, String documentation, OperationVisibility visibility, String annotation)
      throws GeneratorException;

  /**
   * Takes an Xerces element of XML and creates all the parameters found in the
   * element, and adds them to the operation being built.
   *
   */
  private void populateParameters(Element xercesSource)
    throws GeneratorException {

    Element element = null;
    UMLParameter newParameter = null;
    Iterator<Element> itr = xercesSource
      .getChildren("CLASS.OPERATION.PARAMETER").iterator();

    while (itr.hasNext()) {
      element = itr.next();

      // Each parameter is built with this operation as its owner, then appended in document order.
      newParameter =
        UMLParameterFactory.processOneParameter(element, (UMLOperation) getUmlTarget());

      ((UMLOperation) getUmlTarget()).addParameter(newParameter);
    } // while
  }

  /**
   * Creates and populates a new operation object from an XML representation.
   *
   * @param  xercesOperation  The XML representation to be used to populate the
   * new operation.
   * @param  operationParentClass  The class to which the new operation will
   * belong.
   *
   * @return  The newly created and populated operation.
   *
   * @throws  GeneratorException  An error occurred which prevented operation
   * creation and population.
   */
  static final UMLOperation
    processOneOperation(Element xercesOperation,
      UMLClass operationParentClass)
      throws GeneratorException {

    String parentStereotype = operationParentClass.getStereotype();
    // A new factory is created for each operation, so one operation's parentClass never carries
    // over to another.
    UMLOperationFactory factory = getFactoryForOperation(parentStereotype);

    UMLOperation newOperation = factory.createAndPopulateOperation(
      xercesOperation, operationParentClass);

    return newOperation;
  }

  /**
   * Chooses the correct operation factory to use, given a parent class
   * stereotype string.
   *
   * @param  parentStereotype  The stereotype of the parent object for the
   * operation that will be created.
   *
   * @return  A reference to the correctly configured operation factory.
   */
  static UMLOperationFactory getFactoryForOperation(
      String parentStereotype) {
    UMLOperationFactory factory;

    // Matching is exact and case-sensitive; any other stereotype uses the default factory. The
    // stereotype must be non-null.
    if (parentStereotype.equals("entity")) {
      factory = new UMLEntityOperationFactory();
    } else if (parentStereotype.equals("process")) {
      factory = new UMLProcessOperationFactory();
    } else if (parentStereotype.equals("extension")) {
      factory = new UMLExtensionOperationFactory();
    } else if (parentStereotype.equals("wsconnector")) {
      factory = new UMLWebServiceConnectorOperationFactory();
    } else {
      factory = new UMLDefaultOperationFactory();
    }

    return factory;
  }

  /**
   * Returns the value of the parent class.
   * 
   * @return the parentClass
   */
  UMLClass getParentClass() {
    return parentClass;
  }
  
}
