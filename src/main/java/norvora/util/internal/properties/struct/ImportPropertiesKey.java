package norvora.util.internal.properties.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The filename of the content to import and the import schema.
 *
 */
public final class ImportPropertiesKey extends Struct<ImportPropertiesKey> {

  /**
   * The filename of the content to import.
   */
  @DomainDefinitionAnnotation(main = "PROP_FILENAME", mandatory = false, base = "PROP_FILENAME")
  public String filename = "";

  /**
   * The filename of the schema.
   */
  @DomainDefinitionAnnotation(main = "PROP_FILENAME", mandatory = false, base = "PROP_FILENAME")
  public String schema = "";

  /** The serial version unique id. */
  private static final long serialVersionUID = -552084634L;
}
