/*
 * Keys session data by user name plus sequence number, the same two fields and domains
 * TabSessionDtls carries; a new key starts at blank and zero.
 */
package norvora.util.internal.tab.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TabSessionKey extends Struct<TabSessionKey> {

  @DomainDefinitionAnnotation(base = "SEC_USERNAME", main = "SEC_USERNAME", mandatory = false)
  public String userName = "";

  @DomainDefinitionAnnotation(base = "TAB_SESSION_SEQ_NO", main = "TAB_SESSION_SEQ_NO", mandatory = false)
  public int sequenceNo = 0;

  private static final long serialVersionUID = -1172083502L;

}
