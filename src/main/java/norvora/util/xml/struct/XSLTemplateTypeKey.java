/*
 * Carries a single template type string, empty by default, whose main domain XML_TEMPLATE_TYPE has
 * CT_CODE as its base.
 */
package norvora.util.xml.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class XSLTemplateTypeKey extends Struct<XSLTemplateTypeKey> {

  /**
   * <pre>
   * Template&apos;s type
   * </pre>
   */
  @DomainDefinitionAnnotation(main = "XML_TEMPLATE_TYPE", mandatory = false, base = "CT_CODE")
  public String templateType = "";
  
  /**
   * Kept fixed for serialization compatibility.
   */
  static private final long serialVersionUID = -1726826593L;
}
