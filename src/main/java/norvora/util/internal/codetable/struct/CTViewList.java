/*
 * Collects CTView records in a final ValueList created with the element class.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;

public final class CTViewList extends
    norvora.util.type.struct.Struct<CTViewList> {

  public final ValueList<CTView> dtls = new ValueList<CTView>(CTView.class);

  private static final long serialVersionUID = -1540716174;

}
