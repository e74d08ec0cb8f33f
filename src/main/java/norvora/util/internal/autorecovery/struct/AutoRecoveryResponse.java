/*
 * Carries the foreground page key-and-data string in a field named formData, typed by the same
 * domain definition that foregroundPageData uses; it defaults to empty.
 */
package norvora.util.internal.autorecovery.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Response holding autorecovery form data.
 */
public final class AutoRecoveryResponse extends Struct<AutoRecoveryResponse> {
  /**
   * Foreground page key and data
   *
   */
  @DomainDefinitionAnnotation(main = "AUTORECOVERY_FOREGROUND_PAGE_DATA", mandatory = false, base = "AUTORECOVERY_FOREGROUND_PAGE_DATA")
  public String formData = "";

  private static final long serialVersionUID = -1726826593L;
}
