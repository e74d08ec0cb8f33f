package norvora.util.internal.resources.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the primary key for an Application Server resource.
 *
 */
public final class AppResourceKey extends Struct<AppResourceKey> { /** @see java.io.Serializable */ private static final long serialVersionUID = 999795048L;
  /**
   * Uses the RS_RESOURCE_ID domain, like AppResourceDtls.resourceID, and is zero when unset.
   */
  @DomainDefinitionAnnotation( main="RS_RESOURCE_ID", mandatory=false, base="RS_RESOURCE_ID" ) public long resourceID = 0;
}
