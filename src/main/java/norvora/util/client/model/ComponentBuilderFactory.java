package norvora.util.client.model;

import norvora.util.client.model.internal.DefaultActionControlBuilder;
import norvora.util.client.model.internal.DefaultActionSetBuilder;
import norvora.util.client.model.internal.DefaultClusterBuilder;
import norvora.util.client.model.internal.DefaultComponentBuilder;
import norvora.util.client.model.internal.DefaultContainerBuilder;
import norvora.util.client.model.internal.DefaultContainerElementBuilder;
import norvora.util.client.model.internal.DefaultFieldBuilder;

/**
 * Factory class for creating {@link ComponentBuilder} implementations.
 */
public final class ComponentBuilderFactory {

  /**
   * Cannot be instantiated.
   */
  private ComponentBuilderFactory() {

  }

  /**
   * Creates an {@link FieldBuilder} instance.
   * 
   * @return An instance of {@link FieldBuilder}
   */
  public static FieldBuilder createFieldBuilder() {

    // Every factory method returns a fresh builder, so builders are never shared between callers.
    return new DefaultFieldBuilder();
  }

  /**
   * Creates an instance of a {@link ContainerBuilder} for clusters.
   * 
   * @return An instance of a {@link ContainerBuilder} for clusters
   */
  public static ContainerBuilder createClusterBuilder() {

    return new DefaultClusterBuilder();
  }

  /**
   * Creates an instance of a {@link ContainerBuilder} for lists.
   * 
   * @return An instance of a {@link ContainerBuilder} for lists
   */
  public static ContainerBuilder createListBuilder() {

    // Lists use the same builder implementation as createContainerBuilder.
    return new DefaultContainerBuilder();
  }

  /**
   * Creates an instance of a {@link ComponentBuilder} for plain components.
   * 
   * @return An instance of a {@link ComponentBuilder} for plain components
   */
  public static ComponentBuilder<Component> createComponentBuilder() {

    return new DefaultComponentBuilder();
  }

  /**
   * Creates an instance of a {@link ContainerBuilder} for containers.
   * 
   * @return An instance of a {@link ContainerBuilder} for containers
   */
  public static ContainerBuilder createContainerBuilder() {

    return new DefaultContainerBuilder();
  }

  /**
   * Creates an instance of a {@link ContainerBuilder} for action sets.
   * 
   * @return An instance of a {@link ContainerBuilder} for action sets.
   */
  public static ContainerBuilder createActionSetBuilder() {

    return new DefaultActionSetBuilder();
  }

  /**
   * Creates an instance of a {@link ContainerBuilder} for container elements.
   * 
   * @return An instance of a {@link ContainerBuilder} for container elements.
   */
  public static ContainerBuilder createContainerElementBuilder() {

    return new DefaultContainerElementBuilder();
  }

  /**
   * Creates an instance of a {@link ComponentBuilder} for action controls.
   * 
   * @return An instance of a {@link ComponentBuilder} for action controls
   */
  public static ComponentBuilder<Component> createActionControlBuilder() {

    return new DefaultActionControlBuilder();
  }

  /**
   * Returns a Component builder for the behaviour of a particular component
   * 
   * @param root The component to create a builder for
   * 
   * @return An instance of a {@link ComponentBuilder} with the correct
   *         behaviour, or <code>null</code> if <code>root</code> is
   *         <code>null</code>
   */

  public static <T extends Component> ComponentBuilder<T> getBuilder(T root) {

    ComponentBuilder<T> builder;
    // A null root yields a null builder rather than an exception, so callers must check the
    // result.
    if (root == null) {
      builder = null;
    }

    else if (root instanceof Field) {
      // The cast is unchecked and erased at runtime. The builder's actual type is chosen solely by
      // the instanceof tests.
      builder = (ComponentBuilder<T>) ComponentBuilderFactory.createFieldBuilder();
    }

    else if (root instanceof Container) {
      builder = (ComponentBuilder<T>) ComponentBuilderFactory.createContainerBuilder();
    }

    else {
      builder = (ComponentBuilder<T>) ComponentBuilderFactory.createComponentBuilder();
    }

    return builder;

  }

}
