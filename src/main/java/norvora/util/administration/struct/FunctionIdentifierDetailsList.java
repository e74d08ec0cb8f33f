package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 *  This is a structure list that holds a list of FunctionIdentifierDetails
 *  structure.
 */
public final class FunctionIdentifierDetailsList extends Struct<FunctionIdentifierDetailsList>{
  /**
   * The details of a function identifier.
   */
  public final ValueList<FunctionIdentifierDetails> dtls;

  /**
   * dtls is final and assigned once here, so it is never null.
   */
  public FunctionIdentifierDetailsList() {
    // The element class is passed explicitly because type arguments are erased at runtime.
    dtls = new ValueList<FunctionIdentifierDetails>(FunctionIdentifierDetails.class);
  }

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = 1726637124L;
}
