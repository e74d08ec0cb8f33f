package norvora.util.client.view;

import norvora.util.common.plugin.PlugInContainer;

/**
 * Interface for a style settings for a window. A style plug-in container for
 * stylable areas.
 */
public interface Style
  extends PlugInContainer<Style> {

}
