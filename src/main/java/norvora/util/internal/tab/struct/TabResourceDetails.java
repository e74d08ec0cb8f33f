/*
 * Pairs binary resource content with a config id string.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TabResourceDetails extends Struct<TabResourceDetails> {

  /**
   * Defaults to the static Blob.kEmptyBlob constant rather than null, so every new instance starts
   * with the same content object.
   */
  @DomainDefinitionAnnotation(base = "RS_RESOURCE_CONTENT", main = "RS_RESOURCE_CONTENT", mandatory = false)
  public norvora.util.type.Blob resourceContent = norvora.util.type.Blob.kEmptyBlob;

  @DomainDefinitionAnnotation(base = "RS_RESOURCE_NAME", main = "RS_RESOURCE_NAME", mandatory = false)
  public String configID = "";

  private static final long serialVersionUID = -1120500671L;

}
