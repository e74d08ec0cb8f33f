package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure containing details used when adding a new document template.
 *
 */
public final class AddTemplateDtls extends Struct<AddTemplateDtls> {
	
	/**
	 * The document for a template.
	 */
	@DomainDefinitionAnnotation(main="XML_DOCUMENT", mandatory = false, base = "XML_DOCUMENT")
	public
	String	document;
	
	/**
	 * The name of the template document.
	 */
	@DomainDefinitionAnnotation(main="XML_DOCUMENT_NAME", mandatory = false, base = "XML_DOCUMENT_NAME")
	public
	String	templateName;
	
	/**
	 * The document template type.
	 */
	@DomainDefinitionAnnotation(main="XML_TEMPLATE_TYPE", mandatory = false, base = "CT_CODE")
	public
	String	templateType;
	
	/**
	 * The code of the structural item is being generated for.
	 */
	@DomainDefinitionAnnotation(main="XML_TEMPLATE_ID_CODE", mandatory = false, base = "CT_CODE")
	public
	String	templateIDCode;
	
	/**
	 * Configuration structural item is being generated for.
	 */
	@DomainDefinitionAnnotation(main="XML_TEMPLATE_RELATES_TO", mandatory = false, base = "CT_CODE")
	public
	String	relatesTo;
	
	/**
	 * Is the template XML document editable.
	 */
	@DomainDefinitionAnnotation(main="XML_TEMPLATE_EDITABLE", mandatory = false, base = "XML_TEMPLATE_EDITABLE")
	public
	boolean	editable;
	
	/**
	 * Locale of the template.
	 */
	@DomainDefinitionAnnotation(main="CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
	public
	String	locale;



  /**
   * The serial version is fixed; changing it stops instances serialized before the change from
   * being read back.
   */
  private static final long serialVersionUID = -194157908L;
  public AddTemplateDtls() {
    super();
    // Every text field starts as an empty string rather than null, and editable starts false, so a
    // new instance is a non-editable template with no content.
    document = "";
    templateName = "";
    templateType = "";
    templateIDCode = "";
    relatesTo = "";
    editable = false;
    locale = "";
  }


	
}
