package norvora.util.common.duim.generator;

/**
 * Parameter names used in the server interface definitions
 * used in the User Interface Metadata.
 */
public interface SIParamNames {
  
  /**
   * The names of the parameters of interest specifying details of the server
   * interface.
   */
  
  /**
   * Name of the SI instance.
   */
  static final String INSTANCE_NAME = "norvora-util-duim::si-name";
 
  /**
   * The server interface class.
   */
  static final String CLASS = "norvora-util-duim::si-class";
 
  /**
   * The server interface operation.
   */
  static final String OPERATION = "norvora-util-duim::si-operation";

  /**
   * The property defining the phase of the SI processing.
   */
  static final String PHASE = "norvora-util-duim::si-phase";

  /**
   * The name to use as the hoisted Action ID property. If not specified then
   * default name is used.
   */
  static final String ACTION_ID_PROPERTY = 
    "norvora-util-duim::si-action-id-property";

  /**
   * Constant for phase display.
   */
  static final String DISPLAY_PHASE = "DISPLAY";
  
  /**
   * Constant for server interface.
   */
  static final String SERVER_INTERFACE = "server-interface";

}
