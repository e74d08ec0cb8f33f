/*
 * Holds a parent code table name and a locale identifier as a two-field key.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * key for getChildCTHeaderAndDisplay
 */
public final class ChildCTHeaderAndDisplayKey extends
    norvora.util.type.struct.Struct<ChildCTHeaderAndDisplayKey> {

  /**
   * In the CT_NAME domain, the same domain as the tableName fields of the other structs.
   */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String parentCodeTable = "";

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  private static final long serialVersionUID = -552084634;

}
