/*
 * Builds one component at a time: each setter is forwarded to a component that the subclass's
 * createComponent makes on first use, and getComponent hands that component out and forgets it, so
 * the next setter starts a fresh one. The link setters create a DefaultLink on first use and reuse
 * it after that. copyComponent replays another component's properties through the same setters and
 * rebuilds its connectors and link against an index.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Component;
import norvora.util.client.model.Connector;
import norvora.util.client.model.Text;
import norvora.util.client.view.Style;
import norvora.util.common.path.Path;

public abstract class AbstractComponentBuilder<I extends DefaultComponent, C extends Component> {

  protected abstract I createComponent();

  private I componentToBuild;

  /**
   * Returns the component under construction, creating an empty one if no setter has run yet. For
   * example, setTitle("A") then getComponent() yields a component titled A, and a following
   * setName starts a new component.
   */
  public C getComponent() {

    C newComponent = (C) this.getComponentInternal();

    // Clearing the field here keeps a component that has been handed out from being changed by
    // later calls on this builder.
    setComponentInternal(null);

    return newComponent;
  }

  protected I getComponentInternal() {

    if (componentToBuild == null) {
      setComponentInternal(createComponent());
    }

    return componentToBuild;
  }

  private void setComponentInternal(I componentToBuild) {
    this.componentToBuild = componentToBuild;
  }

  public void setParameter(String name, String value) {
    this.getComponentInternal().setParameter(name, value);
  }

  public void setDescription(String description) {
    this.getComponentInternal().setDescription(description);
  }

  public void setDescriptionText(Text descriptionText) {
    this.getComponentInternal().setDescriptionText(descriptionText);
  }

  public void setHelpText(String helpText) {
    this.getComponentInternal().setHelpText(helpText);
  }

  public void setTitle(String title) {
    this.getComponentInternal().setTitle(title);
  }

  public void setTitleText(Text titleText) {
    this.getComponentInternal().setTitleText(titleText);
  }

  public void setStyle(Style style) {
    this.getComponentInternal().setStyle(style);
  }

  public void setName(String name) {
    this.getComponentInternal().setName(name);
  }

  public void setID(String id) {
    this.getComponentInternal().setID(id);
  }

  public void setUserObject(Object userObject) {
    this.getComponentInternal().setUserObject(userObject);
  }

  public void copy(Component component) {
    this.copy(component, null);
  }

  public void copy(Component component, Object index) {
    this.copyComponent(component, index);
  }

  /**
   * Any link already on the component is cast to DefaultLink, so it must be one; the target and
   * parameters set through this builder land on the same link object.
   */
  public void setLinkTarget(Path linkTarget) {

    DefaultLink link = (DefaultLink) getComponentInternal().getLink();
    if (link == null) {
      link = new DefaultLink();
      getComponentInternal().setLink(link);
    }
    link.setLinkTarget(linkTarget);
  }

  /**
   * Shares the lazily created link with setLinkTarget, so the two calls can come in either order.
   */
  public void setLinkParameter(String name, Path sourcePath) {
    DefaultLink link = (DefaultLink) getComponentInternal().getLink();
    if (link == null) {
      link = new DefaultLink();
      getComponentInternal().setLink(link);

    }
    link.setParameter(name, sourcePath);

  }

  public void setConnector(Path sourcePath, Path targetPath) {
    this.getComponentInternal().setConnector(sourcePath, targetPath);
  }

  /**
   * A null component does nothing and does not even create the component. Scalar properties are
   * overwritten, including with null values from the source.
   */
  protected void copyComponent(Component component, Object index) {
    if (component != null) {
      setTitle(component.getTitle());

      setTitleText(component.getTitleText());
      setDescription(component.getDescription());
      setDescriptionText(component.getDescriptionText());
      setHelpText(component.getHelpText());
      setName(component.getName());
      setID(component.getID());
      setStyle(component.getStyle());
      setUserObject(component.getUserObject());
      // Parameters are merged into the existing map rather than replacing it, so keys already
      // present but absent from the source remain.
      getComponentInternal().setParameters(component.getParameters());

      // Connectors are appended, so copying twice gives duplicates; each one is rebuilt through
      // DefaultConnector with the given index.
      for (Connector connector : component.getConnectors()) {
        getComponentInternal().setConnector(new DefaultConnector(connector, index));
      }
      // When the source has no link, any link already on the component is left as it is.
      if (component.getLink() != null) {
        getComponentInternal()
        .setLink(new DefaultLink(component.getLink(), index));
      }
    }
  }

}
