package norvora.util.common.plugin;

import java.io.Serializable;

/**
 * A named container of plug-ins, e.g. a style.
 *
 * @param <T>
 *          the type of the container.
 */
public interface PlugInContainer<T extends PlugInContainer<T>> extends
    Serializable {

  /**
   * Gets the name of the container.
   *
   * @return the container name.
   */
  String getName();

  /**
   * Gets the loader of a plug-in of this container.
   *
   * @param plugInName
   *          the name of the plug-in.
   * @return the plug-in loader.
   */
  PlugInLoader getPlugInLoader(String plugInName);
}
