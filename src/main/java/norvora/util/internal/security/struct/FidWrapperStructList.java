package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of struct which wrap up a fidName
 */
public final class FidWrapperStructList extends Struct<FidWrapperStructList> {
  /**
   * Final, so entries are changed in place and the list is never swapped.
   */
  public final ValueList<FidWrapperStruct> dtls = new ValueList<FidWrapperStruct>(FidWrapperStruct.class);
  private static final long serialVersionUID = -364938942L;
}
