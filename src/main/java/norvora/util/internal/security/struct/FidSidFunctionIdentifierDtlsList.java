/*
 * Wraps a list of function-and-sid pairings as the single field of a struct.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * norvora.util.type.ValueList which represents 
 * security functions related to sid names
 *
 */
public final class FidSidFunctionIdentifierDtlsList extends Struct<FidSidFunctionIdentifierDtlsList> {
  /**
   * Built with the element class; final pins the reference only.
   */
  public final ValueList<FidSidFunctionIdentifierDtls> dtls = new ValueList<FidSidFunctionIdentifierDtls>(FidSidFunctionIdentifierDtls.class);
  
  private static final long serialVersionUID = -1421931177L;  
}
