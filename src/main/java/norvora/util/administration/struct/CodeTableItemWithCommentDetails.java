package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure represents the details of a code table item along with its comment.
 */
public final class CodeTableItemWithCommentDetails extends Struct<CodeTableItemWithCommentDetails> {

  /**
   * The comment associated with the code table item.
   */
  @DomainDefinitionAnnotation(main = "CT_COMMENT", mandatory=false, base = "CT_COMMENT")
  public String comments = "";

  /**
   * The details of the code table item.
   */
  public CodeTableItemDetails dtls = new CodeTableItemDetails();

  /**
   * dtls is created eagerly, so the nested item details are never null on a new instance. Unlike
   * the final list fields, it may be reassigned. Serialization checks this value on read.
   */
  private static final long serialVersionUID = -451739277L;
}
