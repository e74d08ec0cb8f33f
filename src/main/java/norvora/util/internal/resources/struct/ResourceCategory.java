/*
 * Wraps a single resource category value in its own Struct, so it can be passed on its own.
 */
package norvora.util.internal.resources.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the category for ResourceName.
 *
 */
public final class ResourceCategory extends Struct<ResourceCategory> { /** @see java.io.Serializable */ private static final long serialVersionUID = -1726826593L;
  /**
   * Uses the CODETABLE_CODE base domain, like the category field of the detail structs.
   */
  @DomainDefinitionAnnotation( main="RS_RESOURCE_CATEGORY", mandatory=false, base="CODETABLE_CODE" ) public String category = "";
}
