package norvora.util.tools.generator.model.ext;

import norvora.util.tools.generator.message.GeneratorException;

/**
 * Extension to UMLElement to model a WS Inbound class.
 */
public final class UMLWSInboundClass extends UMLProcessClass {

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
  public UMLWSInboundClass(String name, String stereotype,
    String documentation, boolean isGenerated, String component,
    String annotation) throws GeneratorException {
    super(name, stereotype, documentation, isGenerated, component, annotation);
  }

  /**
   * Processes supported options. Other options are ignored.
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
    // Unlike the sibling classes, unknown option names are ignored here and never passed to
    // UMLProcessClass. Superclass options therefore have no effect through this method.
    if (optionName.equals("xml_document")) {

      // anything other than "yes" or "true" (including no value) gives false
      setOptionXMLDocument(getBooleanFromOption(optionValue));
    } else if (optionName.equals("ws_binding_style")) {
      // Stored untrimmed and unchecked; the field is null until this option is set.
      optionWSBindingStyle = optionValue;
    } else if (optionName.equals("replace_superclass")) {
      // Converted with optionToBoolean, unlike "xml_document" and "generate_facade_bean", which
      // use the lenient local parser.
      setOptionReplaceSuperclass(optionToBoolean(null, this, optionName,
        optionValue));
    } else if (optionName.equals("abstract")) {
      setOptionAbstract(optionToBoolean(null, this, optionName, optionValue));
    } else if (optionName.equals("generate_facade_bean")) {
      // The field defaults to true, so this option can only switch it off. Any value but "yes" or
      // "true", including empty, gives false.
      this.optionGenerateFacadeBean = getBooleanFromOption(optionValue);
    }
  }

  /**
   * Takes the string-option-value and returns true if, once trimmed, it is
   * "true" or "yes", ignoring case in each case. Returns false for everything
   * else including null.
   *
   * @param value
   *        the string-value of the option
   * @return true if the the value is "true"|"yes" otherwise false
   */
  private boolean getBooleanFromOption(String value) {
    if (value == null) {
      return false;
    }
    // Trimmed and case-insensitive: " YES " and "True" give true, while "1", "on" and "" give
    // false.
    return (value.trim().equalsIgnoreCase("yes")) //$NON-NLS-1$
      || (value.trim().equalsIgnoreCase("true")); //$NON-NLS-1$
  }

  /** Holds the bind style option. */
  private String optionWSBindingStyle;

  /**
   * Retrieves the value of from the 'optionWSBindingStyle' option
   *
   * @return value of 'WS Binding Style' option
   */
  public String getOptionWSBindingStyle() {
    // Null until a "ws_binding_style" option has been set.
    return this.optionWSBindingStyle;
  }

  /**
   * default true if the facade bean should be generated in the
   * WSClass.xinfo file.
   */
  private boolean optionGenerateFacadeBean = true;

  /**
   * Checks whether the 'generate_facade_bean' option has been set.
   *
   * @return TRUE if we should generate the facade bean entry in the xinfo file,
   *         FALSE if not.
   */
  @Override
  public boolean getOptionGenerateFacadeBean() {
    return this.optionGenerateFacadeBean;
  }

}
