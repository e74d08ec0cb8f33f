package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/** Key used for searching by name and locale. */

public final class ResourceByNameAndLocaleKey 	extends
	Struct<ResourceByNameAndLocaleKey> {

  /** A complete or partial resource name. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_NAME", mandatory = false, base = "RS_RESOURCE_NAME")
  public String name = "";
  /** Indicates whether the locale is null. */

  @DomainDefinitionAnnotation(main = "BOOLEAN_TYPE", mandatory = false, base = "BOOLEAN_TYPE")
  public boolean localeIsNull = false;
  /** A complete or partial resource locale. */

  @DomainDefinitionAnnotation(main = "RS_RESOURCE_LOCALE", mandatory = false, base = "CODETABLE_CODE")
  public String localeIdentifier = "";

  private static final long serialVersionUID = 843653406L;


  /**
   * localeIdentifier defaults to an empty string, so the flag, not the string, carries the
   * null-locale case.
   */
  public ResourceByNameAndLocaleKey() {}

}
