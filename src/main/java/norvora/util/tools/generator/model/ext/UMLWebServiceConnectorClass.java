package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;

/**
 * Extension to UMLElement to model a WebServiceConnector class.
 */
public class UMLWebServiceConnectorClass extends UMLInterfaceClass {

  /**
   * Default constructor.
   *
   * @param name
   *        name
   * @param stereotype
   *        stereotype
   * @param documentation
   *        docs
   * @param isGenerated
   *        is the element generated
   * @param component
   *        The Server Component to which the class belongs.
   * @param annotation
   *        annotation
   * @throws GeneratorException on error
   */
  public UMLWebServiceConnectorClass(String name, String stereotype,
    String documentation, boolean isGenerated, String component,
    String annotation) throws GeneratorException {
    super(name, stereotype, documentation, isGenerated, component, annotation);
  }

  /**
   * Processes supported options.
   *
   * @param optionName
   *        The name of the option
   * @param optionValue
   *        The value of the option
   * @throws GeneratorException
   *         on error
   */
  @Override
  public void setOneOption(String optionName, String optionValue)
    throws GeneratorException {
    if (optionName.equals("connector_service")) {
      // The value must be non-null here because it is trimmed; surrounding blanks are removed
      // before storing.
      setOptionConnectorService(optionValue.trim());
    } else if (optionName.equals("port_name")) {
      // The same rule applies: the value must be non-null and is stored trimmed.
      setOptionWebServicePortName(optionValue.trim());
    } else {
      // All other option names go to UMLInterfaceClass.
      super.setOneOption(optionName, optionValue);
    }
  }

  /** Contains the name of the connector service from options. */
  private String optionConnectorService = "";

  /**
   * Gets the option connectorService.
   *
   * @return The option connector service.
   */
  public String getOptionConnectorService() {
    // Empty string until set; it is null only if a caller passes null to the setter.
    return optionConnectorService;
  }

  /**
   * Sets the option connectorService.
   *
   * @param connectorService
   *        The connector service to set.
   */
  public void setOptionConnectorService(String connectorService) {
    // The value is stored as given. Unlike setOneOption, this setter does not trim it.
    this.optionConnectorService = connectorService;
  }

  /**
   * The (optional) Web Service Port Name
   */
  private String optionWebServicePortName = "";

  /**
   * Get Web Service Port name
   *
   * @return The Web Service Port Name
   */
  public String getOptionWebServicePortName() {
    return optionWebServicePortName;
  }

  /**
   * Set Web Service Port name
   *
   * @param newValue
   *        New value for the Web Service Port Name
   */
  public void setOptionWebServicePortName(String newValue) {
    optionWebServicePortName = newValue;
  }

}
