/*
 * Lists CTItemDescriptionAndCodeKey values, so each element carries a table name, code,
 * description and locale.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTItemDescAndCodeList extends
    norvora.util.type.struct.Struct<CTItemDescAndCodeList> {

  public final ValueList<CTItemDescriptionAndCodeKey> dtls = new ValueList<CTItemDescriptionAndCodeKey>(
      CTItemDescriptionAndCodeKey.class);

  private static final long serialVersionUID = 1203383662;

}
