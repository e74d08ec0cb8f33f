package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * norvora.util.type.ValueList which represents 
 * sid names associated with fid names
 *
 */
public final class SecurityFidSidDtlsList extends Struct<SecurityFidSidDtlsList> {
  /**
   * Final, so the list is never replaced; each entry links one sid to one fid.
   */
  public final ValueList<SecurityFidSidDtls> dtls = new ValueList<SecurityFidSidDtls>(SecurityFidSidDtls.class);
  
  private static final long serialVersionUID = 1185961114L;  
}
