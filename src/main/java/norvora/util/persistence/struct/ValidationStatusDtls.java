/*
 * Validation status record holding an identifier, a name, an enabled flag, a record status and a
 * version number, each tied to a named domain definition and marked not mandatory.
 */
package norvora.util.persistence.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Contains the Validation status information
 * 
 */
public final class ValidationStatusDtls
  extends Struct<ValidationStatusDtls> {

  /**
   * Uses the same VALIDATION_ID domain as the single field of the validation key struct.
   */
  @DomainDefinitionAnnotation(
      base = "VALIDATION_ID", main = "VALIDATION_ID", mandatory = false)
  public long validationId;

  @DomainDefinitionAnnotation(
      base = "VALIDATION_NAME", main = "VALIDATION_NAME", mandatory = false)
  public String validationName;

  @DomainDefinitionAnnotation(
      base = "VALIDATION_ENABLED", main = "VALIDATION_ENABLED", mandatory = false)
  public boolean enabled;

  @DomainDefinitionAnnotation(
      base = "VALIDATION_RECSTAT", main = "VALIDATION_RECSTAT", mandatory = false)
  public String recordStatus;

  @DomainDefinitionAnnotation(base = "VERSION_NO", main = "VERSION_NO", mandatory = false)
  public int versionNo;

  private static final long serialVersionUID = -1862957551L;

  /**
   * Default Constructor.
   */
  public ValidationStatusDtls() {
    // Each field gets a definite default (false, empty strings and zeros), so a freshly built
    // record holds no null strings.
    enabled = false;
    recordStatus = "";
    validationId = 0L;
    validationName = "";
    versionNo = 0;
  }
}
