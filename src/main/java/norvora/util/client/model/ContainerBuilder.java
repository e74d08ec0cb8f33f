package norvora.util.client.model;

/**
 * <p>Builder class for container {@link Component} implementations. A
 * container is a component that contains other components.
 */
public interface ContainerBuilder
  extends ComponentBuilder<Container> {

  /** Adds <code>component</code> to the containers component set.
   * 
   * @param component the component to add.
   */
  public void add(Component component);

  /**
   * Adds <code>component</code> to the containers component set, linking this
   * container to the component with an optional <code>userObject</code>.
   * 
   * @param component the component to add.
   * @param userObject the user object to used on the container.
   */
  public void add(Component component, Object userObject);

  /**
   * Copies the contents of the passed {@link Container}, creating references to the
   * container's children rather than copies. This is different
   * to the deep copy provided by {@link ComponentBuilder#copy(Component)}.
   * 
   * Implementations should copy any fields of the Container which are visible, such are
   * title text, description text, etc... See {@link ComponentBuilder#copy(Component)} for more
   * information.
   * 
   * @param c the Container to copy.
   */
  public void copyShallow(Container c);

}
