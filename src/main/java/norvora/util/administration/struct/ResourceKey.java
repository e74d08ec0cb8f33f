package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Top-level struct for a key of a resource. */

public final class ResourceKey 	extends
	Struct<ResourceKey> {

  /** Id of resource to be read. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_ID", mandatory = false, base = "RS_RESOURCE_ID")
  public long resourceID = 0L;

  /**
   * Same value as PropertyKey; Java checks it per class, so they never conflict.
   */
  private static final long serialVersionUID = 999795048L;


  public ResourceKey() {}

}
