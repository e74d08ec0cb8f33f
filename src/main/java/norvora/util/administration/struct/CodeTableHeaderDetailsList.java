package norvora.util.administration.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CodeTableHeaderDetailsList
  extends
    Struct<CodeTableHeaderDetailsList> {

  /**
   * dtls is final and created per instance with CodeTableHeaderDetails elements.
   */
  public CodeTableHeaderDetailsList() {
    super();
  };

  /** Details of a code table */
  public final ValueList<CodeTableHeaderDetails> dtls = new ValueList<CodeTableHeaderDetails>(
  CodeTableHeaderDetails.class);

  /**
   * Shared with CodeTableAdminListAllTablesOut. The ID is checked per class, so the two are
   * independent.
   */
  private static final long serialVersionUID = 408159038L;

}
