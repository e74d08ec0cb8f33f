/*
 * Groups CTHDisplayNameDetails records in a final ValueList, so the struct keeps the same list
 * instance for its whole lifetime.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTHDisplayNameDetailsList extends
    norvora.util.type.struct.Struct<CTHDisplayNameDetailsList> {

  public final ValueList<CTHDisplayNameDetails> dtls = new ValueList<CTHDisplayNameDetails>(
      CTHDisplayNameDetails.class);

  private static final long serialVersionUID = -224535379;

}
