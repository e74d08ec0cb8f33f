/*
 * A Struct with the same eight field names as BatchProcRequestSearchKey: a process definition
 * name, a display name, a description, a locale id and a default locale, plus three indicators.
 * Here the indicators are chars under the BATCH_PROC_SEARCH_IND domain instead of booleans, so
 * each can hold more than two distinct values. The strings start empty.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcSearchKey extends Struct<BatchProcSearchKey> {

  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String batchProcDefName = "";

  @DomainDefinitionAnnotation(main = "BP_PROC_LONG_NAME", mandatory = false, base = "BP_PROC_LONG_NAME_L10N")
  public String batchProcDefDisplayName = "";

  @DomainDefinitionAnnotation(main = "BP_PROC_DESC", mandatory = false, base = "BP_DESCRIPTION")
  public String batchProcDefDescription = "";

  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String localeId = "";

  /**
   * Defaults to a space character, so an indicator that was never set reads as a space, not a zero
   * char; the other two indicators behave the same.
   */
  @DomainDefinitionAnnotation(main = "BATCH_PROC_SEARCH_IND", mandatory = false, base = "BATCH_PROC_SEARCH_IND")
  public char batchProcDefNameUnKnownInd = ' ';

  @DomainDefinitionAnnotation(main = "BATCH_PROC_SEARCH_IND", mandatory = false, base = "BATCH_PROC_SEARCH_IND")
  public char batchProcDefDpUnKnownInd = ' ';

  @DomainDefinitionAnnotation(main = "BATCH_PROC_SEARCH_IND", mandatory = false, base = "BATCH_PROC_SEARCH_IND")
  public char batchProcDefDescriptionUnKnownInd = ' ';

  /**
   * This has the same domain as localeId, but it is a separate field with its own empty default.
   */
  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String defaultLocale = "";

  private static final long serialVersionUID = -852347202L;

  public BatchProcSearchKey() {

    super();

  }

}
