package norvora.util.persistence.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Used to hold the ENABLED status and the record status together which is
 * passed in for searching
 * 
 */
public final class ValidationEnabledAndStatusKey
  extends Struct<ValidationEnabledAndStatusKey> {

  @DomainDefinitionAnnotation(
      base = "VALIDATION_ENABLED", main = "VALIDATION_ENABLED", mandatory = false)
  public boolean enabled;

  @DomainDefinitionAnnotation(
      base = "VALIDATION_RECSTAT", main = "VALIDATION_RECSTAT", mandatory = false)
  public String recordStatus;

  private static final long serialVersionUID = -905569884L;

  /**
   * Default Constructor.
   */
  public ValidationEnabledAndStatusKey() {
    // Both search fields start at their empty values, false and an empty string, so an unpopulated
    // key holds no nulls.
    enabled = false;
    recordStatus = "";
  }
}
