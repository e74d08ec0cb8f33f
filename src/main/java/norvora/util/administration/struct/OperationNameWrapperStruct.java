/*
 * Wraps one operation name in a Struct, so it can sit in the lists that take wrapper elements.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Security Function Name wrapper */

public final class OperationNameWrapperStruct 	extends
	Struct<OperationNameWrapperStruct> {

  /** Name of the security function. */

  @DomainDefinitionAnnotation(main = "SEC_OPERATION_NAME", mandatory = false, base = "SEC_FID_NAME")
  public String operationName = "";

  /**
   * Under Java serialization, changing this value stops earlier serialized forms from being read.
   */
  private static final long serialVersionUID = -1726826593L;


  public OperationNameWrapperStruct() {}

}
