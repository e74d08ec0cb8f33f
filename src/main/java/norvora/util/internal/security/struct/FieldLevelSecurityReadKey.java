/*
 * Has the same two fields, annotations and serialization id as FieldLevelSecurityKey: an operation
 * name and a field name, both starting empty.
 */
package norvora.util.internal.security.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Structure which contains the primary key for the
 * norvora.codetable.SECFIELDNAME codetable
 *
 */
public final class FieldLevelSecurityReadKey extends Struct<FieldLevelSecurityReadKey> {

  /**
   * Main domain is the operation name, base domain the function name's.
   */
  @DomainDefinitionAnnotation(main="SEC_OPERATION_NAME", mandatory=false, base="SEC_FID_NAME")
  public String operationName = "";

  @DomainDefinitionAnnotation(main="SEC_FIELD_NAME", mandatory=false, base="SEC_FIELD_NAME")
  public String fieldName = "";
  
  private static final long serialVersionUID = -552084634L;  
}
