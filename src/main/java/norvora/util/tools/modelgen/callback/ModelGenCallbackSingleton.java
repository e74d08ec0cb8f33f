package norvora.util.tools.modelgen.callback;

public final class ModelGenCallbackSingleton {

  /**
   * Stays null until setInstance runs, so getInstance can return null.
   */
  private static ModelGenCallback stInstance;

  private ModelGenCallbackSingleton() {
    // Prevent instantiation
  }

  /**
   * Set the single instance of a ModelGenCallback implementation class
   * 
   * @param instance
   *          callback class to set
   */

  public static void setInstance(final ModelGenCallback instance){

      // A later call replaces the earlier instance; passing null clears it.
      stInstance = instance;
  }

  /**
   * Return the single instance ModelGenCallback implementation class
   * 
   * @return the single instance ModelGenCallback
   */

  public static ModelGenCallback getInstance(){
      return stInstance;
  }

}
