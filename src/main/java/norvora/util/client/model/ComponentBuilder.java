package norvora.util.client.model;

import norvora.util.client.view.Style;
import norvora.util.common.path.Path;

import java.io.Serializable;

/**
 * <p>Builder for {@link Component} implementations. It is intended that this should be the base interface for all {@link Component} builders.
 */
public interface ComponentBuilder<C extends Component>
  extends Serializable {

  /**
   * Constructs an instance of the appropriate {@link Component} implementation.
   * 
   * @return A new instance of the component
   */
  public C getComponent();

  /**
   * Sets the component's (unlocalized) title text.
   * 
   * @param title The component's title text
   */
  public void setTitle(String title);

  /**
   * Sets the component's localized title text.
   * 
   * @param title The component's localized title text
   */
  public void setTitleText(Text title);

  /**
   * Sets the component's (unlocalized) description text.
   * 
   * @param description The component's description text
   */
  public void setDescription(String description);

  /**
   * Sets the component's localized description text.
   * 
   * @param description The component's localized description text
   */
  public void setDescriptionText(Text description);
  
  /**
   * Sets the component's help text.
   * 
   * @param helpText The component's help text
   */
  public void setHelpText(String helpText);

  /**
   * Sets a named parameter on the component.
   * 
   * @param name The name of the component parameter
   * 
   * @param value The value of the component parameter
   */
  public void setParameter(String name, String value);

  /**
   * Set a named style for the component
   * 
   * @param style the Style to use for the component.
   */
  public void setStyle(Style style);

  /**
   * Sets a name for the component.
   * 
   * @param value the name of the component
   */
  public void setName(String value);

  /**
   * Sets the ID of the component.
   * 
   * @param value the ID for the component
   */
  public void setID(String value);

  /**
   * Sets the user object associated with this component.
   * 
   * @param userObject the user object associated with this Component.
   */
  public void setUserObject(Object userObject);

  /**
   * Copies the contents of an Component into this builder.
   * 
   * Implementations should copy any fields of the Component which are visible, such are title text, description text, etc...
   * 
   * @param component the Component to copy.
   */
  public void copy(Component component);

  /**
   * Copies the contents of an Component into this builder.
   * 
   * Implementations should copy any fields of the Component which are visible, such are title text, description text, etc...
   * 
   * @param component - the Component to copy.
   * @param userObject - a new User Object to store
   */
  public void copy(Component component, Object userObject);

  /**
   * Sets the Link target to the intended target Path.
   * 
   * @param linkTarget intended Path of the first rendered link target.
   */
  public void setLinkTarget(Path linkTarget);

  /**
   * Sets the Link parameter alias and path. The targeted alias should match
   * one of the aliases in the Link target Path.
   * 
   * @param alias the targeted Path alias.
   * @param path the path defined in the targeted alias.
   */
  public void setLinkParameter(String alias, Path path);

  /**
   * Adds a {@link Connector} to this builder.
   * 
   * @param sourcePath The source path of the {@link Connector}
   * @param targetPath The target path of the {@link Connector}
   */
  public void setConnector(Path sourcePath, Path targetPath);
}
