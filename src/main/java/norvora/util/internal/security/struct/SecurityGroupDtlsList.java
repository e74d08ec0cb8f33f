/*
 * Wraps a list of group records (name, description, version) as a struct's only field.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * norvora.util.type.ValueList for representing wrapper of
 * norvora.codetable.SECGROUP details
 */
public final class SecurityGroupDtlsList extends Struct<SecurityGroupDtlsList> {
  /**
   * Only the field's reference is final.
   */
  public final ValueList<SecurityGroupDtls> dtls = new ValueList<SecurityGroupDtls>(SecurityGroupDtls.class);
  
  private static final long serialVersionUID = 1472427561L;   
}
