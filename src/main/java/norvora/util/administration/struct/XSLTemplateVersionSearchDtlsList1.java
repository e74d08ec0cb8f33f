/*
 * Holds a ValueList of XSLTemplateVersionSearchDtls1, the variant that also carries the document,
 * so that many versions pass as one Struct.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class XSLTemplateVersionSearchDtlsList1 extends Struct<XSLTemplateVersionSearchDtlsList1> {
  
  public final ValueList<XSLTemplateVersionSearchDtls1> dtls = new ValueList<XSLTemplateVersionSearchDtls1>(XSLTemplateVersionSearchDtls1.class);
  private static final long serialVersionUID = 1437552135L;
};
