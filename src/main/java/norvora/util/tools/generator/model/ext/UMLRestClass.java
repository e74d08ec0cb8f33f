package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;

/**
 * Extension to UMLElement to model a REST class.
 */
public final class UMLRestClass extends UMLProcessClass {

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
  public UMLRestClass(String name, String stereotype, String documentation,
    boolean isGenerated, String component, String annotation)
    throws GeneratorException {
    super(name, stereotype, documentation, isGenerated, component, annotation);
  }

  /**
   * Process supported options.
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
    // Only the exact, case-sensitive "service_name" is handled here, and its value is kept
    // untrimmed. All other option names go to UMLProcessClass.
    if (optionName.equals("service_name")) {
      serviceName = optionValue;
    } else {
      super.setOneOption(optionName, optionValue);
    }
  }

  /**
   * Holds the name of the service for this REST class
   */
  private String serviceName;

  /**
   * Retrieves the value of the 'service_name' option.
   *
   * @return The name of the service for this class.
   */
  public String getOptionServiceName() {
    // Null until a "service_name" option has been set.
    return serviceName;
  }

}
