/*
 * Wraps a list of role-name structs as a struct's single field.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list wrapper for struct holding roleNames
 */
public final class RoleNameWrapperStructList extends Struct<RoleNameWrapperStructList> {
  /**
   * The element class is passed to the list; only the reference is final.
   */
  public final ValueList<RoleNameWrapperStruct> dtls = new ValueList<RoleNameWrapperStruct>(RoleNameWrapperStruct.class);
  private static final long serialVersionUID = 1907332032L;
}
