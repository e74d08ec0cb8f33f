/*
 * Collects CTViewDtls records in one final ValueList created with the element class.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTViewDtlsList extends
    norvora.util.type.struct.Struct<CTViewDtlsList> {

  public final ValueList<CTViewDtls> dtls = new ValueList<CTViewDtls>(
      CTViewDtls.class);

  private static final long serialVersionUID = 1415327137;

}
