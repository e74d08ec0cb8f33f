/*
 * Wraps a list of CodeTableHeaderDtls. The field is final, so the list object built by the
 * constructor cannot be replaced afterwards.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class CodeTableHeaderDtlsList extends Struct<CodeTableHeaderDtlsList> {
  public final ValueList<CodeTableHeaderDtls> dtls;
  
  public CodeTableHeaderDtlsList() {
    dtls = new ValueList<>(CodeTableHeaderDtls.class);
  }
  
  
  
  private static final long serialVersionUID = -2093944031L;
}
