/*
 * Wraps a list of sid records (name, type, description, version) as a struct's only field.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * norvora.util.type.ValueList type for representing 
 * rows inside norvora.codetable.SECIDENTIFIER
 */
public final class SecurityIdentifierDtlsList extends Struct<SecurityIdentifierDtlsList> {
  /**
   * Only the field's reference is final.
   */
  public final ValueList<SecurityIdentifierDtls> dtls = new ValueList<SecurityIdentifierDtls>(SecurityIdentifierDtls.class);
  private static final long serialVersionUID = 304106498L;
}
