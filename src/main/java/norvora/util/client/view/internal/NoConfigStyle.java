package norvora.util.client.view.internal;

import norvora.util.client.view.Style;
import norvora.util.common.plugin.AbstractPlugInContainer;
import norvora.util.common.plugin.PlugInLoader;

/**
 * Implementation of a empty style settings for a window.
 */
public class NoConfigStyle extends AbstractPlugInContainer<Style> implements
    Style {

  private static final long serialVersionUID = 1L;

  /**
   * Constructs a new instance of <code>NoConfigStyle</code> with a supplied
   * name.
   *
   * @param name
   *          Name of the style.
   */
  public NoConfigStyle(String name) {

    // The name is the only state; this style has no plug-ins, so getPlugInLoader always throws
    // UnsupportedOperationException.
    setName(name);
  }

  /**
   * {@inheritDoc}
   *
   * @see norvora.util.common.plugin.PlugInContainer#getPlugInLoader(java.lang.String)
   */
  @Override
  public PlugInLoader getPlugInLoader(String plugInName) {

    // NoConfigStyle does not use plug-ins.
    throw new UnsupportedOperationException();
  }
}
