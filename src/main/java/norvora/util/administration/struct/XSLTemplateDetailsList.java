/*
 * Holds a ValueList of XSLTemplateDetails so that several templates are passed as one Struct.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class XSLTemplateDetailsList extends Struct<XSLTemplateDetailsList> {
  
  public final ValueList<XSLTemplateDetails> dtls = new ValueList<XSLTemplateDetails>(XSLTemplateDetails.class);
  private static final long serialVersionUID = -346665763L;
};
