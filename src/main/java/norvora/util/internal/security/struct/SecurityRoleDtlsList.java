/*
 * Wraps a list of role records (name and version) as a struct's only field.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * ValueList type containing a list of roles 
 */
public final class SecurityRoleDtlsList extends Struct<SecurityRoleDtlsList> {
  /**
   * Only the field's reference is final.
   */
  public final ValueList<SecurityRoleDtls> dtls = new ValueList<SecurityRoleDtls>(SecurityRoleDtls.class);
  private static final long serialVersionUID = 1540630282L;
}
