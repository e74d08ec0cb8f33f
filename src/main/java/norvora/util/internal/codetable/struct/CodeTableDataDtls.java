/*
 * Holds a table name, locale identifier, comment text and version number in one record.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Structure for details to handle details to persist about Code Table versions
 */
public final class CodeTableDataDtls extends
    norvora.util.type.struct.Struct<CodeTableDataDtls> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tableName = "";

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeIdentifier = "";

  /**
   * Comment text in the CT_COMMENT domain, empty by default.
   */
  @DomainDefinitionAnnotation(main = "CT_COMMENT", mandatory = false, base = "CT_COMMENT")
  public String comments = "";

  /**
   * Integer version number in the VERSION_NO domain, which CTHDisplayNameDetails also uses; it
   * defaults to 0.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  private static final long serialVersionUID = -1891831284;

}
