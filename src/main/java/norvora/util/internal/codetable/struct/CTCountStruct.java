package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * a field to hold the result of a count query.
 */
public final class CTCountStruct extends
    norvora.util.type.struct.Struct<CTCountStruct> {

  /**
   * Starts at 0, so an instance that is never filled reads as a count of zero.
   */
  @DomainDefinitionAnnotation(main = "CT_COUNT_FIELD", mandatory = false, base = "CT_COUNT_FIELD")
  public long count = 0;

  private static final long serialVersionUID = 999795048;

}
