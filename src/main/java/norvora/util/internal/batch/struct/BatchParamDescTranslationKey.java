/*
 * Identifies one parameter translation by locale identifier, process definition name and parameter
 * name. These are the three fields BatchParamDescTranslationDtls carries ahead of its texts.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * All three strings start empty; the locale annotation uses LOCALE_ID as its base, while both
 * names use BP_DEFINITION_NAME.
 */
public final class BatchParamDescTranslationKey extends
    Struct<BatchParamDescTranslationKey> {

  /** Application domain: BP_LOCALE_IDENTIFIER */
  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String localeIdentifier = "";

  /** Application domain: BP_PROC_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  /** Application domain: BP_PARAM_DEF_NAME */
  @DomainDefinitionAnnotation(main = "BP_PARAM_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String paramName = "";

  /** Version Id. */
  private static final long serialVersionUID = -226424645L;

}
