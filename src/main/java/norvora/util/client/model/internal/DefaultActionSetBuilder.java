/*
 * Container builder producing DefaultActionSet instances, with child handling and copying
 * inherited from AbstractContainerBuilder.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Container;

public class DefaultActionSetBuilder
  extends AbstractContainerBuilder<DefaultActionSet, Container> {

  private static final long serialVersionUID = 1L;

  @Override
  protected DefaultActionSet createComponent() {
    return new DefaultActionSet();
  }
}
