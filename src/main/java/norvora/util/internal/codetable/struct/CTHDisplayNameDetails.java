/*
 * Combines code table header values (name, timestamp, version number, parent table and default
 * code) with one locale's display name text in a single flat record.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;

public final class CTHDisplayNameDetails extends
    norvora.util.type.struct.Struct<CTHDisplayNameDetails> {

  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String tablename = "";

  /**
   * Starts as the DateTime.kZeroDateTime constant rather than null, so the field is non-null after
   * construction.
   */
  @DomainDefinitionAnnotation(main = "CT_TIMESTAMP", mandatory = false, base = "CT_TIMESTAMP")
  public DateTime timestamp = DateTime.kZeroDateTime;

  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  /**
   * Uses the same CT_NAME domain as tablename.
   */
  @DomainDefinitionAnnotation(main = "CT_NAME", mandatory = false, base = "CT_NAME")
  public String parentCodeTable = "";

  @DomainDefinitionAnnotation(main = "CT_CODE", mandatory = false, base = "CT_CODE")
  public String defaultCode = "";

  @DomainDefinitionAnnotation(main = "CT_LANGCOUNTRY", mandatory = false, base = "CT_LANGCOUNTRY")
  public String localeCode = "";

  @DomainDefinitionAnnotation(main = "CT_DISPLAY_NAME", mandatory = false, base = "CT_DISPLAY_NAME")
  public String text = "";

  private static final long serialVersionUID = 154194478;

}
