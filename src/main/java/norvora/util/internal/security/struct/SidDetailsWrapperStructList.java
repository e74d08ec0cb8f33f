/*
 * Groups any number of SidDetailsWrapperStruct records in one final ValueList, constructed with
 * that element class.
 */
package norvora.util.internal.security.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class SidDetailsWrapperStructList extends Struct<SidDetailsWrapperStructList> {

  public final ValueList<SidDetailsWrapperStruct> dtls = 
      new ValueList<SidDetailsWrapperStruct>(SidDetailsWrapperStruct.class);

  private static final long serialVersionUID = -1595983773L;

}
