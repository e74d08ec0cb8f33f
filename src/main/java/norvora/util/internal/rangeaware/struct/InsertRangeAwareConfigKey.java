package norvora.util.internal.rangeaware.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The InsertRangeAwareConfigKey struc hold the range-aware configuration file
 * name.
 *
 */
public final class InsertRangeAwareConfigKey extends Struct<InsertRangeAwareConfigKey> { /** @see java.io.Serializable */ private static final long serialVersionUID = -1726826593L;
  /**
   * Optional per its annotation. An unset key carries the empty string, not null, so callers test
   * for emptiness.
   */
  @DomainDefinitionAnnotation( main="RANGEAWARE_CONFIG_FILE", mandatory=false, base="RANGEAWARE_CONFIG_FILE" ) public String configurationFile = "";
}
