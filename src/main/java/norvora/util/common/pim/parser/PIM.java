package norvora.util.common.pim.parser;

import norvora.util.client.model.Component;

import java.util.HashMap;
import java.util.Map;

/**
 * Page Information Model.
 */

public class PIM {

  /**
   * A map of component models used by this PIM.
   */
  private final Map<CMID, Component> components = new HashMap<CMID, Component>();

  /**
   * Sets a {@link Component} to a value from the enum {@link CMID}.
   * 
   * @param modelID
   *          the ID of the component model.
   * @param component
   *          the component model to store.
   */
  public void setComponentModel(CMID modelID, Component component) {
    // Keeps one component per ID, so setting the same CMID again replaces the earlier component. A
    // null component is stored as null, which the getter reports the same way as an unset ID.
    components.put(modelID, component);
  }

  /**
   * Gets a {@link Component} that corresponds to the given {@link CMID}.
   * 
   * @param modelID
   *          the ID of the component model.
   * @return the component model, or <code>null</code> if none is set.
   */
  public Component getComponentModel(CMID modelID) {
    Component modelComponent = null;
    modelComponent = components.get(modelID);

    return modelComponent;
  }

}
