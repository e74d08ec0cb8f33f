package norvora.util.administration.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Details of a new property.
 */
public final class NewPropertyDetails extends Struct<NewPropertyDetails> {

  /**
   * The category of the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_CATEGORY", mandatory=false, base = "CODETABLE_CODE")
  public String category = "";

  /**
   * The name of the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_NAME", mandatory=false, base ="PROP_NAME")
  public String name = "";

  /**
   * The type of the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_TYPE", mandatory=false, base = "CODETABLE_CODE")
  public String type = "";

  /**
   * The value of the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory=false, base ="PROP_VALUE")
  public String value = "";

  /**
   * The default value of the property.
   */
  @DomainDefinitionAnnotation(main = "PROP_VALUE", mandatory=false, base ="PROP_VALUE")
  public String defaultValue = "";

  /**
   * Whether the property is dynamic or not.
   */
  @DomainDefinitionAnnotation(main = "PROP_DYNAMIC", mandatory=false, base = "PROP_DYNAMIC")
  public boolean dynamic = false ;

  /**
   * value and defaultValue share the PROP_VALUE domain, and category and type both rest on the
   * CODETABLE_CODE base. The strings start empty and dynamic starts false. Java serialization
   * checks this value when reading a stream back, so it must stay fixed while the fields stay
   * compatible.
   */
  private static final long serialVersionUID = -1651694515L;
}
