/*
 * Wraps a list of login messages as a struct's only field.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * ValueList of login messages
 *
 */
public final class LoginMessageList extends Struct<LoginMessageList> {
  /**
   * Only the reference is final.
   */
  public final ValueList<LoginMessage> dtls = new ValueList<LoginMessage>(LoginMessage.class);
  private static final long serialVersionUID = 1779496515L;
}
