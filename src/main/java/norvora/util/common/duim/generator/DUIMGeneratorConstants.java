package norvora.util.common.duim.generator;

/**
 * Interface that defines the properties for the <code>DUIMGenerator</code> and <code>ComponentModelConnection</code>.
 * 
 */

public interface DUIMGeneratorConstants {

  /**
   * Property defining the parser to use on the component model.
   */
  public static final String COMPONENT_MODEL_PARSER = "component.model.parser";

  /**
   * Indicates whether the connection is to contain mock-up data.
   */
  public static final String IS_MOCK_CONNECTION = "is.mock.connection";

  /**
   * Filename of the PIM schema file.
   */
  public static final String PATH_TO_PIM_SCHEMA_FILE = "norvora/util/common/duim/generator/pim.xsd";

  /**
   * Filename of the schema file, listing out the specified schema to validate on the component model.
   */
  public static final String PATH_TO_CM_SCHEMA_FILE = "norvora/util/common/duim/generator/component-model.xsd";

}
