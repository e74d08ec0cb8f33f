/*
 * Carries the form-level subset of an autorecovery record: the foreground page, its key-and-data
 * string, the background tab descriptor, the user name and the record key. The field names and
 * domain definitions match those in AutoRecoveryDtls, but this struct has no sequence number,
 * version number or update time.
 */
package norvora.util.internal.autorecovery.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * To hold autorecovery form data.
 */
public final class AutoRecoveryFormData extends Struct<AutoRecoveryFormData> {
  /**
   * Foreground page
   *
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_FOREGROUND_PAGE", mandatory = false, base = "AUTORECOVERY_FOREGROUND_PAGE")
  public String foregroundPage = "";

  /**
   * User name
   *
   */
  @DomainDefinitionAnnotation(main = "SEC_USERNAME", mandatory = false, base = "SEC_USERNAME")
  public String username = "";

  /**
   * Primary key
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_ID", mandatory = false, base = "AUTORECOVERY_ID")
  public long   autoRecoveryID = 0;

  /**
   * Background tab descriptor
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_BACKGROUND_TAB_DESCRIPTOR", mandatory = false, base = "AUTORECOVERY_BACKGROUND_TAB_DESCRIPTOR")
  public String backgroundTD = "";

  /**
   * Foreground page key and data
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_FOREGROUND_PAGE_DATA", mandatory = false, base = "AUTORECOVERY_FOREGROUND_PAGE_DATA")
  public String foregroundPageData = "";

  /**
   * Serialization identity; it must stay fixed for stored or transmitted instances to deserialize.
   */
  private static final long serialVersionUID = 230657833L;
}
