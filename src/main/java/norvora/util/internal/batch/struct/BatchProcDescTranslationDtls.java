/*
 * A Struct of four strings that ties a process definition name and a locale identifier to a
 * description and a long name. Every field starts empty, so an unset value is an empty string
 * rather than null.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcDescTranslationDtls extends Struct<BatchProcDescTranslationDtls> {

  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String localeIdentifier = "";

  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  @DomainDefinitionAnnotation(main = "BP_PROC_DESC", mandatory = false, base = "BP_DESCRIPTION")
  public String description = "";

  /**
   * As with the other three fields, the main domain here differs from its base domain.
   */
  @DomainDefinitionAnnotation(main = "BP_PROC_LONG_NAME", mandatory = false, base = "BP_PROC_LONG_NAME_L10N")
  public String processLongName = "";

  private static final long serialVersionUID = 986343688L;

  public BatchProcDescTranslationDtls() {

    super();

  }

}
