package norvora.util.client.model;

import norvora.util.common.domain.Domain;

/**
 * <p>Interface class representing a field in the application UI.
 */
public interface Field
  extends Component {

  /**
   * Gets the field's domain
   * 
   * @return The field's domain
   */
  public Domain getDomain();

  /**
   * Gets the field's {@link Binding}
   * 
   * @return the field {@link Binding}
   */
  public Binding getBinding();

}
