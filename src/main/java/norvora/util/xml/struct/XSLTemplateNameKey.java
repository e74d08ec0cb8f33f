/*
 * Pairs a template name with a locale identifier, both empty by default; the name uses the
 * XML_DOCUMENT_NAME domain that XMLArchiveDocDetails uses for documentName.
 */
package norvora.util.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class XSLTemplateNameKey extends Struct<XSLTemplateNameKey> {

  /**
   * <pre>
   * Template&apos;s name
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_DOCUMENT_NAME", mandatory = false, base = "XML_DOCUMENT_NAME")
  public String templateName = "";
  
  /**
   * <pre>
   * Locale of the template
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";
  
  /**
   * Kept fixed so serialized instances stay readable.
   */
  static private final long serialVersionUID = -552084634L;
}
