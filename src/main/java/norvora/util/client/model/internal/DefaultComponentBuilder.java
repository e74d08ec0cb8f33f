/*
 * Builder for plain components backed by a generic DefaultComponentParameters map; every setter
 * and copy comes from AbstractComponentBuilder.
 */
package norvora.util.client.model.internal;

import norvora.util.client.model.Component;
import norvora.util.client.model.ComponentBuilder;

public class DefaultComponentBuilder extends
  AbstractComponentBuilder<DefaultComponent, Component> implements
    ComponentBuilder<Component> {

  private static final long serialVersionUID = 1L;

  @Override
  protected DefaultComponent createComponent() {
    return new DefaultComponent(new DefaultComponentParameters());
  }

}
