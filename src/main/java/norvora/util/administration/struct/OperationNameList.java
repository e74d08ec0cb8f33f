/*
 * Holds a list of OperationNameWrapperStruct entries inside one Struct, so the whole list passes
 * as a single value.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/** A list of operation names. */

public final class OperationNameList 	extends
	Struct<OperationNameList> {

  /**
   * The element class is passed because Java erases generic types at runtime.
   */
  public final ValueList<OperationNameWrapperStruct>                 	dtls =
	  new ValueList<OperationNameWrapperStruct>(OperationNameWrapperStruct.class);

  private static final long serialVersionUID = -448634841L;


  public OperationNameList() {}

}
