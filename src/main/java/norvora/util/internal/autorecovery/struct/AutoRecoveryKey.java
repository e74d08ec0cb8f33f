/*
 * Wraps only the autorecovery primary key, so a record can be named by its ID alone; the ID
 * defaults to zero.
 */
package norvora.util.internal.autorecovery.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Autorecovery key
 */
public final class AutoRecoveryKey extends Struct<AutoRecoveryKey> {
  /**
   * Autorecovery primary key
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_ID", mandatory = false, base = "AUTORECOVERY_ID")
  public long autoRecoveryID = 0;

  private static final long serialVersionUID = 999795048L;
}
