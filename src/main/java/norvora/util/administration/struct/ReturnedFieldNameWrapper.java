/*
 * Wraps a single field name, in the SEC_FIELD_NAME domain, as a Struct whose only data field
 * starts empty.
 */
package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ReturnedFieldNameWrapper extends Struct<ReturnedFieldNameWrapper> {
  
  @DomainDefinitionAnnotation(main = "SEC_FIELD_NAME", mandatory = false, base = "SEC_FIELD_NAME")
  public String fieldName = "";
  private static final long serialVersionUID = -1726826593L;
};
