/*
 * Holds the two fields of BatchGroupTranslationDtls other than localeText: the locale identifier,
 * and the group identifier named key.
 */
package norvora.util.internal.batch.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Both fields default to an empty string or zero, and both are annotated as not mandatory.
 */
public final class BatchGroupTranslationKey extends
    Struct<BatchGroupTranslationKey> {

  /** Application domain: BP_LOCALE_IDENTIFIER */
  @DomainDefinitionAnnotation(main = "BP_LOCALE_IDENTIFIER", mandatory = false, base = "LOCALE_ID")
  public String localeIdentifier = "";

  /** Application domain: BP_GROUP_ID */
  @DomainDefinitionAnnotation(main = "BP_GROUP_ID", mandatory = false, base = "BP_GROUP_ID")
  public long key = 0L;

  /** Version Id. */
  private static final long serialVersionUID = -276632772L;

}
