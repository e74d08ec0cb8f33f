package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Field-Level Security details.
 */
public final class FieldLevelSecurityDetails extends Struct<FieldLevelSecurityDetails> {

  /**
   * The operation name.
   */
  @DomainDefinitionAnnotation(main = "SEC_OPERATION_NAME", mandatory=false, base = "SEC_FID_NAME")
  public String operationName = "";

  /**
   * The field name.
   */
  @DomainDefinitionAnnotation(main = "SEC_FIELD_NAME", mandatory=false, base = "SEC_FIELD_NAME")
  public String fieldName = "";

  /**
   * The SID name.
   */
  @DomainDefinitionAnnotation(main = "SEC_SID_NAME", mandatory=false, base ="SEC_SID_NAME")
  public String sidName = "";

  /**
   * The concurrency control attribute for the field-level security.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory=false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * The strings start empty and versionNo starts at 0. Java serialization checks this value when
   * reading a stream back, so it must stay fixed while the fields stay compatible.
   */
  private static final long serialVersionUID = -1891831284L;
}
