/*
 * Names a page and its application by two optional string ids, pageID and appID, each blank rather
 * than null until assigned.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class PageTabDetails extends Struct<PageTabDetails> {

  @DomainDefinitionAnnotation(base = "PAGE_ID", main = "PAGE_ID", mandatory = false)
  public String pageID = "";

  @DomainDefinitionAnnotation(base = "APP_ID", main = "APP_ID", mandatory = false)
  public String appID = "";

  private static final long serialVersionUID = -552084634L;

}
