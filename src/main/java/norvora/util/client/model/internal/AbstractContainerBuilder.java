/*
 * Extends component building to containers, whose children can be added directly or pulled in
 * while copying another container. copy(component) adds the source's own child objects.
 * copy(component, index) rebuilds each child through a builder from ComponentBuilderFactory with
 * that index and adds the result. copyShallow copies only the container's own properties.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Component;
import norvora.util.client.model.ComponentBuilder;
import norvora.util.client.model.ComponentBuilderFactory;
import norvora.util.client.model.Container;
import norvora.util.client.model.ContainerBuilder;

abstract class AbstractContainerBuilder<I extends DefaultContainer, C extends Container>
  extends AbstractComponentBuilder<I, C> implements ContainerBuilder {

  private static final long serialVersionUID = 1L;

  public void add(Component component) {
    ((DefaultContainer) this.getComponentInternal()).add(component);
  }

  public void add(Component component, Object constraints) {
    ((DefaultContainer) this.getComponentInternal()).add(component, constraints);

  }

  /**
   * Overrides the single-argument copy so it does not go through copy(component, null); the
   * children are shared with the source, not copied.
   */
  public void copy(Component component) {

    super.copyComponent(component, null);

    if (component != null && component instanceof Container) {

      for (Component child : ((Container) component).getComponents()) {
        add(child);
      }
    }
  }

  public void copy(Component component, Object index) {
    super.copyComponent(component, index);

    if (component != null && component instanceof Container) {

      // Each child is copied with the same index, and the copy, not the source child, is added, so
      // nested containers are copied as deeply as their builders' copy goes.
      for (Component child : ((Container) component).getComponents()) {

        ComponentBuilder<? extends Component> componentBuilder =
          ComponentBuilderFactory.getBuilder(child);

        componentBuilder.copy(child, index);

        add(componentBuilder.getComponent());
      }
    }

  }

  /**
   * Adds no children.
   */
  public void copyShallow(Container container) {
    super.copyComponent(container, null);

  }
}
