/*
 * Holds a ValueList of XSLTemplateVersionSearchDtls, the variant without a document field, so that
 * many versions pass as one Struct.
 */
package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class XSLTemplateVersionSearchDtlsList extends Struct<XSLTemplateVersionSearchDtlsList> {
  
  public final ValueList<XSLTemplateVersionSearchDtls> dtls = new ValueList<XSLTemplateVersionSearchDtls>(XSLTemplateVersionSearchDtls.class);
  private static final long serialVersionUID = -1388398954L;
};
