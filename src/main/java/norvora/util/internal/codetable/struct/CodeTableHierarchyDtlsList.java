/*
 * Wraps a list of CodeTableHierarchyDtls in a final field, so the list object set up by the
 * constructor stays the same for the object's lifetime.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class CodeTableHierarchyDtlsList extends Struct<CodeTableHierarchyDtlsList> {
  public final ValueList<CodeTableHierarchyDtls> dtls;
  
  public CodeTableHierarchyDtlsList() {
    dtls = new ValueList<>(CodeTableHierarchyDtls.class);
  }
  
  
  
  private static final long serialVersionUID = -1079724272L;
}
