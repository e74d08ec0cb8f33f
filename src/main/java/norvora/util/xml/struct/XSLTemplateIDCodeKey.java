/*
 * Pairs a template ID code with a locale identifier, both empty strings by default; the code field
 * has its own main domain on the generic CT_CODE base.
 */
package norvora.util.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class XSLTemplateIDCodeKey extends Struct<XSLTemplateIDCodeKey> {

  /**
   * <pre>
   * Template&apos;s ID code
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_ID_CODE", mandatory = false, base = "CT_CODE")
  public String templateIDCode = "";
  
  /**
   * <pre>
   * Locale of the template
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";
  
  /**
   * Changing this value stops instances serialized earlier from deserializing.
   */
  static private final long serialVersionUID = -552084634L;
}
