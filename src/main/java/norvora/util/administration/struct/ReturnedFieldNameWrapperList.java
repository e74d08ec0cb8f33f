/*
 * Holds a ValueList of ReturnedFieldNameWrapper, built with the element class, so several field
 * names move together as one Struct.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class ReturnedFieldNameWrapperList extends Struct<ReturnedFieldNameWrapperList> {
  
  public final ValueList<ReturnedFieldNameWrapper> dtls = new ValueList<ReturnedFieldNameWrapper>(ReturnedFieldNameWrapper.class);
  private static final long serialVersionUID = 768823363L;
};
