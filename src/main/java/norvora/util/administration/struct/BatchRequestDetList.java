package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class BatchRequestDetList extends Struct<BatchRequestDetList> {

  /**
   * dtls is final and created per instance, so callers fill it rather than replace it.
   */
  public BatchRequestDetList() {
    super();
  };

  /**
   * List of Batch Request Details
   */
  public final ValueList<BatchRequestDetails> dtls = new ValueList<BatchRequestDetails>(
  BatchRequestDetails.class);

  /**
   * Changing this breaks deserialization of previously serialized instances.
   */
  private static final long serialVersionUID = 1463188496L;

}
