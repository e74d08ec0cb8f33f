package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Details of a key set.
 */
public final class KeyServerDtls extends
  Struct<KeyServerDtls> {
  /**
   * This is the full key set record. KeyServerMinimalRead holds a subset of it (humanReadable,
   * nextUniqueIdBlock and strategy), and KeyServerMinimalWrite holds another (lastUpdated and
   * nextUniqueIdBlock). Domain changes here must be matched in those subsets. lastUpdated defaults
   * to the zero date-time.
   */
  private static final long serialVersionUID = 2047641877L;

  /**
   * Unique identifier for the key set.
   */
  @DomainDefinitionAnnotation(
    main = "KS_CODE",
    mandatory = false,
    base = "KS_CODE"
  )
  public String keySetCode = "";

  /**
   * Start of next key range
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

  /**
   * Date and time at which the key set was last updated.
   */
  @DomainDefinitionAnnotation(
    main = "KS_LAST_UDPATED",
    mandatory = false,
    base = "KS_LAST_UDPATED"
  )
  public DateTime lastUpdated = DateTime.kZeroDateTime;

  /**
   * Annotation
   */
  @DomainDefinitionAnnotation(
    main = "ANNOTATION",
    mandatory = false,
    base = "ANNOTATION"
  )
  public String annotation = "";

  /**
   * Key Block Generation Strategy
   */
  @DomainDefinitionAnnotation(
    main = "CT_KEY_BLOCK_GENERATION",
    mandatory = false,
    base = "CT_KEY_BLOCK_GENERATION"
  )
  public String strategy = "";
}
