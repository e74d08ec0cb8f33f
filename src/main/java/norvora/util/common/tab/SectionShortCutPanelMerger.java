/*
 * Serves as the SSP merger by handing every merge call to a new SectionShortCutPanelIDMerger, so
 * collected errors never carry over between calls.
 */
package norvora.util.common.tab;

import org.w3c.dom.Document;

public class SectionShortCutPanelMerger implements ConfigMerger {

  @Override
  public ConfigType getType() {
    return ConfigType.SSP;
  }

  @Override
  public Document merge(final ConfigFragment... fragments)
    throws ConfigurationException {

    SectionShortCutPanelIDMerger sspIDMerger = new SectionShortCutPanelIDMerger();

    Document result = sspIDMerger.mergeFragments(fragments);

    return result;

  }

}
