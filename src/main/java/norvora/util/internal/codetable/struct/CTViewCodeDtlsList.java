/*
 * Collects CTViewCodeDtls pairs in one final ValueList created with the element class.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTViewCodeDtlsList extends
    norvora.util.type.struct.Struct<CTViewCodeDtlsList> {

  public final ValueList<CTViewCodeDtls> dtls = new ValueList<CTViewCodeDtls>(
      CTViewCodeDtls.class);

  private static final long serialVersionUID = -358695610;

}
