/*
 * Groups CodeTableNameStampDefaultCode records in one Struct, using a ValueList built with the
 * element class.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The list field is final, so callers add to and read the same ValueList instead of replacing it.
 */
public final class CodeTableNameStampDefaultCodeList extends
  Struct<CodeTableNameStampDefaultCodeList> {

  private static final long serialVersionUID = 1458671895L;

  /**
   * List
   */
  public final ValueList<CodeTableNameStampDefaultCode> dtls = new ValueList<CodeTableNameStampDefaultCode>(
    CodeTableNameStampDefaultCode.class);

}
