package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class BatchRequestProcessDetailsList
  extends
    Struct<BatchRequestProcessDetailsList> {

  /**
   * dtls is final and created per instance, so each list object owns its own element list.
   */
  public BatchRequestProcessDetailsList() {
    super();
  };

  /** List of Batch Request Details */
  public final ValueList<BatchRequestProcessDetails> dtls = new ValueList<BatchRequestProcessDetails>(
  BatchRequestProcessDetails.class);

  /**
   * Keep this stable. A new value breaks deserialization of existing serialized data.
   */
  private static final long serialVersionUID = 1267884353L;

}
