/*
 * Pairs a resource name with its numeric resource ID in one self-typed Struct, with both fields
 * starting empty or zero.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ResourceNameIDDetails extends Struct<ResourceNameIDDetails> {
  
  @DomainDefinitionAnnotation(main = "RS_RESOURCE_NAME", mandatory = false, base = "RS_RESOURCE_NAME")
  public String name = "";
  /**
   * Defaults to 0L, and nothing in this class checks the ID against the name.
   */
  @DomainDefinitionAnnotation(main = "RS_RESOURCE_ID", mandatory = false, base = "RS_RESOURCE_ID")
  public long resourceID = 0L;
  private static final long serialVersionUID = -276632772L;
};
