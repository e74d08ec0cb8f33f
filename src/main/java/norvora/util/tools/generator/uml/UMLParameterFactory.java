package norvora.util.tools.generator.uml;

import norvora.common.util.xml.dom.Element;
import norvora.util.tools.generator.message.GeneratorException;
import norvora.util.tools.generator.message.MsgFactory;
import norvora.util.tools.generator.message.Trace;
import norvora.util.tools.generator.model.UMLOperation;
import norvora.util.tools.generator.model.UMLParameter;

/**
 * Builds one UMLParameter from a parameter element; the superclass reads documentation and options
 * using the tag names set in the constructor.
 */
final class UMLParameterFactory extends UMLObjectFactory {

  /**
   * contains parent operation details
   */
  private UMLOperation parentOperation;

  /* default constructor */
  private UMLParameterFactory() {

    // Must run in the constructor, before getDocumentation and populateOptions look up these tags.
    setOptionTagName(XMLConstants.kParameterOptionAttribute);// assign object specific tags for super to reference
    setDocumentationTagName(XMLConstants.kParameterDocumentationAttribute);

  }

  private UMLParameter createAndPopulateParameter(final Element xercesSource,
    UMLOperation parameterParentOperation) throws GeneratorException {

    parentOperation = parameterParentOperation;

    /* create UML parameter */
    String name = xercesSource.getAttributeValue(XMLConstants.kNameAttribute).trim();

    // The stereotype is stored in lower case, the name trimmed, and the type kept exactly as
    // written.
    String stereotype = xercesSource.getAttributeValue(XMLConstants.kStereotypeAttribute).toLowerCase();

    String type = xercesSource.getAttributeValue(XMLConstants.kTypeAttribute);

    String parameterDocumentation = getDocumentation(xercesSource);

    UMLParameter newParameter = new UMLParameter(name, stereotype,
      parameterDocumentation, type, parentOperation);

    if (Trace.isStTraceProgress()) {
      MsgFactory.msg(-19960).arg(name).arg(type).arg(
        parentOperation.getParentClassName() + "."
          + parentOperation.getName()).report();
    }

    // The parameter must become the target before populateOptions, otherwise its options would be
    // applied to no object.
    setUmlTarget(newParameter);

    populateOptions(xercesSource);

    return newParameter;
  }

  /**
   * Factory entry point.
   *
   * @param xercesParameter
   *          xerces parameter description.
   * @param parameterParentOperation
   *          operation that owns new parameter.
   *
   * @return new UMLParameter instance constructed from electronic data.
   *
   * @throws GeneratorException
   *           exception thrown because of processing error.
   */
  static UMLParameter processOneParameter(final Element xercesParameter,
    final UMLOperation parameterParentOperation) throws GeneratorException {

    // A new factory per call keeps parentOperation and the target from leaking between parameters.
    UMLParameterFactory factory = new UMLParameterFactory();

    UMLParameter newParameter = factory.createAndPopulateParameter(
      xercesParameter, parameterParentOperation);

    return newParameter;
  }
}
