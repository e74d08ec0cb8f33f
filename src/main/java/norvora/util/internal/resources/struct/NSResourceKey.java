package norvora.util.internal.resources.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * This structure contains the primary key for an NSResource. NSResources are for DesignTimeResources.
 *
 */
public final class NSResourceKey extends Struct<NSResourceKey> { /** @see java.io.Serializable */ private static final long serialVersionUID = 843653406L;
  @DomainDefinitionAnnotation( main="RS_RESOURCE_NAME", mandatory=false, base="RS_RESOURCE_NAME" ) public String name = "";
  /**
   * Lets a lookup ask for a null locale explicitly, since localeIdentifier defaults to the empty
   * string.
   */
  @DomainDefinitionAnnotation( main="BOOLEAN_TYPE", mandatory=false, base="BOOLEAN_TYPE" ) public boolean localeIsNull = false;
  @DomainDefinitionAnnotation( main="RS_RESOURCE_LOCALE", mandatory=false, base="CODETABLE_CODE" ) public String localeIdentifier = "";
}
