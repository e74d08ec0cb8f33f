/*
 * Identifies a resource by name and locale, not by the numeric ID held in ResourceIDKey.
 */
package norvora.util.internal.resources.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the primary key for a resource.
 *
 */
public final class ResourceKey extends Struct<ResourceKey> { /** @see java.io.Serializable */ private static final long serialVersionUID = -552084634L;
  @DomainDefinitionAnnotation( main="RS_RESOURCE_NAME", mandatory=false, base="RS_RESOURCE_NAME" ) public String name = "";
  /**
   * Unlike NSResourceKey, there is no localeIsNull flag beside it, and the field is named locale,
   * not localeIdentifier.
   */
  @DomainDefinitionAnnotation( main="RS_RESOURCE_LOCALE", mandatory=false, base="CODETABLE_CODE" ) public String locale = "";
}
