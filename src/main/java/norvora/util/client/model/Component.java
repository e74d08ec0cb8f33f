package norvora.util.client.model;

import norvora.util.client.view.Style;

import java.io.Serializable;
import java.net.URI;
import java.util.Collection;

/**
 * <p>Interface class representing a user interface component, not necessarily
 * associated with a field.
 */
public interface Component
  extends Serializable {

  /**
   * Gets the (unlocalized) component's title
   * 
   * @return The component's title
   */
  public String getTitle();

  /**
   * Gets the (localized) component's title
   * 
   * @return The component's title
   */
  public Text getTitleText();

  /**
   * Gets the (unlocalized) component's description
   * 
   * @return The component's description
   */
  public String getDescription();

  /**
   * Gets the (localized) component's description
   * 
   * @return The component's description
   */
  public Text getDescriptionText();
  
  /**
   * Gets the (unlocalized) component's help text
   * 
   * @return The component's help text
   */
  public String getHelpText();

  /**
   * Gets the component's icon for the requested context
   * 
   * @param context The context required
   * 
   * @return The component's icon
   */
  public URI getIcon(int context);

  /**
   * Gets the component's parameters
   * 
   * @return The component's parameters
   */
  public ComponentParameters getParameters();

  /**
   * Gets the user object associated with this component
   * 
   * @return User object
   */
  public Object getUserObject();

  /**
   * Gets a named style for this component
   * 
   * @return The component's style
   */
  public Style getStyle();

  /**
   * Gets the component's name
   * 
   * @return The component identifier
   */
  public String getName();

  /**
   * Gets the component's ID
   * 
   * @return The component ID
   */
  public String getID();

  /**
   * Gets the Link for the component
   * 
   * @return The link associated with the component
   */
  public Link getLink();

  /**
   * Gets the Connectors for the component
   * 
   * @return The connectors associated with the component
   */
  public Collection<Connector> getConnectors();

}
