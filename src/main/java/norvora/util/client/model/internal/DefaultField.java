package norvora.util.client.model.internal;

import norvora.util.client.model.Binding;
import norvora.util.client.model.Field;
import norvora.util.client.model.FieldParameters;
import norvora.util.common.domain.Domain;

/**
 * A component that is bound to data through a {@link Binding} and is
 * associated with a {@link Domain}.
 */
public class DefaultField extends DefaultComponent implements Field {

  private static final long serialVersionUID = 1L;

  private Binding binding;

  private Domain domain;

  /**
   * Parameters are a FieldParameters map, and binding and domain stay null until the builder sets
   * them.
   */
  DefaultField() {
    super(new FieldParameters());
  }

  public Domain getDomain() {
    return domain;
  }

  public Binding getBinding() {
    return binding;
  }

  void setDomain(Domain domain) {
    this.domain = domain;
  }


  void setBinding(Binding binding) {
    this.binding = binding;
  }
}
