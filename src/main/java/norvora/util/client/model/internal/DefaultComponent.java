/*
 * Base model object holding a component's texts, identifiers, style, user object, link, connectors
 * and parameters. Public getters read it, and its setters apart from setParameter are
 * package-private, so components are filled in by builders in this package. The parameter map is
 * fixed at construction, with subclasses passing their own parameter type, and is exposed only as
 * a read-only view. Connectors are kept in a list created on first use.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Component;
import norvora.util.client.model.ComponentParameters;
import norvora.util.client.model.Connector;
import norvora.util.client.model.Link;
import norvora.util.client.model.Text;
import norvora.util.client.view.Style;
import norvora.util.common.path.Path;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class DefaultComponent implements Component {

  private static final long serialVersionUID = 1L;

  private String title;

  private Text titleText;

  private String description;

  private Text descriptionText;

  private String helpText;

  private String name;

  private String id;

  private Object userObject;

  private java.net.URI icon;

  /**
   * Final, so the map's identity never changes, and every read-only view returned by getParameters
   * sees later changes to it.
   */
  private final DefaultComponentParameters parameters;

  private Style style;

  private Link link;

  /**
   * Null until the first connector is added; getConnectors hides this by returning an empty list.
   */
  private Collection<Connector> connectors;

  DefaultComponent(DefaultComponentParameters parameters) {
    this.parameters = parameters;
  }

  public String getTitle() {
    return title;
  }

  void setTitle(String title) {
    this.title = title;
  }

  public Text getTitleText() {
    return titleText;
  }

  void setTitleText(Text title) {
    this.titleText = title;

  }

  public String getDescription() {
    return description;
  }

  void setDescription(String description) {
    this.description = description;
  }

  public Text getDescriptionText() {
    return descriptionText;
  }

  void setDescriptionText(Text descriptionText) {
    this.descriptionText = descriptionText;
  }

  public String getHelpText() {
    return helpText;
  }

  void setHelpText(String helpText) {
    this.helpText = helpText;
  }

  public URI getIcon(int state) {
    return icon;
  }

  void setIcon(URI icon, int state) {
    this.icon = icon;
  }

  public Style getStyle() {
    return style;
  }

  void setStyle(Style style) {
    this.style = style;
  }

  public String getName() {
    return name;
  }

  void setName(String name) {
    this.name = name;
  }

  public String getID() {
    return id;
  }

  void setID(String id) {
    this.id = id;
  }

  /**
   * Returns a new wrapper over the live map on each call; writes through it throw
   * UnsupportedOperationException.
   */
  public ComponentParameters getParameters() {
    return parameters.unmodifiableComponentParameters();
  }

  /**
   * A null name is ignored, which matches setParameters dropping the null key.
   */
  public void setParameter(String name, String value) {
    if (name != null) {
      parameters.put(name, value);
    }
  }

  /**
   * Merges, so existing keys not in the argument survive. The map is a HashMap, which accepts a
   * null key, so any null key copied in is removed afterwards.
   */
  void setParameters(Map<String, String> parameters) {
    this.parameters.putAll(parameters);
    this.parameters.remove(null);
  }

  public Object getUserObject() {
    return userObject;
  }

  void setUserObject(Object userObject) {
    this.userObject = userObject;
  }

  public Link getLink() {
    return link;
  }

  void setLink(Link link) {
    this.link = link;
  }

  void setConnector(Connector connector) {
    if (connectors == null) {
      connectors = new ArrayList<Connector>();
    }
    connectors.add(connector);
  }

  /**
   * Nothing is added when both paths are null; a single null path is allowed.
   */
  void setConnector(Path sourcePath, Path targetPath) {
    if (sourcePath != null || targetPath != null) {
      setConnector(new DefaultConnector(sourcePath, targetPath));
    }
  }

  /**
   * Appends, so duplicates are kept; a null collection is ignored.
   */
  void setConnectors(Collection<Connector> connectors) {
    if (connectors != null) {
      for (Connector connector: connectors) {
        setConnector(connector);
      }
    }
  }

  /**
   * Read-only in both cases, and the unmodifiable view tracks connectors added later.
   */
  public Collection<Connector> getConnectors() {
    Collection<Connector> result;
    if (connectors == null) {
      result = Collections.emptyList();
    } else {
      result = Collections.unmodifiableCollection(connectors);
    }
    return result;
  }

}
