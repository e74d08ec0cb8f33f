package norvora.util.internal.resources.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the primary key for a resource.
 *
 */
public final class ResourceIDKey extends Struct<ResourceIDKey> { /** @see java.io.Serializable */ private static final long serialVersionUID = 999795048L;
  /**
   * Same RS_RESOURCE_ID domain as AppResourceKey.resourceID, and zero when unset.
   */
  @DomainDefinitionAnnotation( main="RS_RESOURCE_ID", mandatory=false, base="RS_RESOURCE_ID" ) public long resourceID = 0;
}
