package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class represents a read-write structure object.
 */
public final class CodeTableAdminListAllItemsAndDefaultOut
  extends
    Struct<CodeTableAdminListAllItemsAndDefaultOut> {

  /**
   * Holds the same item list as CodeTableAdminListAllItemsOut plus the table's defaultCode and
   * version number. dtls is final and created per instance.
   */
  public CodeTableAdminListAllItemsAndDefaultOut() {
    super();
  };

  /** Default code for Table */
  @DomainDefinitionAnnotation(
    main = "CT_CODE",
    base = "CT_CODE",
    mandatory = false)
  public String defaultCode = "";

  /** Code table version number. Note: The value should
  always be zero for the current version.
  */
  @DomainDefinitionAnnotation(
    main = "VERSION_NO",
    base = "VERSION_NO",
    mandatory = false)
  public int codeTableVersionNo = 0;

  /**
   * Details for the code boxes.
   */
  public final ValueList<CodeTableItemDetails> dtls = new ValueList<CodeTableItemDetails>(
  CodeTableItemDetails.class);

  /**
   * Changing this breaks deserialization of older serialized instances.
   */
  private static final long serialVersionUID = 958875936L;

}
