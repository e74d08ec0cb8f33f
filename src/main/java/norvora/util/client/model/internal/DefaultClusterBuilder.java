/*
 * Container builder producing DefaultCluster instances; everything else is inherited from
 * AbstractContainerBuilder.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Container;

public class DefaultClusterBuilder
  extends AbstractContainerBuilder<DefaultCluster, Container> {

  private static final long serialVersionUID = 1L;

  @Override
  protected DefaultCluster createComponent() {
    return new DefaultCluster();
  }

}
