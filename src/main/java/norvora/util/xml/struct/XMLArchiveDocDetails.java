package norvora.util.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Fields start at 0 or an empty string rather than null, so an unset field reads as 0 or empty.
 * Every field is marked as not mandatory.
 */
public final class XMLArchiveDocDetails extends Struct<XMLArchiveDocDetails> {

  /**
   * <pre>
   * ID of the document
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_ID", mandatory = false, base = "XML_DOCUMENT_ID")
  public long documentID = 0L;
  
  /**
   * <pre>
   * ID of the template
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID", mandatory = false, base = "XML_TEMPLATE_ID")
  public long templateID = 0L;
  
  /**
   * <pre>
   * Locale of the template
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String locale = "";
  
  /**
   * <pre>
   * Version of the template
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_VER", mandatory = false, base = "XML_TEMPLATE_VER")
  public int templateVersion = 0;
  
  /**
   * <pre>
   * Name of the document
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_NAME", mandatory = false, base = "XML_DOCUMENT_NAME")
  public String documentName = "";
  
  /**
   * <pre>
   * XML of the document
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_DOCUMENT", mandatory = false, base = "XML_DOCUMENT")
  public String document = "";
  
  /**
   * Changing this value makes previously serialized instances fail to deserialize.
   */
  static private final long serialVersionUID = -737636678L;
}
