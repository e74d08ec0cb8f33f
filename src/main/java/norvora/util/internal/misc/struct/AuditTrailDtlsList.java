package norvora.util.internal.misc.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of <code>AuditTrailDtls</code>objects.
 */
public final class AuditTrailDtlsList extends
  Struct<AuditTrailDtlsList> {
  /**
   * The list field is final, so entries are changed through it and never by reassignment. The
   * element class is passed because the type argument is erased at runtime.
   */
  private static final long serialVersionUID = -1499368613L;

  /** A list of AuditTrailDtls objects */
  public final ValueList<AuditTrailDtls> dtls = new ValueList<AuditTrailDtls>(
    AuditTrailDtls.class);
}
