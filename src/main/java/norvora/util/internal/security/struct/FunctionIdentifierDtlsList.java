/*
 * Wraps a list of security function records (name, enabled flag, description, packages) as a
 * struct's only field.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * norvora.util.type.ValueList which represents 
 * security function identifiers
 *
 */
public final class FunctionIdentifierDtlsList extends Struct<FunctionIdentifierDtlsList> {
  /**
   * Only the reference is final.
   */
  public final ValueList<FunctionIdentifierDtls> dtls = new ValueList<FunctionIdentifierDtls>(FunctionIdentifierDtls.class);
  
  private static final long serialVersionUID = -1377808719L;  
}
