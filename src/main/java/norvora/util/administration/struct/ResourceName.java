/*
 * Wraps one resource name in a Struct typed on its own class.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Struct containing the resource name.
 */
public final class ResourceName extends Struct<ResourceName> {
  
  /**
   * Name in the RS_RESOURCE_NAME domain, not marked mandatory and empty until set.
   */
  @DomainDefinitionAnnotation(main = "RS_RESOURCE_NAME", mandatory = false, base = "RS_RESOURCE_NAME")

  public String name = "";
  private static final long serialVersionUID = -1726826593L;
};
