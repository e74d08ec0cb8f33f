package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a size common list.
 */
public final class ListSize extends Struct<ListSize> {

  /**
   * the size of the the number of items requested
   */
  @DomainDefinitionAnnotation(main = "COUNT", mandatory=false, base = "COUNT")
  public int requested = 0;

  /**
   * the size of the list returned.
   */
  @DomainDefinitionAnnotation(main = "COUNT", mandatory=false, base = "COUNT")
  public int actual = 0;

  /**
   * requested and actual are separate int counts that both start at 0. Serialization compares this
   * value when reading a stream back.
   */
  private static final long serialVersionUID = -1217002891L;
}
