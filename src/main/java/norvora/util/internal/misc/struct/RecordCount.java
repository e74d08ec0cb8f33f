/*
 * Carries a single record count in an int field, which starts at zero when the struct is
 * constructed.
 */
package norvora.util.internal.misc.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class RecordCount extends Struct<RecordCount>{
  /**
   * The domain annotation marks this count as optional.
   */
  @DomainDefinitionAnnotation(main = "LONG_TYPE", mandatory = false, base = "LONG_TYPE")
  public int numberOfRecords;
  
  public RecordCount() {
    super();
    numberOfRecords = 0;
  }

  private static final long serialVersionUID = 340908721L;
}
