/*
 * Wraps a list of field-level security rows (operation, field, sid name, version) as a struct's
 * only field; only the list reference is final.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * norvora.util.type.ValueList which represents 
 * all fields under an operation
 *
 */
public final class FieldLevelSecurityDtlsList extends Struct<FieldLevelSecurityDtlsList> {
  public final ValueList<FieldLevelSecurityDtls> dtls = new ValueList<FieldLevelSecurityDtls>(FieldLevelSecurityDtls.class);
  
  private static final long serialVersionUID = -1716455236L;  
}
