/*
 * Wraps a list of BatchProcRequestReadmultiDetails1 records in a Struct.
 */
package norvora.util.internal.batch.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class BatchProcRequestReadmultiDetails1List extends Struct<BatchProcRequestReadmultiDetails1List> {

  /**
   * The reference is final; the class argument is the list's only runtime record of its element
   * type.
   */
  public final ValueList<BatchProcRequestReadmultiDetails1> dtls = new ValueList<>(BatchProcRequestReadmultiDetails1.class);

  private static final long serialVersionUID = -381115859L;

  public BatchProcRequestReadmultiDetails1List() {

    super();

  }

}
