package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * <p>Structure containing the fields used as outputs from the unique ID
 * generator.</p>
 */
public final class KeyOut extends Struct<KeyOut> {
  /**
   * Both outputs also appear, with the same domains, in KeyServerDtls and KeyServerMinimalRead.
   * The block start defaults to 0L and humanReadable to false.
   */
  private static final long serialVersionUID = 1220759148L;

  /**
   * Start of the next block of unique IDs.
   */
  @DomainDefinitionAnnotation(
    main = "KS_UNIQUE_ID",
    mandatory = false,
    base = "KS_UNIQUE_ID"
  )
  public long nextUniqueIdBlock = 0L;

  /**
   * indicates if the key to be returned is machine generated or keyed by human
   * key.
   */
  @DomainDefinitionAnnotation(
    main = "KS_HUMAN_READABLE",
    mandatory = false,
    base = "KS_HUMAN_READABLE"
  )
  public boolean humanReadable = false;
}
