/*
 * Wraps a list of CodeTableItemDtls in a final field, so the list object created by the
 * constructor is never replaced.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class CodeTableItemDtlsList extends Struct<CodeTableItemDtlsList> {
  public final ValueList<CodeTableItemDtls> dtls;
  
  public CodeTableItemDtlsList() {
    dtls = new ValueList<>(CodeTableItemDtls.class);
  }
  
  
  
  private static final long serialVersionUID = 1814741019L;
}
