/*
 * Carries a single time zone id string in the TIMEZONE_ID domain, empty until assigned and never
 * null on a new instance.
 */
package norvora.util.internal.timezone.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class TimeZoneID extends Struct<TimeZoneID> {

  @DomainDefinitionAnnotation(base = "TIMEZONE_ID", main = "TIMEZONE_ID", mandatory = false)
  public String id = "";

  private static final long serialVersionUID = -1726826593L;

}
