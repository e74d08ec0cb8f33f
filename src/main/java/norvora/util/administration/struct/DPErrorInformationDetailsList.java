package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds DPErrorInformationDetails records under dtls. DPErrorInfoDetailsList holds the same type
 * under list.
 */
public final class DPErrorInformationDetailsList extends Struct<DPErrorInformationDetailsList>{
  /** <p> This is a structure list that holds a list of DPErrorInformationDetails
   * structure. </p>  */
  public final ValueList<DPErrorInformationDetails> dtls;

  /**
   * dtls is final and is assigned once here, so it is never null.
   */
  public DPErrorInformationDetailsList() {
    // The element class is passed explicitly because type arguments are erased at runtime.
    dtls = new ValueList<DPErrorInformationDetails>(DPErrorInformationDetails.class);
  }

  /**
   * Serialization version; keep it unchanged for compatible layouts.
   */
  private static final long serialVersionUID = -1876322358L;
}
