/*
 * Records one combination of operation name, field name and SID name, each a string that starts
 * empty.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of all dynamic information returned fields
 */
public final class AllReturnedFieldsDetails extends
    Struct<AllReturnedFieldsDetails> {

  private static final long serialVersionUID = -226424645L;

  /**
   * Unlike the other two fields, its main domain SEC_OPERATION_NAME differs from its base domain
   * SEC_FID_NAME.
   */
  @DomainDefinitionAnnotation(main = "SEC_OPERATION_NAME", mandatory = false, base = "SEC_FID_NAME")
  public String operationName = "";

  @DomainDefinitionAnnotation(main = "SEC_FIELD_NAME", mandatory = false, base = "SEC_FIELD_NAME")
  public String fieldName = "";

  @DomainDefinitionAnnotation(main = "SEC_SID_NAME", mandatory = false, base = "SEC_SID_NAME")
  public String sidName = "";
}
