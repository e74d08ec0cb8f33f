package norvora.util.internal.resources.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the name for a Application Server resource element in the RS_RESOURCES_IDX table.
 *
 */
public final class ResourceName extends Struct<ResourceName> { /** @see java.io.Serializable */ private static final long serialVersionUID = -1726826593L;
  /**
   * Empty when unset. The field is optional per its annotation.
   */
  @DomainDefinitionAnnotation( main="RS_RESOURCE_NAME", mandatory=false, base="RS_RESOURCE_NAME" ) public String name = "";
}
