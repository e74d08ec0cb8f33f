/*
 * Pairs a numeric resource ID with the name and locale that ResourceKey uses, so one entry links
 * both ways of finding a resource. ResourceNameIDLocaleList holds many.
 */
package norvora.util.internal.resources.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the details of an entry in the RS_RESOURCES_IDX table.
 *
 */
public final class ResourceNameIDLocale extends Struct<ResourceNameIDLocale> { /** @see java.io.Serializable */ private static final long serialVersionUID = -194344766L;
  @DomainDefinitionAnnotation( main="RS_RESOURCE_ID", mandatory=false, base="RS_RESOURCE_ID" ) public long resourceID = 0;
  @DomainDefinitionAnnotation( main="RS_RESOURCE_NAME", mandatory=false, base="RS_RESOURCE_NAME" ) public String name = "";
  /**
   * Same domain as locale in ResourceKey, under a different field name.
   */
  @DomainDefinitionAnnotation( main="RS_RESOURCE_LOCALE", mandatory=false, base="CODETABLE_CODE" ) public String localeIdentifier = "";
}
