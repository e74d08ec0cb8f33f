/*
 * Holds a context and a default code, which are the CTView fields without the codes string.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class CTViewDtls extends norvora.util.type.struct.Struct<CTViewDtls> {

  /**
   * Has the same annotation as the context in CTView: main CT_VIEW_CONTEXT, base CT_CODE.
   */
  @DomainDefinitionAnnotation(main = "CT_VIEW_CONTEXT", mandatory = false, base = "CT_CODE")
  public String context = "";

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String defaultCode = "";

  private static final long serialVersionUID = -552084634;

}
