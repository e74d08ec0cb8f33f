package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Key of a key set range.
 */
public final class KeySetRangeKey extends
  Struct<KeySetRangeKey> {
  /**
   * The key is the key set code alone, without group or range numbers.
   */
  private static final long serialVersionUID = -1726826593L;

  /**
   * Unique identifier for the key set.
   */
  @DomainDefinitionAnnotation(
    main = "KS_CODE",
    mandatory = false,
    base = "KS_CODE"
  )
  public String keySetCode = "";
}
