/*
 * Container builder producing plain DefaultContainer instances backed by a generic
 * DefaultComponentParameters map.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Container;

public class DefaultContainerBuilder
  extends AbstractContainerBuilder<DefaultContainer, Container> {

  private static final long serialVersionUID = 1L;

  @Override
  protected DefaultContainer createComponent() {
    return new DefaultContainer(new DefaultComponentParameters());
  }
}
