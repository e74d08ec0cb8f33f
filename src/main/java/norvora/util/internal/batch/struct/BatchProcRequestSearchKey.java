/*
 * A Struct of eight fields: a process definition name, a display name, a description, a locale id
 * and a default locale, plus three boolean indicators, one named after each of the first three
 * strings. All strings start empty and all indicators start false. BatchProcSearchKey has the same
 * field names but uses char indicators.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcRequestSearchKey extends Struct<BatchProcRequestSearchKey> {

  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String batchProcDefName = "";

  @DomainDefinitionAnnotation(main = "BP_PROC_LONG_NAME", mandatory = false, base = "BP_PROC_LONG_NAME_L10N")
  public String batchProcDefDisplayName = "";

  @DomainDefinitionAnnotation(main = "BP_PROC_DESC", mandatory = false, base = "BP_DESCRIPTION")
  public String batchProcDefDescription = "";

  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String localeId = "";

  /**
   * The indicators here are booleans under the BOOLEAN_TYPE domain, so each can only be true or
   * false, and a new key has all three false.
   */
  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean batchProcDefNameUnKnownInd = false;

  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean batchProcDefDpUnKnownInd = false;

  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean batchProcDefDescriptionUnKnownInd = false;

  /**
   * Declared with the same domain as localeId but kept as a separate value, so the two may differ.
   */
  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String defaultLocale = "";

  private static final long serialVersionUID = -139813548L;

  public BatchProcRequestSearchKey() {

    super();

  }

}
