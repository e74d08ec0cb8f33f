/*
 * A Struct pairing a process definition name with a locale identifier, both empty strings until
 * set.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class BatchProcDescTranslationI extends Struct<BatchProcDescTranslationI> {

  @DomainDefinitionAnnotation(main = "BP_PROC_DEF_NAME", mandatory = false, base = "BP_DEFINITION_NAME")
  public String processDefName = "";

  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String localeIdentifier = "";

  /**
   * This value is the same as in BatchProcDescTranslationKey, which holds the same two fields in
   * the opposite declaration order.
   */
  private static final long serialVersionUID = -552084634L;

  public BatchProcDescTranslationI() {

    super();

  }

}
