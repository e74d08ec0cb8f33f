/*
 * Wraps one session data string in the TAB_SESSION_DATA domain, while TabSessionDtls uses a
 * separate fragment domain for its data.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TabSessionData extends Struct<TabSessionData> {

  @DomainDefinitionAnnotation(base = "TAB_SESSION_DATA", main = "TAB_SESSION_DATA", mandatory = false)
  public String data = "";

  private static final long serialVersionUID = -1726826593L;

}
