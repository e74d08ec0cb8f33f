package norvora.util.common.plugin;

/**
 * Base class of plug-in containers, holding the container name.
 *
 * @param <T>
 *          the type of the container.
 */
public abstract class AbstractPlugInContainer<T extends PlugInContainer<T>>
    implements PlugInContainer<T> {

  /**
   * Serial version UID for class serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The container name.
   */
  private String name;

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName() {

    return name;
  }

  /**
   * Sets the container name.
   *
   * @param name
   *          the container name.
   */
  protected void setName(String name) {

    this.name = name;
  }
}
