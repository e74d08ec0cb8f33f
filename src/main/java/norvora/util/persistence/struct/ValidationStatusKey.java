/*
 * Key struct holding one validation identifier, under the same domain as the status record's
 * identifier.
 */
package norvora.util.persistence.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Contains the Validation Key information.
 * 
 */
public final class ValidationStatusKey 
  extends Struct<ValidationStatusKey> {

  @DomainDefinitionAnnotation(
      base = "VALIDATION_ID", main = "VALIDATION_ID", mandatory = false)
  public long validationId;

  private static final long serialVersionUID = 999795048L;

  /**
   * Default Constructor.
   */
  public ValidationStatusKey() {
    // Zero is the identifier until a caller sets one.
    validationId = 0L;
  }
}
