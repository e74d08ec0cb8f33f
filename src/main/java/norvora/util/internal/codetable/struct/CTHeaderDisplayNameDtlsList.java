/*
 * Collects CTHeaderDisplayNameDtls records in one final ValueList, built with the element class.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTHeaderDisplayNameDtlsList extends
    norvora.util.type.struct.Struct<CTHeaderDisplayNameDtlsList> {

  public final ValueList<CTHeaderDisplayNameDtls> dtls = new ValueList<CTHeaderDisplayNameDtls>(
      CTHeaderDisplayNameDtls.class);

  private static final long serialVersionUID = 1616711452;

}
