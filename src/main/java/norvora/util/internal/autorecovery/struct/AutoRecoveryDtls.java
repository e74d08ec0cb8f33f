/*
 * Holds one autorecovery record: its numeric key, the user it belongs to, the foreground page and
 * its key-and-data string, a background tab descriptor, a tab sequence number, the last update
 * time and a version number for concurrency control. Each field starts at an empty or zero
 * default, with the time set to DateTime.kZeroDateTime. Each annotated field is tied to the named
 * domain definition, and none of them is marked mandatory.
 */
package norvora.util.internal.autorecovery.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * To hold autorecovery details
 */
public final class AutoRecoveryDtls extends Struct<AutoRecoveryDtls> {
  /**
   * Autorecovery primary key
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_ID", mandatory = false, base = "AUTORECOVERY_ID")
  public long     autoRecoveryID = 0;

  /**
   * Foreground page key and data
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_FOREGROUND_PAGE_DATA", mandatory = false, base = "AUTORECOVERY_FOREGROUND_PAGE_DATA")
  public String   foregroundPageData = "";

  /**
   * Foreground page
   *
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_FOREGROUND_PAGE", mandatory = false, base = "AUTORECOVERY_FOREGROUND_PAGE")
  public String   foregroundPage = "";

  /**
   * User name associated with autorecovery entry
   *
   */
  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String   username = "";

  /**
   * Latest update time
   *
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_DATE_TIME", mandatory = false, base = "AUTORECOVERY_DATE_TIME")
  public DateTime lastUpdatedDateTime = DateTime.kZeroDateTime;

  /**
   * Background tab descriptor
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_BACKGROUND_TAB_DESCRIPTOR", mandatory = false, base = "AUTORECOVERY_BACKGROUND_TAB_DESCRIPTOR")
  public String   backgroundTD = "";

  /**
   * Tab sequence number
   *
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_SEQ_NO", mandatory = false, base = "AUTORECOVERY_SEQ_NO")
  public int      sequenceNo = 0;

  /**
   * Concurrency control
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int      versionNo = 0;

  /**
   * Serialization identity for this struct; changing it stops older serialized instances from
   * being read back.
   */
  private static final long serialVersionUID = -2075321436L;
}
