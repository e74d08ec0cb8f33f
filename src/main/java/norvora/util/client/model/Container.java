package norvora.util.client.model;

import java.util.List;

/**
 * <p>Interface class representing a user interface container, not necessarily
 * associated with a field.
 */
public interface Container
  extends Component, Iterable<Component> {

  /**
   * Gets the children of this {@link Container}.
   * 
   * @return The children of this {@link Container}
   */
  public List<Component> getComponents();

  /**
   * Gets a specific {@link Component} by its ID.
   * 
   * @param id The ID of the {@link Component} to get.
   * @return The {@link Component} with the matching ID, or null if there is
   *         no match.
   */
  public Component getComponentByID(String id);

}
