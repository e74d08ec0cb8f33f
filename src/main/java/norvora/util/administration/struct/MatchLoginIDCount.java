/*
 * Holds one integer count in a Struct, typed by the COUNT domain, optional and zero until set.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class MatchLoginIDCount extends Struct<MatchLoginIDCount> {

  /**
   * The User count.
   */
  @DomainDefinitionAnnotation(main = "COUNT",mandatory=false, base = "COUNT")
  public int count = 0;

  private static final long serialVersionUID = 340908721L;
}
