/*
 * Container builder producing DefaultContainerElement instances; adding and copying children is
 * inherited from AbstractContainerBuilder.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Container;

public class DefaultContainerElementBuilder
  extends AbstractContainerBuilder<DefaultContainerElement, Container> {

  private static final long serialVersionUID = 1L;

  @Override
  protected DefaultContainerElement createComponent() {

    return new DefaultContainerElement();
  }
}
