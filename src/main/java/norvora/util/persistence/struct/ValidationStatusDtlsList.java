/*
 * Holds a typed list of validation status records inside one struct.
 */
package norvora.util.persistence.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Contains the details of the Validation status information
 * 
 */
public final class ValidationStatusDtlsList 
  extends Struct<ValidationStatusDtlsList> {

  public final ValueList<ValidationStatusDtls> dtls;

  private static final long serialVersionUID = -823072513L;

  /**
   * Default Constructor.
   */
  public ValidationStatusDtlsList() {
    // The element class is passed to ValueList explicitly, and the field is final, so this list
    // instance is never replaced.
    dtls = new ValueList<ValidationStatusDtls>(ValidationStatusDtls.class);
  }
}
