/*
 * Wraps a list of CodeTableItemWithoutAnnotation entries. The field is final, so the list created
 * by the constructor remains the one this object holds.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class CodeTableItemWithoutAnnotationList extends Struct<CodeTableItemWithoutAnnotationList> {
  public final ValueList<CodeTableItemWithoutAnnotation> dtls;
  
  public CodeTableItemWithoutAnnotationList() {
    dtls = new ValueList<>(CodeTableItemWithoutAnnotation.class);
  }
  
  
  
  private static final long serialVersionUID = 1639494704L;
}
