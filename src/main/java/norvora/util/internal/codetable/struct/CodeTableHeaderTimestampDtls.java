/*
 * Holds only a code-table header's entry timestamp, an optional CT_TIMESTAMP value that starts as
 * DateTime.kZeroDateTime rather than null.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class CodeTableHeaderTimestampDtls extends Struct<CodeTableHeaderTimestampDtls> {
  @DomainDefinitionAnnotation(main="CT_TIMESTAMP",mandatory=false,base="CT_TIMESTAMP")
  public DateTime timeEntered;
  
  public CodeTableHeaderTimestampDtls() {
    timeEntered = DateTime.kZeroDateTime;
  }
  
  
  
  private static final long serialVersionUID = -1672866949L;
}
