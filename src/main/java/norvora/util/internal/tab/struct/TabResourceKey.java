/*
 * Keys a resource by two strings: a config id, in the same RS_RESOURCE_NAME domain as
 * TabResourceDetails.configID, and a content type; both default to empty.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TabResourceKey extends Struct<TabResourceKey> {

  @DomainDefinitionAnnotation(base = "RS_RESOURCE_NAME", main = "RS_RESOURCE_NAME", mandatory = false)
  public String configID = "";

  @DomainDefinitionAnnotation(base = "RS_RESOURCE_CONTENT_TYPE", main = "RS_RESOURCE_CONTENT_TYPE", mandatory = false)
  public String configType = "";

  private static final long serialVersionUID = -552084634L;

}
