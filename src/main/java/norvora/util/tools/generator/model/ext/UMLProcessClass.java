package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;

/**
 * Generic UML Model Process class extension
 *
 */
public class UMLProcessClass extends UMLInterfaceClass {

  /**
   * Constructs a Process object
   *
   * @param theClassName
   *          Class name
   * @param theStereotype
   *          stereotype
   * @param theDocumentation
   *          documentation text
   * @param isGeneratable
   *          whether to generate
   * @param theComponent
   *          component
   * @param theAnnotation
   *          annotation
   * @throws GeneratorException
   *           Any processing exceptions
   */
  public UMLProcessClass(final String theClassName, final String theStereotype,
      final String theDocumentation, final boolean isGeneratable,
      final String theComponent, final String theAnnotation)
      throws GeneratorException {

    // Base class constructor
    super(theClassName, theStereotype, theDocumentation, isGeneratable,
        theComponent, theAnnotation);

  }

  /**
   * @param documentation
   *          documentation on class.
   *
   */
  @Override
  protected void warnInvalidDeprecation(String documentation)
      throws GeneratorException {
    // Not applicable - process classes are not checked for deprecation.
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setOneOption(String theOptionName, String theOptionValue)
      throws GeneratorException {

    // Parse the boolean replace_superclass option
    if (theOptionName.equals("replace_superclass")) {
      // Names are matched exactly and case-sensitively. Any name not handled here falls through to
      // the superclass.
      setOptionReplaceSuperclass(optionToBoolean(null, this, theOptionName,
          theOptionValue));

    }
    // Parse the boolean abstract option
    else if (theOptionName.equals("abstract")) {
      setOptionAbstract(optionToBoolean(null, this, theOptionName,
          theOptionValue));

    }
    // parse Web Service options - provider name
    else if (theOptionName.equals("providername")) {
      // The web service provider and handler options are stored as raw strings without parsing.
      setOptionWebServiceProvider(theOptionValue);

    }
    // parse Web Service options - request handlers.
    else if (theOptionName.equals("requesthandlers")) {
      setOptionWebServiceRequestHandlers(theOptionValue);

    }
    // parse Web Service options - response handlers.
    else if (theOptionName.equals("responsehandlers")) {
      setOptionWebServiceResponseHandlers(theOptionValue);
    }

    // parse document_type option
    else if (theOptionName.equals("document_type")) {
      setOptionDocumentType(optionToBoolean(null, this, theOptionName,
          theOptionValue));

    }

    // parse xml_document option
    else if (theOptionName.equals("xml_document")) {
      setOptionXMLDocument(optionToBoolean(null, this, theOptionName,
          theOptionValue));

    }

    // parse xml_schema option
    else if (theOptionName.equals("xml_schema")) {
      // The schema is kept as text, unlike the boolean document options.
      setOptionXMLSchema(theOptionValue);

    }

    // parse validate_request option
    else if (theOptionName.equals("validate_request")) {
      setOptionValidateRequest(optionToBoolean(null, this, theOptionName,
          theOptionValue));

    } else {
      // Options shared with other interface classes are handled by the superclass.
      super.setOneOption(theOptionName, theOptionValue);
    }

  }

}
