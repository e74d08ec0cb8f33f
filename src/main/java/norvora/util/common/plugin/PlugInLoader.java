package norvora.util.common.plugin;

/**
 * Loads the plug-ins of a {@link PlugInContainer}.
 */
public interface PlugInLoader {

}
