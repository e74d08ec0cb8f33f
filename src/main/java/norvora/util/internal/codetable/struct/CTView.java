/*
 * Holds a context, a default code and a codes string, each tagged with its domain.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTView extends norvora.util.type.struct.Struct<CTView> {

  /**
   * Has CT_VIEW_CONTEXT as its main domain and CT_CODE as its base, unlike the fields whose main
   * and base domains match.
   */
  @DomainDefinitionAnnotation(main = "CT_VIEW_CONTEXT", mandatory = false, base = "CT_CODE")
  public String context = "";

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String defaultCode = "";

  @DomainDefinitionAnnotation(main = "CT_CODES", mandatory = false, base = "CT_CODES")
  public String codes = "";

  private static final long serialVersionUID = -226424645;

}
