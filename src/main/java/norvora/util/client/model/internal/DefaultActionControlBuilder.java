/*
 * Builder that creates DefaultActionControl instances; all setters and copy behaviour come from
 * AbstractComponentBuilder, and getComponent returns the built control.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Component;
import norvora.util.client.model.ComponentBuilder;
import norvora.util.client.model.Container;

public class DefaultActionControlBuilder
  extends AbstractComponentBuilder<DefaultActionControl, Container>
  implements ComponentBuilder<Component> {

  private static final long serialVersionUID = 1L;

  @Override
  protected DefaultActionControl createComponent() {
    return new DefaultActionControl();
  }

}
