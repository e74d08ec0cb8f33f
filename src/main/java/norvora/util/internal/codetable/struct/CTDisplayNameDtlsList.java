/*
 * Wraps a list of CTDisplayNameDtls records so that a set of per-locale display names moves as one
 * struct.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTDisplayNameDtlsList extends
    norvora.util.type.struct.Struct<CTDisplayNameDtlsList> {

  public final ValueList<CTDisplayNameDtls> dtls = new ValueList<CTDisplayNameDtls>(
      CTDisplayNameDtls.class);

  private static final long serialVersionUID = -396900257;

}
